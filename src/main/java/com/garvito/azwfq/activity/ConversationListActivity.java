/*
 * Lists the user's private chats from the IM client's local conversation list, each row paired
 * with a user profile fetched from the server. initView builds the RecyclerView and its click
 * handling around beanList. initData reads the conversations and sends their target ids to
 * loadUser, whose success callback pairs each conversation with its user and hands the new list to
 * the adapter. The back key closes the screen without an exit animation.
 */
package com.garvito.azwfq.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import callback.ResultCallback;

import app.util.AppLog;
import app.util.ChatHelper;
import app.util.JsonUtils;
import app.util.ApiClient;
import app.util.PrefsUtils;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.adaptor.MyRecyclerAdapter;
import com.garvito.azwfq.adaptor.RongChatAdapter;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.bean.RongChat;
import com.garvito.azwfq.bean.User;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationListActivity extends BaseActivity {
    private List<Conversation> currentList = new ArrayList<Conversation>();
    /**
     * These are the rows as shown; onItemClick indexes this field, so it must stay the same list
     * the adapter was last given.
     */
    private List<RongChat> beanList = new ArrayList<RongChat>();
    private List<String> userList = new ArrayList<String>();

    @Bind(R.id.rv_only)
    RecyclerView recyclerView;
    RongChatAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhsb_recycler_only);
    }

    @Override
    public void initView() {
        // Resets the shared "from_conversation" preference to -1 when this screen opens.
        PrefsUtils.putInt2("from_conversation", -1, this);
        mAdapter = new RongChatAdapter(this, beanList, false);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(llm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new MyRecyclerAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {

                // Positions come from the adapter, and because success stores the list it hands to
                // setBeanList back in beanList, position n here is row n on screen.
                RongChat rongChat = beanList.get(position);
                Conversation conv = null;
                if (rongChat != null) {
                    conv = rongChat.getConv();
                    if (conv != null) {
                        // The conversation's object name is the fallback title, replaced by the
                        // user's name when a profile was found for this row.
                        String rcTitle = conv.getObjectName();
                        User user = rongChat.getUser();
                        if (user != null) {
                            rcTitle = user.getName();
                        }
                        ChatHelper.getInstance().openPrivateChat(ConversationListActivity.this,
                                conv.getTargetId(), rcTitle);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

        });
    }

    @Override
    public void initData() {
        currentList = RongIM.getInstance().getRongIMClient()
                .getConversationList(Conversation.ConversationType.PRIVATE);
        // A null or empty list means no private chats, so a message is shown and no request is
        // sent.
        if (currentList != null && !currentList.isEmpty()) {
            if (currentList.size() > 0) {
                for (Conversation conv : currentList) {
                    userList.add(conv.getTargetId());
                }
                loadUser(userList);
            }
        } else {
            showMsg("没有聊天记录");
        }

    }

    private void loadUser(List<String> users) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Gson turns the map into the JSON body, e.g. ids [a, b] becomes {"ids":["a","b"]}, posted
        // with content type application/json.
        params.put("ids", users);
        final String param = JsonUtils.getInstance().getGson()
                .toJson(params);
        ApiClient.postBody(this, "http://api.service.example/user/designer/chat/multi/get",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        AppLog.debug(result);
                        // getResult is handed the target type, a map from target id to User inside
                        // a ResultTO, and a callback with failed and success branches.
                        getResult(result, new TypeToken<ResultTO<Map<String, User>>>() {
                        }.getType(), new ResultCallback<Map<String, User>>() {
                            @Override
                            public void failed() {
                                showMsg("获取用户信息失败");
                            }

                            @Override
                            public void success(Map<String, User> data) {
                                // An empty or missing map counts as a failure even when the
                                // request itself succeeded.
                                if (data != null && data.size() > 0) {
                                    beanList = new ArrayList<RongChat>();
                                    for (Conversation conv : currentList) {
                                        RongChat rongChat = new RongChat();
                                        // A target id absent from the map gives a null user, so
                                        // the row is still added and a click on it falls back to
                                        // the object name.
                                        User user = data.get(conv.getTargetId());
                                        rongChat.setUser(user);
                                        rongChat.setConv(conv);
                                        beanList.add(rongChat);
                                    }
                                    // mAdapter must already exist, so initView has to have run
                                    // before this response arrives.
                                    mAdapter.setBeanList(beanList);
                                } else {
                                    showMsg("获取用户信息失败");
                                }
                            }
                        });

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failures go to the base serverError handler instead of
                        // the failure message.
                        serverError();
                    }
                }, param, null, "application/json", null);
    }

    /**
     * 按键点击事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes BACK so super does not also handle it; other keys pass through.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 按下的如果是BACK
            finish();
            overridePendingTransition(0, 0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
