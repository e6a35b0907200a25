/*
 * Shows a paged feed of shared photos with pull-to-refresh and bottom loading, and lets the user
 * like an entry or open its detail screen. Paging works like this: each trigger adjusts page and
 * calls loadData, which replaces beanList on page 1 and appends on later pages. loadData also
 * drops stale responses that arrive after a refresh. Changes recorded in preferences flow back in
 * onResume, which reads either a refresh flag or the id and values of a deleted, liked or
 * commented entry, applies them to beanList, and clears each key so it applies once; resetStatus
 * clears all of these keys. Likes go through zan, which toggles the state on the server and then
 * copies the result into the matching bean.
 */
package com.garvito.azwfq.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.JsonUtils;
import app.util.PrefsUtils;
import app.util.StringUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import callback.ResultCallback;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.adaptor.FashionAdapter;
import com.garvito.azwfq.adaptor.MyRecyclerAdapter;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.bean.SharePhoto;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import listener.PositionClickListener;

public class FashionActivity extends BaseActivity {

    @Bind(R.id.sr_refresh)
    com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout sr_refresh;

    @Bind(R.id.rv_only)
    RecyclerView recyclerView;

    /**
     * Kept as a field because the scroll listener reads it to find the last visible position.
     */
    private LinearLayoutManager layoutManager;

    private List<SharePhoto> beanList = new ArrayList<>();
    private FashionAdapter mAdapter;
    /**
     * A non-negative value marks a position to scroll to after the next successful load; -1 means
     * none.
     */
    private int resume_position = -1;
    private int page;
    private boolean isLoadingMore = false;
    /**
     * Like state and count of the entry being liked; the click listener copies them from the bean
     * and zan reads them. The locals of the same names in onResume are separate and do not touch
     * these.
     */
    int zanStatus = 0;
    int zanCount = 0;

    @Override
    public void initData() {
        // Clears leftover preference keys before the first load, so onResume does not apply old
        // edits to the new list.
        resetStatus();
        page = 1;
        loadData();
    }

