/*
 * ButterKnife binding helper for MenuFragment. bind looks up each required view by its resource id
 * in the source and casts it into the matching package-visible field of the target. unbind sets
 * every one of those fields back to null. findRequiredView fails when an id is missing from the
 * layout, and the quoted field names label that failure. Both methods must stay in step with the
 * @Bind fields of MenuFragment, so a field added there needs a line in each.
 */
package com.garvito.azwfq.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class MenuFragment$$ViewBinder<T extends com.garvito.azwfq.fragment.MenuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.b_loc, "field 'b_loc'");
    target.b_loc = finder.castView(view, R.id.b_loc, "field 'b_loc'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rl_activity, "field 'rl_activity'");
    target.rl_activity = finder.castView(view, R.id.rl_activity, "field 'rl_activity'");
    view = finder.findRequiredView(source, R.id.iv_activity, "field 'iv_activity'");
    target.iv_activity = finder.castView(view, R.id.iv_activity, "field 'iv_activity'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close'");
    target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'");
    view = finder.findRequiredView(source, R.id.ib_his, "field 'ib_his'");
    target.ib_his = finder.castView(view, R.id.ib_his, "field 'ib_his'");
    view = finder.findRequiredView(source, R.id.rg_all, "field 'rg_all'");
    target.rg_all = finder.castView(view, R.id.rg_all, "field 'rg_all'");
    view = finder.findRequiredView(source, R.id.pager_tabstrip, "field 'mTabStrip'");
    target.mTabStrip = finder.castView(view, R.id.pager_tabstrip, "field 'mTabStrip'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
  }

  /**
   * Clearing the references lets the old view hierarchy be collected while the fragment object
   * lives on.
   */
  @Override public void unbind(T target) {
    target.b_loc = null;
    target.tv_title = null;
    target.rl_activity = null;
    target.iv_activity = null;
    target.iv_close = null;
    target.ib_his = null;
    target.rg_all = null;
    target.mTabStrip = null;
    target.mViewPager = null;
  }
}
