/*
 * Lets a user set a new password in one of two modes chosen from login state. A logged-out user
 * resets it with a phone number, an SMS code and the new password, while a logged-in user changes
 * it with the old and new passwords. initView wires the buttons, picks the mode, shows the
 * matching rows and registers an SMS observer whose Handler writes a received code into the code
 * field; onDestroy unregisters that observer. The submit button routes to forgetPassword or
 * onChangePassword, which validate input, post a PasswordTO as a JSON body and close the screen
 * when the parsed result reports success.
 */
package com.garvito.azwfq.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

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
import com.garvito.azwfq.bean.PasswordTO;
import com.garvito.azwfq.bean.ResultTO;

import callback.ResultCallback;

import analytics.EventTracker;

public class ChangePasswordActivity extends BaseActivity implements
		View.OnClickListener {

	@Bind(R.id.ib_submit)
	Button ib_submit;
	@Bind(R.id.ib_cancel)
	Button ib_cancel;
	@Bind(R.id.b_validcode)
	Button b_validcode;
	@Bind(R.id.et_phone)
	EditText et_phone;
	@Bind(R.id.et_oldpassword)
	EditText et_oldpassword;
	@Bind(R.id.et_newpassword)
	EditText et_newpassword;
	@Bind(R.id.et_repeatpassword)
	EditText et_repeatpassword;
	@Bind(R.id.et_validcode)
	EditText et_validcode;
	@Bind(R.id.ll_phone)
	LinearLayout ll_phone;
	@Bind(R.id.ll_oldpassword)
	LinearLayout ll_oldpassword;
	@Bind(R.id.ll_newpassword)
	LinearLayout ll_newpassword;
	@Bind(R.id.ll_repeatpassword)
	LinearLayout ll_repeatpassword;

	/**
	 * Set only in initView from ApiClient.isLoggedIn; onClick reads it to choose which request the
	 * submit button sends.
	 */
	private boolean isForgetPassword = false;
	private Handler handler;
	/**
	 * Registered in initView and unregistered and cleared in onDestroy. The null check there
	 * covers a screen destroyed before initView ran.
	 */
	private SmsObserver contentObserver;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.b_validcode:
			// The phone text goes to sendValidCode as typed, untrimmed and without a format check.
			String phone = et_phone.getText().toString();
			sendValidCode(b_validcode, phone);
			break;
		case R.id.ib_submit:
			if (isForgetPassword)
				forgetPassword();
			else
				onChangePassword();
			break;
		case R.id.ib_cancel:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bhsb_changepassword);
	}

	@Override
	public void initView() {
		b_validcode.setOnClickListener(this);
		ib_submit.setOnClickListener(this);
		ib_cancel.setOnClickListener(this);

		// A logged-out user gets the reset flow, which asks for a phone number and SMS code
		// instead of the old password. Each mode sends a different tracking id.
		if (!ApiClient.isLoggedIn(this)) {
			isForgetPassword = true;
			titleSet(R.string.title_forget_password);
			EventTracker.track(this, "92");
		} else {
			isForgetPassword = false;
			titleSet(R.string.title_modify_password);
			EventTracker.track(this, "0002");
		}

		// Only the phone row and the old-password row change here; the new and repeat rows keep
		// their layout visibility.
		if (isForgetPassword) {
			ll_phone.setVisibility(View.VISIBLE);
			ll_oldpassword.setVisibility(View.GONE);
		} else {
			ll_phone.setVisibility(View.GONE);
			ll_oldpassword.setVisibility(View.VISIBLE);
		}

		// fills the verification code read from incoming SMS
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// Message code 1 carries the verification code in obj, which is turned into text
				// by string concatenation. Other codes are ignored.
				case 1:
					if (msg.obj != null) {
						et_validcode.setText(msg.obj + "");
					}
					break;

				}
			}
		};

		contentObserver = new SmsObserver(this, handler,
				"106550000000000000");
		getContentResolver().registerContentObserver(
				Uri.parse("content://sms/"), true, contentObserver);

	}

	@Override
	public void initData() {
	}

	private void onChangePassword() {
		// The checks run in order: network, new password length, repeat password, then equality.
		// The first failure shows a message and sends nothing.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ActivityNavigator.showToast(this, R.string.faild_network_connected);
			return;
		}
		final String originPassword = et_oldpassword.getText().toString()
				.trim();
		final String pass1 = et_newpassword.getText().toString().trim();
		String pass2 = et_repeatpassword.getText().toString().trim();
		// Length is measured after trim. For example, "  abc123  " counts as 6 and passes, while
		// "abc12" (5 characters) or a 21-character entry is rejected.
		if(StringUtils.isEmpty(pass1) || pass1.length() < 6 || pass1.length() > 20){
			showMsg("请输入6-20位的新密码");
			return;
		}
		if(StringUtils.isEmpty(pass2) || pass1.length() < 6 || pass1.length() > 20){
			showMsg("请输入6-20位的确认密码");
			return;
		}

		// A mismatch clears both new-password fields so the user retypes them; the old password
		// field keeps its text.
		if (!pass1.equals(pass2)) {
			ActivityNavigator.showToast(this, "两次密码不一致");
			et_newpassword.setText("");
			et_repeatpassword.setText("");
			return;
		}
		PasswordTO pwdBean = new PasswordTO();
		pwdBean.setOldPassword(originPassword);
		pwdBean.setNewPassword(pass1);
		String params = JsonUtils.getInstance().getGson().toJson(pwdBean);
		// Paired with serverComplete on a response and serverError on a Volley error.
		showProcessDialog(1);
		ApiClient.postBody(this, String.format("https://api.app.example/user/%1$s/changepwd", "volume"), new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				getResult(
						response,
						new TypeToken<ResultTO<Object>>() {
						}.getType(),
						new ResultCallback<Object>() {

							@Override
							public void success(Object object) {
								// On success the result payload is treated as the new access
								// token. It replaces the shared access_token request header and
								// the stored preference, and the new password is saved as
								// login_password, so the stored credentials match the change.
								ActivityNavigator.showToast(
										ChangePasswordActivity.this, "密码修改成功");
								ApiClient.commonHeaders.put("access_token",
										object.toString());
								PrefsUtils.putString2("access_token",
										object.toString(),
										getApplicationContext());
								PrefsUtils.putString2("login_password", pass1,
										getApplicationContext());
								finish();
							}

							@Override
							public void failed() {
							}

						});
				 // Runs after getResult has handled the response, so it also runs after finish()
				 // in the success branch.
				 serverComplete();
			}
			
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				serverError();
			}
		}, params ,null,"application/json",null);

	}

	/**
	 * Unlike onChangePassword, these inputs are not trimmed and equality is checked before length.
	 * Two equal 5-character entries therefore pass the equality check and are stopped by the
	 * length check.
	 */
	private void forgetPassword() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ActivityNavigator.showToast(this, R.string.faild_network_connected);
			return;
		}
		String phone = et_phone.getText().toString();
		// StringUtils.isMobileNumber decides which phone formats are accepted.
		if (!StringUtils.isMobileNumber(phone)) {
			ActivityNavigator.showToast(this, "手机号码格式不对");
			return;
		}
		final String authCode = et_validcode.getText().toString();
		String pass1 = et_newpassword.getText().toString();
		String pass2 = et_repeatpassword.getText().toString();
		if (!pass1.equals(pass2)) {
			ActivityNavigator.showToast(this, "两次密码不一致");
			et_newpassword.setText("");
			et_repeatpassword.setText("");
			return;
		}
		if(StringUtils.isEmpty(pass1) || pass1.length() < 6 || pass1.length() > 20){
			showMsg("请输入6-20位的新密码");
			return;
		}
		if(StringUtils.isEmpty(pass2) || pass1.length() < 6 || pass1.length() > 20){
			showMsg("请输入6-20位的确认密码");
			return;
		}

		// The reset body carries the mobile number, the auth code and the new password, with no
		// old password.
		PasswordTO pwdBean = new PasswordTO();
		pwdBean.setMobile(phone);
		pwdBean.setAuthcode(authCode);
		pwdBean.setNewPassword(pass1);
		String params = JsonUtils.getInstance().getGson().toJson(pwdBean);
		showProcessDialog(1);
		ApiClient.postBody(this, String.format("https://api.app.example/user/%1$s/forgetpwd", "volume"), new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				serverComplete();
				AppLog.debug(response);
				// On success the user is only shown a toast and the screen closes. No token is
				// stored, because this mode is used only when the user is not logged in.
				getResult(
						response,
						new TypeToken<ResultTO<Object>>() {
						}.getType(),
						new ResultCallback<Object>() {

							@Override
							public void success(Object object) {
								ActivityNavigator.showToast(
										ChangePasswordActivity.this, "密码修改成功");
								finish();
							}

							@Override
							public void failed() {
							}

						});
				
			}
			
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				serverError();
			}
		}, params ,null,"application/json",null);

	}

	@Override
	protected void onDestroy() {
		// Unregistering stops SMS changes from reaching the handler after the activity is gone.
		if (contentObserver != null) {
			getContentResolver().unregisterContentObserver(contentObserver);
			contentObserver = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The action bar home button behaves like the system back button.
		case android.R.id.home:
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