    @Override
    public void initView() {
        titleSet(R.string.title_fashion);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new FashionAdapter(this, beanList, false);
        mAdapter.setClickListener(clickListener);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new MyRecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int i) {
                // The position indexes beanList directly, which matches the adapter because every
                // load hands beanList to setBeanList.
                SharePhoto mBean = beanList.get(i);
                if (mBean != null) {
                    // The visit count is raised locally so the list shows it at once, and the bean
                    // with the new count is passed to the detail screen as JSON under "strBean".
                    int visit = mBean.getVisitCount();
                    mBean.setVisitCount(visit+1);
                    mAdapter.notifyDataSetChanged();
                    Bundle data = new Bundle();
                    data.putString("strBean", JsonUtils.getInstance().getGson().toJson(mBean));
                    ActivityNavigator.startActivity((Context) FashionActivity.this, FashionDetailActivity.class, data);
                }
            }
            @Override
            public void onItemLongClick(View view, int i) {}
        });
        sr_refresh.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if(direction== SwipyRefreshLayoutDirection.TOP){
                    page = 1;
                    loadData();
                }else{
                    page++;
                    loadData();
                }
            }
        });
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(layoutManager.findLastVisibleItemPosition()>=layoutManager.getItemCount()-1&&dy>0&&!isLoadingMore){ // 到了最底部,上拉加载
                    isLoadingMore=true;
                    page++;
                    loadData();
                }
            }
        });
    }

    private void loadData(){
        // A page-1 load empties the adapter first, so the list stays blank until the response
        // arrives.
        if(page == 1){
            mAdapter.setBeanList(null);
        }
        // Remembers which page this request asked for, because page may change before the response
        // arrives.
        final int reqPage = page;
        ApiClient.get(this, "http://api.app.example/activity/share?page="+page,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Drops a response to an older load-more once a refresh has reset page to
                        // 1; e.g. a page 3 request is pending, the user pulls from the top, and
                        // the page 3 reply then sees page == 1 and reqPage == 3 and is ignored.
                        // isLoadingMore stays set until the page 1 reply clears it.
                        if (page == 1 && reqPage != 1) {
                            return;
                        }
                        isLoadingMore=false;
                        getResult(response, new TypeToken<ResultTO<ArrayList<SharePhoto>>>() {
                        }.getType(), new ResultCallback<ArrayList<SharePhoto>>() {
                            @Override
                            public void failed() {
                                // A result that fails to parse undoes the increment for a later
                                // page.
                                if (page > 1) {
                                    page--;
                                }
                                sr_refresh.setRefreshing(false);
                                mAdapter.setLoadMore(-1);
                            }
                            @Override
                            public void success(ArrayList<SharePhoto> beans) {
                                sr_refresh.setRefreshing(false);
                                // Same merge rule as in the designer list: page 1 replaces, later
                                // pages append, and an empty later page steps page back by one.
                                if (beans != null && beans.size() != 0) {
                                    mAdapter.setLoadMore(-1);
                                    if (page == 1) {
                                        beanList = beans;
                                    } else if (page > 1) {
                                        beanList.addAll(beans);
                                    }
                                } else {
                                    mAdapter.setLoadMore(2);
                                    if (page == 1) {
                                        beanList = new ArrayList<>();
                                    } else {
                                        page--;
                                    }
                                }
                                mAdapter.setBeanList(beanList);
                                // The saved position is applied once and then reset, so later
                                // pages do not jump back to it.
                                if (resume_position >= 0) {
                                    recyclerView.scrollToPosition(resume_position);
                                    resume_position = -1;
                                }
                            }
                        });
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The same stale-response check as on success, so an old load-more error
                        // cannot change page after a refresh.
                        if (page == 1 && reqPage != 1) {
                            return;
                        }
                        if (page > 1) {
                            page--;
                        }
                        isLoadingMore=false;
                        sr_refresh.setRefreshing(false);
                        mAdapter.setLoadMore(-1);
                    }
                }
                ,null,null,null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhsb_fashion);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_one, menu);
        // Reuses the generic single-item menu and relabels its first item.
        menu.getItem(0).setTitle("发布");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_one:
                Bundle data = new Bundle();
                data.putBoolean("isResume",true);
                ActivityNavigator.startActivity((Context)FashionActivity.this,FashionInsertActivity.class,data);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes 0 or an empty string to every key onResume consumes, including refresh_fashion, so
     * the next onResume does not reload again.
     */
    private void resetStatus(){
        PrefsUtils.putInt2("zanStatus", 0, FashionActivity.this);
        PrefsUtils.putInt2("zanCount", 0, FashionActivity.this);
        PrefsUtils.putString2("zan_fashion", "", FashionActivity.this);
        PrefsUtils.putString2("delete_fashion", "", FashionActivity.this);
        PrefsUtils.putString2("report_fashion", "", FashionActivity.this);
        PrefsUtils.putString2("comment_fashion", "", FashionActivity.this);
        PrefsUtils.putInt2("commentCount", 0, FashionActivity.this);
        PrefsUtils.putInt2("refresh_fashion", 0, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        int refresh_fashion = PrefsUtils.getInt2("refresh_fashion", 0, FashionActivity.this);
        // A refresh flag of 1 forces a full reload from page 1 and skips the per-entry updates;
        // the reset inside also clears the flag.
        if (refresh_fashion == 1) {
            resetStatus();
            page = 1;
            loadData();
        } else {
            String delete = PrefsUtils.getStringOrDefault("delete_fashion", "", FashionActivity.this);
            // In each update branch, an empty string means nothing is pending, and the key is
            // cleared right after it is read so the same change is not applied twice.
            if (!StringUtils.isEmpty(delete)) {
                PrefsUtils.putString2("delete_fashion", "", FashionActivity.this);
                for (SharePhoto mbean : beanList) {
                    if (delete.equals(mbean.getId())) {
                        // The break right after remove is required: continuing the for-each after
                        // changing the list would throw ConcurrentModificationException. Only the
                        // first matching id is removed.
                        beanList.remove(mbean);
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
            String zan = PrefsUtils.getStringOrDefault("zan_fashion", "", FashionActivity.this);
            if (!StringUtils.isEmpty(zan)) {
                int zanStatus = PrefsUtils.getInt2("zanStatus", 0, FashionActivity.this);
                int zanCount = PrefsUtils.getInt2("zanCount", 0, FashionActivity.this);
                PrefsUtils.putString2("zan_fashion", "", FashionActivity.this);
                PrefsUtils.putInt2("zanStatus", 0, FashionActivity.this);
                PrefsUtils.putInt2("zanCount", 0, FashionActivity.this);
                for (SharePhoto mbean : beanList) {
                    if (zan.equals(mbean.getId())) {
                        // The stored like state and count are applied as given, not recomputed; if
                        // no id matches, nothing changes but the keys are still cleared.
                        mbean.setLiked(zanStatus);
                        mbean.setLikeCount(zanCount);
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
            String comment = PrefsUtils.getStringOrDefault("comment_fashion", "", FashionActivity.this);
            if (!StringUtils.isEmpty(comment)) {
                int commentCount = PrefsUtils.getInt2("commentCount", 0, FashionActivity.this);
                PrefsUtils.putString2("comment_fashion", "", FashionActivity.this);
                PrefsUtils.putInt2("commentCount", 0, FashionActivity.this);
                for (SharePhoto mbean : beanList) {
                    if (comment.equals(mbean.getId())) {
                        // The stored comment count replaces the bean's count for the matching id
                        // only.
                        mbean.setCommentCount(commentCount);
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Type 1 likes or unlikes the entry and records a visit, and type 2 opens the detail screen
     * with input set to 1. Other types and null beans are ignored.
     */
    PositionClickListener clickListener = new PositionClickListener() {
        @Override
        public void goOnClick(int position, int type, View view) {
            SharePhoto mBean = beanList.get(position);
            if (mBean != null) {
                switch (type) {
                    case 1:
                        // Copied into the fields because zan reads them when it is called to
                        // decide between like and cancel.
                        zanStatus = mBean.getLiked();
                        zanCount = mBean.getLikeCount();
                        zan(mBean.getId());
                        addVisit(mBean.getId());
                        break;
                    case 2:
                        Bundle data = new Bundle();
                        data.putString("strBean", JsonUtils.getInstance().getGson().toJson(mBean));
                        data.putInt("input", 1);
                        ActivityNavigator.startActivity((Context) FashionActivity.this, FashionDetailActivity.class, data);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Records a visit on the server; both callbacks are empty, so the result never touches the
     * list or the UI.
     */
    private void addVisit(String spId){
        ApiClient.get(this, "http://api.app.example/activity/share/"+spId+"/visit", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                getResult(response, new TypeToken<ResultTO<Object>>() {
                }.getType(), new ResultCallback<Object>() {
                    @Override
                    public void failed() {
                    }
                    @Override
                    public void success(Object bean) {
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        },null,null,null);
    }

    private void zan(final String spId) {
        // A snapshot, so a click on another entry before this response arrives cannot change what
        // this response applies.
        final int reqStatus = zanStatus;
        final int reqCount = zanCount;
        String url = "http://api.app.example/activity/share/"+spId+"/like";
        // A status of 1 means the entry is already liked, so the request cancels the like instead.
        if(zanStatus==1){
            url = url + "?cancel=1";
        }
        ApiClient.post(this, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                getResult(response, new TypeToken<ResultTO<Object>>() {
                }.getType(), new ResultCallback<Object>() {
                    @Override
                    public void failed() {
                        // On failure only a message is shown, and the bean keeps its old state.
                        showMsg("操作失败");
                    }
                    @Override
                    public void success(Object bean) {
                        // Restores the snapshot and then toggles it; e.g. liked 0 with count 4
                        // becomes 1 and 5, and liked 1 with count 0 becomes 0 and stays 0, never
                        // negative.
                        zanStatus = reqStatus;
                        zanCount = reqCount;
                        if(zanStatus==0){
                            showMsg("赞成功");
                            zanStatus=1;
                            zanCount+=1;
                        }else{
                            showMsg("取消赞成功");
                            zanStatus=0;
                            if(zanCount>0){
                                zanCount-=1;
                            }
                        }
                        // The bean is found by id, so the update still lands on the right entry if
                        // positions have shifted.
                        for (SharePhoto mbean : beanList) {
                            if (spId.equals(mbean.getId())) {
                                mbean.setLiked(zanStatus);
                                mbean.setLikeCount(zanCount);
                                break;
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors show a message and leave the like state unchanged.
                showMsg("网络异常");
            }
        },null,null,null);
    }
}
