/*
 * Lists the user's reservations in an AdapterView, with one recycled row per Reserve, and lets
 * each row act on its reservation. getView fills a ViewHolder from the Reserve. A missing designer
 * falls back to the work's designer, and a missing shop to that designer's shop; then buttons and
 * a status colour are picked by status code. cancel and finish attach click handlers that post the
 * reservation id as JSON. On a 200 reply they set the list entry's status to 3 or 5 and call
 * notifyDataSetChanged, so getView redraws the row.
 */
package com.garvito.azwfq.adaptor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.AppLog;
import app.util.DateUtils;
import app.util.ImageHelper;
import app.util.JsonUtils;
import app.util.StringUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.activity.DesignerDetailActivity;
import com.garvito.azwfq.activity.FashionInsertActivity;
import com.garvito.azwfq.activity.LoginActivity;
import com.garvito.azwfq.activity.ReserveDateActivity;
import com.garvito.azwfq.activity.ShopActivity;
import com.garvito.azwfq.activity.ViewPicActivity;
import com.garvito.azwfq.bean.Designer;
import com.garvito.azwfq.bean.Image;
import com.garvito.azwfq.bean.OrderTO;
import com.garvito.azwfq.bean.Reserve;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.bean.Shop;
import com.garvito.azwfq.bean.Work;

import analytics.EventTracker;

import java.util.HashMap;
import java.util.List;

public class MyReserveAdapter extends BaseAdapter {

	/**
	 * Held by reference: cancel and finish change its entries in place. getCount treats null as
	 * empty, while getItem and getView index it directly.
	 */
	private List<Reserve> beanList;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Status-label colours read once from resources s0 to s4; serviceColor is used for both status
	 * 1 and status 5.
	 */
	private int pendingColor;
	private int serviceColor;
	private int rejectedColor;
	private int cancelledColor;
	private int expiredColor;

	public MyReserveAdapter(Context context, List<Reserve> beanList) {
		super();
		this.context = context;
		this.beanList = beanList;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		pendingColor = context.getResources().getColor(R.color.s0);
		serviceColor = context.getResources().getColor(R.color.s1);
		rejectedColor = context.getResources().getColor(R.color.s2);
		cancelledColor = context.getResources().getColor(R.color.s3);
		expiredColor = context.getResources().getColor(R.color.s4);
		// The cast requires context to be an Activity, otherwise it throws ClassCastException;
		// this inflater replaces the one obtained above.
		inflater = ((Activity) context).getLayoutInflater();
	}

