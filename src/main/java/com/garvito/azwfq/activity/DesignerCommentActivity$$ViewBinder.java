/*
 * Binds DesignerCommentActivity's comment count text, swipe layout, comment list and comment
 * button from its layout, after the base binder's fields, and sets them back to null in unbind.
 */
package com.garvito.azwfq.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class DesignerCommentActivity$$ViewBinder<T extends DesignerCommentActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_count_comment, "field 'tv_count_comment'");
        target.tv_count_comment = finder.castView(view, R.id.tv_count_comment, "field 'tv_count_comment'");
        view = finder.findRequiredView(source, R.id.sr_refresh, "field 'sr_refresh'");
        target.sr_refresh = finder.castView(view, R.id.sr_refresh, "field 'sr_refresh'");
        // The list field is filled from the rv_only id, so field name and id differ; the quoted
        // description names the field recyclerView for error messages.
        view = finder.findRequiredView(source, R.id.rv_only, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.rv_only, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment'");
        target.ll_comment = finder.castView(view, R.id.ll_comment, "field 'll_comment'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Base fields are released first, then each of the four views, so none outlives the
        // binding.
        target.tv_count_comment = null;
        target.sr_refresh = null;
        target.recyclerView = null;
        target.ll_comment = null;
    }
}
