/*
 * Attaches the search screen's input field, search button, status image and status text to the
 * activity's fields. bind runs the base binder, then finds each required id in source, failing
 * with the quoted field name if one is missing, and casts it. unbind runs the base unbind and
 * clears the four fields.
 */
package com.garvito.azwfq.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class DesignerSearchActivity$$ViewBinder<T extends com.garvito.azwfq.activity.DesignerSearchActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search'");
    target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'");
    view = finder.findRequiredView(source, R.id.iv_show, "field 'iv_show'");
    target.iv_show = finder.castView(view, R.id.iv_show, "field 'iv_show'");
    view = finder.findRequiredView(source, R.id.tv_show, "field 'tv_show'");
    target.tv_show = finder.castView(view, R.id.tv_show, "field 'tv_show'");
  }

  /**
   * Clears exactly the fields that bind sets.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.et_phone = null;
    target.tv_search = null;
    target.iv_show = null;
    target.tv_show = null;
  }
}
