/*
 * Shows a paged list of designer entries, with an optional advertisement header and a notice, all
 * loaded from the server into a BeautyAdapter. resetDataUrl fetches the page held in page, and on
 * page 1 it also fetches the header types and the notice. A pull from the top resets page to 1,
 * while a pull from the bottom or a scroll to the end advances it; a failed or empty later page
 * steps it back. On resume, flags stored in preferences either trigger a full reload or mark one
 * entry as joined or not joined.
 */
package com.garvito.azwfq.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.JsonUtils;
import app.util.PrefsUtils;
import app.util.StringUtils;

import butterknife.Bind;

import callback.ResultCallback;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.activity.BeautyDetailActivity;
import com.garvito.azwfq.adaptor.BeautyAdapter;
import com.garvito.azwfq.adaptor.MyRecyclerAdapter;
import com.garvito.azwfq.bean.DesignerModel;
import com.garvito.azwfq.bean.Mess;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.bean.Type;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

public class BeautyFragment extends BaseFragment {

	@Bind(R.id.sr_refresh)
	SwipyRefreshLayout sr_refresh;
	@Bind(R.id.rv_only)
	RecyclerView recyclerView;
	private BeautyAdapter mAdapter;
	/**
	 * Holds every page loaded so far. Page 1 replaces it and later pages append to it, and the
	 * click handler indexes into it.
	 */
	private List<DesignerModel> beanList = new ArrayList<>();
	private boolean showHeader = false;
	/**
	 * One-based number of the page requested last. It is incremented before the request and
	 * decremented if that page fails or comes back empty, so the next load retries the same
	 * number.
	 */
	private int page;
	private boolean isLoadingMore = false;

