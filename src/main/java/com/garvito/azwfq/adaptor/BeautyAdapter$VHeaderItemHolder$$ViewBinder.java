/*
 * Fills BeautyAdapter's header holder fields through ButterKnife when the holder constructor calls
 * ButterKnife.bind. bind finds each required view by id and casts it into its field, and unbind
 * clears all three fields.
 */
package com.garvito.azwfq.adaptor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.slider.library.SliderLayout;
import com.garvito.azwfq.R;

public class BeautyAdapter$VHeaderItemHolder$$ViewBinder<T extends BeautyAdapter.VHeaderItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout id slider is bound to the field ad_view. The quoted name is used only in the
    // error that findRequiredView throws when the view is missing.
    view = finder.findRequiredView(source, R.id.slider, "field 'ad_view'");
    target.ad_view = (SliderLayout) finder.castView(view, R.id.slider, "field 'ad_view'");
    view = finder.findRequiredView(source, R.id.ll_signature, "field 'll_signature'");
    target.ll_signature = (LinearLayout) finder.castView(view, R.id.ll_signature, "field 'll_signature'");
    view = finder.findRequiredView(source, R.id.tv_signature, "field 'tv_signature'");
    target.tv_signature = (TextView) finder.castView(view, R.id.tv_signature, "field 'tv_signature'");
  }

  /**
   * Setting the fields to null drops the holder's references to its views.
   */
  @Override public void unbind(T target) {
    target.ad_view = null;
    target.ll_signature = null;
    target.tv_signature = null;
  }
}
