/*
 * Hosts a web page of nearby stylists in an LJWebView and bridges it to native screens. initView
 * configures the web view, registers GetShareDataInterface under "local_obj" and installs a
 * client. After each http(s) page load, that client pushes the page's share fields into the
 * bridge. initData builds the start URL from the device id, access token and location and loads
 * it. Non-http links go through checkJump, which opens activities or shares using the fields the
 * bridge filled in.
 */
package com.garvito.azwfq.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.NetworkUtils;
import app.util.ShareHelper;
import app.util.StringUtils;

import butterknife.Bind;

import com.garvito.azwfq.R;
import com.garvito.azwfq.activity.DesignerDetailActivity;
import com.garvito.azwfq.activity.GirlsActivity;
import com.garvito.azwfq.activity.LoginActivity;
import com.garvito.azwfq.activity.MyScoreActivity;
import com.garvito.azwfq.activity.ViewPicActivity;
import com.garvito.azwfq.widget.LJWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * 附近发型师
 *
 */
public class DesignersFragment extends BaseFragment {

    @Bind(R.id.showWV)
    LJWebView showWV;
    @Bind(R.id.rl_title)
    RelativeLayout rl_title;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_refresh)
    ImageView iv_refresh;

    /**
     * Share data read from the page; each stays null until the page supplies a non-empty value.
     */
    String title;
    String content;
    String imageUrl;
    String shareUrl;

    @Override
    public void initData() {
        String deviceId = NetworkUtils.getDeviceId(context);
        // The device id fills both deviceId and userId; the state value is already
        // percent-encoded.
        String origin = "http://m.hairapp.example/profession/oauth/open/volume?state="
                + "%2Fprofession%2Fnear%2Fdesigner%3FfromApp%3Dvolume"
                + "&deviceId=" + deviceId
                + "&userId=" + deviceId
                + "&accessToken=" + ApiClient.commonHeaders.get("access_token")
                + "&appType=android";
        // Without a known location, lat and lng are sent as empty parameters, so the URL ends with
        // "&lat=&lng=".
        String lat = "";
        String lng = "";
        if (mainApp.currentLocation != null) {
            lat = mainApp.currentLocation.getLatitude() + "";
            lng = mainApp.currentLocation.getLongitude() + "";
        }
        origin = origin + "&lat=" + lat + "&lng=" + lng;
        showWV.loadUrl(origin);
    }

    @Override
    public void initView() {
        rl_title.setVisibility(View.VISIBLE);
        tv_title.setText("附近发型师");
        String cacheDirPath = context.getCacheDir().getAbsolutePath();
        showWV.enableCache(true, cacheDirPath);
        showWV.setJavaScriptEnabled(true);
        showWV.setBarHeight(8);
        showWV.init();
        // This name must match window.local_obj in the scripts run from onPageFinished.
        showWV.addJavascriptInterface(new GetShareDataInterface(), "local_obj");
        showWV.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Each script reads the value of the element with id title, content, imageUrl or
                // shareUrl. It passes that value with the type code 1 to 4, which OnGetShareData
                // maps to a field.
                if (url.startsWith("http")) {
                    view.loadUrl("javascript:window.local_obj.OnGetShareData(document.getElementById('title').value, 1);");
                    view.loadUrl("javascript:window.local_obj.OnGetShareData(document.getElementById('content').value, 2);");
                    view.loadUrl("javascript:window.local_obj.OnGetShareData(document.getElementById('imageUrl').value, 3);");
                    view.loadUrl("javascript:window.local_obj.OnGetShareData(document.getElementById('shareUrl').value, 4);");
                    super.onPageFinished(view, url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView ww, String url) {
                // Web links load in this view with the current page as Referer. Returning true for
                // every URL means the WebView never navigates on its own.
                if (url.startsWith("http")) {
                    Map<String, String> header = new HashMap<>();
                    if (ww.getUrl() != null) {
                        header.put("Referer", ww.getUrl());
                    }
                    showWV.loadUrl(url, header);
                } else {
                    checkJump(url);
                }
                return true;
            }
        });
        iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWV.reload();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bhsb_h5, container, false);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding or showing the fragment pauses or resumes it, as if leaving or returning to the
        // screen.
        super.onHiddenChanged(hidden);
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    /**
     * Called from page JavaScript on a WebView background thread rather than the UI thread. Empty
     * values are dropped, so a page without one of the elements keeps the earlier value; unknown
     * type codes are ignored.
     */
    private class GetShareDataInterface {
        @JavascriptInterface
        public void OnGetShareData(String text, int type) {
            if (!StringUtils.isEmpty(text)) {
                if (type == 1) {
                    title = text;
                }
                if (type == 2) {
                    content = text;
                }
                if (type == 3) {
                    imageUrl = text;
                }
                if (type == 4) {
                    shareUrl = text;
                }
            }
        }
    }

    /**
     * Tests the patterns in order and ignores URLs that match none. For ids, the URL is split on
     * "id=" and the piece after the first occurrence is passed on, so a link ending
     * "designer/id=42" gives "42". Sharing needs a shareUrl from the page; the other share fields
     * may still be null.
     */
    private void checkJump(String url) {
        if (url.contains("boka://user/designer/id=")) {
            String[] uri = url.split("id=");
            Bundle bundle = new Bundle();
            bundle.putString("designerId", uri[1]);
            ActivityNavigator.startActivity(context, DesignerDetailActivity.class, bundle);
        } else if (url.contains("boka://user/works/id=")) {
            String[] uri = url.split("id=");
            Bundle bundle = new Bundle();
            bundle.putString("workid", uri[1]);
            ActivityNavigator.startActivity(context, ViewPicActivity.class, bundle);
        } else if (url.contains("boka://user/login")) {
            ActivityNavigator.startActivity(context, LoginActivity.class);
        } else if (url.contains("boka://user/join")) {
            ActivityNavigator.startActivity(context, GirlsActivity.class);
        } else if (url.contains("boka://user/sign")) {
            ActivityNavigator.startActivity(context, MyScoreActivity.class);
        } else if (url.contains("boka://user/share")) {
            if (StringUtils.isEmpty(shareUrl)) {
                activity.showMsg(getText(R.string.str_share_failed).toString());
            } else {
                ShareHelper.getInstance().share(context, title, content, 1, "", shareUrl, imageUrl, null);
            }
        }
    }
}
