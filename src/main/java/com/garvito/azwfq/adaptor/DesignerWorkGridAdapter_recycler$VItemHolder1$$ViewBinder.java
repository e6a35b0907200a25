/*
 * Fills the single iv_img field of DesignerWorkGridAdapter_recycler.VItemHolder1 from the row's
 * iv_work_icon view and clears it on unbind.
 */
package com.garvito.azwfq.adaptor;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class DesignerWorkGridAdapter_recycler$VItemHolder1$$ViewBinder<T extends DesignerWorkGridAdapter_recycler.VItemHolder1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_work_icon, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_work_icon, "field 'iv_img'");
  }

  @Override public void unbind(T target) {
    target.iv_img = null;
  }
}
