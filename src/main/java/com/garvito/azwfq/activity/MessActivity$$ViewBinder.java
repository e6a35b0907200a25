/*
 * Attaches MessActivity's two view fields to the inflated layout after the base binder has bound
 * its own, and sets them back to null on unbind. The list is found under fl_detail_content and the
 * placeholder under empty_layout; findRequiredView fails if either is missing.
 */
package com.garvito.azwfq.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MessActivity$$ViewBinder<T extends MessActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.fl_detail_content, "field 'prlv_list'");
    target.prlv_list = finder.<PullToRefreshListView>castView(view, R.id.fl_detail_content, "field 'prlv_list'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'view'");
    target.view = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.prlv_list = null;
    target.view = null;
  }
}
