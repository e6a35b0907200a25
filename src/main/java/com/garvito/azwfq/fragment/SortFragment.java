/*
 * Shows a two-column, paged grid of Work items fetched over HTTP, loading lazily the first time
 * the fragment is both prepared and visible. initView reads the arguments and wires the adapter
 * and pull listeners, initData marks the fragment prepared, and lazyLoad, pull-down, pull-up and
 * last-item events each set pageIndex and then call one of two loaders chosen by sortType. Both
 * loaders share pageIndex and mHasLoadedOnce with their callbacks: first-page results replace the
 * adapter contents, later pages append, and a failed later page rolls pageIndex back so the next
 * attempt asks for the same page again.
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
import app.util.AppLog;
import app.util.NetworkUtils;
import app.util.PrefsUtils;

import butterknife.Bind;

import callback.ResultCallback;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.adaptor.ChildItemAdapter;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.bean.Work;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 分好分类碎片类（创建网络类）
 * 
 */
public class SortFragment extends LazyLoadFragment{
    @Bind(R.id.prgv_list)
    PullToRefreshGridView mPullRefreshGridView;
    private GridView mGridView;
    private ChildItemAdapter childItemAdapter;
    /**
     * Set only by initData; lazyLoad does nothing until it is true, so becoming visible before
     * initData cannot start a load.
     */
    private boolean isPrepared;
    /**
     * 设置请求页码
     */
    private int pageIndex = 1;
    /**
     * tagId, sortType and isCustom come from the fragment arguments in initView; without arguments
     * they stay null, 0 and 0.
     */
    private String tagId;
    private int sortType;
    @Bind(R.id.empty_layout)
    View emptyView;

    /**
     * True once a load has succeeded or a later page has failed; false after a first-page failure,
     * so the next lazyLoad call retries from page 1.
     */
    private boolean mHasLoadedOnce = false;
    private int isCustom;

