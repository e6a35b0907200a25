package com.garvito.azwfq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.garvito.azwfq.R;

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
		String price = intent.getStringExtra("order_price");
		
		
		WebSettings settings = wv_alipay.getSettings();  // 设定支持javascript
		settings.setJavaScriptEnabled(true);
		
		wv_alipay.setWebViewClient(new WebViewClient(){
		   @Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {  // 在当前WebView中加载页面，不另开浏览器
			   view.loadUrl(url);
		        return true;
		    }
		});
	}

	@Override
	public void initView() {
		super.actionBar.hide();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0){
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
