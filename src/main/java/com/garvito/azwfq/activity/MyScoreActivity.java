/*
 * Shows the user's points screen: a counter that animates up to the wallet balance, sign-in
 * statistics, a daily sign-in button and a paged list of point records. initData sends three
 * independent requests (wallet, sign statistics and list page 1). Their callbacks write into
 * shared fields such as nowscore, times, total, page and beanList, so they can arrive in any
 * order. The sign-in state is cached per user in preferences as date::state::score and read back
 * in initView. initView also installs the click, refresh and scroll listeners and creates the
 * adapter that getScoreLs needs, so it must run before initData.
 */
package com.garvito.azwfq.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import callback.ResultCallback;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.JsonUtils;
import app.util.PrefsUtils;
import app.util.StringUtils;
import app.util.DateUtils;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.adaptor.ScoreAdapter;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.bean.Score;
import com.garvito.azwfq.bean.ScoreTO;
import com.garvito.azwfq.bean.Wallet;
import com.garvito.azwfq.widget.CircularProgressBar;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import analytics.EventTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的积分
 */
public class MyScoreActivity extends BaseActivity {

    /**
     * The fields below are filled by MyScoreActivity$$ViewBinder and are null until it has bound
     * them.
     */
    @Bind(R.id.ll_sign)
    LinearLayout ll_sign;
    @Bind(R.id.tv_sign)
    TextView tv_sign;
    @Bind(R.id.tv_score1)
    TextView tv_score1;
    @Bind(R.id.tv_score2)
    TextView tv_score2;
    @Bind(R.id.tv_score)
    TextView tv_score;
    @Bind(R.id.tv_day)
    TextView tv_day;
    @Bind(R.id.sr_refresh)
    SwipyRefreshLayout sr_refresh;
    @Bind(R.id.rv_only)
    RecyclerView recyclerView;
    @Bind(R.id.iv_return)
    ImageView iv_return;
    @Bind(R.id.cp_progress)
    CircularProgressBar mCircularProgressBar;

