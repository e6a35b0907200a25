/*
 * Binds iv_ and tv_ of BeautyMoveAdapter.VItemHolder1 to their layout views by id, casting each
 * one to its field type. The quoted field name appears in the error if lookup or cast fails.
 * unbind nulls both fields so the holder drops the views.
 */
package com.garvito.azwfq.adaptor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class BeautyMoveAdapter$VItemHolder1$$ViewBinder<T extends BeautyMoveAdapter.VItemHolder1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_, "field 'iv_'");
    target.iv_ = finder.castView(view, R.id.iv_, "field 'iv_'");
    view = finder.findRequiredView(source, R.id.tv_, "field 'tv_'");
    target.tv_ = finder.castView(view, R.id.tv_, "field 'tv_'");
  }

  @Override
  public void unbind(T target) {
    target.iv_ = null;
    target.tv_ = null;
  }
}
