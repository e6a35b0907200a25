/*
 * Login screen that first checks the network, then the phone number and the password, and posts
 * them with a fixed product value. A 200 result that carries a User makes that user current,
 * stores the user JSON and its tokens in prefs, and also puts the access token into
 * ApiClient.commonHeaders. It then connects ChatHelper with the user's token and sends this
 * device's push registration id to the server. The register link closes this screen after opening
 * PersonInfoActivity, while the forgot-password link leaves it on the back stack.
 */
package com.garvito.azwfq.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.ChatHelper;
import app.util.JsonUtils;
import app.util.NetworkUtils;
import app.util.PrefsUtils;
import app.util.StringUtils;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.bean.User;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录。Logs in with the same request and session state as the auto-login in WelcomeActivity and
 * keeps the credentials in login_username / login_password for the next start. Closes on success.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are filled by LoginActivity$$ViewBinder and set back to null by its unbind.
     */
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_password)
    EditText et_password;
    @Bind(R.id.b_login)
    Button b_login;
    @Bind(R.id.tv_register)
    TextView tv_register;
    @Bind(R.id.tv_forget)
    TextView tv_forget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhsb_login);
    }

    @Override
    public void initView() {
        titleSet("登录");
        b_login.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        tv_forget.setOnClickListener(this);
        // Prefills the phone field with the number saved by the last successful login; with no
        // saved number the field stays empty.
        et_phone.setText(PrefsUtils.getStringOrDefault("login_username", "", this));
    }

    /**
     * Nothing to load here; the only stored value the screen needs is read in initView.
     */
    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.b_login:
                login();
                break;
            case R.id.tv_register:
                ActivityNavigator.startActivity((Context) this, PersonInfoActivity.class);
                // Finishing after starting registration takes login off the back stack, so leaving
                // registration does not come back here.
                finish();
                break;
            case R.id.tv_forget:
                ActivityNavigator.startActivity((Context) this, ChangePasswordActivity.class);
                break;
        }
    }

    private void login() {
        // Connectivity is checked before the fields are read, so nothing is validated or sent
        // while offline.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ActivityNavigator.showToast(this, R.string.faild_network_connected);
            return;
        }
        final String mobile = et_phone.getText().toString().trim();
        // Both values are trimmed, so spaces around the password are dropped before it is checked,
        // sent and saved.
        final String password = et_password.getText().toString().trim();
        if (StringUtils.isEmpty(mobile) || !StringUtils.isValidMobile(mobile)) {
            showMsg("请输入有效手机号码");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            showMsg("请输入密码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("product", "volume");
        // The response path calls serverComplete and the error path calls serverError before doing
        // anything else.
        showProcessDialog(2);
        ApiClient.post(this, "http://api.server.example/user/open/login", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                serverComplete();
                // The TypeToken keeps the generic User type so Gson can build ResultTO<User>; a
                // null result falls to the else branch.
                ResultTO<User> resultTO = JsonUtils.getInstance().fromJsonType(s, new TypeToken<ResultTO<User>>() {
                }.getType());
                // All three conditions are needed, e.g. code 200 with a null result still shows
                // the failure message.
                if (resultTO != null && resultTO.code == 200 && resultTO.result != null) {
                    mainApp.currentUser = resultTO.result;
                    PrefsUtils.putString2("personInfo", JsonUtils.getInstance().getGson().toJson(mainApp.currentUser), getApplicationContext());
                    PrefsUtils.putString2("rongyun_token", mainApp.currentUser.getToken(), getApplicationContext());
                    PrefsUtils.putString2("access_token", mainApp.currentUser.getAccess_token(), getApplicationContext());
                    PrefsUtils.putString2("login_username", mobile, getApplicationContext());
                    PrefsUtils.putString2("login_password", password, getApplicationContext());
                    // Besides the prefs copy, the token goes into the shared in-memory header map
                    // for this session.
                    ApiClient.commonHeaders.put("access_token", mainApp.currentUser.getAccess_token());
                    ChatHelper.getInstance().connect(getApplicationContext(), mainApp.currentUser.getToken());
                    //上传推送token
                    uploadPushToken();
                    showMsg("登录成功");
                    finish();
                } else {
                    // Shows the server's msg when there is one, otherwise the generic text; a null
                    // resultTO takes the generic text without reading msg.
                    showMsg(resultTO == null || StringUtils.isEmpty(resultTO.msg) ? "登录失败" : resultTO.msg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport or HTTP error goes only to serverError; no text from the body is
                // shown.
                serverError();
            }
        }, map, null, null);
    }

    /**
     * @功能描述 上传推送token
     */
    private void uploadPushToken() {
        // With no registration id available, the upload is skipped.
        String token = JPushInterface.getRegistrationID(this);
        if (!StringUtils.isEmpty(token)) {
            // The product value and the id are put into the path as positional arguments; both
            // callbacks ignore the outcome, so a successful login does not depend on this call.
            ApiClient.post(this, String.format("http://api.server.example/message/push/%1$s/app/android/token/%2$s", "volume", token), new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }, null, null, null);
        }
    }
}
