/*
 * Shows a paged list of consultations for the city code stored in preferences, in a RecyclerView
 * inside a swipe layout. A pull from the top refreshes the list, and a pull from the bottom or
 * scrolling to the end loads more. initView builds the adapter and the click, swipe and scroll
 * listeners. resetDataUrl uses mAdapter, so initView must run before any load. Each request
 * increments a sequence number so that only the latest response is applied, and isLoadingMore
 * keeps load-more requests from stacking. onResume either reloads page 1 when a preference flag is
 * set or updates one item's comments from values stored in preferences.
 */
package com.garvito.azwfq.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import callback.ResultCallback;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.JsonUtils;
import app.util.PrefsUtils;
import app.util.StringUtils;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.activity.ConsultDetailActivity;
import com.garvito.azwfq.activity.ConsultNewActivity;
import com.garvito.azwfq.adaptor.ConsultAdapter;
import com.garvito.azwfq.adaptor.MyRecyclerAdapter;
import com.garvito.azwfq.bean.Comment;
import com.garvito.azwfq.bean.ConsultTO;
import com.garvito.azwfq.bean.ResultTO;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * 咨询列表
 *
 */
public class ConsultFragment extends BaseFragment {
    @Bind(R.id.sr_refresh)
    SwipyRefreshLayout sr_refresh;
    @Bind(R.id.rv_only)
    RecyclerView recyclerView;
    @Bind(R.id.ll_new)
    LinearLayout ll_new;
    private ConsultAdapter mAdapter;
    private List<ConsultTO> beanList = new ArrayList<>();
    /**
     * One-based page requested next. Load-more increments it before the request, and a failure or
     * an empty later page steps it back, e.g. 3 → 2. Page 1 never goes below 1.
     */
    private int page;
    /**
     * Passed to the adapter and used to shift click positions by one, so that row 1 maps to list
     * item 0.
     */
    private boolean showHeader = false;
    /**
     * Set while any list request is pending and guards the load-more paths. It is cleared on every
     * outcome of the latest request.
     */
    private boolean isLoadingMore = false;
    /**
     * Incremented per request; responses of superseded requests are ignored.
     */
    private int requestSeq;

