/*
 * Binds tv_name and iv_img of BeautyIntroAdapter1.VItemHolder1 by looking each id up on the source
 * and casting it, failing with the quoted field name if a view is missing or mistyped. unbind
 * nulls both fields again.
 */
package com.garvito.azwfq.adaptor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class BeautyIntroAdapter1$VItemHolder1$$ViewBinder<T extends BeautyIntroAdapter1.VItemHolder1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
  }

  @Override
  public void unbind(T target) {
    target.tv_name = null;
    target.iv_img = null;
  }
}
