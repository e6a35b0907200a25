/*
 * Settings screen made of rows that open other screens or web pages, plus a logout button.
 * initView registers the activity as the one click listener for every row, and onClick dispatches
 * on the clicked view's id. Logout first disconnects the chat helper and then posts a logout
 * request. On code 200 it clears the stored profile, tokens and password, the in-memory current
 * user and the shared access_token header, then opens the login screen. Other response codes show
 * a toast, and transport errors go to serverError.
 */
package com.garvito.azwfq.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.ChatHelper;
import app.util.JsonUtils;
import app.util.PrefsUtils;

import analytics.EventTracker;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.bean.ResultTO;

public class SettingsActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.rl_changepwd)
    RelativeLayout rl_changepwd;
    @Bind(R.id.rl_feedback)
    RelativeLayout rl_feedback;
    @Bind(R.id.rl_policy)
    RelativeLayout rl_policy;
    @Bind(R.id.rl_private_policy)
    RelativeLayout rl_private_policy;
    @Bind(R.id.rl_howto)
    RelativeLayout rl_howto;

    @Bind(R.id.b_logout)
    Button b_logout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhsb_settings);

    }

    @Override
    public void initView() {

        titleSet(R.string.title_settings);

        rl_private_policy.setOnClickListener(this);
        rl_changepwd.setOnClickListener(this);
        rl_feedback.setOnClickListener(this);
        rl_policy.setOnClickListener(this);
        rl_howto.setOnClickListener(this);
        // The about row has no bound field, so it is looked up directly.
        findViewById(R.id.rl_about).setOnClickListener(this);

        b_logout.setOnClickListener(this);
    }

    /**
     * Left empty: the screen loads no data.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        // Ids not listed here fall through to default and do nothing.
        switch (view.getId()){
            case R.id.rl_changepwd:
                ActivityNavigator.startActivity((Context) this, ChangePasswordActivity.class);
                break;
            case R.id.rl_feedback:
                ActivityNavigator.startActivity((Context) this, FeedbackActivity.class);
                break;
            // The three web-page cases all open H5Activity with a Bundle carrying "title" and
            // "url" keys; only the string resource and address differ.
            case R.id.rl_policy:
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.title_policy));
                bundle.putString("url", "http://static.service.example/volumepolicy.html");
                ActivityNavigator.startActivity((Context) this, H5Activity.class, bundle);
                break;
            case R.id.rl_private_policy:
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", getString(R.string.title_private_policy));
                bundle1.putString("url", "http://static.service.example/volumeprivatepolicy.html");
                ActivityNavigator.startActivity((Context) this, H5Activity.class, bundle1);
                break;
            case R.id.rl_howto:
                Bundle bundle3 = new Bundle();
                bundle3.putString("title",getString(R.string.title_howto));
                bundle3.putString("url", "http://static.service.example/volume_howToUse.html");
                ActivityNavigator.startActivity((Context) this, H5Activity.class, bundle3);

                // Only the how-to row records an analytics event, and it does so after navigation
                // has been started.
                EventTracker.track(this, "0103");
                break;
            case R.id.rl_about:
                ActivityNavigator.startActivity((Context) this, AboutActivity.class);
                break;
            case R.id.b_logout:
                // The event is recorded before the request, so it is logged even if logout fails.
                EventTracker.track(this, "0005");
                logout();
                break;
            default:
                break;
        }

    }

    private void logout(){
        // The chat connection is closed before the server answers and is not restored if logout
        // fails.
        ChatHelper.getInstance().disconnect();
        ApiClient.post(this, "https://api.service.example/user/open/logout", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The TypeToken carries the generic type, so Gson builds a ResultTO<Object> rather
                // than a raw map.
                ResultTO<Object> result = JsonUtils.getInstance().fromJsonType(response, new TypeToken<ResultTO<Object>>() {}.getType());
                // Success needs both a parsed result and code 200; the cleanup below runs only in
                // that case.
                if(result != null && result.code == 200){
                    PrefsUtils.remove2("personInfo", getApplicationContext());
                    PrefsUtils.remove2("access_token", getApplicationContext());
                    PrefsUtils.remove2("rongyun_token", getApplicationContext());
                    mainApp.currentUser = null;

                    // The saved password is cleared as well, so the login screen does not reuse
                    // it.
                    PrefsUtils.remove2("login_password", getApplicationContext());

                    // Removing the shared header stops later ApiClient requests from sending the
                    // old token.
                    ApiClient.commonHeaders.remove("access_token");

                    ActivityNavigator.startActivity((Context) SettingsActivity.this, LoginActivity.class);
                    // Finishing this activity means Back from the login screen does not return to
                    // settings.
                    SettingsActivity.this.finish();
                }else if(result.code == 403){
                    // A 403 shows a fixed message; any other code shows the server's msg text.
                    ActivityNavigator.showToast(SettingsActivity.this, "授权获取失败");
                }else {
                    ActivityNavigator.showToast(SettingsActivity.this, result.msg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures are handled by the base class's serverError.
                serverError();
            }
        }, null, null, null);
    }
}
