/*
 * Shows the about layout with the app version and two images. A long press on either image fires a
 * view intent for a fixed web address. The base setContentView drives the setup: it calls
 * initView, which sets the title, and then initData, which fills the version and attaches the
 * listeners.
 */
package com.garvito.azwfq.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.NetworkUtils;

import butterknife.Bind;

import com.garvito.azwfq.R;

public class AboutActivity extends BaseActivity{

	@Bind(R.id.tv_version)
	TextView tv_version;
	@Bind(R.id.iv_beautycn)
	ImageView iv_beautycn;
	@Bind(R.id.iv_fzone)
	ImageView iv_fzone;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Through BaseActivity.setContentView this also binds the views and calls initView and
		// then initData, so setVersion runs inside this call.
		setContentView(R.layout.dialog_about);

	}

	private void setVersion() {
		tv_version.setText("版本号："+NetworkUtils.getVersionName(this));
		iv_beautycn.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.shboka.beautycn.activity&g_f=991653"));
				startActivity(intent);
				// Returning false leaves the long press unconsumed, even though the intent has
				// already been started.
				return false;
			}
		});
		iv_fzone.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.shboka.fzone.activity&g_f=991653"));
				startActivity(intent);
				return false;
			}
		});
	}

	@Override
	public void initData() {
		setVersion();
	}

	@Override
	public void initView() {
		super.titleSet(R.string.title_about);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		// The action bar's home/up button behaves like the back key; every other item goes to the
		// base handling.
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
