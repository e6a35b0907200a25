/*
 * Base class for activities. It locks portrait orientation, and its setContentView override
 * installs a custom action-bar title, binds annotated views and looks up the application object,
 * then calls initView and initData in that order. Each activity keeps its own state: loading
 * dialogs, an empty/error overlay for an optional pull-to-refresh list, and a countdown for SMS
 * code buttons. Server replies pass through getResult, which maps the status code to a callback, a
 * toast or a redirect to login, then hides the dialogs. Lifecycle overrides report pause and
 * resume to push and analytics services, and release the dialogs and timer on destroy.
 */
package com.garvito.azwfq.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.Response;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.AppLog;
import app.util.DateUtils;
import app.util.JsonUtils;
import app.util.Md5Util;
import app.util.NetworkUtils;
import app.util.StringUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import callback.ResultCallback;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.MainApp;
import com.garvito.azwfq.R;
import com.garvito.azwfq.bean.RequestSms;
import com.garvito.azwfq.bean.ResultTO;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

import analytics.EventTracker;

import java.lang.reflect.Type;

public abstract class BaseActivity extends ActionBarActivity {

	/**
	 * Replaced by a new dialog on each showProcessDialog call; hideProcessDialog dismisses only
	 * the latest one.
	 */
	public Dialog progressDialog;
	/**
	 * Created lazily once by showDefaultWaitProgress and reused afterwards.
	 */
	private volatile Dialog waitDialog;
	/**
	 * Only one countdown runs at a time; each new sendValidCode cancels the previous one.
	 */
	private TimeCount validCodeTimer;
	
	@Bind(R.id.tv_action_title)
	TextView tv_action_title;

	public ActionBar actionBar;

