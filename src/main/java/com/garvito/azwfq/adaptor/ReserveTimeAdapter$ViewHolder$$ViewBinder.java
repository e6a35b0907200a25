/*
 * Looks up the tv_time and ll_time views in a ReserveTimeAdapter row and stores them on its
 * ViewHolder, and clears both fields on unbind. findRequiredView fails if either id is missing
 * from the row layout.
 */
package com.garvito.azwfq.adaptor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class ReserveTimeAdapter$ViewHolder$$ViewBinder<T extends ReserveTimeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found first and then cast to the field's declared type, so an id pointing at a
    // view of the wrong class fails at the cast.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'll_time'");
    target.ll_time = finder.castView(view, R.id.ll_time, "field 'll_time'");
  }

  /**
   * Nulls both fields so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.tv_time = null;
    target.ll_time = null;
  }
}
