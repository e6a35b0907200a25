/*
 * Connects the activity's linearLayout1 field to its layout: bind runs the parent binding, then
 * finds the required view by id and casts it into the field; unbind clears the field after the
 * parent's unbind.
 */
package com.garvito.azwfq.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class MapLocationActivity1$$ViewBinder<T extends MapLocationActivity1> extends BaseActivity$$ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.linearLayout1, "field 'linearLayout1'");
        target.linearLayout1 = finder.castView(view, R.id.linearLayout1, "field 'linearLayout1'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        target.linearLayout1 = null;
    }
}
