/*
 * Result screen that shows three tabs of hairstyle fragments, one for each of the first three
 * entries of the "hairStyle" list in StyleConfig. The title and an optional colour id come from
 * the starting Intent, and getBundle builds each fragment's arguments so the colour id is added to
 * the tag when present. Tab titles are recoloured on each page change so the current tab stands
 * out. Reselecting a tab forwards the event to the fragment at the current position.
 */
package com.garvito.azwfq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import app.util.StringUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.garvito.azwfq.adaptor.ViewPageFragmentAdapter;
import com.garvito.azwfq.bean.Common;
import com.garvito.azwfq.fragment.CustomFragment;
import com.garvito.azwfq.widget.PagerSlidingTabStrip;

import config.StyleConfig;

import listener.OnTabReselectListener;

import java.util.ArrayList;

public class CustomResultActivity extends BaseActivity implements OnTabReselectListener {

    //tab切换区域
    @Bind(R.id.pager_tabstrip)
    PagerSlidingTabStrip mTabStrip;
    @Bind(R.id.pager)
    ViewPager mViewPager;

    /**
     * Set in initData from the Intent; null or empty when the caller sent no colour id.
     */
    private String colorId;//颜色ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_viewpage_fragment_line);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
    }

    // 获取发型
    private Bundle getBundle(int hairId, String logId) {
        // With a colour id the tag is "hairId,colorId" and isCustom is 1; for example hairId 12
        // and colorId "201" give "12,201". Without one the tag is just the hair id and isCustom is
        // not set.
        Bundle bundle = new Bundle();
        if(!StringUtils.isEmpty(colorId)){
            bundle.putString("tagId", hairId + "," + colorId);
            bundle.putInt("isCustom",1);
        }else {
            bundle.putString("tagId", hairId + "");
        }
        bundle.putString("logId", logId);
        return bundle;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        titleSet(intent.getStringExtra("tagName"));//得到标题
        // Three offscreen pages with three tabs means every tab's fragment stays in memory once
        // created.
        mViewPager.setOffscreenPageLimit(3);
        colorId = intent.getStringExtra("colorId");//得到颜色ID（找定制界面）

        // The list must hold at least three entries, since the first three are read by index
        // below.
        ArrayList<Common> lsCom = StyleConfig.styleOptions.get("hairStyle");//获取头型类型
        String[] tabsTitle = {"长发", "中发", "短发"};
        mTabStrip.initTabs();
        ViewPageFragmentAdapter mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(),
                mTabStrip, mViewPager, getResources().getColor(R.color.page_strip_default));

        // 三种类型的头型集合
        mTabsAdapter.addTab(tabsTitle[0], "a1", CustomFragment.class, getBundle(lsCom.get(0).id,lsCom.get(0).logId));
        mTabsAdapter.addTab(tabsTitle[1], "a2", CustomFragment.class, getBundle(lsCom.get(1).id,lsCom.get(1).logId));
        mTabsAdapter.addTab(tabsTitle[2], "a3", CustomFragment.class, getBundle(lsCom.get(2).id,lsCom.get(2).logId));
        mViewPager.setCurrentItem(0);//默认第一个tag

        // The first tab is coloured by hand because the page-change listener below only recolours
        // tabs once the page changes.
        TextView textView0 = (TextView) mTabStrip.getTabsLayout().getChildAt(0).findViewById(R.id.tab_title);//标题字体颜色
        textView0.setTextColor(getResources().getColor(R.color.bg_system));//首页字体

        mTabStrip.setOnPagerChange(new PagerSlidingTabStrip.OnPagerChangeListener() {// 字体颜色切换
            @Override
            public void onChanged(int currentIndex) {
                // Every tab is recoloured on each change: the current index gets bg_system and all
                // others page_strip_default.
                hideWaitDialog();
                int countNum = mTabStrip.getTabsLayout().getChildCount();
                for (int i = 0; i < countNum; i++) {
                    if (i == currentIndex) {
                        TextView textView = (TextView) mTabStrip.getTabsLayout().getChildAt(i).findViewById(R.id.tab_title);
                        textView.setTextColor(getResources().getColor(R.color.bg_system));
                    } else {
                        TextView textView = (TextView) mTabStrip.getTabsLayout().getChildAt(i).findViewById(R.id.tab_title);
                        textView.setTextColor(getResources().getColor(R.color.page_strip_default));
                    }
                }
            }
        });
    }

    @Override
    public void onTabReselect() {//刷新当前tab下Fragment数据
        try {
            // Takes the fragment at the same position in the fragment manager's list as the
            // pager's current item; a NullPointerException on the way is caught and only printed.
            int index = mViewPager.getCurrentItem();
            Fragment fragment = getSupportFragmentManager().getFragments().get(
                    index);
            if (fragment != null && fragment instanceof OnTabReselectListener) {
                ((OnTabReselectListener) fragment).onTabReselect();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
