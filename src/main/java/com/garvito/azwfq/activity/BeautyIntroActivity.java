/*
 * Lists the user's resumes page by page so one can be chosen and submitted to join the activity
 * whose id arrives in the intent extra beautyId. Swipe refresh drives loadData: a top pull reloads
 * page 1 and a bottom pull fetches the next page, with the fields page, beanList and
 * choose_position carrying state between the callbacks. A tap marks exactly one resume as checked,
 * and submit posts the join request, then shows either a confirmation dialog or a prompt to
 * complete the resume. Preference keys link it to other screens: it writes insert_beauty and
 * close_detail after joining, and reloads on resume when resume_beauty is 1.
 */
package com.garvito.azwfq.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.garvito.azwfq.adaptor.BeautyIntroAdapter;
import com.garvito.azwfq.adaptor.MyRecyclerAdapter;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.bean.Resume;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

public class BeautyIntroActivity extends BaseActivity {

    @Bind(R.id.sr_refresh)
    SwipyRefreshLayout sr_refresh;
    @Bind(R.id.rv_only)
    RecyclerView recyclerView;
    @Bind(R.id.b_submit)
    Button b_submit;

    private BeautyIntroAdapter mAdapter;

    /**
     * Single list shared with the adapter: replaced wholesale when page 1 arrives, appended to for
     * later pages, and handed to the adapter through setBeanList after each load.
     */
    private List<Resume> beanList = new ArrayList<Resume>();

    /**
     * page is the 1-based page last requested and is rolled back when a later page fails or comes
     * back empty; choose_position indexes the checked entry in beanList and starts at 0.
     */
    private int page, choose_position;

    private String beautyId;

    /**
     * popupWindow holds the complete-resume prompt and dag the confirmation dialog, so hideHeight
     * and onDestroy can dismiss whichever is showing.
     */
    private PopupWindow popupWindow;

    Dialog dag;

