/*
 * Binds CustomResultActivity's tab strip and ViewPager by resource id with ButterKnife after the
 * BaseActivity binder runs, and clears both fields in unbind.
 */
package com.garvito.azwfq.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class CustomResultActivity$$ViewBinder<T extends com.garvito.azwfq.activity.CustomResultActivity> extends com.garvito.azwfq.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.pager_tabstrip, "field 'mTabStrip'");
    target.mTabStrip = finder.castView(view, R.id.pager_tabstrip, "field 'mTabStrip'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
  }

  /**
   * Base fields are cleared first, then the two fields set in bind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTabStrip = null;
    target.mViewPager = null;
  }
}
