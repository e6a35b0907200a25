/*
 * Shows one shop's details, using the shop id read from the launching intent. Once the shop
 * request succeeds, handleShopInfo starts the designer and work requests and fills the header
 * views. Each request goes through ApiClient and hands its reply to getResult with a TypeToken for
 * the expected ResultTO type and a ResultCallback. The loaded shop is kept in bean, which the
 * click handlers read and check for null. hasCollect mirrors the shop's favourite flag; it chooses
 * both the collect endpoint and the heart icon.
 */
package com.garvito.azwfq.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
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
import com.garvito.azwfq.MainApp;
import com.garvito.azwfq.R;
import com.garvito.azwfq.adaptor.DesignerHeadAdapter_recycler;
import com.garvito.azwfq.adaptor.DesignerWorkGridAdapter_recycler;
import com.garvito.azwfq.adaptor.MyRecyclerAdapter;
import com.garvito.azwfq.bean.Designer;
import com.garvito.azwfq.bean.Image;
import com.garvito.azwfq.bean.ReserveInfo;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.bean.Shop;
import com.garvito.azwfq.bean.Work;
import com.garvito.azwfq.widget.ImageCycleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 门店详情
 */
public class ShopActivity extends BaseActivity implements View.OnClickListener {
	@Bind(R.id.ad_view)
	ImageCycleView mAdView;
	@Bind(R.id.hlv_work)
	RecyclerView hlv_work;
	@Bind(R.id.hlv_head)
	RecyclerView hlv_head;
	@Bind(R.id.tv_head)
	TextView tv_head;
	@Bind(R.id.tv_collect)
	TextView tv_collect;
	@Bind(R.id.tv_share)
	TextView tv_share;
	@Bind(R.id.tv_reserve)
	TextView tv_reserve;
	@Bind(R.id.rl_shop)
	RelativeLayout rl_shop;
	@Bind(R.id.tv_salonname)
	TextView tv_salonname;
	@Bind(R.id.tv_address)
	TextView tv_address;
	@Bind(R.id.tv_shop_telephone)
	TextView tv_shop_telephone;
	@Bind(R.id.iv_call)
	ImageView iv_call;
	@Bind(R.id.tv_introduction)
	TextView tv_introduction;
	@Bind(R.id.tv_time)
	TextView tv_time;
	@Bind(R.id.tv_price)
	TextView tv_price;
	@Bind(R.id.rb_xingji)
	RatingBar rb_xingji;
	@Bind(R.id.rl_shopimg)
	RelativeLayout rl_shopimg;
	/**
	 * Read from the intent in initData; it is appended to every request URL and sent in the
	 * collect body.
	 */
	private String shopId;
	private String shopName;
	/**
	 * Null until the shop request succeeds; share, call and map clicks check it before use.
	 */
	private Shop bean;// 门店
	/**
	 * Built in showShopInfo from the shop's images and passed whole to the image viewer on any
	 * banner click.
	 */
	private ArrayList<String> imgs;
	/**
	 * Starts at 1; loadWorks only reads it, and decrements it when an empty page arrives while it
	 * is above 1.
	 */
	private int curPage = 1;
	/**
	 * Set from the shop's collected value, then flipped after each successful collect or cancel
	 * request.
	 */
	private int hasCollect = 0;// 收藏标识(1:收藏了; 0:未收藏)

