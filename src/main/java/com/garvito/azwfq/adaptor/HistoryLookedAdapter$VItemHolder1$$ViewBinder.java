/*
 * Wires the iv_work_icon image view into a HistoryLookedAdapter item holder: bind looks the view
 * up by id in the source and casts it into the field, and unbind clears the field again.
 */
package com.garvito.azwfq.adaptor;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class HistoryLookedAdapter$VItemHolder1$$ViewBinder<T extends HistoryLookedAdapter.VItemHolder1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_work_icon, "field 'iv_work_icon'");
    target.iv_work_icon = finder.castView(view, R.id.iv_work_icon, "field 'iv_work_icon'");
  }

  @Override
  public void unbind(T target) {
    target.iv_work_icon = null;
  }
}
