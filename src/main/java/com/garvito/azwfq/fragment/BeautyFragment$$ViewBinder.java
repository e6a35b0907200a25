/*
 * ButterKnife binder for BeautyFragment: bind finds the refresh layout and the RecyclerView by id
 * in the given source and assigns them to the fragment's package-private fields, and unbind sets
 * both fields back to null.
 */
package com.garvito.azwfq.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class BeautyFragment$$ViewBinder<T extends BeautyFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the quoted field, when the layout has no view with this
        // id.
        view = finder.findRequiredView(source, R.id.sr_refresh, "field 'sr_refresh'");
        target.sr_refresh = finder.castView(view, R.id.sr_refresh, "field 'sr_refresh'");
        view = finder.findRequiredView(source, R.id.rv_only, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.rv_only, "field 'recyclerView'");
    }

    @Override public void unbind(T target) {
        target.sr_refresh = null;
        target.recyclerView = null;
    }
}
