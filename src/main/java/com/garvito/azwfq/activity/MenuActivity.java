/*
 * Shows three tabs in a swipeable pager, each a WorkFragment given a different "type" argument,
 * under a tab strip whose selected title has its own colour. initView builds the adapter, adds the
 * tabs and colours the first title, then re-colours all titles whenever the strip reports a page
 * change. The single menu action opens the browsing history screen. A tab reselect is passed on to
 * the fragment on the current page if it listens for reselects.
 */
package com.garvito.azwfq.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import listener.OnTabReselectListener;

import app.util.ActivityNavigator;
import app.util.StringUtils;

import butterknife.Bind;

import com.garvito.azwfq.R;
import com.garvito.azwfq.adaptor.ViewPageFragmentAdapter;
import com.garvito.azwfq.fragment.WorkFragment;
import com.garvito.azwfq.widget.PagerSlidingTabStrip;

public class MenuActivity extends BaseActivity implements OnTabReselectListener {

	@Bind(R.id.ll_tabstrip)
	LinearLayout ll_tabstrip;
	@Bind(R.id.pager_tabstrip)
	PagerSlidingTabStrip mTabStrip;
	@Bind(R.id.pager)
	protected ViewPager mViewPager;
	protected ViewPageFragmentAdapter mTabsAdapter;

	/**
	 * 描述：构建带 type 参数的 Bundle.
	 */
	private Bundle getBundle(String cid) {
		Bundle b = new Bundle();
		b.putString("type", cid);
		return b;
	}

	@Override
	public void initData() {
	}

	@Override
	public void initView() {
		titleSet(R.string.str_main_tab_menu);
		ll_tabstrip.setBackgroundResource(R.drawable.bg_poly);
		int margin = StringUtils.dpToPx(this, 10);
		ll_tabstrip.setPadding(margin, margin, margin, margin);
		// 默认缓存的页面
		mViewPager.setOffscreenPageLimit(3);
		mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), mTabStrip, mViewPager, getResources().getColor(R.color.page_strip_default));
		onSetupTabAdapter(mTabsAdapter);
		// The first title is coloured as selected up front, matching the pager's initial page 0.
		TextView one = (TextView) mTabStrip.getTabsLayout().getChildAt(0).findViewById(R.id.tab_title);
		one.setTextColor(getResources().getColor(R.color.bg_system));
		mTabStrip.setOnPagerChange(new PagerSlidingTabStrip.OnPagerChangeListener() {

			@Override
			public void onChanged(int index) {
				int size = mTabStrip.getTabsLayout().getChildCount();
				// Every title is reset on each change, so exactly the tab at index carries the
				// selected colour.
				for (int i = 0; i < size; i++) {
					if (i == index) {
						TextView one = (TextView) mTabStrip.getTabsLayout().getChildAt(i).findViewById(R.id.tab_title);
						one.setTextColor(getResources().getColor(R.color.bg_system));
					} else {
						TextView one = (TextView) mTabStrip.getTabsLayout().getChildAt(i).findViewById(R.id.tab_title);
						one.setTextColor(getResources().getColor(R.color.page_strip_default));
					}
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_viewpage_fragment);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.menu_one, menu);
		menu.getItem(0).setTitle("足迹");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home and the history action return true; any other item returns the parent's result.
		boolean isSucess = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		case R.id.action_one:
			ActivityNavigator.startActivity((Context) this, HistoryLookedActivity.class);
			break;
		default:
			isSucess = super.onOptionsItemSelected(item);
			break;
		}

		return isSucess;
	}

	protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
		String[] menus = getResources().getStringArray(R.array.menu_viewpage_arrays);
		// Each tab's tag and bundle type are the same string; titles are read from the array by
		// position, so it needs at least three entries.
		adapter.addTab(menus[0], "hairStyle", WorkFragment.class, getBundle("hairStyle"));
		adapter.addTab(menus[1], "styles", WorkFragment.class, getBundle("styles"));
		adapter.addTab(menus[2], "colorStyle", WorkFragment.class, getBundle("colorStyle"));
	}

	@Override
	public void onTabReselect() {
		try {
			int position = mViewPager.getCurrentItem();
			// Uses the pager index as an index into the fragment manager's list, assuming that
			// list holds the pages in tab order; a NullPointerException during the lookup is
			// printed and the reselect is dropped.
			Fragment fragment = (Fragment) getSupportFragmentManager().getFragments().get(position);
			if (fragment != null && fragment instanceof OnTabReselectListener) {
				((OnTabReselectListener) fragment).onTabReselect();
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}


}