	public MainApp mainApp;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every subclass is fixed to portrait because it goes through this onCreate.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
	}


	
	public abstract void initView();

	public abstract void initData();

	/**
	 * 是否为空
	 */
	public boolean isNull(String str) {
		if (StringUtils.isEmpty(str)) {
			return true;
		} else {
			return false;
		}
	}

	public void serverComplete() {
		hideProcessDialog();
		hideWaitDialog();
	}

	public void serverError() {
		hideProcessDialog();
		hideWaitDialog();
		ActivityNavigator.showToast(this, "服务器抽风，请稍候再试");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 服务器请求返回
		serverComplete();
		hideWaitDialog();
		// Cancelling stops onTick from updating the button after the activity is gone.
		if (validCodeTimer != null) {
			validCodeTimer.cancel();
			validCodeTimer = null;
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);

		// 修改系统默认actionbar布局
		actionBar = super.getSupportActionBar();
		// Null when the theme provides no action bar, in which case the custom title layout is not
		// installed.
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowCustomEnabled(true);
			//---自定义布局---
			actionBar.setDisplayOptions(22);
			View vb = getLayoutInflater().inflate(R.layout.bhsb_actionbar_title, null);
			actionBar.setCustomView(vb,new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER));  
		}
		// Binding runs after both the content layout and the custom title layout are attached.
		ButterKnife.bind(this);
		
		mainApp = (MainApp) getApplicationContext();
		
		// Subclasses must call setContentView in onCreate, since that call triggers initView and
		// then initData, after the views are bound and mainApp is set.
		initView();
		initData();
	}

	/**
	 * Optional; while it is null, the empty-view methods only update emptyView itself.
	 */
	protected PullToRefreshAdapterViewBase pullToRefreshView;
	/**
	 * 错误显示界面
	 */
	private volatile View emptyView;

	public void setPullView(PullToRefreshAdapterViewBase pullToRefreshView) {
		this.pullToRefreshView = pullToRefreshView;
	}

	/**
	 * 创建错误层
	 * 
	 * @param layoutResource 错误层布局
	 * @return
	 */
	private View createNetErrorView(int layoutResource) {
		Context context = BaseActivity.this;
		return LayoutInflater.from(context).inflate(layoutResource, null);
	}

	public final Dialog createDialog(int dialogId, int layout) {
		View loadingView = LayoutInflater.from(this).inflate(layout, null);
		Dialog waitDialog = new Dialog(this, dialogId);
		waitDialog.setCanceledOnTouchOutside(false);  
		// The back key cancels the dialog, but a touch outside it does not.
		waitDialog.setCancelable(true);
		waitDialog.setContentView(loadingView);
		return waitDialog;
	}

	/**
	 * 获取错误显示View，默认为net_error
	 * 
	 * @return
	 */
	public View getEmptyView() {
		return emptyView;
	}

	public void setEmptyView(View emptyView) {
		this.emptyView = emptyView;
	}

	/**
	 * 设置错误层view并添加到给定的容器中
	 * 
	 * @param view
	 * @param netEmptyView
	 */
	public void setErrorView(ViewGroup view, View netEmptyView) {
		// The given view becomes the shared emptyView that later message calls fill in.
		emptyView = netEmptyView;
		view.addView(emptyView);
	}

	/**
	 * 显示当前没有更多的数据：当前为空，模板view相同，不需要多次addView到PullToRefreshView中
	 */
	public void showNoneDataView() {
		hideWaitDialog();
		// The empty sub message hides the second line, and the null listener clears any earlier
		// click handler.
		setEmptyMessageText("没有更多数据了!", "", null);
		if (pullToRefreshView != null ) {
			pullToRefreshView.setEmptyView(getEmptyView());
			// This also ends any refresh that is still showing as running.
			pullToRefreshView.onRefreshComplete();
		}
	}

	/**
	 * 显示刷新国中出现的错误情况 有显示没有网络的情况，当前页没有数据了页有连接失败的情况
	 */
	public void showDefaultNetErrorView() {
		hideWaitDialog();
		setDefaultErrorMsg();
		if (pullToRefreshView != null) {
			pullToRefreshView.setEmptyView(getEmptyView());
			pullToRefreshView.onRefreshComplete();
		}
	}

	/**
	 * 隐藏空数据提示view <li>本来pullrefresh view是没有空层，这里需要取消</li>
	 */
	public void hideEmptyView() {
		hideErrorMeg();
		if (pullToRefreshView != null) {
			pullToRefreshView.removeView(getEmptyView());
			pullToRefreshView.setEmptyView(null);
		}
	}

	/**
	 * 隐藏错误显示层View
	 */
	public void hideErrorMeg() {
		if (emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * 默认错误提示信息
	 */
	public void setDefaultErrorMsg() {
		setEmptyMessageText(getString(R.string.faild_load_data),
				getString(R.string.load_again), null);
	}

	/**
	 * 设置错误层的提示文字和点击事件
	 * 
	 * @param error
	 * @param subErrorMsg
	 * @param mOnClickListener
	 */
	public void setEmptyMessageText(String error, String subErrorMsg,
			View.OnClickListener mOnClickListener) {
		// The overlay is inflated from net_error on first use, so callers that never set one still
		// get a default.
		if (emptyView == null) {
			emptyView = createNetErrorView(R.layout.net_error);
		}
		emptyView.setVisibility(View.VISIBLE);
		TextView errView = (TextView) emptyView.findViewById(R.id.error_msg);
		TextView subErrorView = (TextView) emptyView
				.findViewById(R.id.sub_hint_msg);
		// An empty string hides the line instead of leaving a blank gap; the same rule applies to
		// the sub message below.
		if (StringUtils.isEmpty(error)) {
			errView.setText("");
			errView.setVisibility(View.GONE);
		} else {
			errView.setText(error);
			errView.setVisibility(View.VISIBLE);
		}
		if (StringUtils.isEmpty(subErrorMsg)) {
			subErrorView.setText("");
			subErrorView.setVisibility(View.GONE);
		} else {
			subErrorView.setText(subErrorMsg);
			subErrorView.setVisibility(View.VISIBLE);
		}
		// Set even when null, so passing null removes a previous click handler.
		emptyView.setOnClickListener(mOnClickListener);
	}
	
	/**
	 * 显示进度对话框
	 * 
	 * @param type
	 *            数据类型 加载数据、获取数据、保存数据、发送数据 ...
	 */
	public void showProcessDialog(int type) {
		progressDialog = new Dialog(this, R.style.dialog);
		// 获取布局
		LayoutInflater inflater = LayoutInflater.from(this);
		View dialogView = inflater.inflate(R.layout.dialog_progress, null);
		// 设置布局
		progressDialog.setContentView(dialogView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		TextView tvMessage = (TextView) dialogView.findViewById(R.id.message);
		String message = getText(R.string.loading_data).toString();
		// 设置显示内容
		switch (type) {
		case 2:
			message = getText(R.string.checking_data).toString();
			break;
		case 4:
			message = getText(R.string.ordering_data).toString();
			break;
		case 5:
			message = getText(R.string.sending_data).toString();
			break;
		case 3:
			message = getText(R.string.reserveing_data).toString();
			break;
		case 1:
			message = getText(R.string.saveing_data).toString();
			break;
		}
		tvMessage.setText(message);
		// 显示进度条
		if (null != progressDialog && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public void hideProcessDialog() {
		if (null != progressDialog && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	/**
	 * 默认等待
	 */
	public void showDefaultWaitProgress() {
		if (null == waitDialog) {
			waitDialog = createDialog(
					R.style.dialog1,
					R.layout.wait_dialog);
		}
		// The isShowing check keeps repeated calls from showing the cached dialog twice.
		if (null != waitDialog && !waitDialog.isShowing()) {
			waitDialog.show();
		}
	}

	/**
	 * 隐藏全屏的等待
	 */
	public void hideWaitDialog() {
		if (null != waitDialog && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
	}

	/**
	 * 初始化一般性的等待
	 */
	public void showInitWaitDialog() {
		// Hiding first and then showing re-shows the same cached dialog instead of creating
		// another.
		hideWaitDialog();
		showDefaultWaitProgress();
	}
	
	/**
	 * 发送验证码
	 * @param phone
	 */
	public void sendValidCode(Button b_validcode,String phone) {
		// Both checks return before the timer starts, so on bad input the button is left as it
		// was.
		if (!NetworkUtils.isNetworkAvailable(BaseActivity.this)){
			ActivityNavigator.showToast(this, R.string.faild_network_connected);
			return ;
		}
		if(StringUtils.isEmpty(phone) || !StringUtils.isValidMobile(phone)){
			ActivityNavigator.showToast(this, "请输入手机号码");
			return;
		}
		if (validCodeTimer != null) {
			validCodeTimer.cancel();
		}
		// Counts down 60 seconds, ticking each second; it starts before the request, so the button
		// locks even if the request then fails.
		validCodeTimer = new TimeCount(b_validcode, 60000, 1000);
		validCodeTimer.start();
		String url = "http://api.sms-service.example/message/sendSms?product=volume";
		RequestSms rs = new RequestSms();
		// The key hashes the phone, the current time truncated to the hour and a fixed product
		// name, so it stays the same only within one clock hour.
		rs.sms_key = Md5Util.md5(phone+DateUtils.formatNow("yyyyMMddHH")+"volume");
		rs.phone = phone;
		rs.device_id = NetworkUtils.getDeviceId(this);
		rs.app_name = "volume";
		rs.app_version = NetworkUtils.getVersionName(this);
		rs.product="volume";
		rs.type = 1;
		final String jsonStr = JsonUtils.getInstance().getGson().toJson(rs);
		AppLog.debug(jsonStr);
		ApiClient.postBody(this, url, new Response.Listener<String>() {
					public void onResponse(String response) {
						String str = response;
						Type rt = new TypeToken<ResultTO<String>>() {}.getType();
						// Only a 200 reply reaches success, which toasts the returned string;
						// failed does nothing here.
						getResult(str, rt, new ResultCallback<String>() {
							public void failed() {}
							public void success(String data) {
								ActivityNavigator.showToast(BaseActivity.this, data);
							}
						});
					}
				}, new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {
						// Network or HTTP errors hide both dialogs and show the generic
						// server-error toast.
						serverError();
					}
				}, jsonStr, null, "application/json", null);
	}
	
	public void showMsg(String msg){
		ActivityNavigator.showToast(this, msg);
	}
	
	public void titleSet(String title){
		// Needs the title view to be present in the bound layout, since the field is bound as
		// optional.
		tv_action_title.setText(title);
	}
	public void titleSet(int resId){
		tv_action_title.setText(resId);
	}
	
	///内部类
	class TimeCount extends CountDownTimer {
		Button b_validcode;
        /**
         * Drives the code button: each tick locks it and shows the remaining seconds, and the
         * finish re-enables it with its retry label and style.
         */
        public TimeCount(Button b_validcode, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
            this.b_validcode = b_validcode;
        }
        @Override
        public void onFinish() {//计时完毕时触发
        	b_validcode.setText("重新获取");
			b_validcode.setTextSize(14);
        	b_validcode.setClickable(true);
        	b_validcode.setBackgroundResource(R.drawable.bg_corners_darkred);
        }
        @Override
        public void onTick(long millisUntilFinished){//计时过程显示
        	b_validcode.setClickable(false);
			// Integer division truncates, e.g. 59500 ms left shows 59.
			b_validcode.setText(millisUntilFinished/1000 + "秒后\n重新获取");
			b_validcode.setTextSize(10.4f);
			b_validcode.setBackgroundResource(R.drawable.btn_bg_yellow);
        }
    }
	
	/**
	 * 请求后响应结果处理
	 */
	public <T> void getResult(String response, Type type, ResultCallback rc) {
		// Parses the reply into the result wrapper for the given type; a null result means it
		// could not be parsed and is reported as a server error.
		ResultTO result = JsonUtils.getInstance().fromJsonType(response, type);
		if (result == null) {
			serverError();
			return;
		}
		// 200 passes result to success; 202 only toasts the message; 403 also clears the logged-in
		// user and opens login; 400 and 500 call failed first; other codes just show the generic
		// toast.
		switch (result.code) {
		case 200:
			rc.success(result.result);
			break;
		case 202:
			ActivityNavigator.showToast(this, result.msg);
			break;
		case 403:
			ActivityNavigator.showToast(this, result.msg);
			/****************** 标记清空登录用户信息 *******************/
			mainApp.currentUser = null;
			ActivityNavigator.startActivity(this, LoginActivity.class);
			break;
		case 400:
			rc.failed();
			ActivityNavigator.showToast(this, result.msg);
			break;
		case 500:
			rc.failed();
			ActivityNavigator.showToast(this, "服务器抽风,请稍候再试");
			break;
		default:
			ActivityNavigator.showToast(this, "服务器抽风,请稍候再试");
			break;
		}
		// Reached for every parsed reply, so the dialogs are hidden whatever the code.
		serverComplete();
	}
	
	@Override
    public void onPause() {
        super.onPause();
        // Paired with the resume report below, so the push and analytics services see each
        // foreground period.
        JPushInterface.onPause(this);
        EventTracker.onPause(this);
    }
	
	@Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        EventTracker.onResume(this);
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
        return result;
	}
}
