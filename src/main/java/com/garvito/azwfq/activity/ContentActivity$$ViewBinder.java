/*
 * Binds ContentActivity's tv_content view after the base binder runs, and clears it again on
 * unbind.
 */
package com.garvito.azwfq.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class ContentActivity$$ViewBinder<T extends ContentActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails, naming the quoted field, if the inflated layout has no tv_content.
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_content = null;
  }
}
