/*
 * Binds the five views of ConsultNoticeAdapter's row holder. bind finds each required id in the
 * row view and casts it onto the holder field, and unbind nulls them again so the holder drops its
 * view references.
 */
package com.garvito.azwfq.adaptor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class ConsultNoticeAdapter$VItemHolder1$$ViewBinder<T extends ConsultNoticeAdapter.VItemHolder1> implements ButterKnife.ViewBinder<T> {
  /**
   * A layout lacking any of these ids, or holding a view of another type under one of them, makes
   * the lookup fail here and names the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.tv_dtime, "field 'tv_dtime'");
    target.tv_dtime = finder.castView(view, R.id.tv_dtime, "field 'tv_dtime'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
  }

  /**
   * Drops all five view references.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_content = null;
    target.tv_count = null;
    target.tv_dtime = null;
    target.iv_head = null;
  }
}