	/**
	 * Shows the given view and makes its click post {"id": bid, "reason": "reject"} as
	 * application/json to the reserve cancel endpoint, then track an analytics event. The request
	 * is asynchronous, so the event is tracked right after sending, before any reply arrives.
	 */
	private void cancel(View v, final int position, final String bid) {
		v.setVisibility(View.VISIBLE);
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				HashMap<String, String> params = new HashMap<String, String>();
				params.put("id", bid);
				params.put("reason", "reject");
				String json = JsonUtils.getInstance().getGson().toJson(params);
				ApiClient.postBody(
						context,
						"http://service.sample.example/reserve/cancel",
						new Response.Listener<String>() {
							@Override
							public void onResponse(String response) {
								AppLog.error(response);
								ResultTO<OrderTO> bt = (ResultTO<OrderTO>) JsonUtils
										.getInstance()
										.fromJsonType(response,
												new TypeToken<ResultTO<OrderTO>>() {
												}.getType());
								// If fromJsonType returns null the code is taken as 0, which
								// reaches the default toast, so bt.msg is only read when bt is
								// non-null.
								switch (bt == null ? 0 : bt.code) {
								case 200:
									// Status 3 is what getView renders with cancelledColor and the
									// again button. position was captured when the row was bound,
									// so the entry updated is whatever sits at that index when the
									// reply arrives.
									beanList.get(position).setStatus(3);
									notifyDataSetChanged();
									break;
								case 400:
									ActivityNavigator.showToast(context,
											bt.msg);
									break;
								// Both 400 and 403 show the server's bt.msg; only 403 also opens
								// LoginActivity.
								case 403:
									ActivityNavigator.showToast(context,
											bt.msg);
									ActivityNavigator.startActivity(context,
											LoginActivity.class);
									break;
								case 500:
									ActivityNavigator.showToast(context,
											"服务器抽风,请稍候再试");
									break;
								default:
									ActivityNavigator.showToast(context,
											"服务器抽风,请稍候再试");
									break;
								}
							}
						}, new Response.ErrorListener() {
							// Failures reported by Volley end here with the generic toast and
							// leave the reserve's status unchanged.
							@Override
							public void onErrorResponse(VolleyError error) {
								ActivityNavigator.showToast(context,
										"服务器抽风，请稍候再试");
							}
						}, json, null, "application/json", null);
				EventTracker.track(context, "2007");

			}
		});
	}

	/**
	 * Same request shape and reply handling as cancel, posted to the finish endpoint but with no
	 * analytics event. On 200 the entry becomes status 5, which getView shows with the share
	 * button.
	 */
	private void finish(View v, final int position, final String bid) {
		v.setVisibility(View.VISIBLE);
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("id", bid);
				params.put("reason", "reject");
				String json = JsonUtils.getInstance().getGson().toJson(params);
				ApiClient.postBody(
						context,
						"http://service.sample.example/reserve/finish",
						new Response.Listener<String>() {
							@Override
							public void onResponse(String response) {
								AppLog.error(response);
								ResultTO<OrderTO> bt = (ResultTO<OrderTO>) JsonUtils
										.getInstance()
										.fromJsonType(response,
												new TypeToken<ResultTO<OrderTO>>() {
												}.getType());
								switch (bt == null ? 0 : bt.code) {
								case 200:
									beanList.get(position).setStatus(5);
									notifyDataSetChanged();
									break;
								case 400:
									ActivityNavigator.showToast(context,
											bt.msg);
									break;
								case 403:
									ActivityNavigator.showToast(context,
											bt.msg);
									ActivityNavigator.startActivity(context,
											LoginActivity.class);
									break;
								case 500:
									ActivityNavigator.showToast(context,
											"服务器抽风,请稍候再试");
									break;
								default:
									ActivityNavigator.showToast(context,
											"服务器抽风,请稍候再试");
									break;
								}
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {

								ActivityNavigator.showToast(context,
										"服务器抽风，请稍候再试");

							}
						}, json, null, "application/json", null);

			}
		});
	}

	/**
	 * Each extra is added only when its source exists, so ReserveDateActivity may receive any
	 * subset of shopId/shopName, designerId/designerName and workId; an empty workId is left out
	 * just like null.
	 */
	private void toReserve(Shop shop, Designer designer, String workId) {
		Bundle bundle = new Bundle();
		if (shop != null) {
			bundle.putString("shopId", shop.getId());
			bundle.putString("shopName", shop.getName());
		}

		if (designer != null) {
			bundle.putString("designerId", designer.getId());
			bundle.putString("designerName", designer.getName());
		}

		if (!StringUtils.isEmpty(workId)) {
			bundle.putString("workId", workId);
		}
		ActivityNavigator.startActivity(context, ReserveDateActivity.class,
				bundle);
	}

	public List<Reserve> getBeanList() {
		return beanList;
	}

	@Override
	public int getCount() {

		return beanList == null ? 0 : beanList.size();
	}

	@Override
	public Object getItem(int position) {

		return beanList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {

		// Rows are recycled: a view is inflated and tagged with a new holder only when none is
		// passed in, otherwise the holder is read back from the tag. That is why the code below
		// resets visibility, text and listeners instead of assuming a fresh view.
		ViewHolder holder = null;
		if (v == null) {
			v = inflater.inflate(R.layout.adapter_my_reserve_item, null);
			holder = new ViewHolder(v);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		// 预约信息数据
		Reserve reserve = beanList.get(position);
		// 预约时间
		StringUtils.setTextOrUnknown(holder.tv_ctime,
				DateUtils.formatDate(reserve.getReserveDate(), "MM-dd HH:mm"));

		// 作品,发型师，门店信息
		Shop shop;
		Designer designer;
		final Work work;

		// Order matters here. designer may come from the work, and shop may then come from that
		// designer, so the work block must run before the designer block, and that before the shop
		// block.
		work = reserve.getWork();
		designer = reserve.getDesigner();
		shop = reserve.getShop();

		// 作品信息
		if (work != null) {
			holder.iv_img.setVisibility(View.VISIBLE);
			holder.tv_title.setVisibility(View.VISIBLE);
			// 作品话题
			StringUtils.setTextOrDefault(holder.tv_title, work.getTopic(), "");
			// 作品首图
			for (Image image : work.getImages()) {
				if (image != null && !StringUtils.isEmpty(image.getUrl())) {
					ImageHelper.loadResized(context, image.getUrl(),
							holder.iv_img, 200, 200, R.drawable.icon_nopic_show,
							null);
					break;
				}
			}
			// 查看作品详情
			holder.iv_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("workid", work.getId());
					ActivityNavigator.startActivity(context,
							ViewPicActivity.class, bundle);
				}
			});
			// 没有发型师时使用作品的发型师
			if (designer == null) {
				designer = work.getDesigner();
			}
		} else {
			holder.iv_img.setVisibility(View.GONE);
			holder.tv_title.setVisibility(View.GONE);
		}

		// 发型师信息
		holder.tv_calldesigner.setVisibility(View.GONE);
		if (designer != null) {
			// 发型师姓名（没有则显示“门店推荐”）
			StringUtils.setTextOrDefault(holder.tv_bname, designer.getName(),
					"门店推荐");
			// 发型师头像
			ImageHelper.loadResized(context, designer.getAvatar(),
					holder.iv_head, 100, 100, R.drawable.icon_nopic, null);
			// Copied to a final local because designer is reassigned above, and the anonymous
			// listeners can only capture final variables.
			final Designer selectedDesigner = designer;
			if (!StringUtils.isEmpty(designer.getMobile())) {
				holder.tv_calldesigner.setVisibility(View.VISIBLE);
				holder.tv_calldesigner.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Uri uri = Uri.parse("tel:" + selectedDesigner.getMobile());
						Intent it = new Intent(Intent.ACTION_DIAL, uri);
						context.startActivity(it);
					}
				});
			}

			// 查看发型师详情
			holder.rl_designer.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if (StringUtils.isEmpty(selectedDesigner.getId())) {
						ActivityNavigator.showToast(context, "没有发型师信息");
					} else {
						Bundle bundle = new Bundle();
						bundle.putString("designerId", selectedDesigner.getId());
						ActivityNavigator.startActivity(context,
								DesignerDetailActivity.class, bundle);
					}
				}
			});

			if (shop == null) {
				shop = designer.getShop();
			}
		}

		// 没有发型师，门店信息
		if (designer == null && shop != null) {
			StringUtils.setTextOrDefault(holder.tv_bname, shop.getName(), "");
			// 门店首图
			if (shop.getImages() != null && shop.getImages().size() > 0) {
				for (Image img : shop.getImages()) {
					if (img != null && !StringUtils.isEmpty(img.getUrl())) {
						ImageHelper.loadResized(context, img.getUrl(),
								holder.iv_head, 100, 100,
								R.drawable.icon_nopic_show, null);
						break;
					}
				}
			}

			final Shop selectedShop = shop;
			// 查看门店详情
			holder.rl_designer.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if (StringUtils.isEmpty(selectedShop.getId())) {
						ActivityNavigator.showToast(context, "没有门店信息");
					} else {
						Bundle bundle = new Bundle();
						bundle.putString("shopId", selectedShop.getId());
						ActivityNavigator.startActivity(context,
								ShopActivity.class, bundle);
					}
				}
			});
		} else if (designer == null) {
			holder.tv_bname.setText("");
			holder.iv_head.setImageResource(R.drawable.icon_nopic);
			holder.rl_designer.setOnClickListener(null);
		}

		// 门店信息
		if (shop != null) {
			StringUtils.setTextOrDefault(holder.tv_shopname, shop.getName(),
					"门店未绑定");
			StringUtils.setTextOrDefault(holder.tv_addr, shop.getAddress(),
					"地址未填写");

			final Shop selectedShop = shop;
			holder.ll_shop.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (StringUtils.isEmpty(selectedShop.getId())) {
						ActivityNavigator.showToast(context, "没有门店信息");
					} else {
						Bundle bundle = new Bundle();
						bundle.putString("shopId", selectedShop.getId());
						ActivityNavigator.startActivity(context,
								ShopActivity.class, bundle);
					}

				}
			});
		} else {
			holder.tv_shopname.setText("门店未绑定");
			holder.tv_addr.setText("地址未填写");
			holder.ll_shop.setOnClickListener(null);
		}

		// 再约一单
		final Shop reserveShop = shop;
		final Designer reserveDesigner = designer;
		// A listener is bound for every status, but tv_again is made visible only for statuses 2
		// to 5 below. The work id is passed only when the reservation has a work.
		if (work == null) {
			holder.tv_again.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					toReserve(reserveShop, reserveDesigner, null);
				}
			});
		} else {
			holder.tv_again.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					toReserve(reserveShop, reserveDesigner, work.getId());
				}
			});
		}

		String reserveId = reserve.getId();
		// All action views start hidden, so the switch only reveals what each status allows. For
		// example, status 0 reveals cancel, and status 1 reveals cancel and finish.
		holder.tv_share.setVisibility(View.GONE);
		holder.tv_cancel.setVisibility(View.GONE);
		holder.tv_again.setVisibility(View.GONE);
		holder.tv_finish.setVisibility(View.GONE);
		switch (reserve.getStatus()) {
		case 0:
			holder.tv_status.setTextColor(pendingColor);
			holder.tv_status.setText("待确认");
			cancel(holder.tv_cancel, position, reserveId);
			break;
		case 1:
			holder.tv_status.setTextColor(serviceColor);
			holder.tv_status.setText("待服务");
			cancel(holder.tv_cancel, position, reserveId);
			finish(holder.tv_finish, position, reserveId);
			break;
		case 2:
			holder.tv_status.setTextColor(rejectedColor);
			holder.tv_status.setText("已拒绝");
			holder.tv_again.setVisibility(View.VISIBLE);
			break;
		case 3:
			holder.tv_status.setTextColor(cancelledColor);
			holder.tv_status.setText("已取消");
			holder.tv_again.setVisibility(View.VISIBLE);
			// Statuses 3, 4 and 5 hide the dial button again even when a mobile number exists, so
			// dialing is offered only for statuses 0, 1, 2 and unlisted codes.
			holder.tv_calldesigner.setVisibility(View.GONE);
			break;
		case 4:
			holder.tv_status.setTextColor(expiredColor);
			holder.tv_status.setText("已过期");
			holder.tv_again.setVisibility(View.VISIBLE);
			holder.tv_calldesigner.setVisibility(View.GONE);
			break;
		case 5:
			holder.tv_status.setTextColor(serviceColor);
			holder.tv_status.setText("已完成");
			holder.tv_again.setVisibility(View.VISIBLE);
			holder.tv_share.setVisibility(View.VISIBLE);
			holder.tv_calldesigner.setVisibility(View.GONE);
			holder.tv_share.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					ActivityNavigator.startActivity(context,
							FashionInsertActivity.class);

				}
			});
			break;

		// Unlisted codes show no action buttons and do not set tv_status.
		default:
			break;
		}
		return v;
	}

	/**
	 * Stores the caller's list itself rather than a copy, then redraws.
	 */
	public void setBeanList(List<Reserve> list) {
		this.beanList = list;
		notifyDataSetChanged();
	}

	/**
	 * Keeps the row's views, filled once per inflated row by ButterKnife in the constructor. The
	 * fields must stay non-private and keep these types, because the binder assigns them directly.
	 */
	static class ViewHolder {
		@Bind(R.id.tv_shopname)
		TextView tv_shopname;
		@Bind(R.id.tv_addr)
		TextView tv_addr;
		@Bind(R.id.tv_bname)
		TextView tv_bname;
		@Bind(R.id.tv_title)
		TextView tv_title;
		@Bind(R.id.tv_ctime)
		TextView tv_ctime;
		@Bind(R.id.tv_calldesigner)
		TextView tv_calldesigner;
		@Bind(R.id.tv_again)
		TextView tv_again;
		@Bind(R.id.tv_share)
		TextView tv_share;
		@Bind(R.id.tv_cancel)
		TextView tv_cancel;
		@Bind(R.id.tv_finish)
		TextView tv_finish;
		@Bind(R.id.tv_status)
		TextView tv_status;
		@Bind(R.id.iv_img)
		ImageView iv_img;
		@Bind(R.id.iv_head)
		ImageView iv_head;
		@Bind(R.id.ll_shop)
		LinearLayout ll_shop;
		@Bind(R.id.rl_designer)
		RelativeLayout rl_designer;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}
}
