/*
 * Binds the required views lv, fancyCoverFlow and tv_empty_content into HistoryLookedActivity's
 * fields of the same names after the base binder has run, failing with the field name if one is
 * missing, and releases them on unbind after the parent's fields.
 */
package com.garvito.azwfq.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.garvito.azwfq.R;

public class HistoryLookedActivity$$ViewBinder<T extends HistoryLookedActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.fancyCoverFlow, "field 'fancyCoverFlow'");
    target.fancyCoverFlow = finder.castView(view, R.id.fancyCoverFlow, "field 'fancyCoverFlow'");
    view = finder.findRequiredView(source, R.id.tv_empty_content, "field 'tv_empty_content'");
    target.tv_empty_content = finder.castView(view, R.id.tv_empty_content, "field 'tv_empty_content'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lv = null;
    target.fancyCoverFlow = null;
    target.tv_empty_content = null;
  }
}