    /**
     * Row to scroll to after the next successful load, read from preferences in onResume; -1 means
     * no scroll is pending.
     */
    private int resume_position = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhsb_beauty_intro);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // May be null; joinBeauty checks it before building the request URL.
        beautyId = intent.getStringExtra("beautyId");
        page = 1;
        // loadData dereferences mAdapter, which is created in initView.
        loadData();
    }

    @Override
    public void initView() {
        titleSet(R.string.title_beauty_intro);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(
                BeautyIntroActivity.this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new BeautyIntroAdapter(BeautyIntroActivity.this, beanList,
                false);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new MyRecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single choice: every entry is unchecked, then only the tapped one is checked,
                // and notifyDataSetChanged redraws all rows so the previous check mark disappears.
                for (int i = 0; i < beanList.size(); i++) {
                    beanList.get(i).setCheck(false);
                }
                beanList.get(position).setCheck(true);
                choose_position = position;
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        sr_refresh.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top pull restarts from page 1; a bottom pull asks for the next page, e.g. page
                // 2 becomes 3, and loadData steps it back to 2 if page 3 is empty or fails, so the
                // next pull asks for 3 again.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page = 1;
                    loadData();
                } else {
                    page++;
                    loadData();
                }
            }
        });

        b_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                joinBeauty();
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // On a first-page request the adapter is handed null before the call goes out; every
        // page-1 outcome below later hands beanList back, and a failure restores the previous
        // list.
        if (page == 1) {
            mAdapter.setBeanList(null);
        }
        // Only the page number is sent; the response is parsed as a ResultTO wrapping a list of
        // Resume.
        ApiClient.get(BeautyIntroActivity.this, "http://api.salon.example/activity/resume?page="
                + page, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                getResult(response, new TypeToken<ResultTO<ArrayList<Resume>>>() {
                        }.getType(),
                        new ResultCallback<ArrayList<Resume>>() {
                            @Override
                            public void success(ArrayList<Resume> data) {
                                sr_refresh.setRefreshing(false);
                                // Null or empty data sets load-more state 2; on page 1 the list
                                // becomes empty and the user is sent to create a resume, while on
                                // later pages page is decremented so it again names the last page
                                // that had data.
                                if (data == null || data.size() == 0) {
                                    mAdapter.setLoadMore(2);
                                    if (page == 1) {
                                        beanList = new ArrayList<Resume>();
                                        goCreate();
                                    } else {
                                        page--;
                                    }
                                } else {
                                    mAdapter.setLoadMore(-1);
                                    if (page == 1) {
                                        beanList = data;
                                        // The first resume of a fresh list is checked and
                                        // selected, so submitting without a tap uses it.
                                        beanList.get(0).setCheck(true);
                                        choose_position = 0;
                                    } else if (page > 1) {
                                        beanList.addAll(data);
                                    }
                                }
                                // Runs for both empty and non-empty data, so the adapter receives
                                // the current beanList reference, which a page-1 load may have
                                // replaced.
                                mAdapter.setBeanList(beanList);
                                // A pending position from onResume is applied once and then
                                // cleared, e.g. 4 scrolls to row 4 and resets to -1.
                                if (resume_position >= 0) {
                                    recyclerView.scrollToPosition(resume_position);
                                    resume_position = -1;
                                }
                            }

                            @Override
                            public void failed() {
                                sr_refresh.setRefreshing(false);
                                mAdapter.setLoadMore(-1);
                                if (page == 1) {
                                    mAdapter.setBeanList(beanList);
                                } else {
                                    page--;
                                }
                            }
                        });
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                sr_refresh.setRefreshing(false);
                mAdapter.setLoadMore(-1);
                if (page == 1) {
                    mAdapter.setBeanList(beanList);
                } else {
                    page--;
                }
            }
        }, null, null, null);

    }

    /**
     * Called when the first page has no resumes; opens BeautyInsertActivity with isResume set to
     * true.
     */
    private void goCreate() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isResume", true);
        ActivityNavigator.startActivity(this, BeautyInsertActivity.class, bundle);
    }

    private void joinBeauty() {
        // 列表为空时没有可选的简历
        if (choose_position < 0 || choose_position >= beanList.size()) {
            showMsg("请选择简历");
            return;
        }
        final Resume resume = beanList.get(choose_position);
        String resumeId = resume.getId();
        // A selected resume without an id is treated like no selection.
        if (StringUtils.isEmpty(resumeId)) {
            showMsg("请选择简历");
        } else {
            if (StringUtils.isEmpty(beautyId)) {
                showMsg("参数异常，请返回重试");
            } else {
                showProcessDialog(0);
                // beautyId goes in the path and resumeId in the query string, with an empty JSON
                // object as the body.
                ApiClient.postBody(
                        BeautyIntroActivity.this,
                        "http://api.salon.example/activity/user/volume/i/" + beautyId
                                + "/join?resumeId=" + resumeId,
                        new Response.Listener<String>() {

                            @Override
                            public void onResponse(String response) {
                                getResult(
                                        response,
                                        new TypeToken<ResultTO<String>>() {
                                        }.getType(),
                                        new ResultCallback<String>() {
                                            @Override
                                            public void success(
                                                    String data) {
                                                // After a successful join, insert_beauty stores this
                                                // activity id and close_detail is set to 1 in
                                                // preferences.
                                                PrefsUtils.putString2("insert_beauty",
                                                        beautyId,
                                                        BeautyIntroActivity.this);
                                                PrefsUtils.putInt2("close_detail",
                                                        1,
                                                        BeautyIntroActivity.this);
                                                // A resume missing salary, style tags (null or an
                                                // empty list) or free time gets the complete-resume
                                                // prompt; otherwise the plain confirmation dialog is
                                                // shown.
                                                if (StringUtils.isEmpty(resume
                                                        .getSalary())
                                                        || resume
                                                        .getStyleTags() == null
                                                        || resume
                                                        .getStyleTags()
                                                        .size() == 0
                                                        || StringUtils
                                                        .isEmpty(resume
                                                                .getFreeTime())) {
                                                    showPopImprove(resume);
                                                } else {
                                                    showPop();
                                                }
                                            }

                                            @Override
                                            public void failed() {
                                                showMsg("申请失败");
                                            }
                                        });
                            }

                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Transport errors go to serverError, unlike the failed callback
                                // above, which shows its own message.
                                serverError();
                            }
                        }, "{}", null, "application/json", null
                );
            }
        }
    }

    private void showPop() {
        // Not cancelable, so back and outside taps do nothing and the user leaves only through a
        // button; both buttons finish this activity, the negative one after opening
        // MyBeautyActivity.
        dag = new Dialog(BeautyIntroActivity.this, R.style.dialog);
        View view = LayoutInflater.from(BeautyIntroActivity.this).inflate(
                R.layout.dialog_push_msg, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height of the content.
        dag.setContentView(view, new ViewGroup.LayoutParams(-1, -2));
        dag.setCancelable(false);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView message = (TextView) view.findViewById(R.id.message);
        Button positiveButton = (Button) view.findViewById(R.id.positiveButton);
        Button negativeButton = (Button) view.findViewById(R.id.negativeButton);
        title.setText("系统提示");
        message.setText("您的申请已经提交，请等待发型师确认！");
        positiveButton.setText("返回列表");
        negativeButton.setText("查看申请");
        negativeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(BeautyIntroActivity.this,
                        MyBeautyActivity.class);
                finish();
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dag.show();
    }

    /**
     * 完善简历弹框
     */
    private void showPopImprove(final Resume resume) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.dialog_beauty, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        popupWindow.setAnimationStyle(R.style.anim_in_and_out);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // PopupWindow needs a background drawable for outside touches to dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The content view must be focusable in touch mode for the key listener below to receive
        // the back key.
        view.setFocusableInTouchMode(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back runs hideHeight, which dismisses the popup and finishes the activity;
                // returning false leaves the event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    hideHeight();
                }
                return false;
            }
        });
        Button yes = (Button) view.findViewById(R.id.b_yes);
        Button no = (Button) view.findViewById(R.id.b_no);
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideHeight();
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The resume is passed as Gson JSON under strResume; hideHeight then finishes this
                // screen behind BeautyImproveActivity.
                bundle.putString("strResume", JsonUtils.getInstance()
                        .getGson().toJson(resume));
                ActivityNavigator.startActivity(BeautyIntroActivity.this,
                        BeautyImproveActivity.class, bundle);
                hideHeight();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideHeight();
            }
        });
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * 关闭PopupWindow
     */
    public void hideHeight() {
        // Dismisses the popup only when it is showing and drops the reference, then finishes the
        // activity in every case, whether or not a popup existed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_beauty_intro, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            // Starts the same resume-creation screen as goCreate, with isResume set to true.
            case R.id.action_new:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isResume", true);
                ActivityNavigator.startActivity(this,
                        BeautyInsertActivity.class, bundle);
                break;
            default:
                break;
        }
        // Handled items still fall through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The confirmation dialog is dismissed before the activity's window goes away; hideHeight
        // then closes any prompt popup.
        if (dag != null && dag.isShowing()) {
            dag.dismiss();
            dag = null;
        }
        hideHeight();
    }

    /**
     * 标记需要刷新时，从第一页重新加载简历
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A resume_beauty value of 1 requests a reload; both keys are reset before loading so each
        // request triggers only one reload, and the saved position is scrolled to once data
        // arrives.
        int resume_status = PrefsUtils.getInt2("resume_beauty", 0,
                BeautyIntroActivity.this);
        if (resume_status == 1) {
            resume_position = PrefsUtils.getInt2("resume_position", -1,
                    BeautyIntroActivity.this);
            PrefsUtils.putInt2("resume_beauty", 0, BeautyIntroActivity.this);
            PrefsUtils.putInt2("resume_position", -1, BeautyIntroActivity.this);
            page = 1;
            loadData();
        }
    }

}
