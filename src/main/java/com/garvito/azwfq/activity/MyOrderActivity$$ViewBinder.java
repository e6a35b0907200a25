/*
 * Stores the order screen's pull-to-refresh list and its empty layout on MyOrderActivity after the
 * base binder has bound its own fields, and clears both in unbind.
 */
package com.garvito.azwfq.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * The list and the empty layout of bhsb_common_listview are both required.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.prlv_list, "field 'prlv_list'");
    // The explicit type argument makes castView return a PullToRefreshListView; emptyView is a
    // plain View and is stored without a cast.
    target.prlv_list = finder.<PullToRefreshListView>castView(view, R.id.prlv_list, "field 'prlv_list'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyView'");
    target.emptyView = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.prlv_list = null;
    target.emptyView = null;
  }
}
