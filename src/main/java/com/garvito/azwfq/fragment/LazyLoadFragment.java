/*
 * Defers data loading until the fragment becomes visible, and manages the shared feedback widgets
 * for list screens: a wait dialog, an error or empty-state view and an optional pull-to-refresh
 * list. setUserVisibleHint records the state in isVisible and calls onVisible, which by default
 * runs the subclass's lazyLoad, or onInvisible. Subclasses hand over their widgets through
 * setPullView and setEmptyView or setErrorView. The show and hide helpers then attach, fill or
 * detach the empty view on the list. The empty view and the wait dialog are each created on first
 * use and reused afterwards.
 */
package com.garvito.azwfq.fragment;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.StringUtils;

import com.garvito.azwfq.R;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

/**
 * fragment的基类(懒加载)
 */
public abstract class LazyLoadFragment extends BaseFragment {

	/**
	 * 刷新组件
	 */
	protected PullToRefreshAdapterViewBase pullToRefreshView;
	/**
	 * 显示错误信息界面
	 */
	private volatile View emptyView;
	/**
	 * 初始话等待对话框
	 */
	private volatile Dialog waitDialog;
	/**
	 * Fragment当前状态是否可见
	 */
	protected boolean isVisible;

	/**
	 * 根据自定义的样式，布局View转化成Dialog
	 */
	public Dialog createDialog(int styleId, int contentViewId) {
		View dialogView = getActivity().getLayoutInflater().inflate(contentViewId, null);
		Dialog dialog = new Dialog(getActivity(), styleId);
		// Touching outside does not close the dialog, but the back key still cancels it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);
		dialog.setContentView(dialogView);
		return dialog;
	}

	/**
	 * 获取内容为空的错误提示View
	 * Note： 尚未设置或创建时为Null
	 */
	public View getEmptyView() {
		return emptyView;
	}

	private View createNetErrorView(int layoutId) {
		return getActivity().getLayoutInflater().inflate(layoutId, null);
	}

	/**
	 * 隐藏数据为空或网络错误的提示布局
	 */
	public void hideEmptyView() {
		// The view is hidden first and then detached from the list; with no pull widget set, it is
		// only hidden.
		hideErrorMeg();
		if (pullToRefreshView != null) {
			pullToRefreshView.removeView(getEmptyView());
			pullToRefreshView.setEmptyView(null);
		}
	}

	/**
	 * 隐藏错误提示
	 */
	public void hideErrorMeg() {
		if (emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * 隐藏等待对话框
	 */
	public void hideWaitDialog() {
		if (waitDialog != null) {
			waitDialog.dismiss();
		}
	}

	/**
	 * 懒加载数据，Fragment可见时调用
	 */
	protected abstract void lazyLoad();

	/**
	 * 不可见的时候调用
	 */
	protected void onInvisible() {
	}

	/**
	 * 可见时调用
	 */
	protected void onVisible() {
		lazyLoad();
	}

	/**
	 * 只隐藏等待dialog,而不隐藏列表中的错误信息
	 */
	public void onlyHideWaitDialog() {
		hideWaitDialog();
		if (pullToRefreshView != null) {
			pullToRefreshView.onRefreshComplete();
		}
	}

	/**
	 * 显示默认的错误提示
	 */
	public void setDefaultErrorMsg() {
		setEmptyMessageText(getString(R.string.faild_load_data),getString(R.string.load_again), null);
	}

	/**
	 * 设置错误提示文字及点击监听,主要用于列表
	 */
	public void setEmptyMessageText(String msg,String subMsg,final View.OnClickListener listener) {
		// A view given through setEmptyView or setErrorView is reused; otherwise net_error is
		// inflated once, and whichever view is used must contain error_msg and sub_hint_msg for
		// the lookups below.
		if (emptyView == null) {
			emptyView = createNetErrorView(R.layout.net_error);
		}
		emptyView.setVisibility(View.VISIBLE);
		TextView txt = (TextView) emptyView.findViewById(R.id.error_msg);
		TextView mSubHintMsgView = (TextView) emptyView.findViewById(R.id.sub_hint_msg);
		// An empty or null text hides its line instead of leaving a blank gap; showNoneDataView
		// passes an empty subMsg, so only the main line shows.
		if (StringUtils.isEmpty(msg)) {
			txt.setText("");
			txt.setVisibility(View.GONE);
		} else {
			txt.setText(msg);
			txt.setVisibility(View.VISIBLE);
		}
		if (StringUtils.isEmpty(subMsg)) {
			mSubHintMsgView.setText("");
			mSubHintMsgView.setVisibility(View.GONE);
		} else {
			mSubHintMsgView.setText(subMsg);
			mSubHintMsgView.setVisibility(View.VISIBLE);
		}
		// A null listener clears any earlier click handler.
		emptyView.setOnClickListener(listener);

	}

	/**
	 * 设置页面中错误提示的布局
	 */
	public void setEmptyView(View emptyView) {
		this.emptyView = emptyView;
	}

	/**
	 * &lt;param name="view" layout中错误信息父层布局&gt;
	 * &lt;param name="errorView" 错误提示的布局&gt;
	 */
	public void setErrorView(ViewGroup view, View errorView) {
		emptyView = errorView;
		view.addView(emptyView);
	}

	/**
	 * 设置刷新组件
	 */
	public void setPullView(PullToRefreshAdapterViewBase pullToRefreshView) {
		this.pullToRefreshView = pullToRefreshView;
	}

	/**
	 * 根据Fragment是否可见调用onVisible或onInvisible
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Dispatches on the hint read back from the superclass; this can run before the view
		// exists, so lazyLoad must check its own readiness.
		if (this.getUserVisibleHint()) {
			isVisible = true;
			onVisible();
		} else {
			isVisible = false;
			onInvisible();
		}
	}

	/**
	 * 显示错误提示，使用默认的错误提示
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
	 * 显示默认的等待进度dialog
	 */
	public void showDefaultWaitProgress() {
		// Built once and reused, so hint text set by showWaitProgressWithHint stays on later
		// shows.
		if (waitDialog == null) {
			waitDialog = createDialog(R.style.dialog1, R.layout.wait_dialog);
		}
		waitDialog.show();
	}

	/**
	 * 显示初始话load等待dialog
	 */
	public void showInitWaitDialog() {
		hideWaitDialog();
		showDefaultWaitProgress();
	}

	/**
	 * 显示没有数据界面(list)
	 */
	public void showNoneDataView() {
		hideWaitDialog();
		setEmptyMessageText("没有更多数据了!", "",null);
		if (pullToRefreshView != null) {
			pullToRefreshView.setEmptyView(getEmptyView());
			pullToRefreshView.onRefreshComplete();
		}
	}

	/**
	 * 显示带有提示信息的等待进度dialog
	 */
	public void showWaitProgressWithHint(String hit) {
		showDefaultWaitProgress();
		TextView mHitMsg = (TextView) waitDialog.getWindow().getDecorView().findViewById(R.id.hint_msg);
		mHitMsg.setText(hit);
	}
}
