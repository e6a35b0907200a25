/*
 * Attaches the description, date and score TextViews of a score row to ScoreAdapter's VItemHolder1
 * and clears them on unbind. Each id must exist in the row layout, because findRequiredView fails
 * on a missing view and castView fails on a mismatched type.
 */
package com.garvito.azwfq.adaptor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class ScoreAdapter$VItemHolder1$$ViewBinder<T extends ScoreAdapter.VItemHolder1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'");
    target.tv_score = finder.castView(view, R.id.tv_score, "field 'tv_score'");
  }

  /**
   * Nulling the three fields releases the holder's hold on the row's views.
   */
  @Override public void unbind(T target) {
    target.tv_desc = null;
    target.tv_date = null;
    target.tv_score = null;
  }
}
