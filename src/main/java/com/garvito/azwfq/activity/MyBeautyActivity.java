/*
 * Shows a vertical list of activity entries, fetched page by page with pull-to-refresh, above a
 * horizontal strip of resumes loaded by a separate request. initView creates the list adapter and
 * the refresh listener, and initData builds the resume strip and fires both requests. Every list
 * callback uses mAdapter, so initView must have created it before any response arrives. Taps on
 * buttons inside an item are routed through clickLitener to liking, sharing or dialling. onResume
 * applies changes that other screens leave in shared preferences; each key is reset to its empty
 * value once read, so each change is applied once.
 */
package com.garvito.azwfq.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.JsonUtils;
import app.util.PrefsUtils;
import app.util.StringUtils;

import callback.ResultCallback;

import listener.PositionClickListener;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.adaptor.BeautyIntroAdapter1;
import com.garvito.azwfq.adaptor.MyBeautyAdapter;
import com.garvito.azwfq.adaptor.MyRecyclerAdapter;
import com.garvito.azwfq.bean.ActivityUserTO;
import com.garvito.azwfq.bean.DesignerModel;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.bean.Resume;
import com.garvito.azwfq.bean.SharePhoto;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

public class MyBeautyActivity extends BaseActivity{
	@Bind(R.id.sr_refresh)
	SwipyRefreshLayout sr_refresh;
	@Bind(R.id.rv_beauty)
	RecyclerView recyclerView;
	@Bind(R.id.rv_model)
	RecyclerView rv_model;
	private BeautyIntroAdapter1 rAdapter;
	@Bind(R.id.ib_add)
	ImageButton ib_add;
	@Bind(R.id.tv_nomodel)
	TextView tv_nomodel;
	
