/*
 * Looks up the swipe layout, the RecyclerView and the "new" layout by id in the inflated source
 * and assigns them to the ConsultFragment fields. A missing id fails with the quoted field name,
 * and unbind sets all three fields back to null.
 */
package com.garvito.azwfq.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class ConsultFragment$$ViewBinder<T extends ConsultFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sr_refresh, "field 'sr_refresh'");
        // castView casts each found view to the declared type of its field.
        target.sr_refresh = finder.castView(view, R.id.sr_refresh, "field 'sr_refresh'");
        view = finder.findRequiredView(source, R.id.rv_only, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.rv_only, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.ll_new, "field 'll_new'");
        target.ll_new = finder.castView(view, R.id.ll_new, "field 'll_new'");
    }

    @Override
    public void unbind(T target) {
        target.sr_refresh = null;
        target.recyclerView = null;
        target.ll_new = null;
    }
}
