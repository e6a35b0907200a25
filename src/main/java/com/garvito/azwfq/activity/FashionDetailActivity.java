package com.garvito.azwfq.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import listener.PositionClickListener;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.JsonUtils;
import app.util.PrefsUtils;

import butterknife.Bind;

import callback.ResultCallback;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.adaptor.FashionCommentAdapter;
import com.garvito.azwfq.adaptor.MyRecyclerAdapter;
import com.garvito.azwfq.bean.Comment;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.bean.SharePhoto;
import com.garvito.azwfq.bean.User;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 时尚圈详情：一条分享（头部）和它的评论。Extras: "strBean" (SharePhoto JSON), "input" (1 = focus the
 * comment box). Changes go back to FashionActivity through prefs delete_fashion, zan_fashion /
 * zanStatus / zanCount and comment_fashion / commentCount.
 */
public class FashionDetailActivity extends BaseActivity {

    @Bind(R.id.sr_refresh)
    SwipyRefreshLayout sr_refresh;
    @Bind(R.id.rv_only)
    RecyclerView recyclerView;
    @Bind(R.id.iv_addpic)
    ImageView iv_addpic;
    @Bind(R.id.btn_send)
    Button btn_send;
    @Bind(R.id.et_comment)
    EditText et_comment;

    private SharePhoto photo;
    private List<Comment> beanList = new ArrayList<>();
    private FashionCommentAdapter mAdapter;
    private int page;
    private boolean isLoadingMore = false;
    private boolean uping = false;
    /** 回复的评论 */
    private Comment toComment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhsb_fashion_detail);
    }

    @Override
    public void initView() {
        titleSet(R.string.title_fashion_detail);
        iv_addpic.setVisibility(View.GONE);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new FashionCommentAdapter(this, beanList, true);
        mAdapter.setClickListener(clickListener);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new MyRecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                position = position - 1;//有头部
                if (position < 0 || position >= beanList.size()) {
                    return;
                }
                Comment comment = beanList.get(position);
                if (comment != null && comment.getUser() != null) {
                    toComment = comment;
                    et_comment.setHint("回复 @" + comment.getUser().getName() + "：");
                    showInput();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
        sr_refresh.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page = 1;
                } else {
                    page++;
                }
                loadData();
            }
        });
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1 && dy > 0 && !isLoadingMore) {
                    isLoadingMore = true;
                    page++;
                    loadData();
                }
            }
        });
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        String strBean = extras == null ? null : extras.getString("strBean");
        if (isNull(strBean)) {
            showMsg("数据获取失败，请返回重试");
            finish();
            return;
        }
        photo = JsonUtils.getInstance().fromJson(strBean, SharePhoto.class);
        mAdapter.setPhoto(photo);
        page = 1;
        loadData();
        if (extras.getInt("input", 0) == 1) {
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    timer.cancel();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showInput();
                        }
                    });
                }
            }, 500);
        }
    }

    private void showInput() {
        et_comment.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_comment, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 分享详情及评论（分页）
     */
    private void loadData() {
        ApiClient.get(this, "http://api.app.example/activity/share/" + photo.getId() + "/get?page=" + page, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                isLoadingMore = false;
                getResult(result, new TypeToken<ResultTO<SharePhoto>>() {
                }.getType(), new ResultCallback<SharePhoto>() {
                    @Override
                    public void failed() {
                        sr_refresh.setRefreshing(false);
                        if (page > 1) page--;
                    }

                    @Override
                    public void success(SharePhoto bean) {
                        sr_refresh.setRefreshing(false);
                        if (page == 1) {
                            mAdapter.clear();
                            if (bean != null) {
                                photo = bean;
                                mAdapter.setPhoto(photo);
                            }
                        }
                        List<Comment> comments = bean == null ? null : bean.getComments();
                        if (comments == null || comments.size() == 0) {
                            mAdapter.setLoadMore(2, "没有更多评论");
                            if (page > 1) page--;
                        } else {
                            mAdapter.setLoadMore(-1);
                            beanList.addAll(comments);
                            mAdapter.setBeanList(beanList);
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                sr_refresh.setRefreshing(false);
                isLoadingMore = false;
                if (page > 1) page--;
                serverError();
            }
        }, null, null, null);
    }

    PositionClickListener clickListener = new PositionClickListener() {
        @Override
        public void goOnClick(int position, int type, View view) {
            // 1 赞，2 删除分享，4 删除评论
            switch (type) {
                case 1:
                    zan();
                    break;
                case 2:
                    new AlertDialog.Builder(FashionDetailActivity.this).setMessage("确定删除这条分享吗？")
                            .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deletePhoto();
                                }
                            }).setNegativeButton("取消", null).show();
                    break;
                case 4:
                    if (position >= 0 && position < beanList.size()) {
                        deleteComment(beanList.get(position));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void zan() {
        final int liked = photo.getLiked() == null ? 0 : photo.getLiked();
        String url = "http://api.app.example/activity/share/" + photo.getId() + "/like";
        if (liked == 1) {
            url = url + "?cancel=1";
        }
        ApiClient.post(this, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                getResult(response, new TypeToken<ResultTO<Object>>() {
                }.getType(), new ResultCallback<Object>() {
                    @Override
                    public void failed() {
                        showMsg("操作失败");
                    }

                    @Override
                    public void success(Object bean) {
                        int zanCount = photo.getLikeCount();
                        if (liked == 0) {
                            showMsg("赞成功");
                            photo.setLiked(1);
                            photo.setLikeCount(zanCount + 1);
                        } else {
                            showMsg("取消赞成功");
                            photo.setLiked(0);
                            photo.setLikeCount(zanCount > 0 ? zanCount - 1 : 0);
                        }
                        mAdapter.setPhoto(photo);
                        PrefsUtils.putString2("zan_fashion", photo.getId(), FashionDetailActivity.this);
                        PrefsUtils.putInt2("zanStatus", photo.getLiked(), FashionDetailActivity.this);
                        PrefsUtils.putInt2("zanCount", photo.getLikeCount(), FashionDetailActivity.this);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showMsg("网络异常");
            }
        }, null, null, null);
    }

    private void deletePhoto() {
        ApiClient.post(this, "http://api.app.example/activity/share/" + photo.getId() + "/del", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                getResult(response, new TypeToken<ResultTO<Object>>() {
                }.getType(), new ResultCallback<Object>() {
                    @Override
                    public void failed() {
                    }

                    @Override
                    public void success(Object bean) {
                        showMsg("删除成功");
                        PrefsUtils.putString2("delete_fashion", photo.getId(), FashionDetailActivity.this);
                        finish();
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                serverError();
            }
        }, null, null, null);
    }

    private void deleteComment(final Comment comment) {
        ApiClient.post(this, "http://api.app.example/activity/share/comment/" + comment.getId() + "/del", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                getResult(response, new TypeToken<ResultTO<Object>>() {
                }.getType(), new ResultCallback<Object>() {
                    @Override
                    public void failed() {
                    }

                    @Override
                    public void success(Object bean) {
                        showMsg("删除成功");
                        beanList.remove(comment);
                        mAdapter.setBeanList(beanList);
                        updateCommentCount(-1);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                serverError();
            }
        }, null, null, null);
    }

    // 发布评论：先验证登录和内容
    private void sendComment() {
        if (!ApiClient.isLoggedIn(this)) {
            ActivityNavigator.startActivity((Context) this, LoginActivity.class);
            return;
        }
        String content = et_comment.getText().toString();
        if (isNull(content.trim())) {
            showMsg("请输入内容");
            return;
        }
        if (content.length() > 140) {
            showMsg("输入内容不可超过140字");
            return;
        }
        if (uping) {
            return;
        }
        uping = true;
        final Comment cmt = new Comment();
        cmt.setContent(content);
        cmt.setSharePhotoId(photo.getId());
        final Comment to = toComment;
        if (to != null) {
            cmt.setToCommentId(to.getId());
        }
        String str = JsonUtils.getInstance().getGson().toJson(cmt);
        ApiClient.postBody(this, "http://api.app.example/activity/share/" + photo.getId() + "/comment/add", new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                uping = false;
                getResult(result, new TypeToken<ResultTO<Comment>>() {
                }.getType(), new ResultCallback<Comment>() {
                    @Override
                    public void failed() {
                        showMsg("评论失败！");
                    }

                    @Override
                    public void success(Comment result) {
                        showMsg("评论成功！");
                        if (result != null) {
                            cmt.setId(result.getId());
                        }
                        cmt.setUser(mainApp.currentUser);
                        if (to != null && to.getUser() != null) {
                            User user = new User();
                            user.setName(to.getUser().getName());
                            cmt.setToUser(user);
                        }
                        cmt.setCreateDate(System.currentTimeMillis());
                        beanList.add(cmt);
                        mAdapter.setBeanList(beanList);
                        updateCommentCount(1);
                        et_comment.setText("");
                        et_comment.setHint("期待您的评论");
                        toComment = null;
                        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (getCurrentFocus() != null) {
                            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                uping = false;
                serverError();
            }
        }, str, null, "application/json", null);
    }

    private void updateCommentCount(int add) {
        int count = photo.getCommentCount() + add;
        photo.setCommentCount(count < 0 ? 0 : count);
        mAdapter.setPhoto(photo);
        PrefsUtils.putString2("comment_fashion", photo.getId(), this);
        PrefsUtils.putInt2("commentCount", photo.getCommentCount(), this);
    }
}