    /**
     * Records shown by mAdapter. Page 1 replaces this reference with the fetched list, later pages
     * append to it, and a successful sign-in inserts a row at index 0.
     */
    private List<Score> beanList = new ArrayList<>();
    /**
     * The 1-based page most recently requested. A refresh resets it to 1, load-more increments it
     * before the request, and failures or empty pages step it back.
     */
    private int page = 1;
    private ScoreAdapter mAdapter;
    /**
     * Guards the scroll-triggered load-more so that one bottom scroll sends one request; it is
     * cleared when the response or the error arrives.
     */
    private boolean isLoadingMore = false;
    String userid;
    /**
     * Today as yyyyMMdd, compared with the date stored in the cached sign-in entry.
     */
    String nowdate;
    /**
     * The points total the counter animates to. It is set from the wallet, or from the cache when
     * today is already signed, and is raised by each successful sign-in.
     */
    int nowscore=0;
    /**
     * Step added to progress on each animation message, computed as nowscore/80+1, so the count-up
     * takes at most about 80 steps whatever the balance.
     */
    int jian=0;
    /**
     * Sign-in state: "2" means signed today and disables the sign button; "0" stays when no entry
     * for today is cached.
     */
    String isSign="0";
    /**
     * Days signed and points earned from sign-ins, as returned by the statistics request. A
     * successful sign-in displays them plus one day and plus the new points.
     */
    int times=0;
    int total=0;
    /**
     * The value last posted to the counter animation; it only grows.
     */
    private int progress = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhsb_scores);
        // Reports analytics event "0007" each time the screen is created.
        EventTracker.track(MyScoreActivity.this, "0007");
    }
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // -1 is posted when the balance is not positive. With max set to 1, setting progress 1
            // reaches the maximum, and no further message is sent.
            if(msg.what==-1){
                mCircularProgressBar.setProgress(1);
            }else{
                mCircularProgressBar.setProgress(msg.what);
                tv_score.setText(""+msg.what);
                // Example: nowscore 200 gives jian 3, so messages carry 3, 6, … up to 201. At 201
                // progress has passed 200, so the text is corrected to exactly 200 and the chain
                // stops.
                if(progress>=nowscore){
                    tv_score.setText(""+nowscore);
                    return;
                }
                mHandler.sendEmptyMessageDelayed((progress+=jian), 5);
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Requests the current page of point records. reqPage freezes the page this request was made
     * for, because a refresh or another load-more can change page before the response arrives.
     */
    private void getScoreLs() {
         // Footer state passed to the adapter: 1 before sending, 2 after an empty page, and -1
         // after data or a failure.
         mAdapter.setLoadMore(1);
        final int reqPage = page;
        ApiClient.get(MyScoreActivity.this, "http://api.example/wallet/score?page="+page,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String json) {
                        // Cleared before parsing, so even a failed parse lets the next load-more
                        // run.
                        isLoadingMore = false;
                        getResult(json, new TypeToken<ResultTO<ArrayList<Score>>>() {

                        }.getType(), new ResultCallback<ArrayList<Score>>() {
                            @Override
                            public void failed() {
                                sr_refresh.setRefreshing(false);
                                mAdapter.setLoadMore(-1);
                                // Rolls back only if no newer request has moved page in the
                                // meantime, and never below page 1, so the next load-more asks for
                                // the same page again.
                                if (reqPage == page && page > 1) page--;
                            }

                            @Override
                            public void success(ArrayList<Score> object) {
                                // A pull-to-refresh reset page to 1 after this request went out.
                                // For example, a late page-3 result arriving when page is 1 is
                                // dropped, so it does not append to the fresh list.
                                if (reqPage > page) {
                                    return;
                                }
                                sr_refresh.setRefreshing(false);
                                // An empty first page clears the list. An empty later page undoes
                                // the increment, so no page number is skipped when more records
                                // appear.
                                if(object==null||object.size()==0){
                                    mAdapter.setLoadMore(2);
                                    if (reqPage == 1) {
                                        beanList =new ArrayList<>();
                                    } else {
                                        page--;
                                    }
                                }else{
                                    mAdapter.setLoadMore(-1);
                                    if (reqPage == 1) {
                                        // Page 1 replaces the list outright and later pages
                                        // append, so a refresh does not duplicate rows.
                                        beanList = object;
                                    } else if (reqPage > 1) {
                                        beanList.addAll(object);
                                    }
                                }
                                // Runs on both branches, so the adapter always gets the current
                                // reference after a replacement.
                                mAdapter.setBeanList(beanList);
                            }
                        });
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        sr_refresh.setRefreshing(false);
                        isLoadingMore = false;
                        mAdapter.setLoadMore(-1);
                        // Network errors get the same rollback as a failed parse.
                        if (reqPage == page && page > 1) page--;
                    }
                }, null, null, null);
    }

    /**
     * 签到统计
     */
    private void getSigned() {
        // Loads the sign-in statistics. The map's "times" and "total" entries are kept in fields
        // because signup later displays them incremented.
        ApiClient.get(MyScoreActivity.this, "http://api.example/wallet/score/statics/sign",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String json) {


                        getResult(json, new TypeToken<ResultTO<Map<String,Integer>>>() {

                        }.getType(), new ResultCallback<Map<String,Integer>>() {
                            @Override
                            public void failed() {
                            }

                            @Override
                            public void success(Map<String,Integer> object) {
                                    times=object.get("times");
                                     total=object.get("total");
                                    tv_day.setText(times+"天");
                                    tv_score2.setText(total+"积分");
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

    /**
     * Fetches the wallet and starts the counter animation from its score.
     */
    private void getWallet() {
        ApiClient.get(MyScoreActivity.this, "http://api.example/wallet/me",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String json) {
                        getResult(json, new TypeToken<ResultTO<Wallet>>() {

                        }.getType(), new ResultCallback<Wallet>() {
                            @Override
                            public void failed() {

                            }

                            @Override
                            public void success(Wallet object) {
                                nowscore=object.getScore();
                                if(nowscore>0){
                                    mCircularProgressBar.setMax(nowscore);
                                    // Example: a score of 50 gives 50/80+1 = 1, so the counter
                                    // steps one by one; 1000 gives 13, reaching 1000 in 77 steps.
                                    jian=nowscore/80+1;
                                    // The first message carries jian, and the handler continues
                                    // the chain from there.
                                    mHandler.sendEmptyMessageDelayed((progress+=jian), 5);
                                }else{
                                    // A zero or negative score still gets a max of 1, so the -1
                                    // message can set the bar to its maximum.
                                    mCircularProgressBar.setMax(1);
                                    mHandler.sendEmptyMessageDelayed(-1, 5);
                                }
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

    /**
     * Posts today's sign-in. The response is parsed here directly so that each result code can be
     * handled; a body that does not parse counts as code 0 and falls through to the default
     * message.
     */
    private void signup() {
        tv_sign.setText("签到中……");
        ApiClient.post(MyScoreActivity.this, "http://api.example/wallet/score/sign/volume",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String json) {
                        ResultTO<ScoreTO> to = JsonUtils.getInstance().fromJsonType(json,
                                new TypeToken<ResultTO<ScoreTO>>() {
                                }.getType());
                        switch (to == null ? 0 : to.code) {
                            case 200:
                                tv_sign.setText("今日已签");
                                ll_sign.setBackgroundResource(R.drawable.bg_corners_ltzi);
                                // Points awarded by this sign-in. The day count and sign-in total
                                // shown are derived from the fields getSigned filled rather than
                                // fetched again.
                                int scores=to.result.getScore();
                                tv_day.setText((times+1)+"天");
                                tv_score2.setText((total+scores)+"积分");
                                tv_score1.setText(scores+"");
                                tv_score1.setVisibility(View.VISIBLE);
                                // nowscore must be raised before saving so that the cache and the
                                // later tv_score text show the new balance; for example, 150 plus
                                // 5 stores today's date::2::155.
                                nowscore=nowscore+scores;
                                isSign="2";
                                // Caches today's state under a per-user key, so reopening the
                                // screen the same day keeps the button disabled.
                                PrefsUtils.putString2
                                        ("myscore"+userid,
                                                nowdate+"::"+isSign+"::"+nowscore
                                                ,MyScoreActivity.this);
                                EventTracker.track(MyScoreActivity.this, "0008");
                                Score score=new Score("每日签到",scores);
                                // The new record is put at the head of the list locally instead of
                                // reloading the page.
                                beanList.add(0,score);
                                mAdapter.setBeanList(beanList);

                                final Animation animations = AnimationUtils.loadAnimation(MyScoreActivity.this, R.anim.bigger_disappear);  //获取Animation对象
                                tv_score1.startAnimation(animations);  //将动画效果和TextView相关联
                                // tv_score keeps the old balance until the pop-up animation ends,
                                // then shows the new one.
                                animations.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                    }
                                    @Override
                                    public void onAnimationRepeat(Animation animation) {
                                    }
                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        tv_score1.setVisibility(View.GONE);
                                        tv_score.setText(nowscore+"");
                                    }
                                });

                                break;
                            case 202:
                                showMsg(to.msg);
                                break;
                            case 400:
                                showMsg(to.msg);
                                // A 400 whose message says the user has already signed is treated
                                // as signed: the button is disabled and the state cached, but
                                // nowscore is left unchanged.
                                if(!StringUtils.isEmpty(to.msg)&&to.msg.contains("签过到")){
                                    tv_sign.setText("今日已签");
                                    ll_sign.setBackgroundResource(R.drawable.bg_corners_ltzi);
                                    isSign="2";
                                    PrefsUtils.putString2
                                            ("myscore"+userid,
                                                    nowdate+"::"+isSign+"::"+nowscore
                                                    ,MyScoreActivity.this);
                                }
                                break;
                            case 403:
                                showMsg(to.msg);
                                // On 403 the current user is dropped, the login screen is opened
                                // and this screen finishes.
                                mainApp.currentUser = null;
                                ActivityNavigator.startActivity((Context) MyScoreActivity.this, LoginActivity.class);
                                finish();
                                break;
                            case 500:
                                showMsg("服务器抽风,请稍候再试");
                                break;
                            default:
                                showMsg("服务器抽风,请稍候再试");
                                break;
                        }
                        // Called after every parsed response, whatever the code; network failures
                        // go to serverError instead.
                        serverComplete();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        serverError();
                    }
                }, null, null, null);
    }


    @Override
    public void initView() {
        // When the user is not logged in, only the login screen is started, and none of the
        // listeners or the adapter below are set up.
        if (!ApiClient.isLoggedIn(MyScoreActivity.this)) {
            ActivityNavigator.startActivity((Context) MyScoreActivity.this, LoginActivity.class);
        }else {
            if (mainApp.currentUser != null) {
                userid=mainApp.currentUser.getId();
            }
            nowdate=DateUtils.formatNow("yyyyMMdd");
            // The cached entry has the form date::state::score, as written by signup.
            String data=PrefsUtils.getStringOrDefault("myscore"+userid,"",MyScoreActivity.this);// 日期::签到状态::积分
            if(!StringUtils.isEmpty(data)&&data.contains("::")){
                String dd[]=data.split("::");
                // Because && short-circuits, isSign is assigned only when the cached date is
                // today. An entry from an earlier day leaves isSign at "0" and does not restore
                // the score.
                if(nowdate.equals(dd[0])&&!"0".equals((isSign=dd[1]))){
                    nowscore=Integer.parseInt(dd[2]);
                }
            }
            if("2".equals(isSign)){
                tv_sign.setText("今日已签");
                ll_sign.setBackgroundResource(R.drawable.bg_corners_ltzi);
            }
            ll_sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored once today is signed.
                    if(!"2".equals(isSign)){
                        signup();
                    }
                }
            });
            iv_return.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            final LinearLayoutManager layoutManager = new LinearLayoutManager(MyScoreActivity.this);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
            // The adapter starts with the same list object and later gets new references through
            // setBeanList.
            mAdapter = new ScoreAdapter(beanList);
            recyclerView.setAdapter(mAdapter);
            sr_refresh.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(SwipyRefreshLayoutDirection direction) {
                    // Pulling from the top reloads page 1, and pulling from the bottom asks for
                    // the next page; neither checks isLoadingMore.
                    if (direction == SwipyRefreshLayoutDirection.TOP) {
                        page = 1;
                        getScoreLs();
                    } else {
                        page++;
                        getScoreLs();
                    }
                }
            });

            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    int totalItemCount = layoutManager.getItemCount();
                    // dy>0 表示向下滑动
                    if (lastVisibleItem >= totalItemCount - 1 && dy > 0) {
                        if (!isLoadingMore) {
                            isLoadingMore = true;
                            page++;
                            getScoreLs();
                        }
                    }
                }
            });
        }
    }


    @Override
    public void initData() {
        // The three requests run independently of each other.
        getWallet();
        getSigned();
        // Reset so the initial load always starts from page 1.
        page = 1;
        getScoreLs();
    }


}
