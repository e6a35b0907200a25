/*
 * Shows the user-centre screen: the current user's name, masked phone and avatar, badge icons
 * driven by counts in preferences, and entries that open other activities. initView registers this
 * fragment as the click listener on ten views and fills the header once; onResume, also called
 * from onHiddenChanged when the fragment is shown again, refreshes header and badges against the
 * login state. strName, strPhone and strAvatar remember what the header shows, and strName1,
 * strPhone1 and strAvatar1 hold freshly read values, so onResume only updates views whose value
 * changed. While logged out, every click opens LoginActivity.
 */
package com.garvito.azwfq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.garvito.azwfq.activity.CustomPickActivity;
import com.garvito.azwfq.activity.LoginActivity;
import com.garvito.azwfq.activity.MessActivity;
import com.garvito.azwfq.activity.MyActivityActivity;
import com.garvito.azwfq.activity.MyCollectsActivity;
import com.garvito.azwfq.activity.MyOrderActivity;
import com.garvito.azwfq.activity.MyReserveActivity;
import com.garvito.azwfq.activity.MyScoreActivity;
import com.garvito.azwfq.activity.SettingsActivity;
import com.garvito.azwfq.activity.UserCenterMeActivity;

import analytics.EventTracker;

/**
 * 用户中心
 * 
 */
