/*
 * Shows one consult with its paged comment list, and lets the consult's own poster add comments or
 * reply to a chosen comment. initData reads the consult id from the intent and loads page 1
 * through resetDataUrl. Pull-to-refresh, pull-up and scrolling to the last item change the shared
 * page counter and reload. A failed or empty load rolls the counter back. Sending goes through
 * decideComment, which picks commont for a new comment or reply when tuid holds a target comment
 * id. refreshDate then appends the result locally and records it in preferences.
 */
package com.garvito.azwfq.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.JsonUtils;
import app.util.PrefsUtils;

import butterknife.Bind;

import callback.ResultCallback;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.adaptor.ConsultCommentAdapter;
import com.garvito.azwfq.adaptor.MyRecyclerAdapter;
import com.garvito.azwfq.bean.Comment;
import com.garvito.azwfq.bean.ConsultTO;
import com.garvito.azwfq.bean.Reply;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.bean.User;
import com.garvito.azwfq.widget.DividerItemDecoration;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ConsultDetailActivity extends BaseActivity {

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
    @Bind(R.id.rl_activity)
    RelativeLayout rl_activity;
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;

    /**
     * Holds the id of the comment being replied to, taken from comment.getId(), not a user id. An
     * empty value makes the next send a plain comment.
     */
    private String tuid;
    /**
     * Name of the author of the target comment, used in the hint and as the toUser of a reply.
     */
    private String tname;
    private String consultId;
    /**
     * The last consult loaded. It stays null until the first successful response and is read for
     * the isMe checks.
     */
    ConsultTO bean;
    /**
     * True while a comment or reply request is in flight. It blocks a second send until either
     * listener clears it.
     */
    boolean uping = false;

    private List<Comment> beanList = new ArrayList<>();
    private ConsultCommentAdapter mAdapter;
    /**
     * Passed to the adapter, and also used to shift click positions by one for the header row.
     */
    private boolean showHeader = true;
    /**
     * The 1-based page last requested. Refresh, scroll loading and the rollbacks in the callbacks
     * all share it.
     */
    private int page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhsb_fashion_detail);
    }


    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        // Without extras or a consult id there is nothing to load, so the screen closes.
        if (extras == null) {
            showMsg("数据异常，请稍后重试");
            finish();
            return;
        }
        consultId = extras.getString("consultId");
        if (isNull(consultId)) {
            showMsg("数据获取失败，请返回重试");
            finish();
            return;
        }
        page = 1;
        resetDataUrl();
        // An input of 1 opens the screen ready for typing. The field gets focus at once, and the
        // keyboard is toggled 500 ms later on the timer's thread. The one-shot timer is then
        // cancelled.
        int input = extras.getInt("input", 0);
        if (input == 1) {
            et_comment.requestFocus();
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    timer.cancel();
                }
            }, 500);
        }
    }

    @Override
    public void initView() {
        titleSet(R.string.title_fashion_detail);

        // The input bar stays hidden until a loaded consult reports isMe equal to 1.
        ll_bottom.setVisibility(View.GONE);

        PrefsUtils.putString2("comment_id", "", this);
        PrefsUtils.putString2("comment_consult", "", this);

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decideComment();
            }
        });
        iv_addpic.setVisibility(View.GONE);
        //调出软键盘后因布局改变导致的变量问题
        rl_activity.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // This fires when the root grows by more than 300 px, for example oldBottom 1200
                // to bottom 1800, which the code treats as the keyboard closing. The reply target
                // is then dropped. Zero values from a first layout are ignored.
                if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > 300)) {//键盘隐藏时让回复输入框为空
                    tuid = "";
                    tname = "";
                    et_comment.setHint("期待您的评论");
                }
            }
        });

        //recyclerView设置
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        mAdapter = new ConsultCommentAdapter(this, beanList, showHeader);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext()));
        mAdapter.setOnItemClickLitener(new MyRecyclerAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                // Only a consult whose isMe is 1 lets a comment be picked as the reply target.
                if (!(1 == bean.getIsMe())) {
                    return;
                }
                // With the header row, adapter position 3 maps to beanList index 2.
                if (showHeader) {//有头部，则position需要-1
                    position = position - 1;
                }
                Comment comment = beanList.get(position);
                if (comment != null && comment.getUser() != null) {
                    tuid = comment.getId();
                    tname = comment.getUser().getName();
                    et_comment.setHint("回复 @" + tname + "：");
                    //弹出键盘
                    et_comment.requestFocus();
                    InputMethodManager imm = (InputMethodManager) et_comment.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    // SHOW_FORCED opens the keyboard directly, so a tap lands in the reply hint
                    // ready to type.
                    imm.showSoftInput(et_comment, InputMethodManager.SHOW_FORCED);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });


        sr_refresh.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final SwipyRefreshLayoutDirection direction) {
                // Pulling from the top restarts at page 1, which clears the list on success.
                // Pulling from the bottom asks for the next page.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page = 1;
                    resetDataUrl();
                } else {
                    page++;
                    resetDataUrl();
                }
            }
        });

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This loads the next page once the last item is visible while scrolling down.
                // isLoadingMore stays set until a response arrives, so a burst of scroll events
                // advances page only once.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1 && dy > 0) {//是向上滚动,防止重复加载
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        page++;
                        resetDataUrl();
                    }
                }
            }
        });
    }

    /**
     * Guards only scroll-triggered loads. Both the success and the error listener clear it.
     */
    private boolean isLoadingMore = false;

    /**
     * Fetches the page of comments given by consultId and page, then merges it into beanList and
     * the adapter.
     */
    private void resetDataUrl() {
        ApiClient.get(this, "http://api.shop.example/advisory/get/" + consultId + "?page=" + page, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                // Cleared before parsing, so even a failed result lets the next scroll load run.
                isLoadingMore = false;
                getResult(result, new TypeToken<ResultTO<ConsultTO>>() {
                }.getType(), new ResultCallback<ConsultTO>() {

                    @Override
                    public void failed() {
                        sr_refresh.setRefreshing(false);
                        // Rolling back keeps page at the last page that loaded, so the next
                        // pull-up retries the same number.
                        if (ConsultDetailActivity.this.page > 1) {
                            ConsultDetailActivity.this.page--;
                        }
                    }

                    @Override
                    public void success(ConsultTO result) {
                        sr_refresh.setRefreshing(false);
                        // Page 1 replaces the list, while later pages append to it.
                        if (ConsultDetailActivity.this.page == 1) {
                            mAdapter.clear();
                        }
                        if (result != null) {
                            ConsultDetailActivity.this.bean = result;
                            // The bottom input bar follows the isMe flag of each loaded consult.
                            if (1 == bean.getIsMe()) {
                                ll_bottom.setVisibility(View.VISIBLE);
                            } else {
                                ll_bottom.setVisibility(View.GONE);
                            }
                            mAdapter.setConsult(ConsultDetailActivity.this.bean);
                            List<Comment> comments = result.getComments();
                            // On an empty page, for example when page goes from 2 to 3 and nothing
                            // comes back, the no-more-comments footer shows and page returns to 2.
                            if (comments == null || comments.size() == 0) {
                                mAdapter.setLoadMore(2, "没有更多评论");
                                if (ConsultDetailActivity.this.page > 1) {
                                    ConsultDetailActivity.this.page--;
                                }
                            } else {
                                mAdapter.setLoadMore(-1);
                                beanList.addAll(comments);
                                mAdapter.setBeanList(beanList);
                            }
                        } else {
                            mAdapter.setLoadMore(2, "没有更多评论");
                            if (ConsultDetailActivity.this.page > 1) {
                                ConsultDetailActivity.this.page--;
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                sr_refresh.setRefreshing(false);
                isLoadingMore = false;
                serverError();
                // The same rollback as on a failed result, so a network error does not skip a
                // page.
                if (ConsultDetailActivity.this.page > 1) {
                    ConsultDetailActivity.this.page--;
                }
            }
        }, null, null, null);
    }

    // 发布评论，第一步验证登陆，第二步验证评论内容，最后在异步线程去访问接口并刷新数据
    private void decideComment() {
        // The checks run in this order: login, then non-empty text, then at most 140 characters
        // (counted by String.length, so in UTF-16 units), and only then the in-flight guard.
        // Validation messages therefore still show while a send is pending.
        if (!ApiClient.isLoggedIn(this)) {
            ActivityNavigator.startActivity(this, LoginActivity.class);
            return;
        }
        String comment = et_comment.getText().toString();
        if (isNull(comment)) {
            showMsg("请输入内容");
            return;
        }
        if (comment.length() > 140) {
            showMsg("输入内容不可超过140字");
            return;
        }
        if (uping) {
            return;
        }

        // Set before the request is built. Every listener of commont and reply clears it, whatever
        // the outcome.
        uping = true;
        Comment cmt = new Comment();
        cmt.setContent(comment);
        cmt.setAdvisoryId(consultId);
        // A target chosen by tapping a comment turns this send into a reply.
        if (isNull(tuid)) {
            commont(cmt);
        } else {
            reply(cmt);
        }
    }

    /**
     * Posts a Reply as JSON carrying only the target comment id and the text. On success, the
     * local copy gets the current user as author and a toUser with only tname set, and refreshDate
     * then appends it.
     */
    private void reply(final Comment cmt) {
        String content = cmt.getContent();
        Reply reply = new Reply();
        reply.setCommentId(tuid);
        reply.setContent(content);
        String str = JsonUtils.getInstance().getGson().toJson(reply);
        ApiClient.postBody(this, "http://api.shop.example/advisory/reply/comment", new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                // Cleared before parsing, so a failure result also re-enables sending.
                uping = false;
                getResult(result, new TypeToken<ResultTO<Object>>() {
                }.getType(), new ResultCallback<Object>() {

                    @Override
                    public void failed() {
                        showMsg("回复失败！");
                    }

                    @Override
                    public void success(Object result) {
                        showMsg("回复成功！");
                        cmt.setUser(mainApp.currentUser);
                        User user = new User();
                        user.setName(tname);
                        cmt.setToUser(user);
                        refreshDate(cmt);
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

    /**
     * Posts the whole Comment, content and advisory id, as JSON. On success, the current user is
     * set as its author and it is appended locally.
     */
    private void commont(final Comment cmt) {
        String str = JsonUtils.getInstance().getGson().toJson(cmt);
        ApiClient.postBody(this, "http://api.shop.example/advisory/add/comment", new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                uping = false;
                getResult(result, new TypeToken<ResultTO<Object>>() {
                }.getType(), new ResultCallback<Object>() {

                    @Override
                    public void failed() {
                        showMsg("评论失败！");
                    }

                    @Override
                    public void success(Object result) {
                        showMsg("评论成功！");
                        cmt.setUser(mainApp.currentUser);
                        refreshDate(cmt);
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

    /**
     * Clears and hides the input, stamps the comment with the device time, and appends it to
     * beanList without reloading from the server.
     */
    private void refreshDate(Comment cmt) {
        et_comment.setText("");
        // 隐藏软键盘
        InputMethodManager manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        // getCurrentFocus can be null when no view has focus, in which case hiding is skipped.
        if (getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        // Counted before the add. With 2 comments, the list of 3 is saved as JSON and
        // consult_count becomes 3. With 5, the list is not saved and the count becomes 6.
        int liuyan_count = beanList.size();
        cmt.setCreateDate(System.currentTimeMillis());
        beanList.add(cmt);
        if (liuyan_count < 3) {
            PrefsUtils.putString2("consult_commentlist", JsonUtils.getInstance().getGson().toJson(beanList), this);
        }
        PrefsUtils.putString2("consult_id", consultId, this);
        liuyan_count += 1;
        PrefsUtils.putInt2("consult_count", liuyan_count, this);
        mAdapter.setBeanList(beanList);
    }

}
