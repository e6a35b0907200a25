/*
 * Binds WorkFragment's grid field to the view with id gv_main_content. bind looks the view up,
 * fails if it is absent, and casts it to the field's type; unbind sets the field back to null.
 */
package com.garvito.azwfq.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class WorkFragment$$ViewBinder<T extends WorkFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_main_content, "field 'gv_main_content'");
    target.gv_main_content = finder.castView(view, R.id.gv_main_content, "field 'gv_main_content'");
  }

  @Override public void unbind(T target) {
    target.gv_main_content = null;
  }
}
