/*
 * Lists the comments left for one designer, paged and refreshed by swiping. initData reads userId,
 * shows the comment count passed in, and loads page 1. A swipe from the top reloads page 1, and a
 * swipe from the bottom requests the next page. onResume reloads page 1 once whenever the
 * commentRefresh preference flag is set. Every load goes through setDataUrl, which shares
 * pageIndex and beanList with the swipe and resume handlers. The comment button opens
 * DesignerCommentInsertActivity for this designer.
 */
package com.garvito.azwfq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.PrefsUtils;
import app.util.StringUtils;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.adaptor.DesignerCommentAdapter;
import com.garvito.azwfq.bean.Comment;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.widget.DividerItemDecoration;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import analytics.EventTracker;

import callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 发型师评论
 */
public class DesignerCommentActivity extends BaseActivity implements View.OnClickListener{

    private DesignerCommentAdapter mAdapter;
    /**
     * One-based page last requested; it is rolled back after a failed or empty later page.
     */
    private int pageIndex = 1;
    /**
     * Starts as an empty list so the adapter built in initView has data; page 1 replaces this
     * reference.
     */
    private List<Comment> beanList = new ArrayList<>();
    private String userId;

    @Bind(R.id.rv_only) RecyclerView recyclerView;
    @Bind(R.id.sr_refresh) SwipyRefreshLayout sr_refresh;

    @Bind(R.id.tv_count_comment) TextView tv_count_comment;
    @Bind(R.id.ll_comment) LinearLayout ll_comment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.designer_comment);
    }


    @Override
    public void initView() {
        titleSet("发型师评论");

        mAdapter = new DesignerCommentAdapter(DesignerCommentActivity.this, beanList, false);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext()));
        recyclerView.setAdapter(mAdapter);

        ll_comment.setOnClickListener(this);

        sr_refresh.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top swipe restarts at page 1; any other direction advances the page, e.g. from
                // 2 to 3.
                if(direction == SwipyRefreshLayoutDirection.TOP){
                    pageIndex = 1;
                    setDataUrl();
                }else{
                    pageIndex++;
                    setDataUrl();
                }
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");

        // Without userId there is nothing to query, so the screen closes.
        if(isNull(userId)){
            showMsg("作品编码获取失败，请返回重试");
            finish();
        }else {
            String commentCount = intent.getStringExtra("commentCount");
            StringUtils.setTextOrDefault(tv_count_comment, commentCount, "0条)");

            pageIndex = 1;
            setDataUrl();

            EventTracker.track(DesignerCommentActivity.this, "8002");// 统计事件
        }
    }

    /**
     * 发型师评论
     */
    private void setDataUrl() {
        // The adapter's load-more state is set to 1 while the request is in flight. It becomes -1
        // on any response, or 2 when a later page is empty or the result is null.
        mAdapter.setLoadMore(1);
        ApiClient.get(DesignerCommentActivity.this, "http://api.hairsalon.example/reserve/comment/designer/" + userId + "?page=" + pageIndex, new Response.Listener<String>() {
            @Override
            public void onResponse(String responseStr) {
                getResult(responseStr, new TypeToken<ResultTO<List<Comment>>>() {
                }.getType(), new ResultCallback<List<Comment>>() {
                    @Override
                    public void success(List<Comment> result) {
                        sr_refresh.setRefreshing(false);
                        if (result != null) {
                            mAdapter.setLoadMore(-1);
                            // Page 1 replaces the list. An empty later page steps pageIndex back
                            // so the next bottom swipe retries it, e.g. 4 returns to 3.
                            if(pageIndex == 1) {
                                beanList = result;
                            } else{
                                if(result.size() == 0){
                                    pageIndex--;
                                    mAdapter.setLoadMore(2);
                                }
                                else{
                                    beanList.addAll(result);
                                }
                            }
                            // setBeanList is needed because page 1 swaps in a new list object.
                            mAdapter.setBeanList(beanList);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter.setLoadMore(2);
                        }
                    }

                    @Override
                    public void failed() {
                        sr_refresh.setRefreshing(false);
                        mAdapter.setLoadMore(-1);
                        // A failure rolls the page back but never below 1.
                        if(pageIndex > 1)
                            pageIndex--;
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors stop the spinner and roll the page back the same way a failed
                // result does.
                serverError();
                sr_refresh.setRefreshing(false);
                mAdapter.setLoadMore(-1);
                if(pageIndex > 1)
                    pageIndex--;
            }
        }, null, null, null);
    }

    /**
     * 界面重新显示时执行事件
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        boolean flag =  PrefsUtils.getBoolean2("commentRefresh",false, DesignerCommentActivity.this);
        if(flag) {
            pageIndex = 1;
            setDataUrl();

            // Removing the flag after the reload makes it trigger only one refresh.
            PrefsUtils.remove2("commentRefresh", DesignerCommentActivity.this);
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch(v.getId()){
            case R.id.ll_comment:
                bundle = new Bundle();
                // The designer id is passed under the key designerId, though this screen received
                // it as userId.
                bundle.putString("designerId", userId);
                ActivityNavigator.startActivity(DesignerCommentActivity.this, DesignerCommentInsertActivity.class, bundle);
                break;
        }
    }


}
