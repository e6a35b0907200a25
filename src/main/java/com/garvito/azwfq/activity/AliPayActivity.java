/*
 * Shows a payment page in an embedded WebView. The order number, description and price come from
 * the launching intent, along with account, callback and key extras. These are turned into a
 * signed gateway request URL, which the WebView loads. Later navigation stays inside the same
 * WebView, and a first back-key press skips the base handling.
 */
package com.garvito.azwfq.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.Md5Util;
import app.util.StringUtils;

import butterknife.Bind;

import com.garvito.azwfq.R;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class AliPayActivity extends BaseActivity{
	@Bind(R.id.wv_alipay)
	WebView wv_alipay;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bhsb_alipay);
	}

	@Override
	public void initData() {
		
		Intent intent = getIntent();
		String bookId = intent.getStringExtra("order_no");
		String description = intent.getStringExtra("order_desc");
		// A missing price extra becomes 0, which is later formatted as "0.00".
		double price = intent.getDoubleExtra("order_price", 0);
		
		
		WebSettings settings = wv_alipay.getSettings();  // 设定支持javascript
		settings.setJavaScriptEnabled(true);
		
		wv_alipay.setWebViewClient(new WebViewClient(){
		   @Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {  // 在当前WebView中加载页面，不另开浏览器
			   // Loading each URL here and returning true keeps every navigation in this view
			   // instead of handing it to another app.
			   view.loadUrl(url);
		        return true;
		    }
		});
		wv_alipay.loadUrl(payUrl(intent, bookId, description, price));
	}

	/**
	 * AliPay's mobile web-pay request: the parameters sorted by name, signed with MD5 over
	 * "k=v&...&k=v" followed by the secret.
	 */
	private String payUrl(Intent intent, String bookId, String description, double price) {
		// TreeMap iterates keys in ascending order, which gives the sorted order that both the
		// signature and the query follow.
		Map<String, String> params = new TreeMap<String, String>();
		params.put("service", "alipay.wap.create.direct.pay.by.user");
		params.put("partner", intent.getStringExtra("appId"));
		params.put("seller_id", intent.getStringExtra("account"));
		params.put("_input_charset", "utf-8");
		params.put("payment_type", "1");
		params.put("notify_url", intent.getStringExtra("callbackUrl"));
		params.put("out_trade_no", bookId);
		params.put("subject", description);
		// Locale.US forces a dot as the decimal separator and two places, e.g. 12.5 becomes
		// "12.50".
		params.put("total_fee", String.format(Locale.US, "%.2f", price));
		StringBuilder signed = new StringBuilder();
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			// Empty values are left out of both the signed string and the query, so an absent
			// extra drops that parameter entirely.
			if (StringUtils.isEmpty(e.getValue())) {
				continue;
			}
			// The signed string joins raw values with &, while the query holds URL-encoded values
			// each followed by &; e.g. partner=P and seller_id=S sign as "partner=P&seller_id=S".
			signed.append(signed.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
			query.append(e.getKey()).append('=').append(Uri.encode(e.getValue())).append('&');
		}
		// sign_type is appended after hashing, so it is not part of the MD5 input; the loop's
		// trailing & separates it from the last parameter.
		query.append("sign_type=MD5&sign=").append(Md5Util.md5(signed + intent.getStringExtra("secret")));
		return "https://mapi.alipay.com/gateway.do?" + query;
	}

	@Override
	public void initView() {
		super.actionBar.hide();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first back press returns false without calling super.onKeyDown, so the base back
		// handling is skipped; repeats and other keys fall through to super.
		if(keyCode==KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0){
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
