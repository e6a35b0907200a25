/*
 * Connects the layout views of a WorkDetailActivity to its fields and releases them again, on top
 * of what BaseActivity$$ViewBinder handles. bind looks up each view by id in source through the
 * ButterKnife Finder and casts it to the field's type, and unbind clears the same fields. The two
 * methods must cover the same set of fields, so a field added to one needs the matching line in
 * the other.
 */
package com.garvito.azwfq.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.garvito.azwfq.widget.FloatMoveButton;

public class WorkDetailActivity$$ViewBinder<T extends com.garvito.azwfq.activity.WorkDetailActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so the inherited fields are set before this class's fields;
        // a view missing from the layout makes findRequiredView fail, with the quoted field
        // description in its message.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_salonname, "field 'tv_salonname'");
        // castView casts the found view to the field's declared type, so an id that points at a
        // view of another class fails here rather than later.
        target.tv_salonname = finder.castView(view, R.id.tv_salonname, "field 'tv_salonname'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
        view = finder.findRequiredView(source, R.id.tv_length, "field 'tv_length'");
        target.tv_length = finder.castView(view, R.id.tv_length, "field 'tv_length'");
        view = finder.findRequiredView(source, R.id.tv_color, "field 'tv_color'");
        target.tv_color = finder.castView(view, R.id.tv_color, "field 'tv_color'");
        view = finder.findRequiredView(source, R.id.tv_style, "field 'tv_style'");
        target.tv_style = finder.castView(view, R.id.tv_style, "field 'tv_style'");
        view = finder.findRequiredView(source, R.id.tv_price0, "field 'tv_price0'");
        target.tv_price0 = finder.castView(view, R.id.tv_price0, "field 'tv_price0'");
        view = finder.findRequiredView(source, R.id.tv_price1, "field 'tv_price1'");
        target.tv_price1 = finder.castView(view, R.id.tv_price1, "field 'tv_price1'");
        view = finder.findRequiredView(source, R.id.tv_yuan, "field 'tv_yuan'");
        target.tv_yuan = finder.castView(view, R.id.tv_yuan, "field 'tv_yuan'");
        view = finder.findRequiredView(source, R.id.rl_step, "field 'rl_step'");
        target.rl_step = finder.castView(view, R.id.rl_step, "field 'rl_step'");
        view = finder.findRequiredView(source, R.id.b_designer, "field 'b_designer'");
        target.b_designer = finder.castView(view, R.id.b_designer, "field 'b_designer'");
        view = finder.findRequiredView(source, R.id.b_salon, "field 'b_salon'");
        target.b_salon = finder.castView(view, R.id.b_salon, "field 'b_salon'");
        view = finder.findRequiredView(source, R.id.b_yy, "field 'b_yy'");
        target.b_yy = finder.castView(view, R.id.b_yy, "field 'b_yy'");
        view = finder.findRequiredView(source, R.id.iv_loc, "field 'iv_loc'");
        target.iv_loc = finder.castView(view, R.id.iv_loc, "field 'iv_loc'");
        view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
        target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling every field lets the activity drop its references to the views; any use of these
        // fields after unbind sees null.
        target.tv_salonname = null;
        target.tv_address = null;
        target.tv_length = null;
        target.tv_color = null;
        target.tv_style = null;
        target.tv_price0 = null;
        target.tv_price1 = null;
        target.tv_yuan = null;
        target.rl_step = null;
        target.b_designer = null;
        target.b_salon = null;
        target.b_yy = null;
        target.iv_loc = null;
        target.iv_img = null;
    }
}
