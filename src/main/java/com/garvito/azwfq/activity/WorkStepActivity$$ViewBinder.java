/*
 * Binds the list view and the empty-text view of a WorkStepActivity by id, after the base binder's
 * fields, and clears them again on unbind; bind fails if either view is missing from the layout or
 * is of another type.
 */
package com.garvito.azwfq.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class WorkStepActivity$$ViewBinder<T extends com.garvito.azwfq.activity.WorkStepActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.lv_work_step, "field 'lv_work_step'");
        target.lv_work_step = finder.castView(view, R.id.lv_work_step, "field 'lv_work_step'");
        view = finder.findRequiredView(source, R.id.tv_empty_content, "field 'tv_empty_content'");
        target.tv_empty_content = finder.castView(view, R.id.tv_empty_content, "field 'tv_empty_content'");
    }

    @Override
    public void unbind(T target) {
        // The base fields are cleared first, then this class's two fields.
        super.unbind(target);

        target.lv_work_step = null;
        target.tv_empty_content = null;
    }
}
