package com.garvito.azwfq.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.NetworkUtils;
import app.util.ShareHelper;
import app.util.StringUtils;

import butterknife.Bind;

import com.garvito.azwfq.R;
import com.garvito.azwfq.widget.LJWebView;

import java.util.HashMap;
import java.util.Map;

public class H5Activity extends BaseActivity {

    @Bind(R.id.showWV)
    LJWebView showWV;

    /**
     * Share data filled in by the page through GetShareDataInterface; they stay null until a page
     * supplies non-empty values.
     */
    String title;
    String content;
    String imageUrl;
    String shareUrl;
    /**
     * Taken from the intent and passed on only when the page asks for an appointment.
     */
    String designerId;
    String designerName;

    /**
     * Pops one page of web history, or closes the screen when there is none.
     */
    private void back() {
        if (showWV.canGoBack()) {
            showWV.goBack();
        } else {
            finish();
        }
    }

    private void checkJump(String url) {
        Bundle bundle;
        if (url.contains("boka://user/designer/id=")) {
            bundle = new Bundle();
            bundle.putString("designerId", url.split("id=")[1]);
            ActivityNavigator.startActivity((Context) this, DesignerDetailActivity.class, bundle);
        } else if (url.contains("boka://user/works/id=")) {
            bundle = new Bundle();
            bundle.putString("workid", url.split("id=")[1]);
            ActivityNavigator.startActivity((Context) this, ViewPicActivity.class, bundle);
        } else if (url.contains("boka://user/appointment")) {
            bundle = new Bundle();
            bundle.putString("designerId", designerId);
            bundle.putString("empId", "");
            bundle.putString("designerName", designerName);
            bundle.putString("workId", "");
            ActivityNavigator.startActivity((Context) this, ReserveDateActivity.class, bundle);
        } else if (url.contains("boka://user/login")) {
            ActivityNavigator.startActivity((Context) this, LoginActivity.class);
            finish();
        } else if (url.contains("boka://user/join")) {
            ActivityNavigator.startActivity((Context) this, GirlsActivity.class);
        } else if (url.contains("boka://user/sign")) {
            //跳转到我的积分
            ActivityNavigator.startActivity((Context) this, MyScoreActivity.class);
        } else if (url.contains("boka://user/share")) {
            if (StringUtils.isEmpty(shareUrl))
                showMsg(getText(R.string.str_share_failed).toString());
            else
                ShareHelper.getInstance().share(this, title, content, 1, "", shareUrl, imageUrl, null);
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        // A missing URL or one not starting with http closes the screen with a toast before
        // anything loads.
        if (StringUtils.isEmpty(url) || !url.startsWith("http")) {
            ActivityNavigator.showToast(this, R.string.str_webview_url_error);
            finish();
            return;
        }
        if (url.contains("?"))//判断有没有参数
            url = url + "&";
        else
            url = url + "?";
        String deviceId = NetworkUtils.getDeviceId(this);
        // The device id fills both deviceId and userId, and the token comes from the shared
        // request headers.
        url += "deviceId=" + deviceId + "&userId=" + deviceId + "&accessToken=" + ApiClient.commonHeaders.get("access_token") + "&appType=android";
        // Without a known location, lat and lng are sent as empty values.
        String lat = "";
        String lng = "";
        if (mainApp.currentLocation != null) {
            lat = mainApp.currentLocation.getLatitude() + "";
            lng = mainApp.currentLocation.getLongitude() + "";
        }
        url += "&lat=" + lat + "&lng=" + lng;
        String title = intent.getStringExtra("title");
        titleSet(StringUtils.isEmpty(title) ? "活动详情" : title);
        showWV.loadUrl(url);
        // Read after loading starts; checkJump needs them only when the page requests an
        // appointment.
        designerId = intent.getStringExtra("designerId");
        designerName = intent.getStringExtra("designerName");
    }

    @Override
    public void initView() {
        // Web view settings and the local_obj bridge have to be in place before a page loads, or
        // the injected scripts find no bridge.
        String webViewCacheDir = getApplicationContext().getCacheDir().getAbsolutePath();
        showWV.enableCache(true, webViewCacheDir);
        showWV.setJavaScriptEnabled(true);
        showWV.setBarHeight(8);//set progress bar height
        showWV.init();
        showWV.addJavascriptInterface(new GetShareDataInterface(), "local_obj");
        showWV.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs only for http pages; each injected script passes one field value with a
                // type code from 1 to 4 matching the checks in GetShareDataInterface.
                if (url.startsWith("http")) {
                    //加载标题
                    view.loadUrl("javascript:window.local_obj.OnGetShareData(document.getElementById('title').value, 1);");
                    //加载内容
                    view.loadUrl("javascript:window.local_obj.OnGetShareData(document.getElementById('content').value, 2);");
                    //加载图片地址
                    view.loadUrl("javascript:window.local_obj.OnGetShareData(document.getElementById('imageUrl').value, 3);");
                    //加载网址
                    view.loadUrl("javascript:window.local_obj.OnGetShareData(document.getElementById('shareUrl').value, 4);");
                    super.onPageFinished(view, url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL keeps the web view from handling navigation itself:
                // http links are loaded here with the current URL, stripped of query and fragment,
                // as Referer, and anything else goes to checkJump.
                if (url.startsWith("http")) {
                    Map<String, String> headers = new HashMap<>();
                    if (view.getUrl() != null)
                        headers.put("Referer", Uri.parse(view.getUrl()).buildUpon().clearQuery().fragment(null).build().toString());
                    showWV.loadUrl(url, headers);
                } else
                    checkJump(url);
                return true;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhsb_h5);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_h5, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isSuccess;
        // The back key is always consumed so it walks web history instead of closing the screen
        // directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            isSuccess = true;
        } else
            isSuccess = super.onKeyDown(keyCode, event);
        return isSuccess;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home and refresh report handled; other items defer to the base class.
        boolean isSuccess = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                back();
                break;
            case R.id.action_refresh:
                showWV.reload();
                break;
            default:
                isSuccess = super.onOptionsItemSelected(item);
                break;
        }
        return isSuccess;
    }

    /**
     * Bridge exposed to page scripts as local_obj; empty values are ignored so an earlier
     * non-empty value is kept, and unknown type codes change nothing.
     */
    private class GetShareDataInterface {
        @JavascriptInterface
        public void OnGetShareData(String data, int type) {
            if (!StringUtils.isEmpty(data)) {
                if (type == 1)
                    title = data;
                if (type == 2)
                    content = data;
                if (type == 3)
                    imageUrl = data;
                if (type == 4)
                    shareUrl = data;
            }
        }
    }
}
