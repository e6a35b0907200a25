/*
 * Shows a paged, pull-to-refresh list of TypeUser entries fetched from the user's activity
 * endpoint. initView either redirects a user who is not logged in to LoginActivity, or creates the
 * adapter and the refresh and scroll listeners that move the shared page counter and call
 * loadData. Each page that arrives is appended straight into the adapter, and a pull-down clears
 * the adapter before reloading. Every failure path steps the counter back so the same page is
 * requested again.
 */
package com.garvito.azwfq.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import callback.ResultCallback;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.NetworkUtils;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.adaptor.MyActivityAdapter;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.bean.TypeUser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import analytics.EventTracker;

import java.util.ArrayList;

public class MyActivityActivity extends BaseActivity {

    /**
     * The inner ListView of prlv_list, set in initView.
     */
    ListView listView;

    @Bind(R.id.prlv_list)
    PullToRefreshListView prlv_list;

    private MyActivityAdapter mAdapter;
    /**
     * One-based number of the page being requested. Pull-down resets it to 1, while pull-up and
     * reaching the last item add 1, and failures subtract 1 but never go below 1.
     */
    private int page = 1;

    @Bind(R.id.empty_layout)
    View emptyView;

    private void loadData() {
        // Offline: no request is sent. The page increment is undone, the error placeholder is
        // shown and the pull animation stops.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ActivityNavigator.showToast(this, R.string.faild_network_connected);
            if (page > 1) {
                page -= 1;
            }
            hideWaitDialog();
            setDefaultErrorMsg();
            prlv_list.setEmptyView(getEmptyView());
            prlv_list.onRefreshComplete();

        } else {
            showDefaultWaitProgress();

            // %1$d writes the page as a decimal, so page 3 gives "?page=3".
            ApiClient.get(this, String.format("http://api.service.example/activity/user/list?page=%1$d", page),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            getResult(s,
                                    new TypeToken<ResultTO
                                            <ArrayList<TypeUser>>>() {
                                    }.getType(),
                                    new ResultCallback<ArrayList<TypeUser>>() {

                                        @Override
                                        public void success(
                                                ArrayList<TypeUser> list) {
                                            // Each item of a non-empty page is added to the
                                            // adapter. Nothing is cleared here, because clearing
                                            // happens on pull-down.
                                            if (list != null && list.size() > 0) {
                                                for (TypeUser bean : list) {
                                                    mAdapter.add(bean);
                                                }
                                            } else if (1 == page) {
                                                setEmptyMessageText("没有更多数据了!", "", null);
                                                prlv_list.setEmptyView(getEmptyView());
                                            }
                                        }

                                        @Override
                                        public void failed() {
                                            // Undoes the increment so that the failed page is
                                            // requested again next time.
                                            if (page > 1) {
                                                page -= 1;
                                            }
                                            MyActivityActivity.this.setDefaultErrorMsg();
                                            prlv_list.setEmptyView(getEmptyView());
                                        }
                                    });
                            // Runs after getResult whichever branch was taken: it hides the
                            // dialog, refreshes the list and ends the pull animation.
                            hideWaitDialog();
                            mAdapter.notifyDataSetChanged();
                            prlv_list.onRefreshComplete();

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network or HTTP error: steps the page back and shows the error
                            // placeholder.
                            if (page > 1) {
                                page -= 1;
                            }
                            serverError();

                            hideWaitDialog();
                            setDefaultErrorMsg();
                            prlv_list.setEmptyView(getEmptyView());
                            prlv_list.onRefreshComplete();
                        }
                    }, null, null, null);
        }
    }

    @Override
    public void initData() {
        // Registers the placeholder before the first load so that getEmptyView can return it.
        setEmptyView(emptyView);
        loadData();
    }

    @Override
    public void initView() {
        if (!ApiClient.isLoggedIn(this)) {
            ActivityNavigator.startActivity((Context) this, LoginActivity.class);
        } else {
            titleSet(R.string.title_activitys);

            listView = prlv_list.getRefreshableView();
            // The adapter starts empty and draws each row with adapter_activity_item.
            mAdapter = new MyActivityAdapter(MyActivityActivity.this,
                    R.layout.adapter_activity_item, new ArrayList<TypeUser>());
            listView.setAdapter(mAdapter);

            prlv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    page = 1;
                    // Removes the old rows before the request, so page 1 replaces the list instead
                    // of being appended to it.
                    mAdapter.clear();
                    loadData();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    page += 1;
                    loadData();
                }
            });

            prlv_list.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
                @Override
                public void onLastItemVisible() {
                    // Advances the page only while online, so scrolling offline does not change
                    // the counter.
                    if (NetworkUtils.isNetworkAvailable(MyActivityActivity.this)) {
                        page += 1;
                        loadData();
                    }
                }
            });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhsb_common_listview);
        // Records analytics event "3000" once the layout is set.
        EventTracker.track(this, "3000");
    }
}
