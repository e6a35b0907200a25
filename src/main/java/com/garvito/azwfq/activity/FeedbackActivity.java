/*
 * Shows a feedback chat for a logged-in user: a list of replies fetched from the feedback service,
 * headed by a fixed greeting, and a text box whose content is posted back and appended locally on
 * success. initView turns away users who are not logged in, initData builds the adapter over
 * chatList and starts the fetch, and onClick validates input before calling send. chatList and
 * chatAdapter are shared by the fetch and send callbacks, so both must exist before either
 * callback runs; each success path hands the list to the adapter, refreshes it and scrolls to the
 * last entry.
 */
package com.garvito.azwfq.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import callback.ResultCallback;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.JsonUtils;
import app.util.StringUtils;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.adaptor.ChatAdapter;
import com.garvito.azwfq.bean.FeedBack;
import com.garvito.azwfq.bean.Reply;
import com.garvito.azwfq.bean.ResultTO;

import analytics.EventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户反馈
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.et_content)
    EditText	commentDetail;
    @Bind(R.id.btn_send)
    Button btn_send;
    @Bind(R.id.list_feedback)
    ListView listView;
    /**
     * Messages backing the adapter; replaced wholesale by a successful fetch and appended to by a
     * successful send.
     */
    private List<Reply> chatList;

    /**
     * Last feedback record from the fetch; only its replies are read here.
     */
    private FeedBack bean;

    private ChatAdapter chatAdapter;


    /**
     * Hides the soft keyboard for the window holding the given view; a view not attached to a
     * window has no token and is skipped, and any exception is printed and ignored.
     */
    public void hideIM(View view)
    {
        try
        {
            // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
            InputMethodManager inputMethodManager = (InputMethodManager)getSystemService("input_method");
            IBinder windowToken = view.getWindowToken();
            if (windowToken != null)
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        // The adapter must be attached before resetUrl, since the fetch callback refreshes it and
        // scrolls the list.
        chatList = new ArrayList<>();
        chatAdapter = new ChatAdapter(this, chatList);
        listView.setAdapter(chatAdapter);
        resetUrl();
        EventTracker.track(this, "0101");
    }

    @Override
    public void initView() {
        // A user who is not logged in is sent to LoginActivity and this method returns before the
        // title and send listener are set, so the send button does nothing.
        if(!ApiClient.isLoggedIn(this)){
            //未登录，跳转到登录界面
            ActivityNavigator.startActivity((Context) this, LoginActivity.class);
            return;
        }
        titleSet(R.string.title_feedback);
        btn_send.setOnClickListener(this);

    }
    /**
     * Loads the feedback thread; a parse failure is ignored and a network error goes to
     * serverError.
     */
    private void resetUrl() {
        String url = "http://api.service.example/message/feedback/get?product=volume";
        ApiClient.get(this, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                getResult(result, new TypeToken<ResultTO<FeedBack>>() {}.getType(), new ResultCallback<FeedBack>() {
                    @Override
                    public void failed() {
                    }

                    @Override
                    public void success(FeedBack result) {

                        bean = result;
                        // Greeting placed first, marked as incoming with creation time 0, so the
                        // list is never empty after a successful fetch; a null bean or an empty
                        // reply list leaves just this entry.
                        Reply es = new Reply();
                        es.setComeMsg(true);
                        es.setContent("您好，我是产品经理，欢迎您给我们的产品提出使用的感受和建议！");
                        es.setCreateDate(0L);
                        chatList = new ArrayList<>();
                        chatList.add(es);
                        if (bean != null) {
                            List<Reply> replyArrayList = bean.getReplys();
                            if (replyArrayList != null && replyArrayList.size() > 0) {
                                chatList.addAll(replyArrayList);
                            }
                        }
                        chatAdapter.setChatLs(chatList);
                        chatAdapter.notifyDataSetChanged();
                        //滚动到最后一条
                        if (chatList != null && chatList.size() > 0)
                            listView.setSelection(chatList.size() - 1);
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
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                // Input is trimmed before the checks: whitespace-only text counts as empty, and
                // more than 120 characters is rejected, e.g. 121 characters shows the too-long
                // toast and nothing is sent.
                String content = commentDetail.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    ActivityNavigator.showToast(this, "请填写内容！");
                } else if (content.length() > 120) {
                    ActivityNavigator.showToast(this, "内容过长！");
                } else {
                    hideIM(view);
                    send(content);
                    EventTracker.track(this, "0102");
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhsb_feedback);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isSuccess;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                isSuccess = true;
                break;
            default:
                isSuccess = super.onOptionsItemSelected(item);
                break;
        }
        return isSuccess;
    }

    public void send(String content) {
        showProcessDialog(5);
        // A Reply carrying the typed text is serialized with the shared Gson and posted as the
        // JSON body.
        final Reply curEvaluate = new Reply();
        curEvaluate.setContent(content);
        String js = JsonUtils.getInstance().getGson().toJson(curEvaluate);
        String url = "http://api.service.example/message/feedback/reply";
        ApiClient.postBody(this, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                getResult(result, new TypeToken<ResultTO<Object>>() {}.getType(), new ResultCallback<Object>() {
                    @Override
                    public void failed() {
                        ActivityNavigator.showToast(FeedbackActivity.this, "提交失败");
                    }

                    @Override
                    public void success(Object result) {
                        // On success the input is cleared and the sent reply, tagged with the
                        // current user, is appended along with a fixed incoming acknowledgement,
                        // then the list scrolls to the end.
                        commentDetail.setText("");
                        curEvaluate.setFromUser(mainApp.currentUser);
                        chatList.add(curEvaluate);//添加完成
                        Reply es = new Reply();
                        es.setComeMsg(true);
                        es.setContent("您好，您的反馈已经提交，请稍后。");
                        es.setCreateDate(0L);
                        chatList.add(es);
                        chatAdapter.setChatLs(chatList);
                        chatAdapter.notifyDataSetChanged();
                        listView.setSelection(chatList.size() - 1);
                    }
                });
            }
        }, new Response.ErrorListener() {
            // A network error only calls serverComplete; no failure toast is shown, unlike a
            // rejected result.
            @Override
            public void onErrorResponse(VolleyError error) {
                serverComplete();
            }
        }, js, null, "application/json", null);
    }


}
