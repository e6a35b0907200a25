/*
 * Copies three views from the bound layout into BeautyIntroActivity's refresh layout, list and
 * submit fields after the base binder has run, and clears them again on unbind so the activity
 * keeps no view references.
 */
package com.garvito.azwfq.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class BeautyIntroActivity$$ViewBinder<T extends BeautyIntroActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup is required: a missing id raises an error naming the quoted field.
    view = finder.findRequiredView(source, R.id.sr_refresh, "field 'sr_refresh'");
    target.sr_refresh = finder.castView(view, R.id.sr_refresh, "field 'sr_refresh'");
    view = finder.findRequiredView(source, R.id.rv_only, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_only, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.b_submit, "field 'b_submit'");
    target.b_submit = finder.castView(view, R.id.b_submit, "field 'b_submit'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.sr_refresh = null;
    target.recyclerView = null;
    target.b_submit = null;
  }
}
