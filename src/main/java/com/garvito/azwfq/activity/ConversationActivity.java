/*
 * Opens a private chat with one user inside the IM kit's ConversationFragment, where the user is
 * identified by the targetId query parameter of the intent's data URI. initData checks that id and
 * sets the title bar from the URI's title parameter. It then starts a background Volley lookup of
 * the user's profile, wires the back and tv_yy buttons, and finally points the fragment at the
 * chat. The profile response can later fill in the title, and it shows tv_yy only when the user's
 * reserve status is 1. tname is shared state: the response may overwrite it, and the tv_yy click
 * reads it at the moment of the tap, so a name loaded after initData is still passed on.
 */
package com.garvito.azwfq.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.JsonUtils;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.bean.User;

import analytics.EventTracker;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

public class ConversationActivity extends BaseActivity {
    private String mTargetId, tname;
    @Bind(R.id.ll_return) LinearLayout ll_return;
    @Bind(R.id.tv_title) TextView tv_title;
    @Bind(R.id.tv_yy) TextView tv_yy;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation);
    }

    private void enterFragment() {

        // The fragment is looked up in the layout set in onCreate; the cast assumes
        // R.id.conversation holds a ConversationFragment.
        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);

        fragment.setUri(Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId).build());
    }

    @Override
    public void initView() {

    }
    private void loadUserinfo(String id){
        ApiClient.get(ConversationActivity.this,"http://api.service.example/user/designer/get/"+id,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        ResultTO<User> resultBean = JsonUtils.getInstance().fromJsonType(result, new TypeToken<ResultTO<User>>() {
                        }.getType());
                        // A body that fails to parse gives null, mapped to 0 so no case matches;
                        // only code 200 updates the screen.
                        switch (resultBean == null ? 0 : resultBean.code) {
                            case 200:
                                final User user=resultBean.result;
                                // The name from the profile is used only when no title came in the
                                // URI, so a supplied title is never replaced.
                                if(isNull(tname)){
                                    tname=user.getName();
                                    tv_title.setText(tname);
                                }
                                if(user.getReserveInfo()!=null){
                                    if(1==user.getReserveInfo().getStatus()){
                                        tv_yy.setVisibility(View.VISIBLE);
                                    }else{
                                        tv_yy.setVisibility(View.GONE);
                                    }
                                }else{
                                    tv_yy.setVisibility(View.GONE);
                                }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }, null, null, null);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mTargetId = intent.getData().getQueryParameter("targetId");
        // Without a target id there is no chat to show, so a message is shown and the activity
        // closes before any view is wired.
        if(isNull(mTargetId)){
            showMsg("数据异常，请稍后重试");
            finish();
            return;
        }
        tname = intent.getData().getQueryParameter("title");
        if(isNull(tname)){
            tv_title.setText("聊天");
        }else{
            tv_title.setText(tname);
        }
        loadUserinfo(mTargetId);
        ll_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_yy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("designerId",mTargetId);
                bundle.putString("designerName", tname);
                ActivityNavigator.startActivity(ConversationActivity.this,ReserveDateActivity.class, bundle);
                EventTracker.track(ConversationActivity.this,"8008");
            }
        });

        enterFragment();

    }
}
