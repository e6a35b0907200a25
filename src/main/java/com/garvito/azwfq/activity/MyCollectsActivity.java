/*
 * Shows the user's collections in three ViewPager tabs. Each tab is a CollectFragment, and an int
 * "type" argument tells it which kind to show: 1 for the tab keyed work, 2 for shop and 3 for
 * designer. initView checks the login, builds the tabs and keeps the selected tab's title in the
 * highlight colour while the others use the default strip colour. onTabReselect passes a reselect
 * on to the current page's fragment when that fragment implements the listener.
 */
package com.garvito.azwfq.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import listener.OnTabReselectListener;

import app.util.ActivityNavigator;
import app.util.ApiClient;

import butterknife.Bind;

import com.garvito.azwfq.R;
import com.garvito.azwfq.adaptor.ViewPageFragmentAdapter;
import com.garvito.azwfq.fragment.CollectFragment;
import com.garvito.azwfq.widget.PagerSlidingTabStrip;

import analytics.EventTracker;

public class MyCollectsActivity extends BaseActivity implements OnTabReselectListener{

	@Bind(R.id.pager_tabstrip)
	PagerSlidingTabStrip tabs;
	@Bind(R.id.pager)
	ViewPager viewPager;
	
	/**
	 * Builds the argument bundle each CollectFragment receives; type selects which collection it
	 * loads.
	 */
	private Bundle getBundle(int type) {
		Bundle b = new Bundle();
		b.putInt("type", type);
		return b;
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_viewpage_fragment_line);
		// Records a tracking event every time this screen is created.
		EventTracker.track(this, "1005");
	}
	
	@Override
	public void initView() {
		// Without a login this opens LoginActivity and returns before the pager or tabs are set
		// up.
		if(!ApiClient.isLoggedIn(this))
		{
			ActivityNavigator.startActivity((Context) this, LoginActivity.class);
			return;
		}
		
		titleSet(R.string.title_collects);
		
		// With a limit of 3 pages on each side of the current one, all three tab fragments stay
		// alive as the user switches between tabs.
		viewPager.setOffscreenPageLimit(3);
		ViewPageFragmentAdapter mAdapter = new ViewPageFragmentAdapter( getSupportFragmentManager(), tabs, viewPager, this.getResources().getColor(R.color.page_strip_default));
		// The string array must have at least three entries, or indexing titles[2] throws.
		String[] titles = getResources().getStringArray(R.array.collect_viewpage_arrays);
		mAdapter.addTab(titles[0], "work", CollectFragment.class, getBundle(1));
		mAdapter.addTab(titles[1], "shop", CollectFragment.class, getBundle(2));
		mAdapter.addTab(titles[2], "designer", CollectFragment.class, getBundle(3));
		
		// Colours the first tab as selected here, because onChanged only runs after the first page
		// change.
		TextView textView = (TextView) tabs.getTabsLayout().getChildAt(0).findViewById(R.id.tab_title);
		textView.setTextColor(getResources().getColor(R.color.bg_system));
		
		tabs.setOnPagerChange(new PagerSlidingTabStrip.OnPagerChangeListener() {
			@Override
			public  void onChanged(int position) {
				
				// Recolours every tab on each change, so only the tab at position keeps the
				// highlight colour.
				int cnt = tabs.getTabsLayout().getChildCount();
				
				for(int i = 0; i < cnt; i++)
				{
					if(i == position)
					{
						TextView textView = (TextView) tabs.getTabsLayout().getChildAt(i).findViewById(R.id.tab_title);
						textView.setTextColor(getResources().getColor(R.color.bg_system));
					}
					else
					{
						TextView textView = (TextView) tabs.getTabsLayout().getChildAt(i).findViewById(R.id.tab_title);
						textView.setTextColor(getResources().getColor(R.color.page_strip_default));
					}
				}
			}
		});
	}

	@Override
	public void initData() {
	}
	
	@Override
	public void onTabReselect() {
		try{
		int position = viewPager.getCurrentItem();
		// Uses the fragment manager's list index as the page index. A NullPointerException is
		// printed and the reselect is dropped.
		android.support.v4.app.Fragment fragment = getSupportFragmentManager().getFragments().get(position);
		if(fragment!=null && fragment instanceof listener.OnTabReselectListener)
		{
			((listener.OnTabReselectListener)fragment).onTabReselect();			
		}
		}catch(NullPointerException e)
		{
			e.printStackTrace();
		}
	}
}