    /**
     * Fetches page pageIndex with tagId and sortType in the URL. Offline, page 1 shows the network
     * error view, while a later page undoes the increment made by the caller, e.g. a pull-up that
     * moved pageIndex from 2 to 3 puts it back to 2.
     */
    private void loadData() {
        AppLog.error("test", "加载普通数据2222222222");
        // 判断是否有网络
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ActivityNavigator.showToast(activity, R.string.faild_network_connected);
            if (pageIndex == 1) {
                mHasLoadedOnce = false;
                showDefaultNetErrorView();
            } else {
                mHasLoadedOnce = true;
                pageIndex--;
                onlyHideWaitDialog();
            }
            return;
        }
        // Captured so the callbacks act on the page this request asked for, even if pageIndex has
        // moved on by the time the response arrives.
        final int page = pageIndex;
        // Placeholders are filled by position: tagId, then pageIndex, then the fixed numbers and
        // sortType; e.g. pageIndex 2 puts page=2 in the query.
        String url = String.format("http://api.hairapp.example/designer/work/price/country/t/%1$s?page=%2$d&deviceType=%3$d&sortType=%4$d&sexType=%5$d", tagId, pageIndex, 3, sortType, 0);
        ApiClient.get(context, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                // activity.getResult receives the raw body and the ResultTO<ArrayList<Work>> type
                // and reports through success or failed; the wait dialog, adapter redraw and
                // refresh-complete calls below run once getResult returns.
                activity.getResult(result, new TypeToken<ResultTO<ArrayList<Work>>>(){}.getType(), new ResultCallback<ArrayList<Work>>(){
                    
                    @Override
                    public void success(ArrayList<Work> entity) {
                        //请求成功就显示mGridView
                        mHasLoadedOnce = true;
                        if (entity != null && entity.size() > 0) {
                            hideEmptyView();
                            
                            // Page 1 clears before adding, so a pull-down refresh replaces the
                            // list while later pages append to it.
                            if (page == 1) {
                                childItemAdapter.clear();
                            }
                            for (Work work : entity) {// 获取服务器返回的数据
                                childItemAdapter.add(work);
                            }
                        } else {
                            // An empty later page leaves the list as it is; only an empty first
                            // page clears it and shows the no-data view.
                            if (page == 1) {
                                childItemAdapter.clear();
                                showNoneDataView();
                                mPullRefreshGridView.setEmptyView(getEmptyView());
                            }
                        }
                    }

                    @Override
                    public void failed() {
                        activity.serverError();
                        if (page == 1) {
                            mHasLoadedOnce = false;
                            showDefaultNetErrorView();
                        } else {
                            mHasLoadedOnce = true;
                            // Rolls back only if no newer request has changed pageIndex, e.g. when
                            // page 3 fails after another pull-up has already set pageIndex to 4,
                            // it stays 4.
                            if (pageIndex == page) pageIndex--;
                            onlyHideWaitDialog();
                        }
                    }

                });
                hideWaitDialog();
                childItemAdapter.notifyDataSetChanged();
                mPullRefreshGridView.onRefreshComplete();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport errors follow the same page-1 versus later-page rules as failed,
                // without calling serverError.
                if (page == 1) {
                    mHasLoadedOnce = false;
                    showDefaultNetErrorView();
                } else {
                    mHasLoadedOnce = true;
                    if (pageIndex == page) pageIndex--;
                    onlyHideWaitDialog();
                }
            }
        }, null, null, null);

    }
    
    /**
     * Same paging and callback rules as loadData, but the request goes to a city-and-tag path with
     * its query values in a map; the city code comes from preferences with a fixed default.
     */
    private void loadNear() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ActivityNavigator.showToast(activity, R.string.faild_network_connected);
            if (pageIndex == 1) {
                showDefaultNetErrorView();
                mHasLoadedOnce = false;
            } else {
                mHasLoadedOnce = true;
                pageIndex--;
                onlyHideWaitDialog();
            }

        } else {
            final int page = pageIndex;

            String city = PrefsUtils.getStringOrDefault("city_code", "310000", activity.getApplicationContext());
            Map<String, String> params = new HashMap<String, String>();
            // Latitude and longitude are sent only when a current location exists; otherwise the
            // map holds just page, deviceType, sortType and sexType.
            if (activity.mainApp.currentLocation != null) {
                params.put("lat", activity.mainApp.currentLocation.getLatitude() + "");
                params.put("lng", activity.mainApp.currentLocation.getLongitude() + "");
            }
            
            params.put("page", pageIndex+"");
            params.put("deviceType", "2");
            params.put("sortType", "3");
            params.put("sexType", "0");

            String url = String.format("http://api.hairapp.example/designer/work/price/c/%1$s/t/%2$s", city, tagId);
            ApiClient.get(context, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String result) {
                    activity.getResult(result, new TypeToken<ResultTO<ArrayList<Work>>>(){}.getType(), new ResultCallback<ArrayList<Work>>(){

                        @Override
                        public void success(ArrayList<Work> entity) {
                            mHasLoadedOnce = true;
                            if (entity != null && entity.size() > 0) {
                                hideEmptyView();
                                
                                if (page == 1) {
                                    childItemAdapter.clear();
                                }
                                for (Work work : entity) {// 获取服务器返回的数据
                                    childItemAdapter.add(work);
                                }
                            } else {
                                if (page == 1) {
                                    childItemAdapter.clear();
                                    showNoneDataView();
                                }
                            }
                        }

                        @Override
                        public void failed() {
                            if (page == 1) {
                                mHasLoadedOnce = false;
                                showDefaultNetErrorView();
                            } else {
                                mHasLoadedOnce = true;
                                if (pageIndex == page) pageIndex--;
                                onlyHideWaitDialog();
                            }
                            activity.serverError();
                        }
                    });
                    // The adapter receives this fragment's sortType before it redraws, so the rows
                    // bound by notifyDataSetChanged see it.
                    childItemAdapter.setSortType(sortType);
                    hideWaitDialog();
                    childItemAdapter.notifyDataSetChanged();
                    mPullRefreshGridView.onRefreshComplete();
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    if (page == 1) {
                        mHasLoadedOnce = false;
                        showDefaultNetErrorView();
                    } else {
                        mHasLoadedOnce = true;
                        if (pageIndex == page) pageIndex--;
                        onlyHideWaitDialog();
                    }
                }
            }, params, null, null);

        }
    }
    
    @Override
    protected void lazyLoad() {
        // Runs only after initData, while visible, and until a load has succeeded; pageIndex is
        // reset to 1 so the result replaces anything already in the adapter.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            setEmptyView(emptyView);
            setPullView(mPullRefreshGridView);
            if (!mHasLoadedOnce) {
                showInitWaitDialog();
                hideEmptyView();
            }
            pageIndex = 1;
            // sortType 3 uses loadNear; any other value, including 0 when no arguments were given,
            // uses loadData.
            if (sortType == 3) {
                loadNear();
            } else {
                loadData();
            }
        } 
    }

    @Override
    public void initView() {
        // Arguments are read before the adapter is built because setCustom below needs isCustom.
        Bundle args = getArguments();
        if (args != null) {
            tagId = args.getString("tagId");
            String id = args.getString("logId");
            sortType = args.getInt("sortType");
            isCustom = args.getInt("isCustom");
            
            EventTracker.track(activity,id);
        }

        mGridView = mPullRefreshGridView.getRefreshableView();
        mGridView.setNumColumns(2);
        // The adapter starts with an empty list; the loaders fill it through add and clear.
        childItemAdapter = new ChildItemAdapter(activity, R.layout.adapter_child_item, new ArrayList<Work>());
        childItemAdapter.setCustom(isCustom);
        mGridView.setAdapter(childItemAdapter);

        /** 下拉刷新 */
        mPullRefreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            /** 下拉刷新 */
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pull-down always restarts at page 1, which makes the success branch clear the
                // adapter first.
                pageIndex = 1;
                if (sortType == 3) {
                    loadNear();
                } else {
                    loadData();
                }
            }

            /** 上拉加载 */
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Incremented before the load; the loader decrements it again if that page fails
                // or the device is offline.
                pageIndex++;
                if (sortType == 3) {
                    loadNear();
                } else {
                    loadData();
                }
            }
        });
        mPullRefreshGridView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener(){

            @Override
            public void onLastItemVisible() {
                // Offline, pageIndex is left alone and nothing is requested.
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    pageIndex++;
                    if (sortType == 3) {
                        loadNear();
                    } else {
                        loadData();
                    }
                }

            }
            
        });
        
    }

    /**
     * 自定义一个初始化数据方法
     */
    @Override
    public void initData() {
        // isPrepared must be set before lazyLoad, which returns early without it.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container attaches the returned view itself.
        View view = inflater.inflate(R.layout.bhsb_common_gridview, container, false);
        // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        
        
        return view;
    }

}
