/*
 * Looks up the twelve views of a ConsultAdapter item by id and assigns them to the VItemHolder1
 * fields, casting each view to its field's type. findRequiredView gets a field description to
 * report if an id is missing, so every id here must exist in the inflated item layout. unbind sets
 * the same twelve fields back to null, after which ConsultAdapter code reading them would get
 * null.
 */
package com.garvito.azwfq.adaptor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class ConsultAdapter$VItemHolder1$$ViewBinder<T extends ConsultAdapter.VItemHolder1> implements ButterKnife.ViewBinder<T> {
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
    // Three separate image slots are bound here, and ConsultAdapter fills at most these three with
    // thumbnails.
    view = finder.findRequiredView(source, R.id.iv_img1, "field 'iv_img1'");
    target.iv_img1 = finder.castView(view, R.id.iv_img1, "field 'iv_img1'");
    view = finder.findRequiredView(source, R.id.iv_img2, "field 'iv_img2'");
    target.iv_img2 = finder.castView(view, R.id.iv_img2, "field 'iv_img2'");
    view = finder.findRequiredView(source, R.id.iv_img3, "field 'iv_img3'");
    target.iv_img3 = finder.castView(view, R.id.iv_img3, "field 'iv_img3'");
    view = finder.findRequiredView(source, R.id.tv_ask, "field 'tv_ask'");
    target.tv_ask = finder.castView(view, R.id.tv_ask, "field 'tv_ask'");
    // ll_answer is shown or hidden by the post's comment count, and ll_commont is the container
    // that ConsultAdapter empties and refills with one TextView per comment line.
    view = finder.findRequiredView(source, R.id.ll_answer, "field 'll_answer'");
    target.ll_answer = finder.castView(view, R.id.ll_answer, "field 'll_answer'");
    view = finder.findRequiredView(source, R.id.ll_commont, "field 'll_commont'");
    target.ll_commont = finder.castView(view, R.id.ll_commont, "field 'll_commont'");
    view = finder.findRequiredView(source, R.id.tv_mess_all, "field 'tv_mess_all'");
    target.tv_mess_all = finder.castView(view, R.id.tv_mess_all, "field 'tv_mess_all'");
    view = finder.findRequiredView(source, R.id.tv_mess_count, "field 'tv_mess_count'");
    target.tv_mess_count = finder.castView(view, R.id.tv_mess_count, "field 'tv_mess_count'");
  }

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
    target.ll_commont = null;
    target.tv_mess_all = null;
    target.tv_mess_count = null;
  }
}
