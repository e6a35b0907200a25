package com.garvito.azwfq.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.JsonUtils;
import app.util.StringUtils;

import butterknife.Bind;

import callback.ResultCallback;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.adaptor.ConsultNoticeAdapter;
import com.garvito.azwfq.adaptor.MyRecyclerAdapter;
import com.garvito.azwfq.bean.Comment;
import com.garvito.azwfq.bean.ResultTO;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * consult未读接收
 */
public class ConsultNoticeActivity extends BaseActivity {

    @Bind(R.id.sr_refresh)
    SwipyRefreshLayout sr_refresh;
    @Bind(R.id.rv_only)
    RecyclerView recyclerView;

    private List<Comment> beanList = new ArrayList<>();
    private ConsultNoticeAdapter mAdapter;
    private boolean showHeader = false;
    private int page = 1;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhsb_recycler);
    }

    @Override
    public void initData() {
        String strBean = getIntent().getStringExtra("strBean");
        if (StringUtils.isEmpty(strBean)) {
            page = 1;
            loadData();
        } else {
            beanList = JsonUtils.getInstance().fromJsonType(strBean, new TypeToken<List<Comment>>() {
            }.getType());
            if (beanList == null || beanList.size() == 0) {
                showMsg("没有未读消息");
                finish();
                return;
            }
            mAdapter.setBeanList(beanList);
        }
    }

    @Override
    public void initView() {
        titleSet(R.string.title_consult_notice);
        //recyclerView设置
        mAdapter = new ConsultNoticeAdapter(this, beanList, showHeader);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new MyRecyclerAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                if (showHeader) {//有头部，则position需要-1
                    position = position - 1;
                }
                Comment bean = beanList.get(position);
                if (bean != null) {
                    Bundle extras = new Bundle();
                    extras.putString("consultId", bean.getAdvisoryId());
                    ActivityNavigator.startActivity(ConsultNoticeActivity.this, ConsultDetailActivity.class, extras);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        sr_refresh.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(final SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page = 1;
                    loadData();
                } else {
                    page++;
                    loadData();
                }
            }
        });

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1 && dy > 0) {//是向上滚动,防止重复加载
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        page++;
                        loadData();
                    }
                }
            }
        });
    }

    private boolean isLoadingMore = false;

    private void loadData() {
        ApiClient.get(this, "http://api.shop.example/advisory/list/comment?page=" + page, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                isLoadingMore = false;
                getResult(result, new TypeToken<ResultTO<List<Comment>>>() {
                }.getType(), new ResultCallback<List<Comment>>() {

                    @Override
                    public void failed() {
                        sr_refresh.setRefreshing(false);
                        if (ConsultNoticeActivity.this.page > 1) {
                            ConsultNoticeActivity.this.page--;
                        }
                    }

                    @Override
                    public void success(List<Comment> result) {
                        sr_refresh.setRefreshing(false);
                        if (result == null || result.size() == 0) {
                            mAdapter.setLoadMore(2, "没有更多评论");
                            if (ConsultNoticeActivity.this.page > 1) {
                                ConsultNoticeActivity.this.page--;
                            }
                        } else {
                            if (ConsultNoticeActivity.this.page == 1) {
                                ConsultNoticeActivity.this.beanList = result;
                            } else {
                                ConsultNoticeActivity.this.beanList.addAll(result);
                            }
                            mAdapter.setLoadMore(-1);
                            mAdapter.setBeanList(ConsultNoticeActivity.this.beanList);
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                sr_refresh.setRefreshing(false);
                isLoadingMore = false;
                serverError();
                if (ConsultNoticeActivity.this.page > 1) {
                    ConsultNoticeActivity.this.page--;
                }
            }
        }, null, null, null);
    }


}