public class UserFragment extends BaseFragment implements View.OnClickListener {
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
    @Bind(R.id.iv_set)
    ImageView iv_set;
    @Bind(R.id.rl_activity)
    RelativeLayout rl_activity;
    @Bind(R.id.rl_custom_hair)
    RelativeLayout rl_custom_hair;
    
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.iv_hint_reserve)
    ImageView iv_hint_reserve;
    @Bind(R.id.iv_hint_order)
    ImageView iv_hint_order;
    @Bind(R.id.iv_hint_mess)
    ImageView iv_hint_mess;
    @Bind(R.id.iv_hint_score)
    ImageView iv_hint_score;

    /**
     * What the header currently shows; onResume compares strName1, strPhone1 and strAvatar1
     * against these.
     */
    String strName;
    String strPhone;
    String strAvatar;
    /**
     * Values read in onResume from the login state, before they are compared with and copied into
     * the fields above.
     */
    String strName1;
    String strPhone1;
    String strAvatar1;

    @Override
    public void onClick(View v) {
        if (!ApiClient.isLoggedIn(context)) {
            ActivityNavigator.startActivity((Context) activity, LoginActivity.class);
        } else {
            switch (v.getId()) {

                case R.id.rl_mess:
                    // The badge is hidden on click; showHint sets it again from the stored count
                    // on the next onResume.
                    iv_hint_mess.setVisibility(View.GONE);
                    ActivityNavigator.startActivity((Context) activity, MessActivity.class);
                    break;

                case R.id.rl_activity:
                    ActivityNavigator.startActivity((Context) activity, MyActivityActivity.class);
                    EventTracker.track(activity,"6011");
                    break;
                    
                case R.id.rl_me:// 点击个人中心
                    ActivityNavigator.startActivity((Context) activity, UserCenterMeActivity.class);
                    break;

                // iv_set and rl_setting both open SettingsActivity.
                case R.id.iv_set:// 添加设置监听事件
                    ActivityNavigator.startActivity((Context) activity, SettingsActivity.class);
                    break;

                case R.id.rl_my_reserve:
                    iv_hint_reserve.setVisibility(View.GONE);
                    ActivityNavigator.startActivity((Context) activity, MyReserveActivity.class);
                    break;
                case R.id.rl_my_order:
                    iv_hint_order.setVisibility(View.GONE);
                    ActivityNavigator.startActivity((Context) activity, MyOrderActivity.class);
                    break;

                case R.id.rl_my_collect:// 点击我的收藏
                    ActivityNavigator.startActivity((Context) activity, MyCollectsActivity.class);
                    break;

                case R.id.rl_score:// 点击我的积分
                    ActivityNavigator.startActivity((Context) activity, MyScoreActivity.class);
                    break;

                case R.id.rl_setting:
                    ActivityNavigator.startActivity((Context) activity, SettingsActivity.class);
                    break;

                case R.id.rl_custom_hair:
                    ActivityNavigator.startActivity((Context) activity, CustomPickActivity.class);
                    break;
                    
                default:
                    break;
            }

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bhsb_usercenter, container, false);
        // An analytics event is sent each time the view is created.
        EventTracker.track(activity,"0001");
        return view;
    }

    @Override
    public void initView() {

        // All ten views share onClick, which tells them apart by view id.
        rl_my_reserve.setOnClickListener(this);
        rl_my_collect.setOnClickListener(this);
        rl_my_order.setOnClickListener(this);
        rl_me.setOnClickListener(this);
        rl_mess.setOnClickListener(this);

        rl_score.setOnClickListener(this);
        rl_setting.setOnClickListener(this);
        iv_set.setOnClickListener(this);
        rl_activity.setOnClickListener(this);
        rl_custom_hair.setOnClickListener(this);
        // Without a current user nothing is filled here; onResume then sets the logged-out text.
        if (activity.mainApp.currentUser != null) {
            strName = activity.mainApp.currentUser.getName();
            // An empty name shows the nickname prompt while strName stays empty, so onResume keeps
            // comparing against the real value.
            if (StringUtils.isEmpty(strName)) {
                tv_name.setText("昵称（点击设置）");
            } else {
                tv_name.setText(strName);
            }

            strPhone = activity.mainApp.currentUser.getMobile();
            tv_phone.setText(StringUtils.maskPhone(strPhone, ""));
            strAvatar = activity.mainApp.currentUser.getAvatar();
            if (!StringUtils.isEmpty(strAvatar)) {
                // Loaded at 100 by 100 here and at 200 by 200 in onResume, both falling back to
                // icon_nopic.
                ImageHelper.loadResized(context, strAvatar, iv_head, 100, 100, R.drawable.icon_nopic, null);
            }
        }
    }

    @Override
    public void initData() {

    }

    private void showHint() {
    	// Each badge is visible when its stored count is above zero and hidden otherwise; a
    	// missing key counts as 0.
    	int numReserve = PrefsUtils.getPrefs(activity).getInt("numReserve", 0);
    	if (numReserve > 0) {
    		iv_hint_reserve.setVisibility(View.VISIBLE);
    	}else{
    		iv_hint_reserve.setVisibility(View.GONE);
    	}
    	int hasMess = PrefsUtils.getPrefs(activity).getInt("numNotice", 0);
        if(hasMess>0){
            iv_hint_mess.setVisibility(View.VISIBLE);
        }else{
            iv_hint_mess.setVisibility(View.GONE);
        }
    	
        int hasOrder = PrefsUtils.getPrefs(activity).getInt("numOrder", 0);
        if(hasOrder>0){
            iv_hint_order.setVisibility(View.VISIBLE);
        }else{
            iv_hint_order.setVisibility(View.GONE);
        }
        
        // With no current user the key becomes just "myscore".
        String userId = "";
        if (activity.mainApp.currentUser != null) {
             userId = activity.mainApp.currentUser.getId();
        } 
        // The score badge shows by default and hides only when the stored value's first two
        // "::"-separated parts are today's yyyyMMdd date and "2".
        iv_hint_score.setVisibility(View.VISIBLE);
        String dateStr = DateUtils.formatNow("yyyyMMdd");
        String info = PrefsUtils.getStringOrDefault("myscore"+userId,"", activity);
        if (!StringUtils.isEmpty(info) && info.contains("::")) {
            String[] s = info.split("::");
            if (dateStr.equals(s[0]) && "2".equals(s[1])) {
                iv_hint_score.setVisibility(View.GONE);
            }
        }
        
        
    	
    }
    
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onResume is called by hand so that switching back to this fragment refreshes the header
        // and badges.
        if (!hidden) {
            onResume();
        }
    }
    
    /**
     * When logged out, placeholder text replaces the name and phone and the default image replaces
     * the avatar. Otherwise an empty avatar never replaces the current image.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Clearing strAvatar makes the avatar check below load the user's picture after the next
        // login, even if its URL equals the one shown before.
        if (!ApiClient.isLoggedIn(context)) {
            strName1 = "您尚未登录";
            strPhone1 = "点击登录";
            strAvatar1 = "";
            strAvatar = "";
            iv_head.setImageResource(R.drawable.icon_nopic);
            iv_hint_reserve.setVisibility(View.GONE);
            iv_hint_order.setVisibility(View.GONE);
            iv_hint_mess.setVisibility(View.GONE);
            iv_hint_score.setVisibility(View.GONE);
        } else {
            strName1 = activity.mainApp.currentUser.getName();
            strPhone1 = activity.mainApp.currentUser.getMobile();
            strAvatar1 = activity.mainApp.currentUser.getAvatar();
            showHint();
        }
        
        // Only values that differ from what is shown are applied; an empty avatar is skipped.
        if(!StringUtils.isEmpty(strName1) ? !strName1.equals(strName) : !StringUtils.isEmpty(strName)){
            strName = strName1;
            tv_name.setText(StringUtils.isEmpty(strName) ? "昵称（点击设置）" : strName);
        }

        // Same rule for the phone; the masked form of strPhone is what appears.
        if(!StringUtils.isEmpty(strPhone1) ? !strPhone1.equals(strPhone) : !StringUtils.isEmpty(strPhone)){
            strPhone = strPhone1;
            tv_phone.setText(StringUtils.maskPhone(strPhone, ""));
        }
        
        // An empty strAvatar1 never changes the image, so the icon_nopic set in the logged-out
        // branch stays until a non-empty avatar arrives.
        if(!StringUtils.isEmpty(strAvatar1) && !strAvatar1.equals(strAvatar)){
            strAvatar = strAvatar1;
            ImageHelper.loadResized(context, strAvatar, iv_head, 200, 200, R.drawable.icon_nopic, null);
        }
    }

}
