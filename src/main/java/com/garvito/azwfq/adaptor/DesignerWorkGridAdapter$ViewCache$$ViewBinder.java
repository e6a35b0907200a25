/*
 * Links the image, score and title views of a work grid cell to the fields of
 * DesignerWorkGridAdapter.ViewCache. getView binds once per newly inflated cell, and unbind nulls
 * the same three fields.
 */
package com.garvito.azwfq.adaptor;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class DesignerWorkGridAdapter$ViewCache$$ViewBinder<T extends DesignerWorkGridAdapter.ViewCache> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view must exist in the cell layout; the quoted text names the field if the lookup or the
   * cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'");
    target.tv_score = finder.castView(view, R.id.tv_score, "field 'tv_score'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override public void unbind(T target) {
    target.iv_img = null;
    target.tv_score = null;
    target.tv_title = null;
  }
}
