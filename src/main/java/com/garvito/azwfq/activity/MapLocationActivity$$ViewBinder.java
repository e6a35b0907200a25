/*
 * Connects the activity's list view to its layout: bind runs the parent binding first, then finds
 * the required lv_list view and casts it into the field, and unbind clears that field after the
 * parent's unbind.
 */
package com.garvito.azwfq.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class MapLocationActivity$$ViewBinder<T extends MapLocationActivity> extends BaseActivity$$ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
        target.lv_list = finder.castView(view, R.id.lv_list, "field 'lv_list'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        target.lv_list = null;
    }
}
