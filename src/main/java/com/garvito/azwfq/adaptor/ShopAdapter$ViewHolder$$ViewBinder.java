/*
 * Holds the avatar, name and address views of a shop row in ShopAdapter's ViewHolder by looking
 * each one up by id and casting it to the field's type. All three views are required, so a layout
 * missing one fails at bind time. unbind clears the fields again.
 */
package com.garvito.azwfq.adaptor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class ShopAdapter$ViewHolder$$ViewBinder<T extends ShopAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_shop_head, "field 'iv_shop_head'");
    target.iv_shop_head = finder.castView(view, R.id.iv_shop_head, "field 'iv_shop_head'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'");
    target.tv_shop_name = finder.castView(view, R.id.tv_shop_name, "field 'tv_shop_name'");
    view = finder.findRequiredView(source, R.id.tv_shop_addr, "field 'tv_shop_addr'");
    target.tv_shop_addr = finder.castView(view, R.id.tv_shop_addr, "field 'tv_shop_addr'");
  }

  /**
   * Setting the fields to null lets the holder drop its references to the row views.
   */
  @Override public void unbind(T target) {
    target.iv_shop_head = null;
    target.tv_shop_name = null;
    target.tv_shop_addr = null;
  }
}