    private void resetDataUrl() {
        // The city code comes from preferences, with a fixed default, and goes into the path; page
        // goes into the query.
        String city_code = PrefsUtils.getStringOrDefault("city_code", "310000", activity);
        // The adapter's load-more state is 1 while a request is pending, -1 after a failure or a
        // non-empty page, and 2 after an empty page.
        mAdapter.setLoadMore(1);
        isLoadingMore = true;
        // The callbacks below capture this value. A newer call increments requestSeq, so an older
        // response that arrives later is dropped without touching the list, the page or
        // isLoadingMore.
        final int seq = ++requestSeq;
        String url = "http://api.app.example/advisory/c/" + city_code + "/list/get?page=" + page;
        ApiClient.get(context, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                activity.getResult(result, new TypeToken<ResultTO<ArrayList<ConsultTO>>>() {
                }.getType(), new ResultCallback<ArrayList<ConsultTO>>() {
                    @Override
                    public void failed() {
                        if (seq != requestSeq) return;
                        sr_refresh.setRefreshing(false);
                        mAdapter.setLoadMore(-1);
                        isLoadingMore = false;
                        // Stepping back on a later page makes the next load-more ask for the same
                        // page again.
                        if (page > 1) page--;
                    }

                    @Override
                    public void success(ArrayList<ConsultTO> beans) {
                        if (seq != requestSeq) return;
                        sr_refresh.setRefreshing(false);
                        // A non-empty page 1 replaces the list and later pages append to it. An
                        // empty page 1 becomes a fresh empty list, while an empty later page keeps
                        // the list and steps page back.
                        if (null != beans && beans.size() != 0) {
                            mAdapter.setLoadMore(-1);
                            if (page == 1) {
                                beanList = beans;
                            } else if (page > 1) {
                                beanList.addAll(beans);
                            }
                        } else {
                            mAdapter.setLoadMore(2);
                            if (page == 1) {
                                beanList = new ArrayList<ConsultTO>();
                            } else {
                                page--;
                            }
                        }
                        // The adapter is given the field list every time, because page 1 may have
                        // replaced the list it was built with.
                        mAdapter.setBeanList(beanList);
                        mAdapter.notifyDataSetChanged();
                        isLoadingMore = false;
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (seq != requestSeq) return;
                sr_refresh.setRefreshing(false);
                mAdapter.setLoadMore(-1);
                isLoadingMore = false;
                if (page > 1) page--;
            }
        }, null, null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bhsb_consult, container, false);
    }

    @Override
    public void initData() {
        // Clears the refresh flag so that onResume does not reload again straight after this
        // initial page-1 load.
        PrefsUtils.putInt2("refresh_consult", 0, activity);
        page = 1;
        resetDataUrl();
    }

    @Override
    public void initView() {
        mAdapter = new ConsultAdapter(activity, beanList, showHeader);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new MyRecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if (showHeader) {
                    // With a header, row 0 is the header, so the list index is one less than the
                    // row position.
                    position--;
                }
                ConsultTO bean = beanList.get(position);
                if (null != bean){
                    Bundle bundle = new Bundle();
                    bundle.putString("consultId", bean.getId());
                    ActivityNavigator.startActivity(activity, ConsultDetailActivity.class, bundle);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        ll_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(activity, ConsultNewActivity.class);
            }
        });
        sr_refresh.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Pulling from the top restarts at page 1 and pulling from the bottom requests the
                // next page only while no request is pending.
                if (direction == SwipyRefreshLayoutDirection.TOP){
                    // 下拉刷新
                    page = 1;
                    resetDataUrl();
                }else if (!isLoadingMore){
                    // 上拉加载更多
                    page++;
                    resetDataUrl();
                }else{
                    // A bottom pull while a request is pending only stops the spinner, so the page
                    // is not advanced twice.
                    sr_refresh.setRefreshing(false);
                }
            }
        });
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // Only a downward scroll (dy > 0) triggers a load, and only while no
                // request is pending.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                    // The enclosing check passes once the last item is visible, e.g. position 19
                    // of 20 items.
                    if (dy > 0) {
                        //没有下拉的时候可以继续下拉，但是要防止重复加载，意思就是加载完数据后才能继续下拉
                        if (!isLoadingMore) {
                            isLoadingMore = true;
                            page++;
                            resetDataUrl();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment runs onPause and showing it runs onResume, so the refresh flag and
        // the comment update are checked whenever the fragment is shown again.
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A flag of 1 is reset to 0 before page 1 is reloaded, so one flag value triggers one
        // reload.
        if (1 == PrefsUtils.getInt2("refresh_consult", 0, activity)) {
            PrefsUtils.putInt2("refresh_consult", 0, activity);
            page = 1;
            resetDataUrl();
        }else {
            // Otherwise, the id, comment count and JSON comment list that the detail screen stores
            // after a comment update the matching item in place. The keys are not cleared here, so this repeats
            // on every resume.
            String comment_id = PrefsUtils.getStringOrDefault("consult_id", "", activity);
            if (!StringUtils.isEmpty(comment_id)) {
                String comment_consult = PrefsUtils.getStringOrDefault("consult_commentlist", "", activity);
                if (!StringUtils.isEmpty(comment_consult)) {
                    List<Comment> comments = JsonUtils.getInstance().fromJsonType(comment_consult, new TypeToken<List<Comment>>() {
                    }.getType());
                    // Only the first item with a matching id is updated, and its count is read
                    // from another preference key with a default of 0. If no item matches, the
                    // list is simply shown again.
                    for (ConsultTO consultTO : beanList){
                        if (comment_id.equals(consultTO.getId())){
                            consultTO.setCommentCount(PrefsUtils.getInt2("consult_count", 0, activity));
                            consultTO.setComments(comments);
                            break;
                        }
                    }
                    mAdapter.setBeanList(beanList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
