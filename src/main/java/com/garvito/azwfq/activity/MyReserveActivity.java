/*
 * Shows the user's reservations in four swipeable tabs, each a ReserveFragment filtered by the
 * status string passed as its "type" argument. onCreate sets the layout that holds the strip and
 * the pager. initView builds the adapter and adds the tabs in order, then keeps the selected tab's
 * title in the theme color and the other titles in the default strip color.
 */
package com.garvito.azwfq.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;

import com.garvito.azwfq.R;
import com.garvito.azwfq.adaptor.ViewPageFragmentAdapter;
import com.garvito.azwfq.fragment.ReserveFragment;
import com.garvito.azwfq.widget.PagerSlidingTabStrip;

/**
 * 我的预约：按状态分页签，每页一个 ReserveFragment（参数 type，-1 为全部）。
 */
public class MyReserveActivity extends BaseActivity {

	@Bind(R.id.pager_tabstrip)
	PagerSlidingTabStrip tabs;
	@Bind(R.id.pager)
	ViewPager viewPager;

	/**
	 * Each tab gets its own Bundle, since the adapter keeps one argument set per tab.
	 */
	private Bundle getBundle(String type) {
		Bundle b = new Bundle();
		b.putString("type", type);
		return b;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_viewpage_fragment_line);
	}

	@Override
	public void initView() {
		titleSet("我的预约");
		// Only four pages are added, so a limit of 4 keeps every created fragment alive instead of
		// rebuilding its list on each swipe.
		viewPager.setOffscreenPageLimit(4);
		ViewPageFragmentAdapter mAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), tabs, viewPager, getResources().getColor(R.color.page_strip_default));
		mAdapter.addTab("全部", "all", ReserveFragment.class, getBundle("-1"));
		mAdapter.addTab("待确认", "confirm", ReserveFragment.class, getBundle("0"));
		mAdapter.addTab("待服务", "service", ReserveFragment.class, getBundle("1"));
		mAdapter.addTab("已完成", "finish", ReserveFragment.class, getBundle("5"));

		// The first tab starts selected, so it is colored here; the listener below only recolors
		// the titles when the page changes.
		TextView textView = (TextView) tabs.getTabsLayout().getChildAt(0).findViewById(R.id.tab_title);
		textView.setTextColor(getResources().getColor(R.color.bg_system));
		tabs.setOnPagerChange(new PagerSlidingTabStrip.OnPagerChangeListener() {
			@Override
			public void onChanged(int position) {
				int cnt = tabs.getTabsLayout().getChildCount();
				// Recolors every title: for example, position 2 makes tab 2 bg_system and tabs 0,
				// 1 and 3 page_strip_default.
				for (int i = 0; i < cnt; i++) {
					TextView textView = (TextView) tabs.getTabsLayout().getChildAt(i).findViewById(R.id.tab_title);
					textView.setTextColor(getResources().getColor(i == position ? R.color.bg_system : R.color.page_strip_default));
				}
			}
		});
	}

	@Override
	public void initData() {
	}
}
