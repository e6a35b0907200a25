/*
 * Runs a two-step phone registration screen. initView shows the verification-code section, hides
 * the password section, wires the click listeners and registers an SMS observer whose handler
 * writes a received code into the code field. Submit dispatches on stype. At 0 it validates the
 * phone and code and asks the server to check them. A 200 reply sets stype to 2 and swaps in the
 * password section. At 2 it validates the passwords and posts the registration, then stores the
 * returned user and token and opens the main screen. The phone number captured in step 0 is reused
 * by both requests.
 */
package com.garvito.azwfq.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.AppLog;
import app.util.JsonUtils;
import app.util.NetworkUtils;
import app.util.PrefsUtils;
import app.util.SmsObserver;
import app.util.StringUtils;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.bean.User;

import analytics.EventTracker;

import java.util.HashMap;

public class PersonInfoActivity extends BaseActivity implements
        View.OnClickListener {

    @Bind(R.id.ll_valicode)
    LinearLayout ll_valicode;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_validcode)
    EditText et_validcode;
    @Bind(R.id.b_validcode)
    Button b_validcode;
    @Bind(R.id.ll_password)
    LinearLayout ll_password;
    @Bind(R.id.et_password)
    EditText et_password;
    @Bind(R.id.et_repeatpassword)
    EditText et_repeatpassword;
    @Bind(R.id.tv_step)
    TextView tv_step; //步骤
    @Bind(R.id.ll_declare)
    LinearLayout ll_declare;
    @Bind(R.id.b_submit)
    Button b_submit;
    /**
     * Step state. 0 means the code is being verified and 2 means the password is being set. Only a
     * successful checkCode reply changes it.
     */
    private int stype = 0;//激活步骤默认为第一步
    /**
     * Overwritten from the phone field whenever a code is requested or step 0 is submitted. Both
     * the code check URL and the registration params read it.
     */
    private String phone;
    /**
     * Registered at the end of initView and unregistered in onDestroy.
     */
    private SmsObserver smsObserver;
    private static final String TAG = PersonInfoActivity.class.getName();

    @Override
    public void initView() {
        titleSet(R.string.app_name);
        b_validcode.setOnClickListener(this);
        b_submit.setOnClickListener(this);
        ll_declare.setOnClickListener(this);
        titleSet(R.string.title_register);
        ll_valicode.setVisibility(View.VISIBLE);
        ll_password.setVisibility(View.GONE);
        // Only messages with what == 1 act. Their obj is the code found by the observer, and
        // appending "" turns it into text whatever its type. A null obj leaves the field
        // unchanged.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1://短信验证码返回
                        if (msg.obj != null) {
                            et_validcode.setText(msg.obj + "");
                        }
                        break;
                }
            }
        };
        //监听短信，自动填写验证码
        smsObserver = new SmsObserver(this, handler, "106550000000000000");
        this.getContentResolver().registerContentObserver(Uri.parse("content://sms/"),
                true, smsObserver);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.b_cancel:
                this.finish();
                break;
            case R.id.b_submit:
                // When the phone or code fails a check, a toast is shown and the method returns,
                // so stype stays 0 and no request is sent.
                if (stype == 0) {//验证验证码
                    phone = et_phone.getText().toString().trim();
                    // The empty check runs first, so isValidMobile only sees non-empty input.
                    if (StringUtils.isEmpty(phone) || !StringUtils.isValidMobile(phone)) {
                        ActivityNavigator.showToast(this, "请输入有效手机号码");
                        return;
                    }
                    String validCode = et_validcode.getText().toString().trim();
                    if (StringUtils.isEmpty(validCode)) {
                        ActivityNavigator.showToast(this, "请输入手机验证码");
                        return;
                    }
                    checkCode(validCode);
                } else if (stype == 2) {//设置密码并注册
                    updatePerson();
                }
                break;
            // The number is validated the same way as on submit before a code is requested.
            case R.id.b_validcode:
                phone = et_phone.getText().toString().trim();
                if (StringUtils.isEmpty(phone) || !StringUtils.isValidMobile(phone)) {
                    ActivityNavigator.showToast(this, "请输入有效手机号码");
                    return;
                }
                sendValidCode(b_validcode, phone);
                // Focus moves to the code field so it is ready for typing or for the SMS autofill.
                et_validcode.requestFocus();
                break;
            case R.id.ll_declare:
                // H5Activity receives the page through the bundle keys title and url.
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", getString(R.string.title_policy));
                bundle2.putString("url", "http://static.service.example/volumepolicy.html");
                ActivityNavigator.startActivity((Context) this, H5Activity.class, bundle2);
                break;
            default:
                break;
        }
    }

    /**
     * Sends a GET with both values escaped by Uri.encode. For example, a "+" in the input becomes
     * %2B instead of breaking the query string. Any reply other than a parsed code of 200 leaves
     * the screen on step 0.
     */
    private void checkCode(String authCode) {//服务器做认证
        showProcessDialog(2);
        ApiClient.get(this, "https://api.service.example/user/volume/checkcode?mobile=" + Uri.encode(phone)
                        + "&authcode=" + Uri.encode(authCode),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // This is called before parsing, so it runs on every reply, whether the
                        // check succeeds or fails.
                        serverComplete();
                        ResultTO base = JsonUtils.getInstance().fromJsonType(response,
                                new TypeToken<ResultTO<Object>>() {
                                }.getType());
                        // The null check covers a reply that JsonUtils could not parse into a
                        // ResultTO.
                        if (base != null && base.code == 200) {
                            // Moving to step 2 routes the next submit to updatePerson. The views
                            // below swap sections and relabel the button to match.
                            stype = 2;
                            tv_step.setText("第2/2步");
                            ll_valicode.setVisibility(View.GONE);
                            ll_password.setVisibility(View.VISIBLE);
                            b_submit.setText("提交");
                            et_password.requestFocus();
                        } else {
                            showMsg("验证码错误");
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ActivityNavigator.showToast(PersonInfoActivity.this, "保存失败");
                serverComplete();

            }
        }, null, null, null);
    }

    private void updatePerson() {
        // When the device is offline, the method returns before validating or sending anything.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ActivityNavigator.showToast(this, R.string.faild_network_connected);
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        String password = et_password.getText().toString().trim();
        String repeatPassword = et_repeatpassword.getText().toString().trim();
        // The code is read again from the field, not taken from checkCode. The registration
        // request sends it along with the phone number from step 0.
        String validCode = et_validcode.getText().toString().trim();
        // Length is checked after trimming. For example, "12345" (5 characters) is rejected,
        // "123456" passes, and a 21-character password is rejected.
        if (StringUtils.isEmpty(password) || password.length() < 6 || password.length() > 20) {
            ActivityNavigator.showToast(this, "请输入6-20位的密码");
            return;
        }
        // Both fields are trimmed, so the two entries must match exactly apart from leading and
        // trailing spaces.
        if (!password.equals(repeatPassword)) {
            ActivityNavigator.showToast(this, "两次密码不一致");
            return;
        }
        params.put("mobile", phone);
        params.put("password", password);
        params.put("authCode", validCode);
        params.put("product", "volume");
        showProcessDialog(1);
        ApiClient.post(this, "https://api.service.example/user/open/reg",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        serverComplete();
                        AppLog.debug(TAG, "register response received");
                        ResultTO base = JsonUtils.getInstance().fromJsonType(response,
                                new TypeToken<ResultTO<User>>() {
                                }.getType());
                        // The outcomes are: no parsed reply gives a save-failed toast, 200
                        // registers, 403 reports an authorization failure, and any other code
                        // shows the server's own msg.
                        if (base == null) {
                            ActivityNavigator.showToast(PersonInfoActivity.this, "保存失败");
                        } else if (base.code == 200) {
                            ActivityNavigator.showToast(PersonInfoActivity.this, "注册成功");
                            // The cast relies on the ResultTO<User> type token used when parsing.
                            mainApp.currentUser = (User) base.result;
                            String access_token = mainApp.currentUser.getAccess_token();
                            // The token goes into ApiClient.commonHeaders and into prefs, next to
                            // the second token and the whole user serialized as JSON by the same
                            // Gson instance.
                            ApiClient.commonHeaders.put("access_token", access_token);
                            PrefsUtils.putString2("access_token", access_token, getApplicationContext());
                            PrefsUtils.putString2("rongyun_token", mainApp.currentUser.getToken(),
                                    getApplicationContext());
                            PrefsUtils.putString2("personInfo",
                                    JsonUtils.getInstance().getGson().toJson(mainApp.currentUser),
                                    getApplicationContext());
                            // This activity finishes after starting MainActivity, so going back
                            // does not return to registration.
                            ActivityNavigator.startActivity((Context) PersonInfoActivity.this, MainActivity.class);
                            PersonInfoActivity.this.finish();
                        } else if (base.code == 403) {
                            ActivityNavigator.showToast(PersonInfoActivity.this, "授权获取失败");
                        } else {
                            ActivityNavigator.showToast(PersonInfoActivity.this, base.msg);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ActivityNavigator.showToast(PersonInfoActivity.this, "保存失败");
                serverComplete();

            }
        }, params, null, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhsb_person_info);
        EventTracker.track(this,"91");
    }

    @Override
    protected void onDestroy() {
        // The null check and the nulling afterwards mean unregister only runs for an observer that
        // exists, and never runs twice.
        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean b;
        switch (menuItem.getItemId()) {
            // The toolbar's home arrow behaves like the back button. Every other item goes to the
            // superclass.
            case android.R.id.home:
                onBackPressed();
                b = true;
                break;
            default:
                b = super.onOptionsItemSelected(menuItem);
                break;
        }
        return b;
    }
}
