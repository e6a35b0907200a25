/*
 * Fills MyReserveActivity's tab strip and pager fields from its layout after the parent binder has
 * bound the base fields, and clears both again on unbind.
 */
package com.garvito.azwfq.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.garvito.azwfq.widget.PagerSlidingTabStrip;

/**
 * Binds tabs and viewPager of base_viewpage_fragment_line after the base bindings.
 */
public class MyReserveActivity$$ViewBinder<T extends com.garvito.azwfq.activity.MyReserveActivity> extends com.garvito.azwfq.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is missing instead of returning null, and the quoted
    // text names the field in that error.
    view = finder.findRequiredView(source, R.id.pager_tabstrip, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.pager_tabstrip, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tabs = null;
    target.viewPager = null;
  }
}
