package com.garvito.azwfq.adaptor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.garvito.azwfq.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * Pages of fragments with one tab each in a PagerSlidingTabStrip. The constructor binds itself to
 * the pager and the strip; every addTab adds a page, and the strip then shows a tab for it.
 */
public class ViewPageFragmentAdapter extends FragmentStatePagerAdapter {

    private final PagerSlidingTabStrip tabStrip;
    private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();

    public ViewPageFragmentAdapter(FragmentManager fm, PagerSlidingTabStrip tabStrip, ViewPager pager,
            int tabTextColor) {
        super(fm);
        this.tabStrip = tabStrip;
        tabStrip.setTabTextColor(tabTextColor);
        pager.setAdapter(this);
        tabStrip.setViewPager(pager);
    }

    /**
     * Adds a page showing a new instance of the fragment class with the given arguments. The tag is
     * not needed: pages are found by position.
     */
    public void addTab(String title, String tag, Class<? extends Fragment> fragmentClass, Bundle args) {
        tabs.add(new TabInfo(title, fragmentClass, args));
        notifyDataSetChanged();
        tabStrip.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo info = tabs.get(position);
        return Fragment.instantiate(tabStrip.getContext(), info.fragmentClass.getName(), info.args);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }

    private static class TabInfo {
        final String title;
        final Class<? extends Fragment> fragmentClass;
        final Bundle args;

        TabInfo(String title, Class<? extends Fragment> fragmentClass, Bundle args) {
            this.title = title;
            this.fragmentClass = fragmentClass;
            this.args = args;
        }
    }
}
