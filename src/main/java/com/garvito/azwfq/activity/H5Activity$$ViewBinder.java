/*
 * Binds the required view with id showWV into H5Activity's showWV field after the base binder
 * runs, failing if it is absent, and nulls the field on unbind.
 */
package com.garvito.azwfq.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.garvito.azwfq.R;

public class H5Activity$$ViewBinder<T extends H5Activity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.showWV, "field 'showWV'");
    target.showWV = finder.castView(view, R.id.showWV, "field 'showWV'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.showWV = null;
  }
}
