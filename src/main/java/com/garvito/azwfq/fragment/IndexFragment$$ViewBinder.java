/*
 * Fills the home screen's banner slider, its page indicator, the city button, the four entry tiles
 * and the consult hint icon from the fragment's layout. Each view is looked up by id and cast to
 * its field's type, and a missing id fails binding with the quoted field name. unbind clears the
 * same eight fields.
 */
package com.garvito.azwfq.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.garvito.azwfq.R;

public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only appears in the error message when R.id.slider is absent.
    view = finder.findRequiredView(source, R.id.slider, "field 'mDemoSlider'");
    target.mDemoSlider = finder.castView(view, R.id.slider, "field 'mDemoSlider'");
    view = finder.findRequiredView(source, R.id.custom_indicator, "field 'custom_indicator'");
    target.custom_indicator = finder.castView(view, R.id.custom_indicator, "field 'custom_indicator'");
    // b_loc is bound as a Button, so the view with this id must be one or the cast fails.
    view = finder.findRequiredView(source, R.id.b_loc, "field 'b_loc'");
    target.b_loc = finder.castView(view, R.id.b_loc, "field 'b_loc'");
    view = finder.findRequiredView(source, R.id.ll_hair, "field 'll_hair'");
    target.ll_hair = finder.castView(view, R.id.ll_hair, "field 'll_hair'");
    view = finder.findRequiredView(source, R.id.ll_advisory, "field 'll_advisory'");
    target.ll_advisory = finder.castView(view, R.id.ll_advisory, "field 'll_advisory'");
    view = finder.findRequiredView(source, R.id.ll_fashion_square, "field 'll_fashion_square'");
    target.ll_fashion_square = finder.castView(view, R.id.ll_fashion_square, "field 'll_fashion_square'");
    view = finder.findRequiredView(source, R.id.ll_design, "field 'll_design'");
    target.ll_design = finder.castView(view, R.id.ll_design, "field 'll_design'");
    view = finder.findRequiredView(source, R.id.iv_hint_consult, "field 'iv_hint_consult'");
    target.iv_hint_consult = finder.castView(view, R.id.iv_hint_consult, "field 'iv_hint_consult'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references lets the views be released once the fragment no longer uses them.
    target.mDemoSlider = null;
    target.custom_indicator = null;
    target.b_loc = null;
    target.ll_hair = null;
    target.ll_advisory = null;
    target.ll_fashion_square = null;
    target.ll_design = null;
    target.iv_hint_consult = null;
  }
}
