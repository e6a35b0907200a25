/*
 * Drives a designer's profile screen: header details, a price list with honour and works tabs, the
 * two latest comments, rank and visit count, and actions to collect, like, share, chat, book and
 * show a QR-code popup. initData reads designerId or empId from the intent and requests the
 * profile. The per-designer requests (visits, comments, rank, first price page) start only once
 * designerId is known, either from the intent or from the profile response. Two mirrored rows of
 * tab radio buttons share the flg guard and three page counters, where 0 means a tab has never
 * loaded. onStop cancels all requests tagged with TAG.
 */
package com.garvito.azwfq.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.AppLog;
import app.util.BitmapUtils;
import app.util.ChatHelper;
import app.util.ImageHelper;
import app.util.JsonUtils;
import app.util.PrefsUtils;
import app.util.ShareHelper;
import app.util.StringUtils;

import butterknife.Bind;

import callback.ResultCallback;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.adaptor.DesignerCommentAdapter;
import com.garvito.azwfq.adaptor.DesignerHonourAdapter;
import com.garvito.azwfq.adaptor.DesignerPriceAdapter;
import com.garvito.azwfq.adaptor.DesignerWorkGridAdapter1;
import com.garvito.azwfq.bean.Comment;
import com.garvito.azwfq.bean.Designer;
import com.garvito.azwfq.bean.FZoneResultTO;
import com.garvito.azwfq.bean.FzoneDesignerRank;
import com.garvito.azwfq.bean.Honour;
import com.garvito.azwfq.bean.Price;
import com.garvito.azwfq.bean.Region;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.bean.Shop;
import com.garvito.azwfq.bean.Work;
import com.garvito.azwfq.widget.CommentLayoutManager;
import com.garvito.azwfq.widget.DividerItemDecoration;
import com.garvito.azwfq.widget.MyGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import analytics.EventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 发型师详情
 */
