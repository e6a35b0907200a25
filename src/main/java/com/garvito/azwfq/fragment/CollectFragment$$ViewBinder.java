/*
 * Binds the grid view and the empty layout, found by id in the inflated source, onto the
 * CollectFragment fields, and nulls both again in unbind.
 */
package com.garvito.azwfq.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class CollectFragment$$ViewBinder<T extends CollectFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent and names the quoted field in its message.
        view = finder.findRequiredView(source, R.id.prgv_list, "field 'mPullRefreshGridView'");
        target.mPullRefreshGridView = finder.castView(view, R.id.prgv_list, "field 'mPullRefreshGridView'");
        view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyView'");
        target.emptyView = view;
    }

    @Override
    public void unbind(T target) {
        target.mPullRefreshGridView = null;
        target.emptyView = null;
    }
}
