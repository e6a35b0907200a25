/*
 * Shows one designer's profile and a paged grid of their works, with buttons to collect, share and
 * book. initData reads the designerId and empId extras and finishes at once if both are empty;
 * otherwise it requests the profile. The profile callback fills the header views and stores the
 * result in bean. If only empId was given, it also takes the designer id from the profile and
 * starts the first works load. Works are fetched page by page through loadWorks, and pulls from
 * the end of the scroll view advance workPage. The collect, share and reserve actions all read
 * bean and show a retry message while it is still null.
 */
package com.garvito.azwfq.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.ImageHelper;
import app.util.JsonUtils;
import app.util.PrefsUtils;
import app.util.ShareHelper;
import app.util.StringUtils;

import butterknife.Bind;

import callback.ResultCallback;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.adaptor.DesignerWorkGridAdapter1;
import com.garvito.azwfq.bean.Designer;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.bean.Shop;
import com.garvito.azwfq.bean.Work;
import com.garvito.azwfq.widget.MyGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

/**
 * 发型师信息页
 */
public class DesignerActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * At least one of these must be non-empty or initData finishes the activity; designerId may be
	 * filled in later from the profile response.
	 */
	private String designerId, empId;
	/**
	 * One-based page of works requested by loadWorks. It stays 0 until initData sets it to 1 and
	 * is stepped back after a failed or empty later page.
	 */
	private int workPage = 0;
	/**
	 * Replaced on page 1 and appended to on later pages; null until the first page arrives.
	 */
	private List<Work> workList;
	private DesignerWorkGridAdapter1 workAdapter;
	/**
	 * The profile from the server, null until the designer request succeeds; its collected flag is
	 * flipped locally after a successful collect call.
	 */
	private Designer bean;
	@Bind(R.id.mPullRefreshScrollView)
	PullToRefreshScrollView mPullRefreshScrollView;
	@Bind(R.id.gv_work)
	MyGridView gv_work;
	@Bind(R.id.tv_collect)
	TextView tv_collect;
	@Bind(R.id.tv_share)
	TextView tv_share;
	@Bind(R.id.tv_reserve)
	TextView tv_reserve;
	
	@Bind(R.id.iv_head)
	ImageView iv_head;
	@Bind(R.id.tv_realname)
	TextView tv_realname;
	@Bind(R.id.tv_salonName)
	TextView tv_salonName;
	@Bind(R.id.tv_joblevel)
	TextView tv_joblevel;
	@Bind(R.id.tv_workyears)
	TextView tv_workyears;
	@Bind(R.id.tv_signature)
	TextView tv_signature;
	@Bind(R.id.rb_xingji)
	RatingBar rb_xingji;
	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bhsb_designer);
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The action bar home button behaves like the back key.
			this.onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void initView() {
		titleSet(R.string.title_designer);
		
		tv_reserve.setOnClickListener(this);
		tv_share.setOnClickListener(this);
		tv_collect.setOnClickListener(this);
		// Tapping a work passes it on as a JSON String under the key work; the String goes in
		// through putSerializable.
		gv_work.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Work work = workList.get(position);// 作品
				if(work == null){
					showMsg("作品信息不完整");
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putSerializable("work", JsonUtils.getInstance().getGson()
						.toJson(work));
				ActivityNavigator.startActivity(DesignerActivity.this,
						ViewPicActivity.class, bundle);
			}
		});
		mPullRefreshScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// Only a pull from the bottom loads more. workPage is incremented before
						// the request, and loadWorks rolls it back if that page fails or comes
						// back empty.
						if (PullToRefreshBase.Mode.PULL_FROM_END == mPullRefreshScrollView
								.getCurrentMode()) {
							workPage++;
							loadWorks();
						}
					}
				});
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		designerId = intent.getStringExtra("designerId");
		empId = intent.getStringExtra("empId");
		// With both ids empty there is nothing to query, so the screen closes with a message.
		if (StringUtils.isEmpty(designerId)&&StringUtils.isEmpty(empId)) {
			ActivityNavigator.showToast(this, "此人很懒，信息不完整");
			DesignerActivity.this.finish();
		}else{
		// An empty id is sent as -1 so the path and query keep their shape, e.g. designerId empty
		// and empId 42 gives .../designer/get/-1?empId=42.
		String url = String.format(
				"http://api.hairsalon.example/user/designer/get/%1$s?empId=%2$s",
				StringUtils.isEmpty(designerId)?"-1":designerId, StringUtils.isEmpty(empId)?"-1":empId);
			ApiClient.get(this, url,
					new Response.Listener<String>() {
						
					@Override
					public void onResponse(String  response) {
						getResult(response, new TypeToken<ResultTO<Designer>>(){}.getType(),
							new ResultCallback<Designer>() {

								@Override
								public void success(Designer bean) {
									if (bean == null){
										showMsg("此人很懒，信息不完整");
										DesignerActivity.this.finish();
										return;
									}
									DesignerActivity.this.bean = bean;
									// When only empId was given, works could not load in initData,
									// so the id from the profile is stored and the first page is
									// fetched now.
									if (StringUtils.isEmpty(designerId)) {
										designerId = bean.getId();
										loadWorks();
									}
									
									// 用户信息
									StringUtils.setTextOrDefault(tv_realname,
											DesignerActivity.this.bean.getName(),"匿名");
									StringUtils.setTextOrDefault(tv_joblevel,
											DesignerActivity.this.bean.getJobLevel(),"");
									StringUtils.setTextOrDefault(tv_workyears,
											DesignerActivity.this.bean.
											getWorkYears()+"年","");
									// A missing level shows as zero stars.
									rb_xingji.setRating(DesignerActivity.this.bean.getLevel() == null ? 0
													: DesignerActivity.this.bean
															.getLevel());
									changeCollected(bean.getCollected());
									// An empty signature hides the line instead of showing blank
									// text.
									if (StringUtils.isEmpty(DesignerActivity.this.bean.getSignature())) {
										tv_signature.setVisibility(View.GONE);
									} else {
										StringUtils.setTextOrDefault(
												tv_signature,
												DesignerActivity.this.bean.getSignature(),"");
									}

									Shop shop = DesignerActivity.this.bean.getShop();
									// Without a shop, the salon name view keeps its layout text.
									if(shop != null)
										StringUtils.setTextOrDefault(
												tv_salonName, shop.getName(),"未收录门店");
									// The avatar is loaded at 200 by 230 with icon_nopic as the
									// placeholder; an empty avatar leaves the layout's image in
									// place.
									if (!StringUtils.isEmpty(DesignerActivity.this.bean.getAvatar()))
										ImageHelper.loadResized(
												DesignerActivity.this,
												DesignerActivity.this.bean.getAvatar(),
												iv_head, 200, 230,
												R.drawable.icon_nopic, null);
								}

								@Override
								public void failed() {
								}
							});
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						serverError();
					}
				}, null, null, null);

		// The adapter starts with workList, which is still null here; loadWorks later hands it the
		// loaded list through setBeanList.
		workAdapter = new DesignerWorkGridAdapter1(DesignerActivity.this,workList);
		gv_work.setAdapter(workAdapter);
		// Works load alongside the designer request without waiting for it, or once it gives the
		// designer id; page 1 replaces the list, later pages append.
		workPage = 1;
		if (!StringUtils.isEmpty(designerId)) {
			loadWorks();
		}
		}
	}

	private void doCollect() {
		if (bean == null) {
			ActivityNavigator.showToast(this, "发型师信息获取失败，请稍后重试");
			return;
		}
		// The current collected flag picks the call: 0 sends the collect request, and any other
		// value sends the cancel request.
		String url = bean.getCollected()==0?
				String.format("http://api.hairsalon.example/user/designer/collect/%1$s", designerId):
					String.format("http://api.hairsalon.example/user/designer/collect/cancel/%1$s", designerId);
		ApiClient.post(DesignerActivity.this, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String  responseStr) {
						getResult(responseStr, new TypeToken<ResultTO<Object>>(){}.getType(),
								new ResultCallback<Object>() {

									@Override
									public void success(Object result) {
										// A successful toggle records needRefreshDesigner = 1 in
										// preferences, then flips the local flag, e.g. collected 0
										// becomes 1 and the heart is drawn full.
										PrefsUtils.putInt2(
												"needRefreshDesigner", 1,
												DesignerActivity.this);
										if (bean.getCollected() == 0){
											bean.setCollected(1);
											ActivityNavigator.showToast(DesignerActivity.this, "收藏成功");
										}else{
											bean.setCollected(0);
											ActivityNavigator.showToast(DesignerActivity.this, "已取消");
										}
										changeCollected(bean.getCollected());
									}

									@Override
									public void failed() {
										ActivityNavigator.showToast(DesignerActivity.this, "收藏失败");
									}
								});
						
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						serverError();
					}
				}, null, null, null);
	}

	private void changeCollected(int i) {
		Drawable drawable = null;
		// Only the value 1 draws the full heart; 0 or any other value draws the empty one.
		if (i == 1) {
			drawable = getResources().getDrawable(R.drawable.icon_heart_full);
		} else {
			drawable = getResources().getDrawable(R.drawable.icon_heart_empty);
		}
		// setCompoundDrawables draws the drawable within its own bounds, so they are set to its
		// minimum size here; with zero-size bounds the icon would not show.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		tv_collect.setCompoundDrawables(null, drawable, null, null);
	}

	private void goReserve() {			
		// A reserve status other than 1 blocks booking. If the status cannot be read, e.g. because
		// bean or its reserve info is null, the exception is swallowed and the check below
		// decides.
		try{
			if(1 != bean.getReserveInfo().getStatus()){
				showMsg("该发型师暂时不可预约");
				return;
			}			
		}catch(Exception e){
			
		}
		if (bean == null) {
			ActivityNavigator.showToast(this, "发型师信息获取失败，请稍后重试");
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("designerId", "" + designerId);
		bundle.putString("empId", "" + empId);
		bundle.putString("designerName",
				bean.getName());
		// workId is sent empty, as no work is selected on this screen.
		bundle.putString("workId", "");
		ActivityNavigator.startActivity(this, ReserveDateActivity.class,
				bundle);

	}

	private void loadWorks() {
		// The works URL needs designerId, and workPage is read at the moment the request is built.
		ApiClient.get(DesignerActivity.this, "http://api.hairsalon.example/designer/"
				+ designerId + "/work?page=" + workPage, new Response.Listener<String>() {
					@Override
					public void onResponse(String  response) {
						getResult(response, new TypeToken<ResultTO<List<Work>>>(){}.getType(),
								new ResultCallback<List<Work>>() {

									@Override
									public void failed() {
										// A failed later page rolls workPage back so the next pull
										// asks for the same page again; workPage is never stepped
										// below 1 here.
										if (workPage > 1)
											workPage--;
									}

									@Override
									public void success(List<Work> list) {
										if (list != null) {
											// Page 1 replaces the list. A later page that comes
											// back empty steps workPage back, e.g. from 3 to 2;
											// otherwise its items are appended.
											if (workPage == 1) {
												workList = list;
											} else if (workPage > 1) {
												if (list.size() == 0)
													workPage--;
												else
													workList.addAll(list);
											}
											// The list reference may be new after page 1, so it is
											// handed to the adapter before notifying.
											workAdapter.setBeanList(workList);
											workAdapter
													.notifyDataSetChanged();
										}

									}
								});
						// The pull spinner is stopped after every response, whether getResult
						// reports success or failure.
						mPullRefreshScrollView.onRefreshComplete();
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Transport errors roll the page back the same way a failed result does,
						// and they also stop the spinner.
						serverError();
						if (workPage > 1)
							workPage--;
						mPullRefreshScrollView.onRefreshComplete();
					}
				}, null, null, null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_reserve:
			goReserve();
			break;
		case R.id.tv_share:
			setShareListener1();
			break;
		case R.id.tv_collect:
			doCollect();
			break;
		}
	}

	private void setShareListener1() {

		// urlDesigner is a link template read from preferences; an empty template cancels sharing.
		String urlDesigner = PrefsUtils.getStringOrDefault("urlDesigner", "",this);
		if (bean == null || StringUtils.isEmpty(designerId)) {
			ActivityNavigator.showToast(this, "发型师信息获取失败，请稍后重试");
			return;
		} else if (StringUtils.isEmpty(urlDesigner)) {
			ActivityNavigator.showToast(this, "分享链接异常，请稍后重试");
			return;
		}
		// A shop name is put in brackets before the card label, e.g. shop Rose gives (Rose)
		// followed by the label, and the designer name and a space go in front of that.
		String sehp = "";
		Shop shop = bean.getShop();
		if (shop != null && !StringUtils.isEmpty(shop.getName()))
			sehp = "(" + shop.getName() + ")";
		String text = sehp + "靓丽名片";
		// Every {id} in the template is replaced by designerId, e.g. .../card/{id} with id 7
		// becomes .../card/7.
		String url = urlDesigner.replace("{id}", designerId);
		ShareHelper.init();
		ShareHelper.share(this, 2, designerId, StringUtils.toStringOrEmpty(bean.getName())+" "+text, url, designerId, iv_head);

	}

}
