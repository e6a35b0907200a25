/*
 * Receives WeChat Pay results for the app. WeChat starts or re-delivers this activity with an
 * intent, and the registered IWXAPI parses that intent and calls back onReq or onResp. For a
 * pay-type response, onResp shows a dialog that contains the error code.
 */
package com.garvito.azwfq.activity.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.garvito.azwfq.R;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    
	/**
	 * This is created in onCreate and reused by onNewIntent, so onCreate must run first.
	 */
	private IWXAPI api;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	setContentView(R.layout.pay_result);
    	
    	// The app id given here has to match the one registered with WeChat, or the intent will
    	// not be handled.
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // Handling happens in onCreate, so a result that arrives with a fresh launch is still
        // processed.
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// setIntent makes later getIntent calls return the newest intent instead of the one the
		// activity was created with.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// The code is logged for every response, including non-pay types that get no dialog.
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		
		// 5: 微信支付结果
		if (resp.getType() == 5) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			// The response's errCode is placed into the string resource's format argument, for
			// example "0", "-1" or "-2".
			builder.setMessage(getString(R.string.pay_result_callback_msg, String.valueOf(resp.errCode)));
			builder.show();
		}
	}
}
