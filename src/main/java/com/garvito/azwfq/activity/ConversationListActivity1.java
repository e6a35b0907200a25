/*
 * Shows the IM kit's ConversationListFragment under a row of three tab areas, and records through
 * the "from_conversation" preference how the screen was left. initData first stores -1, then
 * points the fragment at its list URI, registers a conversation behavior listener, and wires the
 * tabs. Each tab writes its own code (0, 1 or 3) and closes the screen without animation. BACK
 * closes it the same way but leaves -1 in place.
 */
package com.garvito.azwfq.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.PrefsUtils;

import butterknife.Bind;

import com.garvito.azwfq.R;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class ConversationListActivity1 extends BaseActivity {
    @Bind(R.id.rl_menu) RelativeLayout rl_menu;
    @Bind(R.id.rl_beauty) RelativeLayout rl_beauty;
    @Bind(R.id.rl_me) RelativeLayout rl_me;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversationlist);
    }
    private void enterFragment() {

        // The fragment comes from the conversationlist layout set in onCreate; the cast requires
        // that id to hold a ConversationListFragment.
        ConversationListFragment fragment = (ConversationListFragment) getSupportFragmentManager().findFragmentById(R.id.conversationlist);

        // The query parameters are keyed by each conversation type's name, and the value decides
        // whether that type's chats are grouped into one row.
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "true")//设置群组会话聚合显示
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//设置系统会话非聚合显示
                .build();
        fragment.setUri(uri);
    }
    /**
     * Static and registered through RongIM's static setter, so the listener is not tied to this
     * activity instance; every callback returns false and does nothing else.
     */
    private static void setBehaviorListener() {
        /**
         * 设置会话界面操作的监听器。
         */
        RongIM.setConversationBehaviorListener(new RongIM.ConversationBehaviorListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user) {
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }
        });
    }
    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Resets the code first so that any exit not through a tab, such as BACK, leaves -1.
        PrefsUtils.putInt2("from_conversation", -1, ConversationListActivity1.this);
        enterFragment();
        setBehaviorListener();
        rl_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish is followed by overridePendingTransition(0, 0) so the screen closes with
                // no transition animation; the other two tabs do the same with their own codes.
                PrefsUtils.putInt2("from_conversation", 0, ConversationListActivity1.this);
                finish();
                overridePendingTransition(0, 0);
            }
        });
        rl_beauty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsUtils.putInt2("from_conversation", 1, ConversationListActivity1.this);
                finish();
                overridePendingTransition(0, 0);
            }
        });
        rl_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsUtils.putInt2("from_conversation", 3, ConversationListActivity1.this);
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }
    /**
     * 按键点击事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes BACK so the default handling in super never runs for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 按下的如果是BACK
            finish();
            overridePendingTransition(0, 0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
