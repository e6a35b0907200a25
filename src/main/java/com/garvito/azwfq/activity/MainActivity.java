/*
 * Hosts five fragments in fl_content and switches between them by the tag "tab" plus position: a
 * tab's first visit adds its fragment, later visits show it, and the others are hidden, so hidden
 * fragments keep their state. Tabs are chosen by the bottom buttons, by prefs read in initData and
 * onResume, and reselecting the current tab is passed to the fragment. The Handler registered in
 * mainApp.mainHandlers[0] lights the unread badge and forwards the notice to mainHandlers[1] when
 * that slot is set. mainApp.isMainShown follows the resumed state.
 */
package com.garvito.azwfq.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;

import callback.ResultCallback;

import listener.OnTabReselectListener;

import app.util.ApiClient;
import app.util.PrefsUtils;

import butterknife.Bind;

import com.garvito.azwfq.R;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.fragment.BeautyFragment;
import com.garvito.azwfq.fragment.ChatFragment;
import com.garvito.azwfq.fragment.IndexFragment;
import com.garvito.azwfq.fragment.MenuFragment;
import com.garvito.azwfq.fragment.UserFragment;

import java.util.Map;

/**
 * 主界面：底部标签（发型、美模、消息、我的，另有首页 IndexFragment 为第 4 号），碎片按 show/hide 切换。
 * Other screens pick the tab through pref "from_conversation" (0, 1 or 3; -1 means none) and
 * "fromNotice" (1 opens the chat tab).
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.rl_menu)
    RelativeLayout rl_menu;
    @Bind(R.id.rl_beauty)
    RelativeLayout rl_beauty;
    @Bind(R.id.rl_chat)
    RelativeLayout rl_chat;
    @Bind(R.id.rl_me)
    RelativeLayout rl_me;
    @Bind(R.id.tv_menu)
    TextView tv_menu;
    @Bind(R.id.tv_beauty)
    TextView tv_beauty;
    @Bind(R.id.tv_chat)
    TextView tv_chat;
    @Bind(R.id.tv_me)
    TextView tv_me;
    @Bind(R.id.iv_unread)
    View iv_unread;
    @Bind(R.id.rl_index)
    RelativeLayout rl_index;
    @Bind(R.id.tv_index)
    TextView tv_index;

    /**
     * Position in this array is the tab index used by selectTab, the tag suffix and the tabTexts
     * order; Fragment.instantiate builds each class by name, so each needs a public no-argument
     * constructor.
     */
    private static final Class<?>[] TABS = {MenuFragment.class, BeautyFragment.class, ChatFragment.class, UserFragment.class, IndexFragment.class};
    private TextView[] tabTexts;
    /**
     * -1 matches no tab, so the first selectTab call always builds a transaction.
     */
    private int currentTab = -1;

    /**
     * what 1: unread chat messages arrived (sent by MainApp while this screen is shown).
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // While the chat tab (2) is current the badge is not shown; selectTab(2) also
                    // hides it.
                    if (currentTab != 2) {
                        iv_unread.setVisibility(View.VISIBLE);
                    }
                    // 消息页在显示时刷新会话列表
                    if (mainApp.mainHandlers[1] != null) {
                        // Sends what 1 to slot 1 only when a handler has been registered there.
                        mainApp.mainHandlers[1].sendEmptyMessage(1);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhsb_main);
    }

    @Override
    public void initView() {
        // actionBar may be null, so hiding it is guarded.
        if (actionBar != null) {
            actionBar.hide();
        }
        // The label order matches TABS, so tabTexts[i] is the label of tab i.
        tabTexts = new TextView[]{tv_menu, tv_beauty, tv_chat, tv_me, tv_index};
        rl_menu.setOnClickListener(this);
        rl_beauty.setOnClickListener(this);
        rl_chat.setOnClickListener(this);
        rl_me.setOnClickListener(this);
        rl_index.setOnClickListener(this);
        // Takes slot 0; onDestroy clears it only if it still holds this handler.
        mainApp.mainHandlers[0] = handler;
    }

    @Override
    public void initData() {
        int tab = 0;
        // A pending fromNotice of 1 is reset to 0 before use, so it opens the chat tab once;
        // otherwise tab 0 opens.
        if (PrefsUtils.getInt2("fromNotice", 0, this) == 1) {
            PrefsUtils.putInt2("fromNotice", 0, this);
            tab = 2;
        }
        // Resets from_conversation so the onResume check finds -1 unless another screen sets it
        // later.
        PrefsUtils.putInt2("from_conversation", -1, this);
        selectTab(tab);
        loadShareUrls();
    }

    /**
     * Share-link templates ("{id}" stands for the id) that the work, designer and shop screens read
     * from prefs urlWork, urlDesigner and urlShop.
     */
    private void loadShareUrls() {
        ApiClient.get(this, "http://api.server.example/message/config/p/volume/get", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // getResult decodes ResultTO<Map<String, String>> and calls success or failed; a
                // null map stores nothing, and a missing key passes null for that pref.
                getResult(response, new TypeToken<ResultTO<Map<String, String>>>() {
                }.getType(), new ResultCallback<Map<String, String>>() {
                    @Override
                    public void success(Map<String, String> data) {
                        if (data != null) {
                            PrefsUtils.putString2("urlWork", data.get("urlWork"), MainActivity.this);
                            PrefsUtils.putString2("urlDesigner", data.get("urlDesigner"), MainActivity.this);
                            PrefsUtils.putString2("urlShop", data.get("urlShop"), MainActivity.this);
                        }
                    }

                    @Override
                    public void failed() {
                    }
                });
            }
        }, null, null, null, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_menu:
                selectTab(0);
                break;
            case R.id.rl_beauty:
                selectTab(1);
                break;
            case R.id.rl_chat:
                selectTab(2);
                break;
            case R.id.rl_me:
                selectTab(3);
                break;
            case R.id.rl_index:
                selectTab(4);
                break;
        }
    }

    private void selectTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        // Selecting the current tab again builds no transaction; it only notifies the fragment
        // when it implements OnTabReselectListener.
        if (index == currentTab) {
            // 再次点击当前标签
            Fragment current = fm.findFragmentByTag("tab" + index);
            if (current instanceof OnTabReselectListener) {
                ((OnTabReselectListener) current).onTabReselect();
            }
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        // The chosen tab is added on first use or shown, each other existing fragment is hidden,
        // and tabs never opened have nothing to hide; e.g. going from tab 0 to tab 2 the first
        // time adds tab2 and hides tab0.
        for (int i = 0; i < TABS.length; i++) {
            Fragment f = fm.findFragmentByTag("tab" + i);
            if (i == index) {
                if (f == null) {
                    ft.add(R.id.fl_content, Fragment.instantiate(this, TABS[i].getName()), "tab" + i);
                } else {
                    ft.show(f);
                }
            } else if (f != null) {
                ft.hide(f);
            }
        }
        // commitAllowingStateLoss lets the switch run even after the activity state has been
        // saved, at the cost of losing this change if that saved state is restored.
        ft.commitAllowingStateLoss();
        // currentTab changes as soon as the commit is queued, so a quick second tap on the same
        // tab already counts as a reselect.
        currentTab = index;
        for (int i = 0; i < tabTexts.length; i++) {
            // The chosen label gets bg_system and the rest get page_strip_default.
            tabTexts[i].setTextColor(getResources().getColor(i == index ? R.color.bg_system : R.color.page_strip_default));
        }
        if (index == 2) {
            // Opening the chat tab clears the unread badge.
            iv_unread.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mainApp.isMainShown = true;
        // 会话列表页底部标签的选择
        int from = PrefsUtils.getInt2("from_conversation", -1, this);
        // The value is reset before use so it applies once; a value outside the TABS range, e.g.
        // 7, is reset and ignored.
        if (from != -1) {
            PrefsUtils.putInt2("from_conversation", -1, this);
            if (from >= 0 && from < TABS.length) {
                selectTab(from);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // With this reset, isMainShown is true only between onResume and onPause.
        mainApp.isMainShown = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the slot only if this instance still owns it, so a newer MainActivity that has
        // registered its own handler is not unhooked.
        if (mainApp.mainHandlers[0] == handler) {
            mainApp.mainHandlers[0] = null;
        }
    }
}
