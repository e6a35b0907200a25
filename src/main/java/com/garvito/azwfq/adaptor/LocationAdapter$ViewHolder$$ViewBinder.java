/*
 * Wires the title text view and the iv_ image view into a LocationAdapter row holder by id; bind
 * fails through the finder when either view is absent from the row layout, and unbind drops both
 * references.
 */
package com.garvito.azwfq.adaptor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class LocationAdapter$ViewHolder$$ViewBinder<T extends LocationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_, "field 'iv_'");
    target.iv_ = finder.castView(view, R.id.iv_, "field 'iv_'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override
  public void unbind(T target) {
    target.iv_ = null;
    target.title = null;
  }
}
