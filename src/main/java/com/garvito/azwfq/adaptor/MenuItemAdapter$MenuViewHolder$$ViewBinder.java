/*
 * Wires the iv_item_icon image view into a MenuItemAdapter row holder: bind finds it by id in the
 * source and casts it into the field, and unbind sets the field back to null.
 */
package com.garvito.azwfq.adaptor;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class MenuItemAdapter$MenuViewHolder$$ViewBinder<T extends MenuItemAdapter.MenuViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_icon, "field 'iv_item_icon'");
    target.iv_item_icon = finder.castView(view, R.id.iv_item_icon, "field 'iv_item_icon'");
  }

  @Override
  public void unbind(T target) {
    target.iv_item_icon = null;
  }
}
