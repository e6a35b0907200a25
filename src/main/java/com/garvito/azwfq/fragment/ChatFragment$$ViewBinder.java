/*
 * ButterKnife binder for ChatFragment. bind resolves four views by id in the source view (the
 * refresh layout, the RecyclerView, the title text and the empty-list text) and casts each into
 * the matching package-private field. unbind sets all four fields to null, so the fragment holds
 * no views after its view is destroyed.
 */
package com.garvito.azwfq.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class ChatFragment$$ViewBinder<T extends ChatFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so a layout lacking any of these ids makes bind throw an error
        // that names the field.
        view = finder.findRequiredView(source, R.id.sr_refresh, "field 'sr_refresh'");
        target.sr_refresh = finder.castView(view, R.id.sr_refresh, "field 'sr_refresh'");
        view = finder.findRequiredView(source, R.id.rv_only, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.rv_only, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_nochat, "field 'tv_nochat'");
        target.tv_nochat = finder.castView(view, R.id.tv_nochat, "field 'tv_nochat'");
    }

    @Override public void unbind(T target) {
        target.sr_refresh = null;
        target.recyclerView = null;
        target.tv_title = null;
        target.tv_nochat = null;
    }
}
