/*
 * Runs the startup screen: initData requests a one-shot location and, when the stored version code
 * matches the app's, tries an automatic login; otherwise it shows a four-page guide whose start
 * button stores the version. Both routes end in goMain, which fetches an advert and starts a
 * one-second timer. Three flags, shared by the timers, the advert click and onResume, decide when
 * MainActivity opens: only after the first timer has fired, no advert is still on show and the
 * user has not opened the advert. Device info is uploaded on every launch, and location and login
 * results are written to preferences and the application object.
 */
package com.garvito.azwfq.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.ChatHelper;
import app.util.ImageHelper;
import app.util.JsonUtils;
import app.util.NetworkUtils;
import app.util.PrefsUtils;
import app.util.StringUtils;

import analytics.EventTracker;

import butterknife.Bind;

import com.squareup.picasso.Callback;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.MainApp;
import com.garvito.azwfq.R;
import com.garvito.azwfq.bean.Advert;
import com.garvito.azwfq.bean.Comment;
import com.garvito.azwfq.bean.ConsultTO;
import com.garvito.azwfq.bean.Device;
import com.garvito.azwfq.bean.Location;
import com.garvito.azwfq.bean.Region;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.bean.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：启动界面
 */
public class WelcomeActivity extends BaseActivity implements AMapLocationListener {
    @Bind(R.id.rl_guide)
    RelativeLayout rl_guide;
    @Bind(R.id.rl_show)
    RelativeLayout rl_show;
    @Bind(R.id.btn_start)
    Button btn_start;
    @Bind(R.id.adv_pager)
    ViewPager viewPager;
    @Bind(R.id.viewGroup)
    ViewGroup group;
    @Bind(R.id.iv_adv)
    ImageView iv_adv;
    private ArrayList<View> pageViews;
    private ImageView[] imageViews;
    /**
     * Holds the four guide drawables set in initView; its length fixes the number of guide pages
     * and indicator dots.
     */
    private int[] imgs = new int[4];
    /**
     * Cleared by the type-1 timer one second after goMain, so MainActivity never opens before that
     * delay.
     */
    boolean beforeAdv = true;
    /**
     * Set once an advert image has loaded and cleared by the type-2 timer a second later; while it
     * is set, the type-1 timer does not navigate.
     */
    boolean isAdving = false;
    /**
     * Set when the user taps a loaded advert; it stops both timers from navigating and makes
     * onResume open MainActivity once the user comes back.
     */
    boolean lookingAdv = false;
    /**
     * Static, so the first advert from the latest fetch outlives this activity instance; the
     * advert click reads it.
     */
    private static Advert advert;

    /**
     * Left empty: location results arrive through the AMapLocation overload further down.
     */
    @Override
    public void onLocationChanged(android.location.Location location) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    protected void onResume() {
        super.onResume();//注意必须调用
        // Reached when returning from the advert page; because the timers stay blocked while
        // lookingAdv is set, this is the only route to MainActivity in that case.
        if (lookingAdv) {
            ActivityNavigator.startActivity((Context) WelcomeActivity.this, MainActivity.class);
            finish();
        }
    }

