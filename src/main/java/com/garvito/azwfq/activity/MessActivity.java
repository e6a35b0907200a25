/*
 * Shows a paged, pull-to-refresh list of messages to a logged-in user and opens ContentActivity
 * with a tapped message's title and content. initView wires an adapter over beanList and registers
 * the refresh and scroll listeners, or sends a user who is not logged in to LoginActivity. Each
 * listener adjusts the shared page counter and calls loadMessData, which fetches that page and
 * merges it into beanList. On every failure path the counter is stepped back so the next request
 * asks for the same page again.
 */
package com.garvito.azwfq.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.garvito.azwfq.adaptor.MessAdapter;
import com.garvito.azwfq.bean.Mess;
import com.garvito.azwfq.bean.ResultTO;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import analytics.EventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页面
 */

public class MessActivity extends BaseActivity {

    /**
     * The generated binder fills this field from the view with id fl_detail_content.
     */
    @Bind(R.id.fl_detail_content)
    com.handmark.pulltorefresh.library.PullToRefreshListView prlv_list;

    /**
     * Rows shown by mAdapter. A successful first page replaces them, and later pages are appended.
     */
    private List<Mess> beanList = new ArrayList<Mess>();
    private MessAdapter mAdapter;

    @Bind(R.id.empty_layout)
    View view;

    private ListView listView;
    /**
     * One-based number of the page being requested. Pull-down resets it to 1, while pull-up and
     * reaching the last item add 1 before loading, and failures subtract 1 but never go below 1.
     */
    private int page = 1;

    private void loadMessData() {
        // Clears any placeholder left from an earlier result so it does not cover the list while
        // this load runs.
        prlv_list.removeView(getEmptyView());
        prlv_list.setEmptyView(null);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ActivityNavigator.showToast(this, R.string.faild_network_connected);
            // Undoes the increment that triggered this load: a pull-up from page 2 set it to 3,
            // and going offline puts it back to 2, so the next pull-up asks for page 3 again.
            if (page > 1) page--;
            hideWaitDialog();
            setDefaultErrorMsg();
            prlv_list.setEmptyView(getEmptyView());
            prlv_list.onRefreshComplete();

        } else {
            showDefaultWaitProgress();

            // The page number is appended as a query parameter, so page 2 ends the URL with
            // "?page=2".
            ApiClient.get(this, "http://api.service.example/message/notice/list/p/volume/get?page=" + page,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            // The anonymous TypeToken subclass keeps the full generic type
                            // ResultTO<ArrayList<Mess>>, which erasure would otherwise lose.
                            // getResult receives it along with the callback whose success or
                            // failed branch it selects.
                            getResult(s,
                                    new TypeToken<ResultTO<ArrayList<Mess>>>() {
                                    }.getType(),
                                    new ResultCallback<List<Mess>>() {
                                        @Override
                                        public void success(List<Mess> list) {
                                            // A non-empty first page replaces the rows in beanList;
                                            // later pages are appended to it.
                                            if (list != null && list.size() > 0) {
                                                hideErrorMeg();
                                                prlv_list.removeView(getEmptyView());
                                                prlv_list.setEmptyView(null);
                                                if (page == 1) {
                                                    beanList.clear();
                                                }
                                                beanList.addAll(list);
                                                mAdapter.setBeanList(beanList);
                                                mAdapter.notifyDataSetChanged();
                                            } else {
                                                // A null or empty reply on any page shows the "no
                                                // more data" placeholder. beanList keeps its rows
                                                // and the page counter is not stepped back.
                                                setEmptyMessageText("没有更多数据了!", "", null);
                                                prlv_list.setEmptyView(getEmptyView());
                                            }
                                        }

                                        @Override
                                        public void failed() {
                                            if (page > 1) page--;
                                            setDefaultErrorMsg();
                                            prlv_list.setEmptyView(getEmptyView());
                                        }
                                    });

                            // Runs after getResult returns, whichever branch was taken: it hides
                            // the dialog, refreshes the adapter and stops the pull animation.
                            hideWaitDialog();
                            mAdapter.notifyDataSetChanged();
                            prlv_list.onRefreshComplete();
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network or HTTP error: steps back the page just as the offline path
                            // does.
                            if (page > 1) page--;
                            serverError();
                            // The binder's unbind sets prlv_list to null, so a reply that arrives
                            // after that skips the view updates.
                            if (prlv_list != null) {
                                hideWaitDialog();
                                setDefaultErrorMsg();
                                prlv_list.setEmptyView(getEmptyView());
                                prlv_list.onRefreshComplete();
                            }
                        }
                    }, null, null, null);
        }
    }

    @Override
    public void initData() {
        // Loads only for a logged-in user; otherwise initView has already redirected and no
        // adapter exists.
        if (ApiClient.isLoggedIn(this)) {
            loadMessData();
        }

    }

    @Override
    public void initView() {
        if (!ApiClient.isLoggedIn(this)) {
            ActivityNavigator.startActivity((Context) this, LoginActivity.class);
        } else {
            titleSet(R.string.title_messages);

            // Hands the bound empty_layout view to the base class as the placeholder that
            // getEmptyView supplies later.
            setEmptyView(view);

            listView = prlv_list.getRefreshableView();

            mAdapter = new MessAdapter(this, beanList);
            listView.setAdapter(mAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // Asking the parent rather than indexing beanList lets the ListView map the
                    // position through any header rows the pull-to-refresh list adds.
                    Mess mess = (Mess) parent.getItemAtPosition(position);
                    Bundle extras = new Bundle();
                    extras.putString("title", mess.getTitle());
                    extras.putString("content", mess.getContent());
                    ActivityNavigator.startActivity(MessActivity.this, ContentActivity.class, extras);
                }
            });
            prlv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Pull-down always starts over from page 1, and its success clears beanList
                    // before adding rows.
                    page = 1;
                    loadMessData();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    page += 1;
                    loadMessData();
                }
            });

            prlv_list.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
                @Override
                public void onLastItemVisible() {
                    // Advances the page only while online, so scrolling to the end without a
                    // connection does not change the counter.
                    if (NetworkUtils.isNetworkAvailable(MessActivity.this)) {
                        page += 1;
                        loadMessData();
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhsb_mess);
        // Records analytics event "6003" once the layout is set.
        EventTracker.track(this, "6003");
    }
}
