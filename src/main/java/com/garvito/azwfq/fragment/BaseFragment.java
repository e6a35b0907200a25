/*
 * Base for the app's fragments. On attach it keeps the host as Context, as BaseActivity, and its
 * application as MainApp, so subclasses can reach them. Once the view exists it binds annotated
 * fields with ButterKnife, then calls initView before initData, and it unbinds those fields when
 * the view is destroyed. Pause and resume are reported to EventTracker under one shared label.
 */
package com.garvito.azwfq.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.MainApp;
import com.garvito.azwfq.activity.BaseActivity;

import analytics.EventTracker;

/**
 * @description 碎片基类
 */

public abstract class BaseFragment extends Fragment {

	protected MainApp mainApp;
	protected Context context;
	protected BaseActivity activity;

	/**
	 * 初始化视图
	 */
	public abstract void initView();

	/**
	 * 初始化数据
	 */
	public abstract void initData();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
		// The host must be a BaseActivity, or this cast throws ClassCastException during attach.
		this.activity = (BaseActivity) activity;
		this.mainApp = (MainApp) activity.getApplicationContext();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		EventTracker.onPause("Fragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		EventTracker.onResume("Fragment");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);
		initView();
		initData();
	}
}
