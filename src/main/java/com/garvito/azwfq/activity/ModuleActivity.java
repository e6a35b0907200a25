/*
 * Shows three SortFragment tabs for a tag named in the launching Intent, with a back button and an
 * optional link to a web page of nearby designers. When the Intent carries a colorId, a row of
 * four radio buttons also switches the tag among the "hairStyle" options. initData reads the
 * extras and then calls onSetupTabAdapter, which rebuilds all tabs from the current tagId, logId
 * and colorId through getBundle. A radio click changes tagId and logId and rebuilds the tabs, but
 * only if more than 3100 ms have passed since the last rebuild, a time kept in preferences.
 */
package com.garvito.azwfq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import config.StyleConfig;

import listener.OnTabReselectListener;

import app.util.ActivityNavigator;
import app.util.PrefsUtils;
import app.util.StringUtils;

import butterknife.Bind;

import com.garvito.azwfq.R;
import com.garvito.azwfq.adaptor.ViewPageFragmentAdapter;
import com.garvito.azwfq.bean.Common;
import com.garvito.azwfq.fragment.SortFragment;
import com.garvito.azwfq.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public class ModuleActivity extends BaseActivity implements OnTabReselectListener {

    @Bind(R.id.pager_tabstrip)
    PagerSlidingTabStrip mTabStrip;

    protected ViewPageFragmentAdapter mTabsAdapter;
    @Bind(R.id.pager)
    ViewPager mViewPager;

    @Bind(R.id.rl_title)
    RelativeLayout rl_title;
    @Bind(R.id.ib_back)
    ImageButton ib_back;

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_nearby)
    TextView tv_nearby;

    @Bind(R.id.ll_all)
    LinearLayout ll_all;
    @Bind(R.id.rb_1)
    RadioButton rb_1;
    @Bind(R.id.rb_2)
    RadioButton rb_2;
    @Bind(R.id.rb_3)
    RadioButton rb_3;
    @Bind(R.id.rb_4)
    RadioButton rb_4;
    /**
     * hairStyle options, loaded only when colorId is non-empty. clic reads them by indexes 0 to 3,
     * so the list needs at least four entries.
     */
    ArrayList<Common> lsCom;

    /**
     * Index of the last accepted radio button, used to check that button again when a click is
     * rejected.
     */
    int onBtn = 0;
    private String tagId, logId;

    /**
     * When non-empty, this value is joined to tagId in every tab's arguments and makes the radio
     * row visible.
     */
    private String colorId;

    /**
     * Builds the click handler for radio index typ. If the last rebuild was at 10,000 ms, a click
     * at 12,000 ms (2,000 ms later) is rejected and the previous button is checked again. A click
     * at 13,200 ms (3,200 ms later) is accepted and rebuilds the tabs.
     */
    private View.OnClickListener clic(final int typ) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long lastCheck = PrefsUtils.getLong2("last_module_radio_check", 0L, ModuleActivity.this);
                long now = System.currentTimeMillis();
                if ((now - lastCheck) > 3100) {
                    onBtn = typ;
                    // The option's id is turned into a string by concatenating it with an empty
                    // string.
                    tagId = lsCom.get(typ).id + "";
                    logId = lsCom.get(typ).logId;
                    // Stores 3 under the "reload_frag" preference before the tabs are rebuilt.
                    PrefsUtils.putInt2("reload_frag", 3, ModuleActivity.this);

                    onSetupTabAdapter();
                } else {
                    showMsg("数据加载中，请稍后");
                    // The tapped button is already checked by the time onClick runs, so the one
                    // matching onBtn is checked again.
                    if (onBtn == 0) {
                        rb_1.setChecked(true);
                    } else if (onBtn == 1) {
                        rb_2.setChecked(true);
                    } else if (onBtn == 2) {
                        rb_3.setChecked(true);
                    } else if (onBtn == 3) {
                        rb_4.setChecked(true);
                    }
                }
            }
        };
    }

    /**
     * With tagId "12" and colorId "5", the bundle carries tagId "12,5" and isCustom 1. With an
     * empty colorId it carries only "12" and has no isCustom key.
     */
    private Bundle getBundle(int sortType) {
        Bundle bundle = new Bundle();
        if (StringUtils.isEmpty(colorId)) {
            bundle.putString("tagId", tagId);
        } else {
            bundle.putString("tagId", tagId + "," + colorId);
            bundle.putInt("isCustom", 1);
        }
        bundle.putString("logId", logId);
        // The tabs pass sortType 1, 2 and 3 in order.
        bundle.putInt("sortType", sortType);

        return bundle;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        tagId = intent.getStringExtra("tagId");
        logId = intent.getStringExtra("logId");
        String tagName = intent.getStringExtra("tagName");

        tv_title.setText(tagName);

        // Keeps up to three pages alive next to the visible one, which is enough to hold all three
        // tabs.
        mViewPager.setOffscreenPageLimit(3);

        // The radio row stays hidden unless a colorId is present.
        ll_all.setVisibility(View.GONE);
        colorId = intent.getStringExtra("colorId");
        if (!StringUtils.isEmpty(colorId)) {
            lsCom = StyleConfig.styleOptions.get("hairStyle");

            ll_all.setVisibility(View.VISIBLE);

            rb_1.setOnClickListener(clic(0));
            rb_2.setOnClickListener(clic(1));
            rb_3.setOnClickListener(clic(2));
            rb_4.setOnClickListener(clic(3));
        }


        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The nearby link is hidden when this preference is empty. Otherwise its value opens in
        // H5Activity.
        final String nurl = PrefsUtils.getStringOrDefault("nearbyDesigner", "", this);

        if (StringUtils.isEmpty(nurl)) {
            tv_nearby.setVisibility(View.GONE);
        } else {
            tv_nearby.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", nurl);
                    bundle.putString("title", "附近发型师");
                    ActivityNavigator.startActivity(ModuleActivity.this, H5Activity.class, bundle);
                }
            });
        }
        // The first build uses the tagId and logId taken from the Intent.
        onSetupTabAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_viewpage_fragment_line);
        // Uses rl_title directly after setContentView, so the fields must already be bound at this
        // point.
        rl_title.setVisibility(View.VISIBLE);
    }

    protected void onSetupTabAdapter() {
        // Records the time of this rebuild. The radio buttons' 3100 ms check measures from it, so
        // the first build also starts that interval.
        PrefsUtils.putLong2("last_module_radio_check", System.currentTimeMillis(), this);
        String[] arrays = getResources().getStringArray(R.array.sort_viewpage_arrays);
        // Removes the old tabs before creating a new adapter, so rebuilding does not add duplicate
        // tabs.
        mTabStrip.removeAllTabs();
        mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), mTabStrip, mViewPager, getResources()
                .getColor(R.color.page_strip_default));

        mTabsAdapter.addTab(arrays[0], "popularlest", SortFragment.class,getBundle(1));
        mTabsAdapter.addTab(arrays[1], "lastest", SortFragment.class, getBundle(2));
        mTabsAdapter.addTab(arrays[2], "nearlest", SortFragment.class, getBundle(3));

        // Starts on the third tab (sortType 3) by default, or on the first tab when a colorId is
        // present.
        int t = 2;
        if(!StringUtils.isEmpty(colorId)){
            t = 0;
        }
        mViewPager.setCurrentItem(t);
        // Highlights the starting tab by hand, because the listener below only reacts to later
        // page changes.
        TextView tab_title = (TextView) mTabStrip.getTabsLayout().getChildAt(t).findViewById(R.id.tab_title);
        tab_title.setTextColor(getResources().getColor(R.color.bg_system));

        mTabStrip.setOnPagerChange(new PagerSlidingTabStrip.OnPagerChangeListener() {
            TextView tab_title;

            @Override
            public void onChanged(int currentItem) {
                hideWaitDialog();
                // Colours every tab title again on each change: the current tab gets bg_system and
                // the others get page_strip_default.
                int tabCount = mTabStrip.getTabsLayout().getChildCount();
                for (int i = 0; i < tabCount; i++) {
                    if (i == currentItem) {
                        tab_title = (TextView) mTabStrip.getTabsLayout().getChildAt(i).findViewById(R.id.tab_title);
                        tab_title.setTextColor(getResources().getColor(R.color.bg_system));
                    } else {
                        tab_title = (TextView) mTabStrip.getTabsLayout().getChildAt(i).findViewById(R.id.tab_title);
                        tab_title.setTextColor(getResources().getColor(R.color.page_strip_default));
                    }
                }
            }
        });
    }

    @Override
    public void onTabReselect() {
        try {
            int currentItem = mViewPager.getCurrentItem();
            // Looks up the fragment in the manager's list at the pager's current index. A
            // NullPointerException, for example from a null list, is printed and otherwise
            // ignored.
            Fragment fragment = (Fragment) getSupportFragmentManager().getFragments().get(currentItem);
            if (fragment != null && fragment instanceof OnTabReselectListener) {
                OnTabReselectListener listener = (OnTabReselectListener) fragment;
                listener.onTabReselect();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
