/*
 * Binds three views of MenuActivity from its layout after the parent binding: the tab strip
 * container, the tab strip and the pager, each found as a required view and cast to the field's
 * type; unbind clears all three after the parent's unbind.
 */
package com.garvito.azwfq.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.garvito.azwfq.widget.PagerSlidingTabStrip;

public class MenuActivity$$ViewBinder<T extends MenuActivity> extends BaseActivity$$ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.ll_tabstrip, "field 'll_tabstrip'");
        target.ll_tabstrip = finder.castView(view, R.id.ll_tabstrip, "field 'll_tabstrip'");
        // The description names the Java field mTabStrip, not the view id, so a failed lookup
        // reports the field that could not be filled.
        view = finder.findRequiredView(source, R.id.pager_tabstrip, "field 'mTabStrip'");
        target.mTabStrip = finder.castView(view, R.id.pager_tabstrip, "field 'mTabStrip'");
        view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        target.ll_tabstrip = null;
        target.mTabStrip = null;
        target.mViewPager = null;
    }
}
