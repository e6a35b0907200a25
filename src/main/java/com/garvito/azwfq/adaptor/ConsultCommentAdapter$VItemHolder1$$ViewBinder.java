/*
 * Binds the seven views of ConsultCommentAdapter's comment row holder. bind looks each one up by
 * id in the inflated row and casts it onto the holder's field, and unbind sets the fields back to
 * null.
 */
package com.garvito.azwfq.adaptor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class ConsultCommentAdapter$VItemHolder1$$ViewBinder<T extends ConsultCommentAdapter.VItemHolder1> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is required, so a row layout without one of them fails here and names the quoted
   * field. iv_head reuses the header's id but is searched for in the comment row view, so the two
   * holders never share a view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_talk, "field 'tv_talk'");
    target.tv_talk = finder.castView(view, R.id.tv_talk, "field 'tv_talk'");
    view = finder.findRequiredView(source, R.id.tv_xian, "field 'tv_xian'");
    target.tv_xian = finder.castView(view, R.id.tv_xian, "field 'tv_xian'");
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'tv_reply'");
    target.tv_reply = finder.castView(view, R.id.tv_reply, "field 'tv_reply'");
    view = finder.findRequiredView(source, R.id.tv_dtime, "field 'tv_dtime'");
    target.tv_dtime = finder.castView(view, R.id.tv_dtime, "field 'tv_dtime'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
  }

  /**
   * Releases all seven view references held by the row holder.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_content = null;
    target.tv_talk = null;
    target.tv_xian = null;
    target.tv_reply = null;
    target.tv_dtime = null;
    target.iv_head = null;
  }
}
