/*
 * Shows the signed-in user's profile summary and menu, and sends the user to the login screen
 * instead when ApiClient reports no login. initView wires the seven menu rows to onClick and fills
 * the name, masked phone and avatar from mainApp.currentUser, caching them in strName, strPhone
 * and strAvatar. onResume rereads the user, redraws only what changed or is empty, then calls
 * showHint. showHint sets the hint images from counts and a sign-in record kept in preferences,
 * and onClick hides some hints before opening the matching screen.
 */
package com.garvito.azwfq.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.DateUtils;
import app.util.ImageHelper;
import app.util.PrefsUtils;
import app.util.StringUtils;

import butterknife.Bind;

import com.garvito.azwfq.R;

public class UserCenterActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.rl_me)
    RelativeLayout rl_me;
    @Bind(R.id.rl_my_reserve)
    RelativeLayout rl_my_reserve;
    @Bind(R.id.rl_my_order)
    RelativeLayout rl_my_order;
    @Bind(R.id.rl_my_collect)
    RelativeLayout rl_my_collect;
    @Bind(R.id.rl_mess)
    RelativeLayout rl_mess;
    @Bind(R.id.rl_score)
    RelativeLayout rl_score;
    @Bind(R.id.rl_setting)
    RelativeLayout rl_setting;

    @Bind(R.id.iv_hint_reserve)
    ImageView iv_hint_reserve;
    @Bind(R.id.iv_hint_order)
    ImageView iv_hint_order;
    @Bind(R.id.iv_hint_mess)
    ImageView iv_hint_mess;
    @Bind(R.id.iv_hint_score)
    ImageView iv_hint_score;

    String strName;
    String strPhone;
    String strAvatar;
    /**
     * Sign-in flag taken from the "myscore" preference; it starts at "0" and is replaced only when
     * that record is dated today, so otherwise it keeps its last value.
     */
    String isSign = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhsb_usercenter);
    }

    /**
     * Each count read from preferences shows its hint when above zero and hides it at zero or when
     * the key is missing, since 0 is the default.
     */
    private void showHint() {
        int bg = PrefsUtils.getPrefs(this).getInt("numReserve", 0);
        if (bg > 0) {
            iv_hint_reserve.setVisibility(View.VISIBLE);
        } else {
            iv_hint_reserve.setVisibility(View.GONE);
        }
        bg = PrefsUtils.getPrefs(this).getInt("numNotice", 0);
        if (bg > 0) {
            iv_hint_mess.setVisibility(View.VISIBLE);
        } else {
            iv_hint_mess.setVisibility(View.GONE);
        }
        bg = PrefsUtils.getPrefs(this).getInt("numOrder", 0);
        if (bg > 0) {
            iv_hint_order.setVisibility(View.VISIBLE);
        } else {
            iv_hint_order.setVisibility(View.GONE);
        }
        // The score hint starts visible and is hidden only when today's record says "2"; for
        // example, a stored value of today's yyyyMMdd text plus "::2" hides it, "::1" keeps it,
        // and a record from another day keeps it without touching isSign.
        iv_hint_score.setVisibility(View.VISIBLE);
        //判断是否签到
        String today = DateUtils.formatNow("yyyyMMdd");
        String user = PrefsUtils.getStringOrDefault("myscore", "", this);
        if (!StringUtils.isEmpty(user) && user.contains("::")) {
            String[] arrayStr;
            arrayStr = user.split("::");
            String cl = arrayStr[0];//日期
            if (today.equals(cl)) {
                isSign = arrayStr[1];//是否签到
                if ("2".equals(isSign)) {
                    iv_hint_score.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reread on every resume, so changes to mainApp.currentUser made while another screen was
        // in front appear when this one returns.
        String n = mainApp.currentUser.getName();
        String m = mainApp.currentUser.getMobile();
        String p = mainApp.currentUser.getAvatar();
        // An empty value is always rewritten, and a blank name shows the same placeholder as
        // initView.
        if (StringUtils.isEmpty(n) || !n.equals(strName)) {
            strName = n;
            tv_name.setText(StringUtils.isEmpty(strName) ? "昵称（点击设置）" : strName);
        }
        if (StringUtils.isEmpty(m) || !m.equals(strPhone)) {
            strPhone = m;
            tv_phone.setText(StringUtils.maskPhone(strPhone, ""));
        }
        if (StringUtils.isEmpty(p) || !p.equals(strAvatar)) {
            strAvatar = p;
            // Comparing against strAvatar avoids reloading the same image on every resume; the
            // image is requested at 100 by 100, with the icon_nopic drawable passed as the
            // fallback resource.
            ImageHelper.loadResized(this, strAvatar, iv_head, 100, 100, R.drawable.icon_nopic, null);
        }
        // Runs after every resume, so a hint hidden in onClick reappears on return if its stored
        // count is still above zero.
        showHint();

    }


    @Override
    public void initView() {
        // A logged-out user is sent to LoginActivity and this screen is finished, so no listeners
        // or user fields are set in that case.
        if (!ApiClient.isLoggedIn(this)) {//验证登录
            ActivityNavigator.startActivity((Context) this, LoginActivity.class);
            finish();
        } else {
            titleSet(R.string.title_person);

            rl_my_reserve.setOnClickListener(this);
            rl_my_collect.setOnClickListener(this);
            rl_my_order.setOnClickListener(this);
            rl_me.setOnClickListener(this);
            rl_mess.setOnClickListener(this);
            rl_score.setOnClickListener(this);
            rl_setting.setOnClickListener(this);

            // These cached values are what onResume compares against to skip redrawing unchanged
            // data.
            strName = mainApp.currentUser.getName();
            if (StringUtils.isEmpty(strName)) {
                tv_name.setText("昵称（点击设置）");
            } else {
                tv_name.setText(strName);
            }
            strPhone = mainApp.currentUser.getMobile();
            tv_phone.setText(StringUtils.maskPhone(strPhone, ""));
            strAvatar = mainApp.currentUser.getAvatar();
            ImageHelper.loadResized(this, strAvatar, iv_head, 100, 100, R.drawable.icon_nopic, null);

        }

    }


    @Override
    public void onClick(View view) {
        // Only the reserve, order and message rows clear their hint before navigating; the score
        // hint is left to showHint.
        switch (view.getId()) {
            case R.id.rl_me:
                ActivityNavigator.startActivity((Context) this, UserCenterMeActivity.class);
                break;
            case R.id.rl_score:
                ActivityNavigator.startActivity((Context) this, MyScoreActivity.class);
                break;
            case R.id.rl_my_reserve:
                iv_hint_reserve.setVisibility(View.GONE);
                ActivityNavigator.startActivity((Context) this, MyReserveActivity.class);
                break;
            case R.id.rl_my_collect:
                ActivityNavigator.startActivity((Context) this, MyCollectsActivity.class);
                break;
            case R.id.rl_my_order:
                iv_hint_order.setVisibility(View.GONE);
                ActivityNavigator.startActivity((Context) this, MyOrderActivity.class);
                break;
            case R.id.rl_mess:
                iv_hint_mess.setVisibility(View.GONE);
                ActivityNavigator.startActivity((Context) this, MessActivity.class);
                break;
            case R.id.rl_setting:
                ActivityNavigator.startActivity((Context) this, SettingsActivity.class);
                break;


        }


    }


}