	/**
	 * Replaced as a whole by loadDesigner's result; the designer click handler looks items up here
	 * by position.
	 */
	private List<Designer> beanList = new ArrayList<Designer>();
	private DesignerHeadAdapter_recycler empHeadAdapter;// 职员的adapter
	private DesignerWorkGridAdapter_recycler workAdapter;
	/**
	 * The same list instance is handed to the work adapter, and loadWorks appends each page to it.
	 */
	private List<Work> workList = new ArrayList<Work>();
	/**
	 * Used as the page query value in the works URL; handleShopInfo sets it to 1 before the first
	 * load.
	 */
	private int workPage = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the layout is set here; listeners and loading are left to the initView and initData
		// overrides.
		setContentView(R.layout.bhsb_shop);

	}

	@Override
	public void initData() {
		shopId = getIntent().getStringExtra("shopId");
		// A missing or empty id shows a toast and closes the screen without sending any request.
		if (StringUtils.isEmpty(shopId)) {
			ActivityNavigator.showToast(this, "门店信息不完整");
			finish();
		} else {
			loadShopInfo();
		}
	}

	@Override
	public void initView() {
		titleSet(R.string.title_shop);
		tv_share.setOnClickListener(this);
		tv_reserve.setOnClickListener(this);
		tv_collect.setOnClickListener(this);
		rl_shop.setOnClickListener(this);
		iv_call.setOnClickListener(this);
		// The banner is kept at least half the screen width tall; for example, a 1080 px wide
		// screen gives 540 px.
		mAdView.setMinimumHeight(MainApp.screenWidth / 2);

		LinearLayoutManager ll1 = new LinearLayoutManager(this);
		ll1.setOrientation(LinearLayoutManager.HORIZONTAL);
		hlv_head.setHasFixedSize(true);
		hlv_head.setLayoutManager(ll1);
		// The adapter gets the initial empty beanList; loadDesigner later hands it the new list
		// through setBeanList.
		empHeadAdapter = new DesignerHeadAdapter_recycler(ShopActivity.this, beanList, false);
		hlv_head.setAdapter(empHeadAdapter);

		LinearLayoutManager ll2 = new LinearLayoutManager(this);
		ll2.setOrientation(LinearLayoutManager.HORIZONTAL);
		hlv_work.setHasFixedSize(true);
		hlv_work.setLayoutManager(ll2);
		workAdapter = new DesignerWorkGridAdapter_recycler(ShopActivity.this, workList);
		hlv_work.setAdapter(workAdapter);

		// 设计师点击监听
		empHeadAdapter.setOnItemClickLitener(new MyRecyclerAdapter.OnItemClickLitener() {

			@Override
			public void onItemClick(View view, int position) {
				Designer designer = beanList.get(position);
				// A null entry or an empty id shows a message instead of opening the designer
				// screen; otherwise the id is passed under "designerId".
				if (designer == null || StringUtils.isEmpty(designer.getId())) {
					showMsg("此人很懒，信息不完整");
				} else {
					Bundle bundle = new Bundle();
					bundle.putSerializable("designerId", designer.getId());
					ActivityNavigator.startActivity(ShopActivity.this, DesignerDetailActivity.class, bundle);
				}
			}

			@Override
			public void onItemLongClick(View view, int position) {

			}
		});

		// 作品(新品)列表项点击监听
		workAdapter.setOnItemClickLitener(new MyRecyclerAdapter.OnItemClickLitener() {

			@Override
			public void onItemClick(View view, int position) {
				Work work = workList.get(position);
				if (work == null) {
					showMsg("作品信息不完整");
					return;
				}
				Bundle bundle = new Bundle();
				// The work is serialised to a JSON string with the shared Gson, so the viewer
				// receives a string rather than the object.
				bundle.putSerializable("work", JsonUtils.getInstance().getGson().toJson(work));
				ActivityNavigator.startActivity(ShopActivity.this, ViewPicActivity.class, bundle);

			}

			@Override
			public void onItemLongClick(View view, int position) {

			}
		});

	}

	/**
	 * 获取门店的信息
	 */
	private void loadShopInfo() {
		String url = "http://api.salon.example/shop/get/" + shopId;
		ApiClient.get(this, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// The anonymous TypeToken subclass keeps the full generic type ResultTO<Shop> at
				// runtime, so Gson can parse the payload as a Shop.
				getResult(response, new TypeToken<ResultTO<Shop>>() {
				}.getType(), new ResultCallback<Shop>() {

					@Override
					public void failed() {
					}

					@Override
					public void success(Shop result) {
						// Stored before handleShopInfo, because every step there reads bean.
						bean = result;
						handleShopInfo();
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

	private ImageCycleView.ImageCycleListener mAdCycleViewListener = new ImageCycleView.ImageCycleListener() {

		@Override
		public void onImageClick(int position, View imageView) {
			Bundle bundle = new Bundle();
			bundle.putStringArrayList("imgList", imgs);
			ActivityNavigator.startActivity(ShopActivity.this, ViewPicActivity1.class, bundle);
		}

		@Override
		public void displayImage(String imageURL, ImageView imageView) {
			ImageHelper.loadResized(ShopActivity.this, imageURL, imageView, 640, 0, 0, null);
		}
	};

	/**
	 * 处理门店信息
	 */
	private void handleShopInfo() {
		// A successful reply with no shop data shows a message and closes the screen.
		if (bean == null) {
			showMsg("门店不存在或已关闭！");
			finish();
		} else {
			// The designer and work requests depend only on shopId, so they start before the views
			// are filled. workPage is set before loadWorks builds its URL.
			loadDesigner();
			workPage = 1;
			loadWorks();
			showShopInfo();
			hasCollect = bean.getCollected();
			setHasCollect();
		}
	}

	/**
	 * 收藏门店
	 */
	private void collectShop() {
		String url = "http://api.salon.example/shop/collect";
		// When the shop is already collected, the same request goes to the cancel path, so one
		// click toggles the state.
		if (hasCollect == 1) {
			url = url + "/cancel";
		}
		Map<String, String> params = new HashMap<String, String>();
		// The body is a JSON object holding only the shop id.
		params.put("id", shopId);
		String requestBody = JsonUtils.getInstance().getGson().toJson(params);
		ApiClient.postBody(this, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				getResult(response, new TypeToken<ResultTO<Object>>() {
				}.getType(), new ResultCallback<Object>() {

					@Override
					public void failed() {
						showMsg("收藏失败");
					}

					@Override
					public void success(Object result) {
						// 标记门店列表需要刷新
						PrefsUtils.putInt2("needRefreshShop", 1, ShopActivity.this);
						// The flag flips only on success, so a failed request leaves the icon
						// unchanged.
						if (hasCollect == 1) {
							hasCollect = 0;
						} else {
							hasCollect = 1;
						}
						setHasCollect();
					}
				});
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				serverError();
			}
		}, requestBody, null, "application/json", null);

	}

	/**
	 * 加载门店员工
	 */
	private void loadDesigner() {
		String url = "http://api.salon.example/user/designer/shop/" + shopId + "/get";
		ApiClient.get(this, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				getResult(response, new TypeToken<ResultTO<List<Designer>>>() {
				}.getType(), new ResultCallback<List<Designer>>() {

					@Override
					public void failed() {
						// On failure the designer title and list are hidden, just as for an empty
						// result.
						showEmpHeadlist(0);
					}

					@Override
					public void success(List<Designer> result) {
						// The result may be null; it reaches the adapter unchanged, and the check
						// below hides the section in that case.
						beanList = result;
						empHeadAdapter.setBeanList(beanList);
						empHeadAdapter.notifyDataSetChanged();
						if (beanList == null || beanList.size() == 0) {
							showEmpHeadlist(0);
						} else {
							showEmpHeadlist(1);
						}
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

	/**
	 * 加载作品
	 */
	private void loadWorks() {
		String url = "http://api.salon.example/designer/shop/" + shopId + "/get" + "?page=" + workPage;
		ApiClient.get(this, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				getResult(response, new TypeToken<ResultTO<List<Work>>>() {
				}.getType(), new ResultCallback<List<Work>>() {

					@Override
					public void failed() {
					}

					@Override
					public void success(List<Work> result) {
						// Suppose an empty page arrives. If curPage is above 1, it steps back by
						// one, shows a message and returns without refreshing the adapter. At the
						// initial value of 1, the list is hidden instead and the adapter is still
						// refreshed.
						if (result == null || result.size() == 0) {
							if (curPage > 1) {
								curPage--;
								showMsg("没有更多数据了!");
								return;
							} else {
								showShopWorklist(0);
							}
						} else {
							// Pages are appended rather than replaced, so repeated loads
							// accumulate in workList.
							workList.addAll(result);
							showShopWorklist(1);
						}
						workAdapter.notifyDataSetChanged(workList);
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

	/**
	 * 设置"收藏"图标
	 */
	private void setHasCollect() {
		Drawable drawable;
		if (hasCollect == 1) {
			drawable = getResources().getDrawable(R.drawable.icon_heart_full);
		} else {
			drawable = getResources().getDrawable(R.drawable.icon_heart_empty);
		}
		// setCompoundDrawables draws using the drawable's existing bounds, so they are set here to
		// its minimum size; without them the icon would not show.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		// The heart is placed above the text.
		tv_collect.setCompoundDrawables(null, drawable, null, null);
	}

	private void handleAppointmentLayout(boolean b) {
		if (b) {
			tv_reserve.setVisibility(View.VISIBLE);
		} else {
			tv_reserve.setVisibility(View.GONE);
		}
	}

	private void showShopInfo() {
		// The name is kept for the reservation bundle built in onClick.
		shopName = bean.getName();
		tv_salonname.setText(shopName);
		if (StringUtils.isEmpty(bean.getIntroduction())) {
			tv_introduction.setVisibility(View.GONE);
		} else {
			tv_introduction.setText(bean.getIntroduction());
		}
		StringUtils.setTextOrUnknown(tv_time, bean.getBusinessHour());
		StringUtils.setTextOrUnknown(tv_price, bean.getPriceZone());
		rb_xingji.setRating(bean.getLevel());

		ReserveInfo reserveInfo = bean.getReserveInfo();
		// The reserve button shows only when reservation info exists and its status equals 1.
		if (reserveInfo == null || 1 != reserveInfo.getStatus()) {
			handleAppointmentLayout(false);
		} else {
			handleAppointmentLayout(true);
		}

		if (StringUtils.isEmpty(bean.getAddress())) {
			tv_address.setText("暂无门店地址");
		} else {
			tv_address.setText(bean.getAddress());
		}
		if (StringUtils.isEmpty(bean.getPhone())) {
			tv_shop_telephone.setText("暂无门店电话");
		} else {
			tv_shop_telephone.setText(bean.getPhone());
		}
		// Any exception while building the banner is printed and leaves rl_shopimg with its
		// current visibility.
		try {
			if (bean.getImages() != null && bean.getImages().size() > 0) {
				// A new list is built with one URL per Image, in order, and replaces any earlier
				// list.
				imgs = new ArrayList<String>();
				for (Image image : bean.getImages()) {
					imgs.add(image.getUrl());
				}
				mAdView.setData(imgs, mAdCycleViewListener);
				rl_shopimg.setVisibility(View.VISIBLE);
			} else {
				rl_shopimg.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// The banner's cycling is resumed and paused together with the activity's lifecycle.
		mAdView.resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mAdView.pause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mAdView.pause();
	}

	@Override
	public void onClick(View v) {
		// Handles the five views registered in initView, matched by id.
		switch (v.getId()) {
		case R.id.tv_reserve:// 预约
			Bundle bundle = new Bundle();
			// shopName is still null if the shop has not loaded yet.
			bundle.putString("shopId", shopId);
			bundle.putString("shopName", shopName);
			ActivityNavigator.startActivity(this, ReserveDateActivity.class, bundle);
			break;
		case R.id.tv_share:
			showShare();
			break;
		case R.id.iv_call:// 门店电话
			if (bean == null || StringUtils.isEmpty(bean.getPhone())) {
				showMsg("没有门店电话");
			} else {
				Uri uri = Uri.parse("tel:" + bean.getPhone());
				// ACTION_DIAL opens the dialer with the number filled in; it does not place the
				// call.
				startActivity(new Intent(Intent.ACTION_DIAL, uri));
			}
			break;
		case R.id.tv_collect:
			collectShop();
			break;
		case R.id.rl_shop:
			if (bean == null || StringUtils.isEmpty(bean.getAddress())) {
				showMsg("没有门店地址");
			} else {
				// If getLoc() returns null, the exception is caught and the map receives 0 for
				// both coordinates.
				double lat = 0;
				double lng = 0;
				try {
					lat = bean.getLoc().getLat();
					lng = bean.getLoc().getLng();
				} catch (Exception e) {
					e.printStackTrace();
				}

				Bundle bundle3 = new Bundle();
				// A missing region is sent as an empty city string.
				bundle3.putString("shopcity", bean.getRegion() == null ? "" : bean.getRegion().getCity());
				bundle3.putString("shopaddr", bean.getAddress());
				bundle3.putDouble("lat", lat);
				bundle3.putDouble("lng", lng);
				ActivityNavigator.startActivity(this, MapActivity.class, bundle3);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 分享门店
	 */
	private void showShare() {
		if (bean == null) {
			showMsg("未获得门店信息，无法分享");
			return;
		}
		// The share URL is a template stored in preferences; when none is stored, the default
		// empty string leads to the error message below.
		String urlShare = PrefsUtils.getStringOrDefault("urlShop", "", ShopActivity.this);
		if (StringUtils.isEmpty(bean.getId()) || StringUtils.isEmpty(urlShare)) {
			showMsg("分享链接异常，请返回重试");
			return;
		}
		String img = "";
		try {
			// An image list that is null or empty throws, the exception is caught, and img stays
			// empty, so the share goes out without a picture.
			img = bean.getImages().get(0).getUrl();
			img = ImageHelper.cropUrl(200, 200, img);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String desc = "";
		if (!StringUtils.isEmpty(bean.getAddress())) {
			// The address goes on a second line. For a shop named A at address B, the text becomes
			// "A\n地址：B".
			desc = "\n地址：" + bean.getAddress();
		}
		// The {id} placeholder in the template is replaced with the shop id; for example,
		// ".../shop/{id}" becomes ".../shop/42" for id 42.
		urlShare = urlShare.replace("{id}", bean.getId());
		ShareHelper.init();
		ShareHelper.share(this, 3, bean.getId(), bean.getName() + desc, urlShare, img, null);
		
	}

	/**
	 * 职员
	 * 
	 * @param count
	 */
	private void showEmpHeadlist(int count) {
		// count acts as a flag: 0 hides both the title and the list, and any other value shows
		// both.
		if (count == 0) {
			tv_head.setVisibility(View.GONE);
			hlv_head.setVisibility(View.GONE);
		} else {
			tv_head.setVisibility(View.VISIBLE);
			hlv_head.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 新品推荐
	 * 
	 * @param count
	 */
	private void showShopWorklist(int count) {
		// Only the list is toggled here; this section has no title view to change.
		if (count == 0) {
			hlv_work.setVisibility(View.GONE);
		} else {
			hlv_work.setVisibility(View.VISIBLE);
		}
	}
}
