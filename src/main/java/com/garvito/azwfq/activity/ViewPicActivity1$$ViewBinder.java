/*
 * Binds ViewPicActivity1's pager and indicator container on top of the base binder's views. unbind
 * clears both fields after the base unbind.
 */
package com.garvito.azwfq.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.garvito.azwfq.widget.HackyViewPager;

public class ViewPicActivity1$$ViewBinder<T extends com.garvito.azwfq.activity.ViewPicActivity1> extends com.garvito.azwfq.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    view = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    // The view at view_pager is cast to HackyViewPager, so the layout must provide that type or
    // the cast fails.
    target.mViewPager = (HackyViewPager) view;

    view = finder.findRequiredView(source, R.id.viewGroup, "field 'mGroup'");
    view = finder.castView(view, R.id.viewGroup, "field 'mGroup'");
    target.mGroup = (LinearLayout) view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mViewPager = null;
    // Both fields set in bind are released here.
    target.mGroup = null;
  }
}