	/**
	 * Requests the advertisement types. A non-empty list turns the header row on and hands the
	 * list to the adapter, a parse failure turns the header off, and an empty list leaves it as it
	 * was.
	 */
	private void getHeader() {
		String custUrl = "http://api.salonhub.example/activity/types?advStatus=1&product=volume";
		ApiClient.get(context, custUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String resultStr) {
				java.lang.reflect.Type pType = new TypeToken<ResultTO<ArrayList<Type>>>() {
				}.getType();
				activity.getResult(resultStr, pType, new ResultCallback<ArrayList<Type>>() {
					@Override
					public void failed() {
						showHeader = false;
						mAdapter.setShowHeader(showHeader);
						mAdapter.notifyDataSetChanged();
					}

					@Override
					public void success(ArrayList<Type> beans) {
						if (null != beans && beans.size() > 0) {
							showHeader = true;
							mAdapter.setShowHeader(showHeader);
							mAdapter.setAdvList(beans);
							mAdapter.notifyDataSetChanged();
						}
					}
				});
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				sr_refresh.setRefreshing(false);
				mAdapter.setLoadMore(-1);
			}
		}, null, null, null);
	}

	/**
	 * Only the first message of a non-empty reply becomes the notice; failures leave the current
	 * notice unchanged.
	 */
	private void getNotice() {
		String custUrl = "http://api.salonhub.example/message/notice/volume/announce";
		ApiClient.get(context, custUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String resultStr) {
				java.lang.reflect.Type pType = new TypeToken<ResultTO<ArrayList<Mess>>>() {
				}.getType();
				activity.getResult(resultStr, pType, new ResultCallback<ArrayList<Mess>>() {
					@Override
					public void failed() {
					}

					@Override
					public void success(ArrayList<Mess> beans) {
						if (null != beans && beans.size() > 0) {
							Mess bean = beans.get(0);
							mAdapter.setNotice(bean);
						}
					}
				});
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		}, null, null, null);
	}

	/**
	 * Loads the page in page for the stored city, sending the last known coordinates when a
	 * location exists and empty values otherwise.
	 */
	private void resetDataUrl() {
		String cityCode = PrefsUtils.getStringOrDefault("city_code", "310000", activity);// 当前城市

		String strLat = "";
		String strLng = "";
		if (null != activity.mainApp.currentLocation) {
			strLat = activity.mainApp.currentLocation.getLatitude() + "";
			strLng = activity.mainApp.currentLocation.getLongitude() + "";
		}
		mAdapter.setLoadMore(1);

		// The header and notice are refetched only with the first page, so paging down does not
		// reload them.
		if (1 == page) {
			getHeader();
			getNotice();
		}

		String custUrl = "http://api.salonhub.example/activity/designer/" + cityCode + "?page=" + page + "&lat=" + strLat + "&lng=" + strLng;
		ApiClient.get(context, custUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String resultStr) {
				java.lang.reflect.Type pType = new TypeToken<ResultTO<ArrayList<DesignerModel>>>() {
				}.getType();
				activity.getResult(resultStr, pType, new ResultCallback<ArrayList<DesignerModel>>() {
					@Override
					public void failed() {
						sr_refresh.setRefreshing(false);
						mAdapter.setLoadMore(-1);
						isLoadingMore = false;
						// Rolls back the increment made before a later page was requested, so the
						// next pull asks for that page again; page 1 never drops to 0.
						if (page > 1) {
							page -= 1;
						}
					}

					@Override
					public void success(ArrayList<DesignerModel> beans) {
						sr_refresh.setRefreshing(false);
						// Empty reply: on page 1 the list is cleared. On page 3, page goes back to
						// 2, so the next bottom pull asks for page 3 again.
						if (null == beans || beans.size() == 0) {
							mAdapter.setLoadMore(2);
							if (page == 1) {
								beanList = new ArrayList<>();
							} else {
								page -= 1;
							}
						} else {
							mAdapter.setLoadMore(-1);
							if (page == 1) {
								// Page 1 adopts the reply list itself as beanList, and later pages
								// append into that same list.
								beanList = beans;
							} else if (page > 1) {
								beanList.addAll(beans);
							}
						}
						mAdapter.setBeanList(beanList);
						mAdapter.notifyDataSetChanged();
						isLoadingMore = false;
					}
				});
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				sr_refresh.setRefreshing(false);
				mAdapter.setLoadMore(-1);
				isLoadingMore = false;
				if (page > 1) {
					page -= 1;
				}
			}
		}, null, null, null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.bhsb_beauty, container, false);
	}

	@Override
	public void initView() {
		// The adapter starts with this beanList instance; a reassigned beanList is passed in again
		// through setBeanList.
		mAdapter = new BeautyAdapter(activity, beanList, showHeader);
		final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(mAdapter);
		mAdapter.setOnItemClickLitener(new MyRecyclerAdapter.OnItemClickLitener() {
			@Override
			public void onItemClick(View view, int position) {
				// the header occupies the first row
				if (showHeader) {
					position--;
				}
				// With the header shown, clicked row 1 maps to beanList index 0.
				DesignerModel bean = beanList.get(position);
				if (null != bean) {
					Bundle bundle2 = new Bundle();
					// The detail screen receives the entry as Gson JSON, plus its joined value as
					// a separate int.
					bundle2.putString("strBean", JsonUtils.getInstance().getGson().toJson(bean));
					bundle2.putInt("joined", bean.getJoined());
					ActivityNavigator.startActivity(activity, BeautyDetailActivity.class, bundle2);
				}
			}

			@Override
			public void onItemLongClick(View view, int position) {

			}
		});
		sr_refresh.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(SwipyRefreshLayoutDirection direction) {
				if (direction == SwipyRefreshLayoutDirection.TOP) {
					page = 1;
					resetDataUrl();
				} else {
					page++;
					resetDataUrl();
				}
			}
		});
		recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView rv, int dx, int dy) {
				super.onScrolled(rv, dx, dy);
				int lastItem = layoutManager.findLastVisibleItemPosition();
				int totalItemCount = layoutManager.getItemCount();
				// Fires when the last item is visible while scrolling down. For example, with 20
				// rows, lastItem 19 and dy > 0 start one load, and isLoadingMore blocks repeats
				// until the reply arrives.
				if (lastItem >= totalItemCount - 1 && dy > 0) {// 到底
					if (!isLoadingMore) {
						isLoadingMore = true;
						page++;
						resetDataUrl();
					}
				}
			}
		});
	}

	@Override
	public void initData() {
		// Clearing the flag before the first load keeps the following onResume from starting a
		// second page-1 request.
		PrefsUtils.putInt2("refresh_beauty", 0, activity);
		page = 1;
		resetDataUrl();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			onPause();
		} else {
			onResume();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A refresh_beauty value of 1 forces a reload from page 1; writing 0 back makes the flag
		// act only once.
		if (1 == PrefsUtils.getInt2("refresh_beauty", 0, activity)) {
			PrefsUtils.putInt2("refresh_beauty", 0, activity);
			page = 1;
			resetDataUrl();
		} else {
			// Otherwise the stored ids are applied in place: insert_beauty sets the matching
			// entry's joined to 1 and cancel_beauty_my1 sets it to 0. Each key is cleared after
			// reading, and only the first entry with that id changes.
			String strInsertBeauty = PrefsUtils.getStringOrDefault("insert_beauty", "", activity);
			if (!StringUtils.isEmpty(strInsertBeauty)) {
				PrefsUtils.putString2("insert_beauty", "", activity);
				for (DesignerModel bean : beanList) {
					if (strInsertBeauty.equals(bean.getId())) {
						bean.setJoined(1);
						break;
					}
				}
				mAdapter.notifyDataSetChanged();
			}
			String strCancelBeauty = PrefsUtils.getStringOrDefault("cancel_beauty_my1", "", activity);
			if (!StringUtils.isEmpty(strCancelBeauty)) {
				PrefsUtils.putString2("cancel_beauty_my1", "", activity);
				for (DesignerModel bean : beanList) {
					if (strCancelBeauty.equals(bean.getId())) {
						bean.setJoined(0);
						break;
					}
				}
				mAdapter.notifyDataSetChanged();
			}
		}
	}
}
