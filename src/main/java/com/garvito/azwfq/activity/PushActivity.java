/*
 * Shows the screen opened from a push notification as a single full-screen text view. The default
 * text is replaced by the JPush title and alert when the intent has extras.
 */
package com.garvito.azwfq.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

public class PushActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView contentView = new TextView(this);
		contentView.setText("用户自定义打开的Activity");
		// If either key is absent, getString returns null, and the concatenation prints it as
		// "null".
		if (null != getIntent() && null != getIntent().getExtras()) {
			Bundle bundle = getIntent().getExtras();
			String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
			String content = bundle.getString(JPushInterface.EXTRA_ALERT);
			contentView.setText("Title : " + title + "  " + "Content : " + content);
		}
		this.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
		ViewGroup.LayoutParams.FILL_PARENT));
	}

}
