/*
 * Binds ReserveDateActivity's eleven annotated view fields to its layout and clears them again.
 * bind lets the BaseActivity binder fill the inherited fields first. It then looks up each field's
 * view by resource id and casts it to the field's declared widget type. unbind calls the parent
 * first, then sets each of the same eleven fields to null.
 */
package com.garvito.azwfq.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class ReserveDateActivity$$ViewBinder<T extends com.garvito.azwfq.activity.ReserveDateActivity>
		extends
		com.garvito.azwfq.activity.BaseActivity$$ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target,
					 Object source) {
		// The parent binder runs first, so BaseActivity's fields are bound before this activity's
		// own fields.
		super.bind(finder, target, source);
		// This one local is reused for every lookup. Each view goes straight into its target field
		// before the next lookup runs.
		View view;
		// With ButterKnife's findRequiredView, a missing id fails the whole bind instead of
		// leaving a null field. The quoted text only names the field in that error.
		view = finder.findRequiredView(source,
				R.id.gv_order_time, "field 'gv_order_time'");
		// castView checks that the view fits the field's declared type, here GridView, and reports
		// a mismatch using the same field description.
		target.gv_order_time =
				(GridView) finder.castView(view, R.id.gv_order_time,
						"field 'gv_order_time'");
		view = finder.findRequiredView(source,
				R.id.scrollview1, "field 'scrollview1'");
		target.scrollview1 =
				(HorizontalScrollView) finder.castView(view, R.id.scrollview1,
						"field 'scrollview1'");
		view = finder.findRequiredView(source, R.id.rg_title,
				"field 'rg_title'");
		target.rg_title =
				(RadioGroup) finder.castView(view, R.id.rg_title,
						"field 'rg_title'");
		view = finder.findRequiredView(source,
				R.id.btn_choose, "field 'btn_choose'");
		target.btn_choose =
				(Button) finder.castView(view, R.id.btn_choose,
						"field 'btn_choose'");
		view = finder.findRequiredView(source, R.id.iv_left,
				"field 'iv_left'");
		target.iv_left =
				(ImageView) finder.castView(view, R.id.iv_left,
						"field 'iv_left'");
		view = finder.findRequiredView(source, R.id.iv_right,
				"field 'iv_right'");
		target.iv_right =
				(ImageView) finder.castView(view, R.id.iv_right,
						"field 'iv_right'");
		view = finder.findRequiredView(source,
				R.id.iv_calendar, "field 'iv_calendar'");
		target.iv_calendar =
				(ImageView) finder.castView(view, R.id.iv_calendar,
						"field 'iv_calendar'");
		view = finder.findRequiredView(source, R.id.et_ask,
				"field 'et_ask'");
		target.et_ask =
				(EditText) finder.castView(view, R.id.et_ask, "field 'et_ask'");
		view = finder.findRequiredView(source,
				R.id.tv_show_date, "field 'tv_show_date'");
		target.tv_show_date =
				(TextView) finder.castView(view, R.id.tv_show_date,
						"field 'tv_show_date'");
		view = finder.findRequiredView(source,
				R.id.tv_show_time, "field 'tv_show_time'");
		target.tv_show_time =
				(TextView) finder.castView(view, R.id.tv_show_time,
						"field 'tv_show_time'");
		view = finder.findRequiredView(source,
				R.id.tv_show_week, "field 'tv_show_week'");
		target.tv_show_week =
				(TextView) finder.castView(view, R.id.tv_show_week,
						"field 'tv_show_week'");
	}

	@Override
	public void unbind(T target) {
		// The parent's fields are released first, in the same parent-then-child order that bind
		// used.
		super.unbind(target);
		// Nulling each bound field stops the finished activity from keeping references to its view
		// tree.
		target.gv_order_time = null;
		target.scrollview1 = null;
		target.rg_title = null;
		target.btn_choose = null;
		target.iv_left = null;
		target.iv_right = null;
		target.iv_calendar = null;
		target.et_ask = null;
		target.tv_show_date = null;
		target.tv_show_time = null;
		target.tv_show_week = null;
	}

}
