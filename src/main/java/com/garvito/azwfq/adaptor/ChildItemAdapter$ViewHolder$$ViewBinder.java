/*
 * Wires the six views of a ChildItemAdapter row to its ViewHolder fields by resource id, and
 * clears them again on unbind. bind looks up each view in the source with findRequiredView,
 * passing a field description for the error it reports when the id is absent. It then casts the
 * view to the field's declared type with castView. unbind nulls the same six fields, so the holder
 * no longer refers to the row's views.
 */
package com.garvito.azwfq.adaptor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class ChildItemAdapter$ViewHolder$$ViewBinder<T extends ChildItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one view variable is reused for every lookup, and each field is set only from its own
    // id, so the order of these pairs does not matter.
    view = finder.findRequiredView(source, R.id.ll_work_title, "field 'll_work_title'");
    target.ll_work_title = finder.castView(view, R.id.ll_work_title, "field 'll_work_title'");
    view = finder.findRequiredView(source, R.id.iv_work_icon, "field 'iv_work_icon'");
    target.iv_work_icon = finder.castView(view, R.id.iv_work_icon, "field 'iv_work_icon'");
    view = finder.findRequiredView(source, R.id.tv_work_title, "field 'tv_work_title'");
    target.tv_work_title = finder.castView(view, R.id.tv_work_title, "field 'tv_work_title'");
    view = finder.findRequiredView(source, R.id.tv_work_hair, "field 'tv_work_hair'");
    target.tv_work_hair = finder.castView(view, R.id.tv_work_hair, "field 'tv_work_hair'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tv_distance'");
    target.tv_distance = finder.castView(view, R.id.tv_distance, "field 'tv_distance'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
  }

  @Override public void unbind(T target) {
    target.ll_work_title = null;
    target.iv_work_icon = null;
    target.tv_work_title = null;
    target.tv_work_hair = null;
    target.tv_distance = null;
    target.iv_head = null;
  }
}
