/*
 * Binds AboutActivity's version label and two image views after the base binder has bound the
 * shared title view, and clears them again on unbind.
 */
package com.garvito.azwfq.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class AboutActivity$$ViewBinder<T extends com.garvito.azwfq.activity.AboutActivity> extends com.garvito.azwfq.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Super runs first, so the inherited action-bar title field is bound before this screen's own
    // views.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails binding when the layout lacks the id, so all three views must exist
    // in the content layout.
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
    view = finder.findRequiredView(source, R.id.iv_beautycn, "field 'iv_beautycn'");
    target.iv_beautycn = finder.castView(view, R.id.iv_beautycn, "field 'iv_beautycn'");
    view = finder.findRequiredView(source, R.id.iv_fzone, "field 'iv_fzone'");
    target.iv_fzone = finder.castView(view, R.id.iv_fzone, "field 'iv_fzone'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_version = null;
    target.iv_beautycn = null;
    target.iv_fzone = null;
  }
}
