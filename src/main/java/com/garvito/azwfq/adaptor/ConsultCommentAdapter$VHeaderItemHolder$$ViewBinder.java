/*
 * Wires the header row holder of ConsultCommentAdapter to its layout views: ButterKnife.bind in
 * the holder constructor reaches this binder, bind fills the nine fields, and unbind clears them
 * again. Each field is looked up by its id in the source view and then cast to the field's
 * declared type before being assigned.
 */
package com.garvito.azwfq.adaptor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class ConsultCommentAdapter$VHeaderItemHolder$$ViewBinder<T extends ConsultCommentAdapter.VHeaderItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a header layout that lacks any of these ids makes ButterKnife
   * throw here, with the quoted field name in its message. castView fails the same way if the view
   * found is not of the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tv_author'");
    target.tv_author = finder.castView(view, R.id.tv_author, "field 'tv_author'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tv_addr'");
    target.tv_addr = finder.castView(view, R.id.tv_addr, "field 'tv_addr'");
    view = finder.findRequiredView(source, R.id.tv_ctime, "field 'tv_ctime'");
    target.tv_ctime = finder.castView(view, R.id.tv_ctime, "field 'tv_ctime'");
    view = finder.findRequiredView(source, R.id.iv_img1, "field 'iv_img1'");
    target.iv_img1 = finder.castView(view, R.id.iv_img1, "field 'iv_img1'");
    view = finder.findRequiredView(source, R.id.iv_img2, "field 'iv_img2'");
    target.iv_img2 = finder.castView(view, R.id.iv_img2, "field 'iv_img2'");
    view = finder.findRequiredView(source, R.id.iv_img3, "field 'iv_img3'");
    target.iv_img3 = finder.castView(view, R.id.iv_img3, "field 'iv_img3'");
    view = finder.findRequiredView(source, R.id.tv_ask, "field 'tv_ask'");
    target.tv_ask = finder.castView(view, R.id.tv_ask, "field 'tv_ask'");
    view = finder.findRequiredView(source, R.id.ll_answer, "field 'll_answer'");
    target.ll_answer = finder.castView(view, R.id.ll_answer, "field 'll_answer'");
  }

  /**
   * Nulls all nine bound fields so the holder no longer points at the views.
   */
  @Override public void unbind(T target) {
    target.iv_head = null;
    target.tv_author = null;
    target.tv_addr = null;
    target.tv_ctime = null;
    target.iv_img1 = null;
    target.iv_img2 = null;
    target.iv_img3 = null;
    target.tv_ask = null;
    target.ll_answer = null;
  }
}
