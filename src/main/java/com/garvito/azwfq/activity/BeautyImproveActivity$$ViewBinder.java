/*
 * Binds the view fields of a BeautyImproveActivity to the views in its layout, and later clears
 * them. bind looks up each required view by resource id in the source, casts it to the field's
 * declared type and stores it on the target. unbind sets the same sixteen fields back to null.
 * Both methods call the superclass first, so the fields declared on the base activity are handled
 * as well.
 */
package com.garvito.azwfq.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class BeautyImproveActivity$$ViewBinder<T extends BeautyImproveActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the quoted field when the id is not in the source.
   * A layout missing any of these ids therefore stops binding here, rather than leaving a null
   * field for later code to hit. castView casts the found view to the field's type, here
   * RadioButton, CheckBox or Button.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.rb_random, "field 'rb_random'");
    target.rb_random = finder.castView(view, R.id.rb_random, "field 'rb_random'");
    view = finder.findRequiredView(source, R.id.rb_100, "field 'rb_100'");
    target.rb_100 = finder.castView(view, R.id.rb_100, "field 'rb_100'");
    view = finder.findRequiredView(source, R.id.rb_500, "field 'rb_500'");
    target.rb_500 = finder.castView(view, R.id.rb_500, "field 'rb_500'");
    view = finder.findRequiredView(source, R.id.rb_1000, "field 'rb_1000'");
    target.rb_1000 = finder.castView(view, R.id.rb_1000, "field 'rb_1000'");
    view = finder.findRequiredView(source, R.id.rb_2000, "field 'rb_2000'");
    target.rb_2000 = finder.castView(view, R.id.rb_2000, "field 'rb_2000'");
    view = finder.findRequiredView(source, R.id.cb_weekend, "field 'cb_weekend'");
    target.cb_weekend = finder.castView(view, R.id.cb_weekend, "field 'cb_weekend'");
    view = finder.findRequiredView(source, R.id.cb_night, "field 'cb_night'");
    target.cb_night = finder.castView(view, R.id.cb_night, "field 'cb_night'");
    view = finder.findRequiredView(source, R.id.cb_anytime, "field 'cb_anytime'");
    target.cb_anytime = finder.castView(view, R.id.cb_anytime, "field 'cb_anytime'");
    view = finder.findRequiredView(source, R.id.cb_1, "field 'cb_1'");
    target.cb_1 = finder.castView(view, R.id.cb_1, "field 'cb_1'");
    view = finder.findRequiredView(source, R.id.cb_2, "field 'cb_2'");
    target.cb_2 = finder.castView(view, R.id.cb_2, "field 'cb_2'");
    view = finder.findRequiredView(source, R.id.cb_3, "field 'cb_3'");
    target.cb_3 = finder.castView(view, R.id.cb_3, "field 'cb_3'");
    view = finder.findRequiredView(source, R.id.cb_4, "field 'cb_4'");
    target.cb_4 = finder.castView(view, R.id.cb_4, "field 'cb_4'");
    view = finder.findRequiredView(source, R.id.cb_5, "field 'cb_5'");
    target.cb_5 = finder.castView(view, R.id.cb_5, "field 'cb_5'");
    view = finder.findRequiredView(source, R.id.cb_6, "field 'cb_6'");
    target.cb_6 = finder.castView(view, R.id.cb_6, "field 'cb_6'");
    view = finder.findRequiredView(source, R.id.cb_7, "field 'cb_7'");
    target.cb_7 = finder.castView(view, R.id.cb_7, "field 'cb_7'");
    view = finder.findRequiredView(source, R.id.b_ok, "field 'b_ok'");
    target.b_ok = finder.castView(view, R.id.b_ok, "field 'b_ok'");
  }

  /**
   * Clearing each field drops the activity's references to its views. Any of these fields read
   * after this is null, so the click and save code must not run once the activity is unbound.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.rb_random = null;
    target.rb_100 = null;
    target.rb_500 = null;
    target.rb_1000 = null;
    target.rb_2000 = null;
    target.cb_weekend = null;
    target.cb_night = null;
    target.cb_anytime = null;
    target.cb_1 = null;
    target.cb_2 = null;
    target.cb_3 = null;
    target.cb_4 = null;
    target.cb_5 = null;
    target.cb_6 = null;
    target.cb_7 = null;
    target.b_ok = null;
  }
}