	/**
	 * Holds every loaded page in order. A page-1 result replaces it and later pages are appended
	 * to it. The adapter, clickLitener, zan and onResume all read this same list.
	 */
	private List<ActivityUserTO> beanList = new ArrayList<ActivityUserTO>();
	private List<Resume> resumeList = new ArrayList<Resume>();
	/**
	 * The 1-based page number sent with the next list request. A pull up raises it before the
	 * request is made, and a failure or an empty later page lowers it again.
	 */
	private int page = 1;
	/**
	 * Always false here; it is handed to the adapter, and onItemClick uses it to shift positions
	 * by one when a header row sits at index 0.
	 */
	private boolean showHeader = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bhsb_beauty_my);
	}

	private MyBeautyAdapter mAdapter;
	
	@Override
	public void initData() {
				
		// Must run before loadResume, which relies on rAdapter having been created here.
		initResume();
		
		page = 1;
		resetDataUrl();
		
		loadResume();
	}
	
	/**
	 * Index the resume strip should scroll to after its next load; -1 means no scroll is pending.
	 * onResume sets it and a successful loadResume consumes it.
	 */
	private int resume_position = -1;
	
	private void initResume()
	{
		LinearLayoutManager lm = new LinearLayoutManager(this);
		lm.setOrientation(LinearLayoutManager.HORIZONTAL);
		rv_model.setHasFixedSize(true);
		rv_model.setLayoutManager(lm);
		 
		rAdapter = new BeautyIntroAdapter1(this, resumeList, false);
		rv_model.setAdapter(rAdapter);
		rAdapter.setOnItemClickLitener(new MyRecyclerAdapter.OnItemClickLitener() {

			@Override
			public void onItemClick(View view, int position) {
			}

			@Override
			public void onItemLongClick(View view, int position) {
			}
		});
		
		// The add button opens BeautyInsertActivity with isResume set to true.
		ib_add.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("isResume", true);
				ActivityNavigator.startActivity((Context) MyBeautyActivity.this, BeautyInsertActivity.class, bundle);
			}
		});
	}
	
	/**
	 * Hides the empty text and passes null to the adapter before each request, so old resumes are
	 * not left on screen while it loads. A failed result or a network error leaves the strip as
	 * that null list with no message.
	 */
	private void loadResume()
	{
		tv_nomodel.setVisibility(View.GONE);
		rAdapter.setBeanList(null);
		String url = "http://api.service.example/activity/resume";
		ApiClient.get(MyBeautyActivity.this, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				getResult(response,new TypeToken<ResultTO<ArrayList<Resume>>>() {}.getType() ,new ResultCallback<ArrayList<Resume>>() {
					@Override
					public void failed() {
					}

					@Override
					public void success(ArrayList<Resume> result) {
						// A null or empty result shows the empty text over an empty list.
						if(result!=null && result.size()!=0)
						{
							resumeList = result;
						}else{
							resumeList = new ArrayList<Resume>();
							tv_nomodel.setVisibility(View.VISIBLE);
						}
						
						rAdapter.setBeanList(resumeList);
						// Scrolls to a position that onResume queued and then resets it to -1, so
						// later reloads do not scroll again.
						if(resume_position>=0)
						{
							rv_model.scrollToPosition(resume_position);
							resume_position = -1;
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
	 * childPosition 1 toggles the like through zan when the entry has a designer model, 2 opens
	 * BeautyShareActivity with the entry id, and 3 opens the dialler. position indexes beanList
	 * directly, with no header offset.
	 */
	PositionClickListener clickLitener = new PositionClickListener() {

		@Override
		public void goOnClick(int position, int childPosition, View view) {

			ActivityUserTO activityTO = beanList.get(position);
			if (activityTO != null) {
				switch (childPosition) {
				case 1:
					if(activityTO.getDesignerModel()!=null)
						zan(activityTO.getDesignerModel());
					break;
				case 2:
					Bundle b = new Bundle();
					b.putString("activityUserId", activityTO.getId());
					ActivityNavigator.startActivity(MyBeautyActivity.this, BeautyShareActivity.class, b);
					break;
				case 3:
					// Each step of the chain can be null or empty; any one of them shows a message
					// and stops before a tel: URI is built.
					if(activityTO.getDesignerModel()==null ||activityTO.getDesignerModel().getDesigner()==null || StringUtils.isEmpty(activityTO.getDesignerModel().getDesigner().getMobile()))
					{
						showMsg("没有电话号码");
						break;
					}
					
					Uri uri = Uri.parse("tel:"+activityTO.getDesignerModel().getDesigner().getMobile());
					  // ACTION_DIAL only opens the dialler with the number filled in; the user
					  // still has to place the call.
					  Intent intent = new Intent(Intent.ACTION_DIAL, uri);
					  startActivity(intent);
				default:
					break;
				}
			}
		}
	};

	/**
	 * Requests one page of entries for activityType 1 and sets the adapter's load-more state: 1
	 * before a later page is fetched, -1 after data or a failure, 2 after an empty page. For
	 * example, if page 3 comes back empty, the state is set to 2, page falls back to 2 and
	 * beanList keeps its earlier items.
	 */
	private void resetDataUrl() {
		if(page >1){
			mAdapter.setLoadMore(1);
		}
		String url = "http://api.service.example/activity/user/list" + "?activityType=1&page=" +page;
		ApiClient.get(MyBeautyActivity.this, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				getResult(response,new TypeToken<ResultTO<ArrayList<ActivityUserTO>>>() {}.getType() ,new ResultCallback<ArrayList<ActivityUserTO>>() {
					@Override
					public void failed() {
						sr_refresh.setRefreshing(false);
						mAdapter.setLoadMore(-1);
						// Page 1 is never lowered, so a failed refresh asks for page 1 again next
						// time.
						if(page > 1)
							page--;
					}

					@Override
					public void success(ArrayList<ActivityUserTO> result) {
						sr_refresh.setRefreshing(false);
						if(result!=null && result.size()!=0)
						{
							mAdapter.setLoadMore(-1);
							// A refresh from the top replaces the whole list, which drops pages
							// loaded earlier.
							if(page ==1){
								beanList = result;
							}else if(page > 1){
								beanList.addAll(result);
							}
						}else{
							// On page 1 the list becomes empty. On later pages page is rolled back,
							// so the next pull up asks for the same number again.
							mAdapter.setLoadMore(2);
							if(page == 1)
								beanList = new ArrayList<ActivityUserTO>();
							else
								page--;
						}
						// Every path through success hands the same list object back to the
						// adapter, so the adapter and this activity share one list.
						mAdapter.setBeanList(beanList);
					}
				});
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				sr_refresh.setRefreshing(false);
				mAdapter.setLoadMore(-1);
				if(page > 1)
					page--;
			}
		}, null, null, null);
	}

	/**
	 * Posts to the designer model's like URL and adds cancel=1 when getLiked() is 1. On success it
	 * flips the flag on the first entry in beanList with the same designer id and moves its like
	 * count by one. For example, liked 1 sends cancel=1, and the reply then sets liked to 0 and
	 * calls setLikeCountAdd(-1).
	 */
	private void zan(final DesignerModel designerModel) {
		final String workid = designerModel.getId();
		String url = "http://api.service.example/activity/designer/" + workid + "/like";
		if (designerModel.getLiked() == 1) {//已经点赞了，取消点赞
			url += "?cancel=1";
		}
		ApiClient.post(MyBeautyActivity.this, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				getResult(response, new TypeToken<ResultTO<Object>>(){}.getType(), new ResultCallback<Object>() {
					@Override
					public void failed() {
						showMsg("操作失败，请稍后重试");
					}
					@Override
					public void success(Object result) {
							int newLiked;
							if (designerModel.getLiked() == 1) {
								newLiked = 0;
								showMsg("已取消");
							} else {
								newLiked = 1;
								showMsg("点赞成功");
							}
							
							// Stops at the first entry with a matching designer id, so any later
							// entries that share that designer keep their old state.
							for(ActivityUserTO to:beanList)
							{
								if(to.getDesignerModel()!=null && workid.equals(to.getDesignerModel().getId()))
								{
									to.getDesignerModel().setLiked(newLiked);
									int add2 = newLiked == 0?-1:1;
									to.getDesignerModel().setLikeCountAdd(add2);
									break;
								}
							}
							
							mAdapter.setBeanList(beanList);
						}
				});
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				showMsg("网络异常");
			}
		}, null, null, null);
	}

	@Override
	public void initView() {
		// Without a login this opens LoginActivity and returns before mAdapter and the listeners
		// are set up.
		if (!ApiClient.isLoggedIn(this)) {
			ActivityNavigator.startActivity((Context) this, LoginActivity.class);
			return;
		}
		titleSet(R.string.title_beauty);
		mAdapter = new MyBeautyAdapter(this, beanList, showHeader,clickLitener);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(mLayoutManager);
		recyclerView.setAdapter(mAdapter);

		mAdapter.setOnItemClickLitener(new MyRecyclerAdapter.OnItemClickLitener() {		
			@Override
			public void onItemLongClick(View view, int position) {
			}
			
			@Override
			public void onItemClick(View view, int position) {
				// Takes the header row out of the adapter position before beanList is indexed.
				if (showHeader) {
					position = position - 1;
				}
				ActivityUserTO activityTO = beanList.get(position);
				if (activityTO != null) {
					int status = activityTO.getStatus();
					Bundle bundle = new Bundle();
					bundle.putInt("status", status);
					bundle.putString("activityUserId", activityTO.getId());
					// Passes the designer model to the detail screen as JSON made by the shared
					// Gson instance.
					bundle.putString("strBean",JsonUtils.getInstance().getGson().toJson(activityTO.getDesignerModel()));

					// Only for status 3, and only when the share photo has a non-empty id, does
					// the whole entry also go along as JSON under activityUser.
					if (status == 3) {
						SharePhoto photo = activityTO.getSharePhoto();
						if (photo != null && !StringUtils.isEmpty(photo.getId()))
							bundle.putString("activityUser", JsonUtils.getInstance().getGson().toJson(activityTO));
					}
					
					ActivityNavigator.startActivity(MyBeautyActivity.this, BeautyDetailActivity.class, bundle);
				}		
			}
		});

		sr_refresh.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(SwipyRefreshLayoutDirection direction) {
				// A pull at the top reloads page 1, and a pull from any other direction asks for
				// the next page.
				if (direction == SwipyRefreshLayoutDirection.TOP) {
					page = 1;
					resetDataUrl();
				} else {
					page++;
					resetDataUrl();
				}
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// Holds the id of a designer model liked on another screen. The first matching entry is
		// marked liked, but its like count stays the same.
		String workid = PrefsUtils.getStringOrDefault("like_beauty_my", "", this);
		if (!StringUtils.isEmpty(workid)) {
			PrefsUtils.putString2("like_beauty_my", "", this);
			for (ActivityUserTO to : beanList) {
				if (to.getDesignerModel() != null && workid.equals(to.getDesignerModel().getId())) {
					to.getDesignerModel().setLiked(1);
					break;
				}
			}
			mAdapter.notifyDataSetChanged();
		}
		
		// Holds the id of an entry cancelled elsewhere. The entry's status becomes -3, and its
		// designer model id is saved under cancel_beauty_my1.
		String id = PrefsUtils.getStringOrDefault("cancel_beauty_my", "", this);
		if (!StringUtils.isEmpty(id)) {
			PrefsUtils.putString2("cancel_beauty_my", "", this);
			for (ActivityUserTO to : beanList) {
				if (id.equals(to.getId())) {
					to.setStatus(-3);
					if (to.getDesignerModel() != null)
						PrefsUtils.putString2("cancel_beauty_my1", to.getDesignerModel().getId(), this);
					break;
				}
			}
			mAdapter.notifyDataSetChanged();
		}	
		
		// Holds the id of an entry whose share photo was deleted. Clearing the photo means
		// onItemClick no longer sends the full entry for that entry.
		id = PrefsUtils.getStringOrDefault("delete_beauty_my", "", this);
		if (!StringUtils.isEmpty(id)) {
			PrefsUtils.putString2("delete_beauty_my", "", this);
			for (ActivityUserTO to : beanList) {
				if (id.equals(to.getId())) {
					to.setSharePhoto(null);
					break;
				}
			}
			mAdapter.notifyDataSetChanged();
		}	
		
		// When the flag is 1, both keys are reset first, then the resume strip reloads and scrolls
		// to the saved position.
		int resume = PrefsUtils.getInt2("resume_beauty", 0, this);
		if(resume ==1)
		{
			resume_position = PrefsUtils.getInt2("resume_position", -1, this);
			
			PrefsUtils.putInt2("resume_beauty", 0, this);
			PrefsUtils.putInt2("resume_position", -1, this);
			
			loadResume();
			
		}
	}
}
