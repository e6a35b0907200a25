/*
 * Shows a two-column pull-to-refresh grid of works for one tag, loaded from the server a page at a
 * time. initData reads the arguments, sets up the adapter and the refresh listeners, then calls
 * lazyLoad. lazyLoad sends the first request only after initView has marked the view prepared,
 * while the fragment is visible and before any page has loaded. Every request goes through
 * loadData: pull-down resets pageIndex to 1, pull-up and reaching the last cell advance it, and
 * failures roll it back. These callbacks share isLoading, pageIndex and mHasLoadedOnce.
 */
package com.garvito.azwfq.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.NetworkUtils;
import app.util.PrefsUtils;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.adaptor.ChildItemAdapter;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.bean.Work;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import callback.ResultCallback;

import analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 按标签分页加载的作品列表
 */
public class CustomFragment extends LazyLoadFragment {
    /**
     * Read from the "tagId" argument and put into the request path; it stays null when the
     * fragment has no arguments.
     */
    private String tagId;
    /**
     * One-based page that the next loadData requests; 1 means a fresh list that replaces the
     * adapter contents.
     */
    private int pageIndex = 1;
    /**
     * True from sending a request until its response or error arrives; it blocks further page
     * advances so two pages are not requested at once.
     */
    private boolean isLoading;
    private GridView mGridView;
    private ChildItemAdapter childItemAdapter;

    /**
     * Integer from the "isCustom" argument, 0 when absent, handed to the adapter unchanged.
     */
    private int isCustom;

    @Bind(R.id.empty_layout)
    View emptyView;
    @Bind(R.id.prgv_list)
    PullToRefreshGridView mPullRefreshGridView;

    // 标志位，标志已经初始化完成
    private boolean isPrepared;
    // 是否已被加载过一次，第二次就不再去请求数据了
    private boolean mHasLoadedOnce;

    /**
     * Requests page pageIndex and appends it to the adapter. The no-network, server-failure and
     * transport-error paths share one rollback. On page 1 mHasLoadedOnce is cleared so lazyLoad
     * may try again. On later pages it stays set and the caller's increment is undone: a failed
     * page 3 leaves pageIndex at 2, so the next pull-up asks for 3 again.
     */
    private void loadData() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ActivityNavigator.showToast(activity, R.string.faild_network_connected);
            if (pageIndex == 1) {
                mHasLoadedOnce = false;
            } else {
                mHasLoadedOnce = true;
                pageIndex--;
            }
            showDefaultNetErrorView();
        } else {
            PrefsUtils.getStringOrDefault("city_code", "310000", activity.getApplicationContext());
            Map<String, String> params = new HashMap<>();
            // Location is optional; without it the request carries only the page number.
            if (activity.mainApp.currentLocation != null) {
                params.put("lat", activity.mainApp.currentLocation.getLatitude() + "");
                params.put("lng", activity.mainApp.currentLocation.getLongitude() + "");
            }
            params.put("page", pageIndex + "");
            isLoading = true;
            String url = String.format("http://api.hairapp.example/designer/work/custom/t/%1$s", tagId);
            ApiClient.get(context, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Cleared before parsing so a later scroll can request another page whatever
                    // the result.
                    isLoading = false;
                    activity.getResult(response, new TypeToken<ResultTO<ArrayList<Work>>>() {
                    }.getType(), new ResultCallback<ArrayList<Work>>() {
                        @Override
                        public void success(ArrayList<Work> data) {
                            mHasLoadedOnce = true;
                            // A null or empty list on page 1 shows the no-data view; on later
                            // pages it changes nothing, so the list simply stops growing.
                            if (data != null && data.size() > 0) {
                                hideEmptyView();
                                if (pageIndex == 1) {
                                    childItemAdapter.clear();
                                }
                                for (Work item : data) {
                                    childItemAdapter.add(item);
                                }
                            } else if (pageIndex == 1) {
                                showNoneDataView();
                                mPullRefreshGridView.setEmptyView(getEmptyView());
                            }
                        }

                        @Override
                        public void failed() {
                            activity.serverError();
                            if (pageIndex == 1) {
                                mHasLoadedOnce = false;
                            } else {
                                mHasLoadedOnce = true;
                                pageIndex--;
                            }
                            showDefaultNetErrorView();
                        }
                    });
                    // Runs after either callback: dismisses the first-load dialog, redraws the
                    // grid and releases the pull-to-refresh indicator.
                    hideWaitDialog();
                    childItemAdapter.notifyDataSetChanged();
                    mPullRefreshGridView.onRefreshComplete();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    isLoading = false;
                    if (pageIndex == 1) {
                        mHasLoadedOnce = false;
                    } else {
                        mHasLoadedOnce = true;
                        pageIndex--;
                    }
                    showDefaultNetErrorView();
                }
            }, params, null, null);
        }
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tagId = bundle.getString("tagId");
            String logId = bundle.getString("logId");
            isCustom = bundle.getInt("isCustom");
            EventTracker.track(activity, logId);
        }
        // The grid inside the pull-to-refresh wrapper receives the adapter and the column count.
        mGridView = mPullRefreshGridView.getRefreshableView();
        mGridView.setNumColumns(2);
        childItemAdapter = new ChildItemAdapter(activity, R.layout.adapter_child_item, new ArrayList<Work>());
        childItemAdapter.setCustom(isCustom);
        mGridView.setAdapter(childItemAdapter);

        mPullRefreshGridView.setScrollingWhileRefreshingEnabled(true);
        mPullRefreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                pageIndex = 1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // A pull-up during a request would skip a page, so the indicator is released and
                // the gesture ignored.
                if (isLoading) {
                    refreshView.onRefreshComplete();
                    return;
                }
                pageIndex++;
                loadData();
            }
        });
        mPullRefreshGridView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Loads the next page when the last cell scrolls into view, but only with a
                // network and no request in flight.
                if (NetworkUtils.isNetworkAvailable(activity) && !isLoading) {
                    pageIndex++;
                    loadData();
                }
            }
        });

        // 初始化完成
        lazyLoad();
    }

    @Override
    public void initView() {
        mPullRefreshGridView.setScrollingWhileRefreshingEnabled(false);
        // 初始化界面视图完成
        isPrepared = true;
    }

    @Override
    protected void lazyLoad() {
        // Returns unless initView has run, the fragment is visible and nothing has loaded yet, so
        // repeated calls send the first request only once.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        setEmptyView(emptyView);
        setPullView(mPullRefreshGridView);
        if (!mHasLoadedOnce) {
            showInitWaitDialog();
            hideEmptyView();
        }
        pageIndex = 1;
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 主布局
        View view = inflater.inflate(R.layout.bhsb_common_gridview, container, false);
        ViewGroup parent = (ViewGroup) view.getParent();
        // The view is inflated without attaching it, but if it somehow has a parent it is detached
        // so the container can add it.
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }
}
