/*
 * Shows the user's orders page by page in a pull-to-refresh list: pulling down reloads page 1 and
 * pulling up asks for the next page. A loaded page 1 replaces beanList, later pages are appended,
 * and the adapter shares that same list. A later page that fails or comes back empty moves page
 * back, so the next pull-up asks for the same page number again. Users who are not logged in are
 * sent to LoginActivity before any load, and this screen closes.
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
import com.garvito.azwfq.adaptor.MyOrderAdapter;
import com.garvito.azwfq.bean.OrderTO;
import com.garvito.azwfq.bean.ResultTO;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单：分页列表，行内的支付与取消由 MyOrderAdapter 处理。
 */
public class MyOrderActivity extends BaseActivity {

    @Bind(R.id.prlv_list)
    PullToRefreshListView prlv_list;
    @Bind(R.id.empty_layout)
    View emptyView;

    private MyOrderAdapter mAdapter;
    private List<OrderTO> beanList = new ArrayList<OrderTO>();
    /**
     * page is the 1-based page last asked for; it is raised before a pull-up load and lowered
     * again when that load fails or is empty.
     */
    private int page = 1;

    private void loadData() {
        // While offline, no request is sent; the wait dialog is hidden, the error empty view is
        // shown and the pull spinner is stopped.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ActivityNavigator.showToast(this, R.string.faild_network_connected);
            hideWaitDialog();
            setDefaultErrorMsg();
            prlv_list.setEmptyView(getEmptyView());
            prlv_list.onRefreshComplete();
            return;
        }
        showDefaultWaitProgress();
        // page is sent as a query number, e.g. two successful pull-ups after a fresh load ask for
        // page=2 and then page=3.
        ApiClient.get(this, String.format("https://api.service.example/order/list/get?page=%1$d", page),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        getResult(s, new TypeToken<ResultTO<ArrayList<OrderTO>>>() {
                        }.getType(), new ResultCallback<ArrayList<OrderTO>>() {
                            @Override
                            public void success(ArrayList<OrderTO> list) {
                                // A non-empty page replaces the list when it is page 1 and is
                                // appended otherwise; the adapter is handed the same beanList.
                                if (list != null && list.size() > 0) {
                                    if (page == 1) beanList.clear();
                                    beanList.addAll(list);
                                    mAdapter.setBeanList(beanList);
                                    hideEmptyView();
                                } else if (page == 1) {
                                    beanList.clear();
                                    setEmptyMessageText("没有更多数据了!", "", null);
                                    prlv_list.setEmptyView(getEmptyView());
                                } else {
                                    // An empty later page steps page back, e.g. page 4 returns
                                    // nothing, page becomes 3, and the next pull-up asks for 4
                                    // again.
                                    page--;
                                }
                            }

                            @Override
                            public void failed() {
                                // Page 1 is never lowered.
                                if (page > 1) page--;
                                setDefaultErrorMsg();
                                prlv_list.setEmptyView(getEmptyView());
                            }
                        });
                        // Once the response has been handled, the wait dialog is hidden, the
                        // adapter redraws from beanList and the pull spinner stops.
                        hideWaitDialog();
                        mAdapter.notifyDataSetChanged();
                        prlv_list.onRefreshComplete();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A transport error rolls back a later page the same way failed does.
                        if (page > 1) page--;
                        serverError();
                        setDefaultErrorMsg();
                        prlv_list.setEmptyView(getEmptyView());
                        prlv_list.onRefreshComplete();
                    }
                }, null, null, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhsb_common_listview);
    }

    @Override
    public void initView() {
        titleSet("我的订单");
        ListView listView = prlv_list.getRefreshableView();
        // The adapter is built on beanList itself, so changes to the list appear after
        // notifyDataSetChanged.
        mAdapter = new MyOrderAdapter(this, beanList);
        listView.setAdapter(mAdapter);
        prlv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page += 1;
                loadData();
            }
        });
    }

    @Override
    public void initData() {
        // Without a login, the screen opens login, finishes and returns, so loadData is not
        // reached.
        if (!ApiClient.isLoggedIn(this)) {
            ActivityNavigator.startActivity((Context) this, LoginActivity.class);
            finish();
            return;
        }
        // Registers the bound empty layout before the first load, whose empty and error paths use
        // getEmptyView.
        setEmptyView(emptyView);
        loadData();
    }
}