    /**
     * Serves the prebuilt pageViews list; instantiateItem returns the page view itself as the key,
     * which is why isViewFromObject compares by identity.
     */
    class GuidePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            return pageViews.get(position);
        }

    }

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Shows the start button only on the last page and highlights the matching dot; with four
         * pages, selecting position 3 shows the button and focuses imageViews[3] while dots 0 to 2
         * get the plain indicator.
         */
        @Override
        public void onPageSelected(int position) {
            if (position == imageViews.length - 1) {
                btn_start.setVisibility(View.VISIBLE);
            } else {
                btn_start.setVisibility(View.GONE);
            }
            for (int i = 0; i < imageViews.length; i++) {
                imageViews[position].setBackgroundResource(R.drawable.page_indicator_focused);

                if (position != i) {
                    imageViews[i].setBackgroundResource(R.drawable.page_indicator);
                }
            }
        }
    }

    /**
     * 功能描述：切换到主界面
     */
    private void goMain() {
        // The advert request and the timer start together, so an advert only delays navigation if
        // its image loads before this one-second timer fires.
        getAdv();
        checkGoIn(1);
    }

    /**
     * 功能描述：切换到主界面
     */
    private void checkGoIn(final int type) {
        new CountDownTimer(1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (type == 1) {
                    beforeAdv = false;
                }else{
                    isAdving = false;
                }
                // The isFinishing check keeps a later timer from starting MainActivity again after
                // an earlier one already did.
                if(!beforeAdv && !isAdving && !lookingAdv && !isFinishing()) {
                    ActivityNavigator.startActivity((Context) WelcomeActivity.this, MainActivity.class);
                    overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                    finish();
                }
            }
        }.start();
    }

    @Override
    public void initView() {
        // Resets the chat token and unread count on each launch; a successful auto-login and the
        // comment fetch write them again.
        PrefsUtils.putString2("rongyun_token", "", this);
        PrefsUtils.putInt2("consult_unread", 0, this);
        // initData builds the guide pages from these ids, so they must be set before it runs.
        imgs[0] = R.drawable.a1;
        imgs[1] = R.drawable.a2;
        imgs[2] = R.drawable.a3;
        imgs[3] = R.drawable.a4;
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the guide for the splash layout and records the current version code, so
                // later launches of the same version skip the guide.
                rl_guide.setVisibility(View.GONE);
                rl_show.setVisibility(View.VISIBLE);
                //保存当前版本号
                PrefsUtils.putInt2("currentVersion", NetworkUtils.getVersionCode(WelcomeActivity.this), WelcomeActivity.this);
                goMain();
            }
        });
        iv_adv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an advert with both a cover image and a target url opens; otherwise the tap
                // is ignored and the timers carry on.
                if (advert != null && !StringUtils.isEmpty(advert.cover) && !StringUtils.isEmpty(advert.url)) {
                    lookingAdv = true;
                    Bundle extras = new Bundle();
                    extras.putString("title", advert.title);
                    extras.putString("url", advert.url);
                    ActivityNavigator.startActivity(WelcomeActivity.this, H5Activity.class, extras);
                }
            }
        });
    }

    @Override
    public void initData() {
        //定位
        init();
        // A missing entry reads as 0, which differs from the app's version code and shows the
        // guide.
        int verisonCode = PrefsUtils.getInt2("currentVersion", 0, this);
        if (verisonCode == mainApp.versionCode) {
            //判断token
            deleyToken();
        } else {
            rl_guide.setVisibility(View.VISIBLE);
            rl_show.setVisibility(View.GONE);
            //当前应用版本和存储的版本不一致，则需要进入新功能引导页
            pageViews = new ArrayList<>();
            // Each guide image is wrapped in a centred LinearLayout with the system background
            // colour and shrunk to fit inside its padding.
            for (int i = 0; i < imgs.length; i++) {
                ImageView imageView = new ImageView(this);
                imageView.setPadding(80, 120, 80, 250);
                imageView.setImageResource(imgs[i]);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                LinearLayout layout = new LinearLayout(this);
                layout.setBackgroundResource(R.color.bg_system);
                layout.setGravity(Gravity.CENTER);
                layout.addView(imageView);
                pageViews.add(layout);
            }
            //小圆点
            imageViews = new ImageView[pageViews.size()];
            for (int i = 0; i < pageViews.size(); i++) {
                ImageView imageView = new ImageView(this);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(20, 20);
                imageView.setLayoutParams(layoutParams);
                imageView.setPadding(20, 0, 20, 0);
                imageViews[i] = imageView;

                if (i == 0) {
                    imageViews[i].setBackgroundResource(R.drawable.page_indicator_focused);
                } else {
                    imageViews[i].setBackgroundResource(R.drawable.page_indicator);
                }
                group.addView(imageViews[i]);
                //缓存数据重置
                PrefsUtils.putBoolean2("deviceUploaded", false, getApplicationContext());
            }

            viewPager.setAdapter(new GuidePageAdapter());
            viewPager.setOnPageChangeListener(new GuidePageChangeListener());
        }
        //激活信息
        uploadDevice();
    }

    /**
     * @功能描述 上传设备信息
     */
    private void uploadDevice() {
        // Without a network the device upload is skipped for this launch.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return;
        }
        Device device = new Device();
        device.setAppName("volume");
        device.setAppVersion(NetworkUtils.getVersionName(this));
        device.setDeviceId(NetworkUtils.getDeviceId(this));
        device.setPhone(NetworkUtils.getPhone(this));
        device.setPushToken(JPushInterface.getRegistrationID(this));
        device.setPhoneType("Android Phone");
        device.setPhoneVersion(NetworkUtils.getPhoneVersion());

        // The Device goes out as a JSON body; only a parsed reply with code 200 sets
        // deviceUploaded, and errors are ignored.
        String apps = JsonUtils.getInstance().getGson().toJson(device);
        EventTracker.track(this, "0100");
        ApiClient.postBody(this, "http://api.server.example/message/device", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                ResultTO<Object> resultTO = JsonUtils.getInstance().fromJsonType(s, new TypeToken<ResultTO<Object>>() {
                }.getType());
                //处理响应
                if (resultTO != null && resultTO.code == 200) {
                    PrefsUtils.putBoolean2("deviceUploaded", true, getApplicationContext());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError requestError) {
            }
        }, apps, null, "application/json", null);
    }

    /**
     * @功能描述 上传推送token
     */
    private void uploadPushToken() {
        // An empty registration ID sends nothing; otherwise the app name and the ID go into the
        // URL path and the reply is ignored.
        String token = JPushInterface.getRegistrationID(this);
        if (!StringUtils.isEmpty(token)) {
            ApiClient.post(this, String.format("http://api.server.example/message/push/%1$s/app/android/token/%2$s", "volume", token), new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError requestError) {

                }
            }, null, null, null);
        }
    }

    /**
     * @功能描述 自动登录获取token
     */
    private void deleyToken() {
        // Auto-login needs both saved credentials; with either one missing it goes straight to
        // goMain.
        String userName = PrefsUtils.getStringOrDefault("login_username", "", this);
        String passWord = PrefsUtils.getStringOrDefault("login_password", "", this);
        if (StringUtils.isEmpty(userName) || StringUtils.isEmpty(passWord)) {
            goMain();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", userName);
        map.put("password", passWord);
        map.put("product", "volume");
        // Every outcome, whether an unparsable reply, a network error, a failure code or success,
        // ends in exactly one goMain call, so navigation never waits on login succeeding.
        ApiClient.post(this, "http://api.server.example/user/open/login", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                ResultTO<User> resultTO = JsonUtils.getInstance().fromJsonType(s, new TypeToken<ResultTO<User>>() {
                }.getType());
                //处理响应
                if (resultTO == null) {
                    goMain();
                } else if (resultTO.code == 200) {
                    // On success the user, chat token and access token are persisted, the access
                    // token joins ApiClient's shared headers for later requests, and chat connects
                    // before the comment and push-token requests go out.
                    mainApp.currentUser = resultTO.result;
                    PrefsUtils.putString2("personInfo", JsonUtils.getInstance().getGson().toJson(mainApp.currentUser), getApplicationContext());
                    PrefsUtils.putString2("rongyun_token", mainApp.currentUser.getToken(), getApplicationContext());
                    PrefsUtils.putString2("access_token", mainApp.currentUser.getAccess_token(), getApplicationContext());
                    ApiClient.commonHeaders.put("access_token", mainApp.currentUser.getAccess_token());
                    ChatHelper.getInstance().connect(getApplicationContext(), mainApp.currentUser.getToken());
                    getLatestComments();
                    //上传推送token
                    uploadPushToken();
                    goMain();
                } else {
                    // Any non-200 code drops the logged-in user and its access token; the chat
                    // token was already blanked in initView.
                    mainApp.currentUser = null;
                    PrefsUtils.putString2("personInfo", "", getApplicationContext());
                    PrefsUtils.remove2("access_token", getApplicationContext());
                    goMain();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError requestError) {
                goMain();
            }
        }, map, null, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhsb_welcome);
        EventTracker.track(this, "0");
    }

    //屏蔽物理键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and menu return false without calling the superclass handler; every other key goes
        // to it.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 地图
     */
    private void init() {
        // GPS is switched off, so the fix comes from the "lbs" provider; 10 is the distance
        // argument, and results arrive in onLocationChanged(AMapLocation).
        LocationManagerProxy mLocationManagerProxy = LocationManagerProxy.getInstance(this);
        //间隔时间为-1，则定位只定一次
        mLocationManagerProxy.setGpsEnable(false);
        mLocationManagerProxy.requestLocationData(
                "lbs", -1, 10, this);
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A fix is accepted only when it carries an exception object whose error code is 0;
        // anything else is dropped without a retry.
        if (aMapLocation != null && aMapLocation.getAMapException() != null && aMapLocation.getAMapException().getErrorCode() == 0) {
            mainApp.currentLocation = aMapLocation;
            updateLocation();
        }
    }

    /**
     * @功能描述 上传地址
     */
    private synchronized void updateLocation() {
        // City name and area code are saved for any fix, even with no logged-in user; the server
        // update needs a user and is skipped while mainApp.isForeground is true.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return;
        }
        final AMapLocation aMapLocation = mainApp.currentLocation;
        if (aMapLocation == null) {
            return;
        }
        PrefsUtils.putString2("city_name", aMapLocation.getCity(), getApplicationContext());
        PrefsUtils.putString2("city_code", aMapLocation.getAdCode(), getApplicationContext());
        //如果登录了，就更新数据库的用户信息
        if (mainApp.currentUser == null || mainApp.isForeground)
            return;
        Location loc = new Location();
        loc.setLat(aMapLocation.getLatitude());
        loc.setLng(aMapLocation.getLongitude());
        Region region = new Region();
        region.setProvinceName(aMapLocation.getProvince());
        region.setCityName(aMapLocation.getCity());
        region.setAreaName(aMapLocation.getDistrict());
        // All three region codes take the same area code from the fix.
        region.setProvince(aMapLocation.getAdCode());
        region.setCity(aMapLocation.getAdCode());
        region.setArea(aMapLocation.getAdCode());
        mainApp.currentUser.setLoc(loc);
        mainApp.currentUser.setRegion(region);
        String user = JsonUtils.getInstance().getGson().toJson(mainApp.currentUser);
        String url = String.format("http://api.server.example/user/%1$s/edit", "volume");
        ApiClient.postBody(this, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError requestError) {
                // A failed upload goes to serverError, while a successful reply is ignored.
                serverError();
            }
        }, user, null, "application/json", null);
    }

    /**
     * 获取广告
     */
    private void getAdv() {
        // Only the first advert in the list is used; its cover is loaded at screen width into
        // iv_adv.
        String url = String.format("http://api.server.example/message/advert/list/p/%1$s/get", "volume");
        ApiClient.get(this, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                ResultTO<List<Advert>> resultTO = JsonUtils.getInstance().fromJsonType(json, new TypeToken<ResultTO<List<Advert>>>() {
                }.getType());
                //处理响应
                if (resultTO != null && resultTO.code == 200) {
                    List<Advert> adList = resultTO.result;
                    if (adList != null && adList.size() > 0) {
                        advert = adList.get(0);
                        ImageHelper.loadResized(WelcomeActivity.this, advert.cover, iv_adv, MainApp.screenWidth, 0, 0, new Callback() {
                            @Override
                            public void onError() {
                            }

                            // Reached only when the cover actually loads; a failed load leaves
                            // isAdving false, so the type-1 timer alone decides navigation.
                            @Override
                            public void onSuccess() {
                                isAdving = true;
                                checkGoIn(2);
                            }
                        });
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError requestError) {
                // A failed advert request calls serverError but leaves the running type-1 timer
                // alone, so the app still moves on.
                serverError();
            }
        }, null, null, null);
    }

    /**
     * 获取最新的评论
     */
    private void getLatestComments() {
        // Runs only after a successful login; the number of latest comments becomes the unread
        // count and the list is kept on mainApp.consult, while an empty or failed result leaves
        // the count at the 0 written in initView.
        if (NetworkUtils.isNetworkAvailable(this)) {
            ApiClient.get(this, "http://api.server.example/advisory/latest/comment", new Response.Listener<String>() {
                @Override
                public void onResponse(String json) {
                    if (!isNull(json)) {
                        ResultTO<List<Comment>> resultTO = JsonUtils.getInstance().fromJsonType(json, new TypeToken<ResultTO<List<Comment>>>() {
                        }.getType());
                        //处理响应
                        if (resultTO != null && 200 == resultTO.code) {
                            List<Comment> commentList = resultTO.result;
                            if (commentList != null && commentList.size() > 0) {
                                PrefsUtils.putInt2("consult_unread", commentList.size(), WelcomeActivity.this);
                                mainApp.consult = new ConsultTO();
                                mainApp.consult.setComments(commentList);
                            }
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError requestError) {

                }
            }, null, null, null);
        }
    }
}