public class DesignerDetailActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Used as the log tag and as the tag on every ApiClient request, which is how onStop cancels
	 * them together.
	 */
	private final static String TAG = DesignerDetailActivity.class
			.getSimpleName();
	@Bind(R.id.ll_return)
	LinearLayout ll_return;
	@Bind(R.id.iv_head)
	ImageView iv_head;// 发型师头像
	@Bind(R.id.tv_realname)
	TextView tv_realname;// 发型师名称
	@Bind(R.id.tv_salonName)
	TextView tv_salonName;// 沙龙名称
	@Bind(R.id.rl_shop)
	RelativeLayout rl_shop;
	@Bind(R.id.iv_arrow_shop)
	ImageView iv_arrow_shop;
	@Bind(R.id.tv_city)
	TextView tv_city;// 所在城市
	@Bind(R.id.tv_addr)
	TextView tv_addr;// 详细地址
	@Bind(R.id.rb_xingji)
	RatingBar rb_xingji;
	// 点击联系发型师
	@Bind(R.id.tv_chat)
	TextView tv_chat;
	// 点击评论,我主动发评论
	@Bind(R.id.tv_comment)
	TextView tv_comment;
	// 点击收藏
	@Bind(R.id.iv_collect)
	ImageView iv_collect;
	// 点击分享
	@Bind(R.id.tv_share)
	TextView tv_share;
	// 点击预约
	@Bind(R.id.tv_reserve)
	TextView tv_reserve;
	// 发型师剪发费用
	@Bind(R.id.tv_price_jian)
	TextView tv_price_jian;
	// 发型师烫染费用
	@Bind(R.id.tv_price_tang)
	TextView tv_price_tang;
	// 已被预约发型师的预约次数
	@Bind(R.id.tv_reserveCount)
	TextView tv_reserveCount;
	@Bind(R.id.tv_visitCount)
	TextView tv_visitCount;// 发型师主页访问数
	// 点赞该发型师
	@Bind(R.id.iv_zan)
	ImageView iv_zan;
	@Bind(R.id.iv_boy)
	ImageView iv_boy;
	@Bind(R.id.iv_girl)
	ImageView iv_girl;
	@Bind(R.id.ll_ping)
	LinearLayout ll_ping;
	@Bind(R.id.tv_pingCount)
	TextView tv_pingCount;
	@Bind(R.id.rb_price)
	RadioButton rb_price;
	@Bind(R.id.rb_fengcai)
	RadioButton rb_fengcai;
	@Bind(R.id.rb_work)
	RadioButton rb_work;
	// 初始化第二组
	@Bind(R.id.rb_price1)
	RadioButton rb_price1;
	@Bind(R.id.rb_fengcai1)
	RadioButton rb_fengcai1;
	@Bind(R.id.rb_work1)
	RadioButton rb_work1;
	/**
	 * A one-shot guard shared by all six tab buttons. A listener that finds 1 resets it to 0 and
	 * does nothing; otherwise it sets 1 before checking the twin buttons. The first listener those
	 * setChecked calls trigger is then swallowed instead of mirroring back.
	 */
	private int flg = 0;
	// 第一组
	@Bind(R.id.rl_top1)
	RelativeLayout rl_top1;
	// 第二组
	@Bind(R.id.ll_btn1)
	LinearLayout ll_btn1;
	@Bind(R.id.rl_price_title)
	RelativeLayout rl_price_title;
	@Bind(R.id.rl_price_title1)
	RelativeLayout rl_price_title1;
	@Bind(R.id.ll_price)
	LinearLayout ll_price;
	@Bind(R.id.ll_fengcai)
	LinearLayout ll_fengcai;
	@Bind(R.id.ll_work)
	LinearLayout ll_work;
	@Bind(R.id.ll_no_price)
	LinearLayout ll_no_price;
	@Bind(R.id.ll_no_fengcai)
	LinearLayout ll_no_fengcai;
	@Bind(R.id.ll_no_work)
	LinearLayout ll_no_work;
	@Bind(R.id.mPullRefreshScrollView)
	PullToRefreshScrollView mPullRefreshScrollView;
	@Bind(R.id.gv_work)
	MyGridView gv_work;
	@Bind(R.id.lv_designer_honour)
	ListView lv_designer_honour;
	@Bind(R.id.lv_price)
	ListView lv_price;
	@Bind(R.id.iv_ercode)
	ImageView iv_ercode;
	@Bind(R.id.rv_comment)
	RecyclerView rv_comment;
	private PopupWindow popupWindow;
	// 作品列表
	private DesignerWorkGridAdapter1 workAdapter;
	/**
	 * Stays null until the first works page arrives. Page 1 replaces the list and later pages
	 * append to it.
	 */
	private List<Work> workList;
	/**
	 * 0 means the works tab has never loaded. Its first selection sets 1, each pull from the end
	 * adds 1, and an empty later page takes it back by 1.
	 */
	private int workPage = 0;
	// 服务项目
	private DesignerPriceAdapter priceAdapter;
	/**
	 * Same scheme as workPage, but initData sets it to 1 because the price tab loads without being
	 * selected.
	 */
	private int pricePage = 0;
	private List<Price> priceList;
	// 发型师荣誉
	private DesignerHonourAdapter mAdapter;
	/**
	 * Page counter for the honour tab, on the same 0-means-unloaded scheme as workPage.
	 */
	private int page = 0;
	private List<Honour> beanList;
	// 发型师id
	private String designerId;
	/**
	 * An alternative identifier taken from the intent. When designerId is missing, the profile
	 * request uses it, and designerId is then taken from the response.
	 */
	String empId;

	// 发型师信息
	private Designer bean;
	/**
	 * Counts onResume passes that found the commentRefresh flag set. It is added to the loaded
	 * comment count when the label is rewritten.
	 */
	private int postedComments = 0;
	// 发型师排名
	@Bind(R.id.tv_rank_name)
	TextView tv_rank_name;
	@Bind(R.id.tv_rank_num)
	TextView tv_rank_num;
	@Bind(R.id.ll_rank)
	LinearLayout ll_rank;

	private DesignerCommentAdapter commentAdapter;

	/**
	 * A single listener for every clickable view registered in initView, dispatching by view id.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_comment:
			doComment();
			break;
		case R.id.tv_reserve:
			goReserve();
			break;
		case R.id.tv_share:setShareListener1();
			break;
		case R.id.iv_zan:doLike();
			break;
		case R.id.rl_shop:
			Shop ss = bean == null ? null : bean.getShop();
			// The shop page opens only when a shop with a non-empty id is present.
			if (ss == null || isNull(ss.getId())) {
				showMsg("门店信息不完整");
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("shopId", ss.getId());
				ActivityNavigator.startActivity(this, ShopActivity.class,
						bundle);
			}
			break;
		case R.id.iv_collect:
			doCollect();
			break;
		case R.id.ll_return:
			finish();
			break;
		case R.id.tv_chat:
			if (bean == null) {
				showMsg("发型师信息不完整");
			} else {
				String Name = bean.getName();
				ChatHelper.getInstance().openPrivateChat(this, bean.getId(),
						Name);
			}
			break;
		case R.id.iv_ercode:showErcode();
			break;
		case R.id.ll_ping:
			if (bean == null || isNull(designerId)) {
				showMsg("发型师信息获取失败，请稍后重试");
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("userId", designerId);
				// Passes the count followed by a fixed suffix, so a count of 12 becomes "12条)".
				bundle.putString("commentCount", bean.getCommentCount() + "条)");
				ActivityNavigator
						.startActivity(this, DesignerCommentActivity.class,
								bundle);
			}
			break;
		default:
			break;
		}
	}

	private void doCollect() {
		if (bean == null) {
			return;
		}
		// The current collected flag picks the request: 0 asks to collect, and any other value
		// asks to cancel.
		final String url = bean.getCollected() == 0 ? String.format("http://api.salonapp.example/user/designer/collect/%1$s",designerId) : String.format("http://api.salonapp.example/user/designer/collect/cancel/%1$s",designerId);
		ApiClient.post(this, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						getResult(response, new TypeToken<ResultTO<Object>>() {
								}.getType(),
								new ResultCallback<Object>() {
									@Override
									public void failed() {
										ActivityNavigator.showToast(
												DesignerDetailActivity.this,
												"收藏失败");
									}

									@Override
									public void success(Object t) {
										// On success, stores needRefreshDesigner as 1 in
										// preferences before touching the local flag.
										PrefsUtils.putInt2(
												"needRefreshDesigner", 1, DesignerDetailActivity.this);
										// The flag is read again at response time and flipped. For
										// example, 0 becomes 1 and the icon background turns
										// orange.
										if (bean.getCollected() == 0) {
											bean.setCollected(1);
											ActivityNavigator.showToast(
													DesignerDetailActivity.this,
													"收藏成功");
										} else {
											bean.setCollected(0);
											ActivityNavigator.showToast(
													DesignerDetailActivity.this,
													"已取消");
										}
										changeCollected(bean.getCollected());
									}
								});
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// On a network failure, bean and the icon are left unchanged.
						serverError();
					}
				}, null, null,TAG);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.designer_detail);
		EventTracker.track(this,"8000");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Acts only after the profile has loaded and the commentRefresh preference is true. The
		// comment list is then reloaded and the label recounted.
		if (bean != null && PrefsUtils.getBoolean2("commentRefresh", false, this)) {
			loadComment();
			postedComments++;
			// With a loaded count of 5 and one posted comment, the label shows "(6)". With a
			// loaded count of 0, it shows "(1)".
			if (bean.getCommentCount() > 0) {
				StringUtils.setTextOrUnknown(tv_pingCount,
						"(" + (bean.getCommentCount() + postedComments) + ")");
			} else {
				StringUtils.setTextOrUnknown(tv_pingCount,"(" + postedComments + ")");
			}

			// Clearing the flag stops the same post from being counted again on a later resume.
			PrefsUtils.remove2("commentRefresh", this);
		}
	}

	@Override
	public void initView() {
		// The top row (rl_top1) and the second tab row (ll_btn1) are handed to the scroll view's
		// sticky-view support.
		mPullRefreshScrollView.setStickyViews(rl_top1, ll_btn1);
		// 联系发型师
		tv_chat.setOnClickListener(this);
		// 点击预约
		tv_reserve.setOnClickListener(this);
		// 点击分享
		tv_share.setOnClickListener(this);
		// 点击评论,我主动发评论
		tv_comment.setOnClickListener(this);
		// 点击收藏
		iv_collect.setOnClickListener(this);
		// 点击评论列表
		ll_ping.setOnClickListener(this);
		// 点赞该发型师
		iv_zan.setOnClickListener(this);
		iv_ercode.setOnClickListener(this);
		rl_shop.setOnClickListener(this);
		ll_return.setOnClickListener(this);
		mPullRefreshScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
					@Override
					public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
						// Only a pull from the end loads more. The visible section decides which
						// counter advances, checked in the order price, honour, works.
						if (PullToRefreshBase.Mode.PULL_FROM_END == mPullRefreshScrollView.getCurrentMode()) {
							if (ll_price.getVisibility() == View.VISIBLE) {
								pricePage++;
								loadPrice();
							} else if (ll_fengcai.getVisibility() == View.VISIBLE) {
								page++;
								loadHonour();
							} else if (ll_work.getVisibility() == View.VISIBLE) {
								workPage++;
								loadWorks();
							}
						}
					}
				});

		gv_work.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				// Grid positions index workList, the same list last handed to the work adapter.
				Work bb = workList.get(position);
				if (bb == null) {
					showMsg("作品信息不完整");
					return;
				}
				Bundle bundle = new Bundle();
				// The work is stored as a JSON string under "work", so the receiving screen must
				// parse it back.
				bundle.putSerializable("work",JsonUtils.getInstance().getGson().toJson(bb));
				ActivityNavigator.startActivity((Context) DesignerDetailActivity.this,ViewPicActivity.class,bundle);
			}
		});

		rb_price.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Example: tapping rb_price with flg at 0 sets flg to 1, then checks rb_price1,
				// whose listener sees 1 and resets flg to 0. The price section is shown, and page
				// 1 loads if pricePage is still 0. A setChecked call fires a listener only when
				// the state actually changes.
				if (flg == 1){
					flg = 0;
				}else{
					flg = 1;
					if (isChecked){
						rb_price1.setChecked(isChecked);
						rb_work1.setChecked(!isChecked);
						rb_fengcai1.setChecked(!isChecked);
						ll_price.setVisibility(View.VISIBLE);
						// The second price title row is visible only while the price tab is
						// active.
						rl_price_title1.setVisibility(View.VISIBLE);
						ll_work.setVisibility(View.GONE);
						ll_fengcai.setVisibility(View.GONE);
						// The first selection loads page 1. Later selections reuse what is already
						// loaded.
						if (pricePage == 0) {
							pricePage = 1;
							loadPrice();
						}
					}
				}
			}
		});
		rb_work.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (flg == 1){
					flg = 0;
				}else{
					flg = 1;
					if (isChecked){
						rb_price1.setChecked(!isChecked);
						rb_work1.setChecked(isChecked);
						rb_fengcai1.setChecked(!isChecked);
						ll_price.setVisibility(View.GONE);
						rl_price_title1.setVisibility(View.GONE);
						ll_work.setVisibility(View.VISIBLE);
						ll_fengcai.setVisibility(View.GONE);
						if (workPage == 0) {
							workPage = 1;
							loadWorks();
						}
					}
				}
			}
		});
		rb_fengcai.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (flg == 1){
					flg = 0;
				}else{
					flg = 1;
					if (isChecked){
						rb_price1.setChecked(!isChecked);
						rb_work1.setChecked(!isChecked);
						rb_fengcai1.setChecked(isChecked);
						ll_price.setVisibility(View.GONE);
						rl_price_title1.setVisibility(View.GONE);
						ll_work.setVisibility(View.GONE);
						ll_fengcai.setVisibility(View.VISIBLE);
						if (page == 0) {
							page = 1;
							loadHonour();
						}
					}
				}
			}
		});
		// The same as the rb_price listener with the roles swapped: this one mirrors its state
		// onto the first button row.
		rb_price1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (flg == 1){
					flg = 0;
				}else{
					flg = 1;
					if (isChecked){
						rb_price.setChecked(isChecked);
						rb_work.setChecked(!isChecked);
						rb_fengcai.setChecked(!isChecked);
						ll_price.setVisibility(View.VISIBLE);
						rl_price_title1.setVisibility(View.VISIBLE);
						ll_work.setVisibility(View.GONE);
						ll_fengcai.setVisibility(View.GONE);
						if (pricePage == 0) {
							pricePage = 1;
							loadPrice();
						}
					}
				}
			}
		});
		rb_work1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (flg == 1){
					flg = 0;
				}else{
					flg = 1;
					if (isChecked){
						rb_price.setChecked(!isChecked);
						rb_work.setChecked(isChecked);
						rb_fengcai.setChecked(!isChecked);
						ll_price.setVisibility(View.GONE);
						rl_price_title1.setVisibility(View.GONE);
						ll_work.setVisibility(View.VISIBLE);
						ll_fengcai.setVisibility(View.GONE);
						if (workPage == 0) {
							workPage = 1;
							loadWorks();
						}
					}
				}
			}
		});
		rb_fengcai1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (flg == 1){
					flg = 0;
				}else{
					flg = 1;
					if (isChecked){
						rb_price.setChecked(!isChecked);
						rb_work.setChecked(!isChecked);
						rb_fengcai.setChecked(isChecked);
						ll_price.setVisibility(View.GONE);
						rl_price_title1.setVisibility(View.GONE);
						ll_work.setVisibility(View.GONE);
						ll_fengcai.setVisibility(View.VISIBLE);
						if (page == 0) {
							page = 1;
							loadHonour();
						}
					}
				}
			}
		});
		// The adapter starts with an empty list. loadComment later replaces it with at most two
		// comments.
		commentAdapter = new DesignerCommentAdapter(this, new ArrayList<Comment>(), false);
		rv_comment.setLayoutManager(new CommentLayoutManager(this));
		rv_comment.addItemDecoration(new DividerItemDecoration(getApplicationContext()));
		rv_comment.setAdapter(commentAdapter);
	}

	private void setShareListener1() {
		// The share link comes from a preference template whose "{id}" placeholder is replaced
		// with designerId.
		String url = PrefsUtils.getStringOrDefault("urlDesigner", "",DesignerDetailActivity.this);
		if (bean == null || isNull(designerId)) {
			showMsg("发型师信息获取失败，请稍后重试");
		} else {
			if (isNull(url)) {
				showMsg("分享链接异常，请稍后重试");
			} else {

				String info = "";
				Shop ss = bean.getShop();
				// The title is the name, an optional shop name in parentheses, and a fixed suffix.
				// A designer with no shop name gets only the name and the suffix.
				if (ss == null || isNull(ss.getName())) {
					info = "";
				} else {
					info = "(" + ss.getName() + ")";
				}
				info = info + "靓丽名片";
				url = url.replace("{id}", "" + designerId);
				ShareHelper.share(this, 2, "" + designerId, StringUtils.toStringOrEmpty(bean.getName()) + " " + info,
						url, bean.getAvatar(), null);
				EventTracker.track(this, "8007");
			}
		}
	}
	/**
	 * 预约
	 */
	private void goReserve() {
		if (bean != null) {
			try {
				// Booking needs reserve status 1. Any exception while reading it, such as reserve
				// info being absent, is swallowed, and the booking screen still opens.
				if (1 != bean.getReserveInfo().getStatus()) {
					showMsg("该发型师暂时不可预约");
					return;
				}
			} catch (Exception e) {
			}
			Bundle bundle = new Bundle();
			bundle.putString("designerId", designerId + "");
			bundle.putString("empId", empId + "");
			bundle.putString("designerName", bean.getName());
			bundle.putString("workId", "");
			ActivityNavigator.startActivity((Context) this, ReserveDateActivity.class, bundle);
		}
		// This tracking event is sent even when bean is null and nothing opened.
		EventTracker.track(this,"8008");
	}

	/**
	 * 是否收藏
	 *
	 * @param collectStatus
	 *            1收藏 0未收藏
	 */
	private void changeCollected(int collectStatus) {
		// 1 gives the orange background; any other value gives the half-transparent one.
		// changeLiked uses the same pair.
		if (collectStatus == 1) {
			iv_collect.setBackgroundResource(R.drawable.bg_circle_orange);
		} else {
			iv_collect.setBackgroundResource(R.drawable.bg_circle_half_transparent);
		}
	}

	/**
	 * 是否点赞
	 */
	private void changeLiked(int likeStatus) {
		try {
			if (likeStatus == 1) {
				iv_zan.setBackgroundResource(R.drawable.bg_circle_orange);
			} else {
				iv_zan.setBackgroundResource(R.drawable.bg_circle_half_transparent);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 发表评论
	 */
	private void doComment() {
		// Only designerId is needed here, so this works before the profile has loaded.
		if (designerId != null) {
			Bundle bundle = new Bundle();
			bundle.putString("designerId", designerId);
			ActivityNavigator.startActivity((Context) this,
					DesignerCommentInsertActivity.class, bundle);
		}
	}

	/**
	 * 点赞或取消点赞，依据bean.liked
	 */
	private void doLike() {
		if (bean == null) {
			return;
		}
		// Chosen like doCollect: a liked flag of 0 asks to like, and any other value asks to
		// cancel.
		final String url = bean.getLiked() == 0 ? String.format("http://api.salonapp.example/user/designer/%1$s/like",designerId) : String.format("http://api.salonapp.example/user/designer/%1$s/like/cancel",designerId);
		ApiClient.post(this, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						getResult(response, new TypeToken<ResultTO<Object>>() {
								}.getType(),
								new ResultCallback<Object>() {
									@Override
									public void failed() {
										showMsg("点赞失败");
									}

									@Override
									public void success(Object t) {
										if (bean.getLiked() == 0) {
											// The like count is adjusted locally by one in either
											// direction; the profile is not fetched again.
											bean.setLikeCount(bean.getLikeCount() + 1);
											bean.setLiked(1);
											showMsg("点赞成功");
										} else {
											bean.setLikeCount(bean.getLikeCount() - 1);
											bean.setLiked(0);
											showMsg("已取消");
										}
										changeLiked(bean.getLiked());
									}
								});
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						serverError();
					}
				}, null, null,TAG);
	}

	/**
	 * 初始化获取发型师信息
	 */
	private void getDesigner() {
		// With designerId empty, the path uses "-1" and the empId query parameter carries the
		// identification.
		String url = "http://api.salonapp.example/user/designer/get/" + (isNull(designerId) ? "-1" : designerId);
		if (!isNull(empId)) {
			url += "?empId=" + empId;
		}
		ApiClient.get(DesignerDetailActivity.this, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						getResult(response,
								new TypeToken<ResultTO<Designer>>() {
								}.getType(),
								new ResultCallback<Designer>() {
									@Override
									public void failed() {
										// If the profile can't be read, the whole screen closes.
										finish();
									}

									@Override
									public void success(
											Designer t) {
										bean = t;
										if (bean != null) {
											// When only empId came with the intent, designerId is
											// taken from the profile and the per-designer loads
											// start now.
											if (isNull(designerId)) {
												designerId = "" + bean.getId();
												loadByDesignerId();
											}
											Shop ss = bean.getShop();
											// Without a shop, only the arrow is hidden. The salon
											// name, address and city keep their layout text.
											if (ss == null) {
												iv_arrow_shop
														.setVisibility(View.GONE);
											} else {
												StringUtils.setTextOrDefault(tv_salonName,ss.getName(),"未收录门店");
												if (isNull(ss.getName())) {
													tv_salonName.setTextColor(getResources().getColor(R.color.gray));
													iv_arrow_shop.setVisibility(View.GONE);
												}
												StringUtils.setTextOrDefault(tv_addr,ss.getAddress(),"地址未知");
												// Uses the shop's region, or the designer's region
												// when the shop has none.
												Region region = ss.getRegion();
												if (region == null) {
													region = bean.getRegion();
												}
												if (region != null) {
													String p = "";
													if (!isNull(region.getProvinceName())) {
														p = region.getProvinceName() + " ";
													}
													// Skips a city that repeats the province. Province
													// A, city A and area X give "A X".
													if (!isNull(region.getCityName())
															&& !region.getCityName().equals(region.getProvinceName())) {
														p = p + region.getCityName() + " ";
													}
													if (!isNull(region.getAreaName())) {
														p = p + region.getAreaName();
													}
													StringUtils.setTextOrDefault(tv_city,p,"城市未知");
												}
											}

											StringUtils.setTextOrDefault(tv_reserveCount,""+bean.getReservedCnt(),"0");

											// Prices are rounded to the nearest integer. A price
											// of 0.4 rounds to 0, and 0 or less shows fixed
											// placeholder text instead.
											int jj = (int) Math.round(bean.getHaircutPrice());
											if (jj > 0) {
												StringUtils.setTextOrUnknown(tv_price_jian,""+jj);
											} else {
												tv_price_jian.setText("面议");
											}
											int tt = (int) Math.round(bean.getModelingPrice());
											if (tt > 0) {
												StringUtils.setTextOrUnknown(tv_price_tang,tt + "");
											} else {
												tv_price_tang.setText("面议");
											}
											// The comment count label is written only when the
											// count is above 0.
											if (bean.getCommentCount() > 0) {
												StringUtils.setTextOrUnknown(tv_pingCount, "(" + bean.getCommentCount() + ")");
											}
											StringUtils.setTextOrDefault(tv_realname,bean.getName(),"匿名");
											try {
												// Levels below 3 hide the stars. Otherwise the stars
												// equal the level and the name gets (5 − level) ×
												// 12dp of left padding: 24dp at level 3, 0 at level
												// 5. Any exception here hides the stars.
												if (bean.getLevel() < 3) {
													rb_xingji
															.setVisibility(View.GONE);
												} else {
													rb_xingji.setRating(bean.getLevel().intValue());
													rb_xingji.setVisibility(View.VISIBLE);
													tv_realname.setPadding((5-bean.getLevel().intValue())*StringUtils.dpToPx(DesignerDetailActivity.this, 12),0,0,0);
												}
											} catch (Exception e) {
												e.printStackTrace();
												rb_xingji.setRating(0f);
												rb_xingji.setVisibility(View.GONE);
											}
											try {
												// Sex 1 shows the boy icon; any other value shows
												// the girl icon.
												if (1 == bean.getSex()) {
													iv_boy.setVisibility(View.VISIBLE);
													iv_girl.setVisibility(View.GONE);
												} else {
													iv_girl.setVisibility(View.VISIBLE);
													iv_boy.setVisibility(View.GONE);
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
											if (!isNull(bean.getAvatar())) {
												ImageHelper.loadResized(DesignerDetailActivity.this,bean.getAvatar(),iv_head, 100, 100, R.drawable.icon_nopic, null);
											}
											changeLiked(bean.getLiked());
											changeCollected(bean.getCollected());
										}
									}
								});
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						serverError();
					}
				}, null, null,TAG);
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		// Resets the statusChange preference to 0 each time the screen starts.
		PrefsUtils.putInt2("statusChange", 0, this);
		designerId = intent.getStringExtra("designerId");
		empId = intent.getStringExtra("empId");

		// Without either identifier, nothing can be requested, so the screen closes.
		if (isNull(designerId) && isNull(empId)) {
			showMsg("此人很懒，信息不完整");
			finish();
		} else {
			getDesigner();

			// The list fields are still null when the adapters are built; each loader later passes
			// its list in through setBeanList.
			priceAdapter = new DesignerPriceAdapter(this, priceList);
			mAdapter = new DesignerHonourAdapter(this, beanList);
			workAdapter = new DesignerWorkGridAdapter1(this, workList);
			lv_price.setAdapter(priceAdapter);
			lv_price.setFocusable(false);
			gv_work.setAdapter(workAdapter);
			gv_work.setFocusable(false);
			lv_designer_honour.setAdapter(mAdapter);
			lv_designer_honour.setFocusable(false);

			EventTracker.track(this,"8005");
			// The price tab is the one shown first, so its first page is fetched here, or once the
			// designer id is known. The other tabs load on their first selection.
			pricePage = 1;
			if (!isNull(designerId)) {
				loadByDesignerId();
			}
		}
	}

	/**
	 * Visits, comments, rank and the first price page, all asked for by designer id.
	 */
	private void loadByDesignerId() {
		// Called once per screen, from initData or from the profile response, whichever first has
		// designerId.
		getVisitCnt();
		loadComment();
		getDesignerRank();
		loadPrice();
	}

	/**
	 * 获取发型师评论
	 */
	private void loadComment() {
		// Only the first comment page is requested, since at most two comments are shown.
		String url = "http://api.salonapp.example/reserve/comment/designer/" + designerId + "?page=1";
		ApiClient.get(DesignerDetailActivity.this, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				getResult(response,new TypeToken<ResultTO<List<Comment>>>() {}.getType(),
						new ResultCallback<List<Comment>>() {
							@Override
							public void failed() {
							}

							@Override
							public void success(List<Comment> commentList) {
								if (commentList != null && commentList.size() > 0) {
									ll_ping.setVisibility(View.VISIBLE);
									// More than two comments are cut to the first two with
									// subList.
									if (commentList.size() > 2) {
										commentAdapter.setBeanList(commentList.subList(0, 2));
									} else {
										commentAdapter.setBeanList(commentList);
									}
									commentAdapter.notifyDataSetChanged();
								} else {
									ll_ping.setVisibility(View.GONE);
								}
							}
						});
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				serverError();
			}
		}, null, null,TAG);
	}

	/**
	 * 加载价格列表
	 */
	private void loadPrice() {
		String url = "http://api.salonapp.example/order/project/d/" + designerId + "/list/get?page=" + pricePage;
		ApiClient.get(DesignerDetailActivity.this, url,new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						getResult(response,new TypeToken<ResultTO<List<Price>>>() {}.getType(),
								new ResultCallback<List<Price>>() {
									@Override
									public void failed() {
									}

									@Override
									public void success(List<Price> t) {
										// Page 1 replaces the list. A later empty page steps the
										// counter back, so pricePage 3 with no rows returns to 2
										// and the next pull asks for 3 again.
										if (pricePage == 1)
											priceList = t;
										else if (pricePage > 1) {
											if (t == null || t.size() == 0)
												pricePage--;
											else
												priceList.addAll(t);
										}
										if (priceList != null
												&& priceList.size() != 0) {
											lv_price.setVisibility(View.VISIBLE);
											rl_price_title.setVisibility(View.VISIBLE);
											rl_price_title1.setVisibility(View.VISIBLE);
											ll_no_price.setVisibility(View.GONE);
											priceAdapter.setBeanList(priceList);
											priceAdapter.notifyDataSetChanged();
										} else {
											lv_price.setVisibility(View.GONE);
											rl_price_title.setVisibility(View.GONE);
											ll_no_price.setVisibility(View.VISIBLE);
											// With no prices, the view moves to the works tab,
											// which loads works if they have not loaded yet.
											rb_work.setChecked(true);
										}
									}
								});
						// Runs after both the success and failure paths, so the pull indicator is
						// always released.
						mPullRefreshScrollView.onRefreshComplete();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {serverError();
						mPullRefreshScrollView.onRefreshComplete();
					}
				}, null, null,TAG);
	}

	/**
	 * 加载荣誉列表
	 */
	private void loadHonour() {
		String url = "http://api.salonapp.example/user/designer/" + designerId + "/honour?page=" + page;
		ApiClient.get(DesignerDetailActivity.this, url,new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						getResult(response,	new TypeToken<ResultTO<List<Honour>>>() {}.getType(),
								new ResultCallback<List<Honour>>() {
									@Override
									public void failed() {
									}
									@Override
									public void success(List<Honour> t) {
										if (page == 1)
											beanList = t;
										else if (page > 1) {
											if (t == null || t.size() == 0)
												page--;
											else
												beanList.addAll(t);
										}
										if (beanList != null && beanList.size() != 0) {
											lv_designer_honour.setVisibility(View.VISIBLE);
											ll_no_fengcai.setVisibility(View.GONE);
											mAdapter.setBeanList(beanList);
											mAdapter.notifyDataSetChanged();
										} else {
											lv_designer_honour.setVisibility(View.GONE);
											ll_no_fengcai.setVisibility(View.VISIBLE);
										}
									}
								});
						mPullRefreshScrollView.onRefreshComplete();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						serverError();
						mPullRefreshScrollView.onRefreshComplete();
					}
				}, null, null,TAG);
		// This tracking event is recorded when the request is sent, not when it answers.
		EventTracker.track(this,"8003");
	}

	/**
	 * 加载作品列表
	 */
	private void loadWorks() {
		String url = "http://api.salonapp.example/designer/" + designerId + "/work?page=" + workPage;
		ApiClient.get(DesignerDetailActivity.this, url,new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						getResult(response,new TypeToken<ResultTO<List<Work>>>() {}.getType(),
								new ResultCallback<List<Work>>() {
									@Override
									public void failed() {
									}

									@Override
									public void success(List<Work> t) {
										if (workPage == 1)
											workList = t;
										else if (workPage > 1) {
											if (t == null || t.size() == 0)
												workPage--;
											else
												workList.addAll(t);
										}
										if (workList != null
												&& workList.size() != 0) {
											gv_work.setVisibility(View.VISIBLE);
											ll_no_work.setVisibility(View.GONE);
											workAdapter.setBeanList(workList);
											workAdapter.notifyDataSetChanged();
										} else {
											gv_work.setVisibility(View.GONE);
											ll_no_work.setVisibility(View.VISIBLE);
											// With no works, the view moves on to the honour tab.
											rb_fengcai.setChecked(true);
										}
									}
								});
						mPullRefreshScrollView.onRefreshComplete();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						serverError();
						mPullRefreshScrollView.onRefreshComplete();
					}
				}, null, null,TAG);
		EventTracker.track(this,"8004");
	}
	// 获取主页访问数
	private void getVisitCnt() {
		// The raw response text is shown as the count. A failure is ignored and the label keeps
		// its layout text.
		String url = "http://stats.salonapp.example:22009/F-ZoneService/user/card/viewCount?userId=" + designerId;
		ApiClient.get(DesignerDetailActivity.this, url,new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						if (!isNull(response)) {
							tv_visitCount.setText(response);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				}, null, null,TAG);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cancels every request tagged with TAG, so none of their callbacks arrive after the
		// screen stops.
		ApiClient.cancelRequests(DesignerDetailActivity.this, TAG);
	}

	/**
	 * 加载发型师排名数据
	 */
    private void getDesignerRank() {
		ApiClient.get(this, String.format("http://stats.salonapp.example:22009/F-ZoneService//rank/get/card?userId=%1$s", designerId),
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
							AppLog.error(TAG, response);
								// Parsed directly rather than through getResult. The rank shows
								// only when the success flag and the payload are both present;
								// otherwise the row is hidden.
								FZoneResultTO<FzoneDesignerRank> t = (FZoneResultTO<FzoneDesignerRank>) JsonUtils.getInstance().fromJsonType(response, new TypeToken<FZoneResultTO<FzoneDesignerRank>>() {
								}.getType());
								if (t != null && t.success && t.obj != null) {
									ll_rank.setVisibility(View.VISIBLE);
									FzoneDesignerRank obj = t.obj;
									String rankName;
									// Type 2 and type 3 get their own labels; any other type uses
									// the national label.
									switch (obj.rankType) {
										case 2:
											rankName = "同城排名";
											break;
										case 3:
											rankName = "区域排名";
											break;
										default:
											rankName = "全国排名";
											break;
									}
									tv_rank_name.setText(rankName);
									// Counts above 10000 are shown in whole ten-thousands, so
									// 25300 becomes "2W+". Exactly 10000 is shown in full.
									if (obj.rankNumber > 10000) {
										tv_rank_num.setText(obj.rankNumber / 10000 + "W+");
									} else {
										tv_rank_num.setText(obj.rankNumber + "");
									}
							} else {
								ll_rank.setVisibility(View.GONE);
							}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				}, null, null, TAG);

	}


	/**
	 * Builds a full-screen popup each time, filled from bean. It does nothing before the profile
	 * has loaded.
	 */
	private void showErcode() {
		if (bean != null) {
			View view = LayoutInflater.from(DesignerDetailActivity.this)
					.inflate(R.layout.pop_designer_ercode, null);
			// Tapping anywhere on the popup's root view closes it.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissWindow();
				}
			});
			// These local views come from the popup layout and shadow the activity's fields of the
			// same names.
			ImageView iv_head = (ImageView) view.findViewById(R.id.iv_head);
			RatingBar rb_xingji = (RatingBar) view
					.findViewById(R.id.rb_xingji);
			ImageView iv_ercode = (ImageView) view
					.findViewById(R.id.iv_ercode);
			TextView tv_realname = (TextView) view
					.findViewById(R.id.tv_realname);
			TextView tv_shopname = (TextView) view
					.findViewById(R.id.tv_shopname);
			TextView tv_signature = (TextView) view
					.findViewById(R.id.tv_signature);

			StringUtils.setTextOrDefault(tv_realname,bean.getName(),"匿名");
			StringUtils.setTextOrDefault(tv_signature,bean.getSignature(),"未填写");
			if (!isNull(bean.getAvatar())) {
				BitmapUtils.loadImage(DesignerDetailActivity.this,bean.getAvatar(),iv_head, 100, 100, R.drawable.icon_nopic, null);
			}
			try {
				if (bean.getLevel() < 3) {
					rb_xingji.setVisibility(View.GONE);
				} else {
					rb_xingji.setRating(bean.getLevel().intValue());
					rb_xingji.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
				rb_xingji.setRating(0f);
				rb_xingji.setVisibility(View.GONE);
			}

			Shop ss = bean.getShop();
			if (ss != null) {
				StringUtils.setTextOrDefault(tv_shopname,ss.getName(),"未收录门店");
			}

			try {
				 // The QR code encodes the same preference template as sharing, with "{id}"
				 // replaced. A missing template shows a message first.
				 String sharUrl = PrefsUtils.getStringOrDefault("urlDesigner", "", this);
					if (isNull(sharUrl)) {
						showMsg("二维码链接异常，请稍后重试");
					} else {
						sharUrl = sharUrl.replace("{id}", designerId);
					}
				// A null bitmap falls back to the launcher icon.
				Bitmap bb = BitmapUtils.createQrCode(sharUrl, 200, 200);
				if (bb == null) {
					iv_ercode.setImageResource(R.drawable.ic_launcher);
				} else {
					iv_ercode.setImageBitmap(bb);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			popupWindow = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			// A background drawable is set because, on older platform versions, PopupWindow
			// handles outside touches and the back key only when it has one.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.setContentView(view);
			popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * The reference is dropped after dismissal; the next showErcode builds a new popup.
	 */
	private void dismissWindow() {
		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
				popupWindow = null;
			}
		}
	}
}
