/*
 * ButterKnife binding for ReserveFragment: bind looks up the required list and empty-state views
 * by id and stores them in its fields, and unbind sets both back to null.
 */
package com.garvito.azwfq.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class ReserveFragment$$ViewBinder<T extends com.garvito.azwfq.fragment.ReserveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.prlv_list, "field 'prlv_list'");
    target.prlv_list = finder.castView(view, R.id.prlv_list, "field 'prlv_list'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyView'");
    target.emptyView = view;
  }

  @Override public void unbind(T target) {
    target.prlv_list = null;
    target.emptyView = null;
  }
}
