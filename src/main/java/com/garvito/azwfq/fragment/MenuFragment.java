/*
 * Builds the home menu screen: a title bar with a city button and a history button, an optional
 * promotional banner fetched from the server, and a tab strip over a ViewPager. The pager holds
 * three WorkFragment pages that differ only in their type argument. initView builds the pager and
 * the click handlers, and initData fetches the banner types. onResume refreshes the city label
 * from preferences each time the screen returns. onTabReselect forwards a reselected tab to the
 * child page that is currently shown.
 */
package com.garvito.azwfq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ActivityNavigator;
import app.util.ImageHelper;
import app.util.ApiClient;
import app.util.PrefsUtils;
import app.util.StringUtils;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

import callback.ResultCallback;

import listener.OnTabReselectListener;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.MainApp;
import com.garvito.azwfq.R;
import com.garvito.azwfq.activity.CityActivity;
import com.garvito.azwfq.activity.H5Activity;
import com.garvito.azwfq.activity.HistoryLookedActivity;
import com.garvito.azwfq.adaptor.ViewPageFragmentAdapter;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.bean.Type;
import com.garvito.azwfq.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MenuFragment extends BaseFragment implements OnTabReselectListener {
    @Bind(R.id.b_loc)
    Button b_loc;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rl_activity)
    RelativeLayout rl_activity;
    @Bind(R.id.iv_activity)
    ImageView iv_activity;
    @Bind(R.id.iv_close)
    ImageView iv_close;
    @Bind(R.id.ib_his)
    ImageButton ib_his;
    @Bind(R.id.rg_all)
    RadioGroup rg_all;
    @Bind(R.id.pager_tabstrip)
    PagerSlidingTabStrip mTabStrip;
    @Bind(R.id.pager)
    ViewPager mViewPager;

    protected ViewPageFragmentAdapter mTabsAdapter;

    private Bundle getBundle(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        return args;
    }

    private void loadAdvTypes() {
        // The response is passed to the hosting activity's getResult together with the TypeToken
        // for a ResultTO of Type list, and this callback.
        ApiClient.get(context, "http://api.appserver.example/activity/types?product=volume",
                new Listener<String>() {
                    @Override
                    public void onResponse(final String res) {
                        activity.getResult(res, new TypeToken<ResultTO<List<Type>>>() {
                        }.getType(), new ResultCallback<ArrayList<Type>>() {
                            @Override
                            public void success(final ArrayList<Type> list) {
                                // An empty or null list hides the banner strip; only the first
                                // entry of a list is ever used.
                                if (list == null || list.size() == 0) {
                                    rl_activity.setVisibility(View.GONE);
                                } else {
                                    final Type type = list.get(0);
                                    if (type != null) {
                                        // The banner shows only when the first type has an image;
                                        // without one, the strip's visibility is left as it was,
                                        // yet the type is still stored below.
                                        if (!StringUtils.isEmpty(type.typeImage)) {
                                            rl_activity.setVisibility(View.VISIBLE);
                                            ImageHelper.loadResized(context, type.typeImage, (ImageView) iv_activity, MainApp.screenWidth, 0, 0, null);
                                            iv_activity.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Tapping the banner opens H5Activity, with the
                                                    // type's name as title and its h5Url as the page
                                                    // address.
                                                    Bundle args = new Bundle();
                                                    args.putString("title", type.typeName);
                                                    args.putString("url", type.h5Url);
                                                    ActivityNavigator.startActivity((Context) activity, H5Activity.class, args);
                                                }
                                            });
                                            iv_close.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    rl_activity.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                        // Stored on the application object whether or not the
                                        // banner was shown.
                                        activity.mainApp.currentType = type;
                                    }
                                }
                            }

                            @Override
                            public void failed() {
                            }
                        });

                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        rl_activity.setVisibility(View.GONE);
                        activity.serverError();
                    }
                }, null, null, null
        );
    }

    @Override
    public void initData() {
        loadAdvTypes();
    }

    @Override
    public void initView() {
        rg_all.setVisibility(View.GONE);
        tv_title.setText(R.string.app_name);
        // The adapter works on the child fragment manager, so the tab pages are children of this
        // fragment, which onTabReselect relies on.
        mTabsAdapter = new ViewPageFragmentAdapter(getChildFragmentManager(), mTabStrip, mViewPager, getResources().getColor(R.color.page_strip_default));
        // Subclasses can override setScreenPageLimit and onSetupTabAdapter to change the page
        // limit and the tabs.
        setScreenPageLimit();
        onSetupTabAdapter(mTabsAdapter);

        b_loc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity((Context) activity, CityActivity.class);
            }
        });

        //HISTORY
        ib_his.setVisibility(View.VISIBLE);
        ib_his.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity((Context) activity, HistoryLookedActivity.class);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_viewpage_fragment, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so a city saved to preferences while another screen was in
        // front shows on return; falls back to a fixed default city name when none is stored.
        b_loc.setText(PrefsUtils.getStringOrDefault("city_name", "上海市", activity));
    }

    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        // menu_viewpage_arrays must have at least three entries, since indexes 0 to 2 are read.
        String[] menu = getResources().getStringArray(R.array.menu_viewpage_arrays);
        adapter.addTab(menu[0], "hairStyle", WorkFragment.class, getBundle("hairStyle"));
        adapter.addTab(menu[1], "styles", WorkFragment.class, getBundle("styles"));
        adapter.addTab(menu[2], "colorStyle", WorkFragment.class, getBundle("colorStyle"));
    }

    @Override
    public void onTabReselect() {
        try {
            // Takes the child fragment list to be in pager order; with the pager on item 1,
            // codeFragments.get(1) is treated as the second tab's fragment.
            int currentPosition = mViewPager.getCurrentItem();
            List<Fragment> codeFragments = getChildFragmentManager().getFragments();

            Fragment codeFragment = codeFragments.get(currentPosition);
            if (null != codeFragment && (codeFragment instanceof OnTabReselectListener)) {
                OnTabReselectListener onTabReselectListener = (OnTabReselectListener) codeFragment;
                onTabReselectListener.onTabReselect();
            }
        } catch (NullPointerException e) {
            // A NullPointerException, such as from a null fragment list, is only logged, and the
            // reselect is ignored.
            e.printStackTrace();
        }

    }

    protected void setScreenPageLimit() {
        // With three tabs, a limit of three keeps every page alive once it has been created.
        mViewPager.setOffscreenPageLimit(3);
    }

}
