/*
 * Shows the user's reservations as a paged pull-to-refresh list. initData registers the bound list
 * and empty view with LazyLoadFragment, marks the fragment prepared and tries lazyLoad. lazyLoad
 * proceeds only once the fragment is both prepared and visible, and then loads page 1. loadData
 * checks the network and the login, then fetches one page for the current type and either replaces
 * the list on page 1 or appends to it. Pull-down resets to page 1, while pull-up or reaching the
 * last item advances the page.
 */
package com.garvito.azwfq.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.NetworkUtils;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

import callback.ResultCallback;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.activity.LoginActivity;
import com.garvito.azwfq.adaptor.MyReserveAdapter;
import com.garvito.azwfq.bean.Reserve;
import com.garvito.azwfq.bean.ResultTO;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约
 */
public class ReserveFragment extends LazyLoadFragment {
	@Bind(R.id.empty_layout)
	View emptyView;
	private boolean isPrepared;

	@Bind(R.id.prlv_list)
	PullToRefreshListView prlv_list;

	private MyReserveAdapter mAdapter;

	private List<Reserve> beanList = new ArrayList<Reserve>();

	private boolean mHasLoadedOnce = false;
	//当前页
	private int page = 1;
	// 类型
	private String type = "-1";

	private void loadData() {
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			ActivityNavigator.showToast(activity, R.string.faild_network_connected);
			// A failed page 1 still counts as loaded, so later loads skip the wait dialog; a later
			// page rolls back by one, so a page 3 failure leaves page at 2 and the next pull-up
			// asks for 3 again.
			mHasLoadedOnce = page == 1 ? true : false;
			if (page > 1) page -= 1;
			showDefaultNetErrorView();
			return;
		}

		// Without a login, LoginActivity is started and the hosting activity finishes, so nothing
		// is fetched.
		if (!ApiClient.isLoggedIn(context)) {
			ActivityNavigator.startActivity(context, LoginActivity.class);
			activity.finish();
			return;
		}

		String url = String.format("http://api.appserver.example/reserve/user/get/s/%1$s?page=%2$d&mobile=%3$s&product=%4$s",
				type, page, activity.mainApp.currentUser == null ? null : activity.mainApp.currentUser.getMobile(), "volume");

		ApiClient.get(context, url,
				new Listener<String>() {
					@Override
					public void onResponse(final String res) {
						activity.getResult(res, new TypeToken<ResultTO<ArrayList<Reserve>>>() {
						}.getType(), new ResultCallback<ArrayList<Reserve>>() {
							@Override
							public void failed() {
								mHasLoadedOnce = page == 1 ? true : false;
								if (page > 1) page -= 1;
								showDefaultNetErrorView();
								activity.serverError();
							}

							@Override
							public void success(ArrayList<Reserve> lists) {
								mHasLoadedOnce = true;
								// An empty page after the first leaves the list unchanged; only an
								// empty first page shows the no-data view.
								if (lists == null || lists.size() <= 0) {
									if (page == 1)
										showNoneDataView();
								} else {
									// Page 1 replaces the contents, while later pages append to
									// the same list the adapter shows.
									if (page == 1) beanList.clear();
									beanList.addAll(lists);
									mAdapter.setBeanList(beanList);
									hideEmptyView();
								}
							}
						});
						hideWaitDialog();
						mAdapter.notifyDataSetChanged();
						prlv_list.onRefreshComplete();
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						mHasLoadedOnce = page == 1 ? true : false;
						if (page > 1) page -= 1;
						showDefaultNetErrorView();
					}
				}, null, null, null
		);
	}

	@Override
	public void initData() {
		setEmptyView(emptyView);
		setPullView(prlv_list);

		// isPrepared keeps visibility callbacks that arrive before the views are bound from
		// loading; lazyLoad is then tried directly in case the fragment is already visible.
		isPrepared = true;
		lazyLoad();

	}

	@Override
	public void initView() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			type = bundle.getString("type");
		}

		final ListView refreshableView = prlv_list
				.getRefreshableView();

		refreshableView.setDividerHeight(13);
		mAdapter = new MyReserveAdapter(activity, beanList);
		refreshableView.setAdapter(mAdapter);

		prlv_list.setScrollingWhileRefreshingEnabled(false);
		// 设置刷新监听
		prlv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				loadData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				page += 1;
				loadData();

			}
		});

		prlv_list.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// The isRefreshing check stops a last-item event from requesting another page
				// while a pull refresh is still loading.
				if (NetworkUtils.isNetworkAvailable(activity) && !prlv_list.isRefreshing()) {
					page += 1;
					loadData();
				}
			}
		});

	}

	@Override
	protected void lazyLoad() {

		if (!isPrepared || !isVisible) {
			return;
		}

		// The wait dialog and the hidden empty view apply only until a first load finishes; after
		// that, a revisit reloads page 1 without the dialog.
		if (!mHasLoadedOnce) {
			showInitWaitDialog();
			hideEmptyView();
		}
		page = 1;
		loadData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.bhsb_common_listview, container, false);
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

}
