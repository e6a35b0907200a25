/*
 * Shows one of three collected lists in a pull-to-refresh grid, chosen by the "type" argument:
 * works (1), shops (2) or designers (3). initData reads the type, sets the column count and the
 * matching adapter, and wires the pull-down, pull-up and last-item listeners. It then marks the
 * view prepared and calls lazyLoad, which fetches page 1 once the fragment is visible and nothing
 * has loaded yet. loadData chooses the page counter for the type and calls the matching loader,
 * which fetches that page asynchronously, replaces or appends the adapter data, and rolls the
 * counter back on failure. onResume reloads page 1 when a per-type refresh flag in preferences is
 * 1.
 */
package com.garvito.azwfq.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import callback.ResultCallback;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.NetworkUtils;
import app.util.PrefsUtils;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.adaptor.ChildItemAdapter;
import com.garvito.azwfq.adaptor.DesignerHeadAdapter;
import com.garvito.azwfq.adaptor.ShopAdapter;
import com.garvito.azwfq.bean.Designer;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.bean.Shop;
import com.garvito.azwfq.bean.Work;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class CollectFragment extends LazyLoadFragment {

    @Bind(R.id.prgv_list)
    PullToRefreshGridView mPullRefreshGridView;
    @Bind(R.id.empty_layout)
    View emptyView;
    // Tips:此变量是否视图初始化完成标志位
    private boolean isPrepared;
    /**
     * Set after a successful response or a failed later page, and while it is true lazyLoad does
     * nothing. A failed page-1 load clears it so that a later lazyLoad can retry.
     */
    private boolean mHasLoadedOnce;
    /**
     * Selects the list: 1 works, 2 shops, 3 designers. Any other value leaves every adapter unset,
     * and loadData then requests nothing.
     */
    private int type;
    private DesignerHeadAdapter empHeadAdapter;
    /**
     * Designer rows shown by the adapter; page 1 replaces this reference with the response list
     * and later pages append to it.
     */
    private List<Designer> beanList = new ArrayList<>();
    private ShopAdapter shopAdapter;
    private List<Shop> shopList = new ArrayList<>();
    private ChildItemAdapter childItemAdapter;
    /**
     * One-based page counters, one per type. Load-more increments a counter before the request,
     * and a failed later page steps it back, e.g. 3 → 2.
     */
    private int pageWork = 1;
    private int pageShop = 1;
    private int pageDesigner = 1;
    /**
     * True from the start of a request until its response is handled or it errors; the last-item
     * listener loads nothing while it is set.
     */
    private boolean mLoading;

    @Override
    protected void lazyLoad() {
        // Returns until initData has set isPrepared, the base class reports the fragment as
        // visible, and no load has succeeded yet.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }

        setEmptyView(emptyView);
        setPullView(mPullRefreshGridView);
        if (!mHasLoadedOnce) {
            // The wait dialog opened here is closed by loadDataComplete once a response has been
            // parsed.
            showInitWaitDialog();
            hideEmptyView();
        }
        //打开fragment时候，已经初始化view
        loadData(1);
    }

    /**
     * @param op 操作 1 clear 刷新 2 loadmore 加载更多
     */
    private void loadData(int op) {
        // Without a network nothing is requested and the page counter is left unchanged. A failed
        // refresh clears mHasLoadedOnce so that lazyLoad can run again, while a failed load-more
        // keeps it set.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ActivityNavigator.showToast(activity, R.string.faild_network_connected);
            if (op == 1)
                mHasLoadedOnce = false;
            else
                mHasLoadedOnce = true;
            showDefaultNetErrorView();
            return;
        }
        // Only the branch that matches type runs, and its counter is updated before the loader
        // reads it into the URL; e.g. pageShop 2 becomes 3 for load-more, or 1 for refresh.
        if (type == 3) {
            if (op == 2)
                pageDesigner++;
            else
                pageDesigner = 1;
            loadDesigner();
        }
        if (type == 2) {
            if (op == 2)
                pageShop++;
            else
                pageShop = 1;
            loadShop();
        }
        if (type == 1) {
            if (op == 2)
                pageWork++;
            else
                pageWork = 1;
            loadWork();
        }
    }

    /**
     * 停止刷新头部
     */
    private void loadDataComplete() {
        // Runs after every parsed response, success or not. The null check covers a response that
        // arrives after unbind has cleared the grid field.
        hideWaitDialog();
        mLoading = false;
        if (mPullRefreshGridView != null)
            mPullRefreshGridView.onRefreshComplete();
    }

    private void loadDesigner() {
        // The page number goes into the query string, so the counter must be set before this
        // method is called.
        String url = "http://api.app.example/user/designer/collect/my?page=" + pageDesigner;
        mLoading = true;
        ApiClient.get(context, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                // The body is parsed with the given type token into a list of designers, and the
                // result is passed to failed or success.
                activity.getResult(result, new TypeToken<ResultTO<ArrayList<Designer>>>() {
                }.getType(), new ResultCallback<ArrayList<Designer>>() {
                    @Override
                    public void failed() {
                        activity.serverError();
                        // A failed first page leaves mHasLoadedOnce false so that lazyLoad can
                        // retry. A failed later page steps the counter back, so the next load-more
                        // asks for the same page again.
                        if (pageDesigner == 1)
                            mHasLoadedOnce = false;
                        else {
                            mHasLoadedOnce = true;
                            pageDesigner--;
                        }
                        showDefaultNetErrorView();
                    }

                    @Override
                    public void success(ArrayList<Designer> beanList) {
                        mHasLoadedOnce = true;
                        // A non-empty page 1 replaces the list, later pages append to it, and the
                        // adapter is pointed at the field list in both cases. An empty page 1
                        // clears the adapter and makes the no-data view the grid's empty view; an
                        // empty later page changes nothing.
                        if (null != beanList && beanList.size() > 0) {
                            if (pageDesigner == 1) {
                                CollectFragment.this.beanList = beanList;
                            } else if (pageDesigner > 1) {
                                CollectFragment.this.beanList.addAll(beanList);
                            }
                            empHeadAdapter.setBeanList(CollectFragment.this.beanList);
                            empHeadAdapter.notifyDataSetChanged();

                        } else {
                            if (pageDesigner == 1) {
                                empHeadAdapter.setBeanList(null);
                                empHeadAdapter.notifyDataSetChanged();
                                showNoneDataView();
                                mPullRefreshGridView.setEmptyView(getEmptyView());
                            }
                        }
                    }
                });
                loadDataComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport errors roll the page counter back in the same way as failed().
                activity.serverError();
                mLoading = false;
                if (pageDesigner == 1)
                    mHasLoadedOnce = false;
                else {
                    mHasLoadedOnce = true;
                    pageDesigner--;
                }
                showDefaultNetErrorView();
            }
        }, null, null, null);
    }

    private void loadShop() {
        // Same flow as loadDesigner, applied to shopList and pageShop.
        String url = "http://api.app.example/shop/collect/my?page=" + pageShop;
        mLoading = true;
        ApiClient.get(context, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                activity.getResult(result, new TypeToken<ResultTO<ArrayList<Shop>>>() {
                }.getType(), new ResultCallback<ArrayList<Shop>>() {
                    @Override
                    public void failed() {
                        activity.serverError();
                        if (pageShop == 1)
                            mHasLoadedOnce = false;
                        else {
                            mHasLoadedOnce = true;
                            pageShop--;
                        }
                        showDefaultNetErrorView();
                    }

                    @Override
                    public void success(ArrayList<Shop> beanList) {
                        mHasLoadedOnce = true;
                        if (null != beanList && beanList.size() > 0) {
                            if (pageShop == 1) {
                                shopList = beanList;
                            } else if (pageShop > 1) {
                                shopList.addAll(beanList);
                            }
                            shopAdapter.setBeanList(shopList);
                            shopAdapter.notifyDataSetChanged();
                        } else {
                            if (pageShop == 1) {
                                shopAdapter.setBeanList(null);
                                shopAdapter.notifyDataSetChanged();
                                showNoneDataView();
                                mPullRefreshGridView.setEmptyView(getEmptyView());
                            }
                        }
                    }
                });
                loadDataComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                activity.serverError();
                mLoading = false;
                if (pageShop == 1)
                    mHasLoadedOnce = false;
                else {
                    mHasLoadedOnce = true;
                    pageShop--;
                }
                showDefaultNetErrorView();
            }
        }, null, null, null);
    }

    private void loadWork() {
        // Page 1 clears the adapter before the request, so a refresh starts from an empty grid and
        // the results are then appended.
        if (pageWork == 1)
            childItemAdapter.clear();
        // The page counter and a fixed deviceType value of 3 are formatted into the query.
        String url = String.format("http://api.app.example/designer/work/collect/my?page=%1$d&deviceType=%2$d", pageWork, 3);
        mLoading = true;
        ApiClient.get(context, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                activity.getResult(result, new TypeToken<ResultTO<ArrayList<Work>>>() {
                }.getType(), new ResultCallback<ArrayList<Work>>() {
                    @Override
                    public void failed() {
                        activity.serverError();
                        if (pageWork == 1)
                            mHasLoadedOnce = false;
                        else {
                            mHasLoadedOnce = true;
                            pageWork--;
                        }
                        showDefaultNetErrorView();
                    }

                    @Override
                    public void success(ArrayList<Work> beanList) {
                        mHasLoadedOnce = true;
                        if (null != beanList && beanList.size() > 0) {
                            // Works are added to the adapter one at a time, so for this type the
                            // adapter itself holds the accumulated list instead of a field.
                            for (Work work : beanList) {
                                childItemAdapter.add(work);
                            }
                        } else {
                            // An empty first page clears the adapter again and shows the no-data
                            // view.
                            if (pageWork == 1) {
                                childItemAdapter.clear();
                                showNoneDataView();
                                mPullRefreshGridView.setEmptyView(getEmptyView());
                            }
                        }
                    }
                });
                loadDataComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                activity.serverError();
                mLoading = false;
                if (pageWork == 1)
                    mHasLoadedOnce = false;
                else {
                    mHasLoadedOnce = true;
                    pageWork--;
                }
                showDefaultNetErrorView();
            }
        }, null, null, null);
    }

    @Override
    public void initData() {
        // Without arguments type stays 0, so no adapter is created and loads do nothing.
        Bundle params = getArguments();
        if (params != null) {
            type = params.getInt("type");
        }
        GridView mGridView = mPullRefreshGridView.getRefreshableView();
        // Designers use three columns; works, shops and any other type use two.
        if (type == 3) mGridView.setNumColumns(3);
        else mGridView.setNumColumns(2);
        if (type == 3) {
            // Each adapter starts with the current field list; the designer and shop loaders later
            // hand it replacement lists through setBeanList.
            empHeadAdapter = new DesignerHeadAdapter(activity, beanList, true);
            mGridView.setAdapter(empHeadAdapter);
        }
        if (type == 2) {
            shopAdapter = new ShopAdapter(activity, shopList);
            mGridView.setAdapter(shopAdapter);
        }
        if (type == 1) {
            childItemAdapter = new ChildItemAdapter(activity, R.layout.adapter_child_item, new ArrayList<Work>());
            mGridView.setAdapter(childItemAdapter);
        }
        mPullRefreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                loadData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                loadData(2);
            }
        });
        // Reaching the last item also loads the next page, but only while the network is
        // available and no request is in flight. Each accepted call advances the page.
        mPullRefreshGridView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if (NetworkUtils.isNetworkAvailable(activity) && !mLoading)
                    loadData(2);
            }
        });
        // Clearing all three refresh flags here means onResume reloads only for a change flagged
        // after this point.
        PrefsUtils.putInt2("needRefreshWork", 0, activity);
        PrefsUtils.putInt2("needRefreshShop", 0, activity);
        PrefsUtils.putInt2("needRefreshDesigner", 0, activity);
        mPullRefreshGridView.setScrollingWhileRefreshingEnabled(false);
        // isPrepared must be set before lazyLoad is called, because lazyLoad's guard returns
        // otherwise; whether anything loads still depends on visibility.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bhsb_common_gridview, container, false);
        // If the inflated root already has a parent, it is detached before being returned as the
        // fragment's view.
        ViewGroup p = (ViewGroup) view.getParent();
        if (p != null) {
            p.removeView(view);
        }
        return view;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again runs onResume, so the refresh flags are checked again.
        if (!hidden)
            onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A flag of 1 for the current type is reset to 0 first, so one flag triggers one reload.
        // Page 1 is then loaded directly, without loadData's network check.
        if (type == 1 && 1 == PrefsUtils.getInt2("needRefreshWork", 0, activity)) {
            PrefsUtils.putInt2("needRefreshWork", 0, activity);
            pageWork = 1;
            loadWork();
        }
        if (type == 2 && 1 == PrefsUtils.getInt2("needRefreshShop", 0, activity)) {
            PrefsUtils.putInt2("needRefreshShop", 0, activity);
            pageShop = 1;
            loadShop();
        }
        if (type == 3 && 1 == PrefsUtils.getInt2("needRefreshDesigner", 0, activity)) {
            PrefsUtils.putInt2("needRefreshDesigner", 0, activity);
            pageDesigner = 1;
            loadDesigner();
        }
    }
}
