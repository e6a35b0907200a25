/*
 * Wires the five views of a MyActivityAdapter row into its holder: the clickable rl_mess layout,
 * the title, content and time text views, and the iv_head image. bind finds each view by id in the
 * source and casts it into the matching field, failing through the finder when a view is absent
 * from the layout. unbind clears all five fields so the holder no longer keeps the row's views.
 */
package com.garvito.azwfq.adaptor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class MyActivityAdapter$ViewHolder$$ViewBinder<T extends MyActivityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_mess, "field 'rl_mess'");
    target.rl_mess = finder.castView(view, R.id.rl_mess, "field 'rl_mess'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
  }

  @Override
  public void unbind(T target) {
    target.rl_mess = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_time = null;
    target.iv_head = null;
  }
}
