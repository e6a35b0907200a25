/*
 * Binds the refresh layout and the comment list of the unread-message screen into a
 * ConsultNoticeActivity after the base bindings, and clears both fields in unbind.
 */
package com.garvito.azwfq.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

/**
 * 未读消息
 */
public class ConsultNoticeActivity$$ViewBinder<T extends ConsultNoticeActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.sr_refresh, "field 'sr_refresh'");
        target.sr_refresh = finder.castView(view, R.id.sr_refresh, "field 'sr_refresh'");
        // The layout id rv_only fills the field recyclerView. findRequiredView throws if that id
        // is absent.
        view = finder.findRequiredView(source, R.id.rv_only, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.rv_only, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Both fields are nulled after super.unbind, so the target holds no views.
        target.sr_refresh = null;
        target.recyclerView = null;
    }
}
