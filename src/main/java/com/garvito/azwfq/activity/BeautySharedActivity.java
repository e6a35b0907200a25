/*
 * Shows one shared-photo entry with its designer, and lets the user share or delete it. initData
 * reads the "strBean" extra as JSON into an ActivityUserTO and keeps its id, share photo and H5
 * link. showData fills the signature and up to three image slots, and showDesigner fills the
 * designer card. Tapping the card opens DesignerDetailActivity, the submit button shares h5url,
 * and the delete menu item opens a confirmation dialog. Confirming posts a delete request, and on
 * success the activity stores the entry id in preferences and finishes. initView and initData read
 * the bound view fields, so those fields must be bound before either runs.
 */
package com.garvito.azwfq.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.bean.ActivityUserTO;
import com.garvito.azwfq.bean.Designer;
import com.garvito.azwfq.bean.DesignerModel;
import com.garvito.azwfq.bean.Image;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.bean.SharePhoto;

import callback.ResultCallback;

import java.util.List;

/**
 * 我的晒美也详情
 */
public class BeautySharedActivity extends BaseActivity implements View.OnClickListener {
	@Bind(R.id.iv_img1)
	ImageView iv_img1;
	@Bind(R.id.iv_img2)
	ImageView iv_img2;
	@Bind(R.id.iv_img3)
	ImageView iv_img3;
	@Bind(R.id.et_signature)
	TextView et_signature;

	@Bind(R.id.rl_designer)
	RelativeLayout rl_designer;
	@Bind(R.id.iv_head)
	ImageView iv_head;
	@Bind(R.id.tv_dname)
	TextView tv_dname;
	@Bind(R.id.rb_xingji)
	RatingBar rb_xingji;

	@Bind(R.id.ll_btns)
	LinearLayout ll_btns;
	@Bind(R.id.tv_count_recruit)
	TextView tv_count_recruit;
	@Bind(R.id.tv_count_like)
	TextView tv_count_like;
	@Bind(R.id.b_submit)
	Button b_submit;

	/**
	 * Id of the ActivityUserTO, stored in preferences under "delete_beauty_my" after a successful
	 * delete.
	 */
	private String activityUserId;
	/**
	 * Filled in showData from the share photo's id and used to build the delete URL.
	 */
	private String shareId;
	private SharePhoto bean;
	private Designer designer;
	/**
	 * Link passed to the share call.
	 */
	private String h5url;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bhsb_beauty_shared);
	}

	@Override
	public void initView() {
        titleSet(R.string.title_beauty_share);
		b_submit.setOnClickListener(this);
		rl_designer.setOnClickListener(this);
	}

	@Override
	public void initData() {
		String strBean=getIntent().getStringExtra("strBean");
		// With a missing or empty extra, nothing is filled, and the fields stay null.
		if(StringUtils.isEmpty(strBean)) return;
		ActivityUserTO bean = JsonUtils.getInstance().fromJson(strBean, ActivityUserTO.class);
		if(bean == null) return;
		this.activityUserId = bean.getId();
		this.bean=bean.getSharePhoto();
		h5url=bean.getH5Url();
		showData();
		DesignerModel designerModel = bean.getDesignerModel();
		if(designerModel != null) {
			StringUtils.setTextOrUnknown(tv_count_recruit, "" + designerModel.getRecruitCount());
			StringUtils.setTextOrUnknown(tv_count_like, "" + designerModel.getLikeCount());
			designer = designerModel.getDesigner();
			// Called only when a DesignerModel is present. A model without a designer makes
			// showDesigner hide the card and button row.
			showDesigner();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_designer://发型师详情
				// Without designer data a message is shown instead of opening the detail screen.
				if(designer == null) {
					showMsg("发型师信息不全");
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putString("designerId", designer.getId());
				ActivityNavigator.startActivity((Context) this, DesignerDetailActivity.class, bundle);
				break;
			case R.id.b_submit:
				ShareHelper.init();
				// Shares the fixed text with h5url, passing type 1 and iv_img1 along with empty
				// strings for the other arguments.
				ShareHelper.share(this, 1, "", "我在靓丽发型中当模特，免费做头发，赶紧一起来！", h5url, "", iv_img1);
				break;
			default:
				break;
		}
	}

	private void showData() {
		if(bean == null) return;
		// An empty share id returns before any view changes, so the images keep the visibility set
		// in the layout.
		if(StringUtils.isEmpty(shareId = bean.getId())) return;
		shareId = bean.getId();
		StringUtils.setTextOrDefault(et_signature, bean.getContent(), "");
		// INVISIBLE keeps the slots' space. Only slots that receive an image are made visible
		// below.
		iv_img1.setVisibility(View.INVISIBLE);
		iv_img2.setVisibility(View.INVISIBLE);
		iv_img3.setVisibility(View.INVISIBLE);
		List<Image> photos = bean.getImages();
		// A null or empty list leaves all three slots invisible.
		if(photos == null || photos.size() <= 0) return;
		for (int i = 0;i < photos.size();i++) {
			Image image = photos.get(i);
			if(image == null) continue;
			// images without an index fill the slots in list order
			if(StringUtils.isEmpty(image.getIndex())) {
				if(i == 0) {
					// Every image load uses the same 200 by 230 size and the icon_nopic
					// placeholder.
					ImageHelper.loadResized(BeautySharedActivity.this, image.getUrl(), iv_img1, 200, 230, 
							R.drawable.icon_nopic, null);
					iv_img1.setVisibility(View.VISIBLE);
				}else if(i == 1) {
					ImageHelper.loadResized(BeautySharedActivity.this, image.getUrl(), iv_img2, 200, 230, 
							R.drawable.icon_nopic, null);
					iv_img2.setVisibility(View.VISIBLE);
				}else if(i == 2) {
					ImageHelper.loadResized(BeautySharedActivity.this, image.getUrl(), iv_img3, 200, 230, 
							R.drawable.icon_nopic, null);
					iv_img3.setVisibility(View.VISIBLE);
				}
			}else {
				// Images with an index go to the slot named by "0", "1" or "2", and any other
				// index value is ignored. Example: with an unindexed image A at position 0 and an
				// image B with index "0", A is loaded into slot 1 first, then B replaces it, and
				// slots 2 and 3 stay invisible.
				if("0".equals(image.getIndex())) {
					ImageHelper.loadResized(BeautySharedActivity.this, image.getUrl(), iv_img1, 200, 230, 
							R.drawable.icon_nopic, null);
					iv_img1.setVisibility(View.VISIBLE);
				}else if("1".equals(image.getIndex())) {
					ImageHelper.loadResized(BeautySharedActivity.this, image.getUrl(), iv_img2, 200, 230, 
							R.drawable.icon_nopic, null);
					iv_img2.setVisibility(View.VISIBLE);
				}else if("2".equals(image.getIndex())) {
					ImageHelper.loadResized(BeautySharedActivity.this, image.getUrl(), iv_img3, 200, 230, 
							R.drawable.icon_nopic, null);
					iv_img3.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	private void showDesigner() {
		if(designer == null) {
			// Both the designer card and the button row are hidden when there is no designer.
			rl_designer.setVisibility(View.GONE);
			ll_btns.setVisibility(View.GONE);
			return;
		}
		StringUtils.setTextOrDefault(tv_dname, designer.getName(), "匿名");
		ImageHelper.loadResized(BeautySharedActivity.this, designer.getAvatar(), iv_head, 100, 100, 
				R.drawable.icon_nopic, null);
		// The level is turned into an int for the rating, so any fractional part is dropped.
		rb_xingji.setRating(designer.getLevel().intValue());
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.menu_beauty_share, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
			case android.R.id.home: {
				onBackPressed();
			}
			break;
			case R.id.action_delete:
				delete();
				break;
			default:
				// Items not handled here go to the superclass, and its result is returned.
				result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}
	
	/**
	 * Kept as a field so onDestroy can dismiss a dialog that is still showing.
	 */
	Dialog dialog;
	//删除
	private void delete() {
		// Each delete call builds a new dialog and replaces the field.
		dialog = new Dialog(this, R.style.dialog);
		View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_push_msg, null);
		dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		TextView title=(TextView)contentView.findViewById(R.id.title);
		TextView message=(TextView)contentView.findViewById(R.id.message);
		Button positiveButton=(Button)contentView.findViewById(R.id.positiveButton);
		Button negativeButton=(Button)contentView.findViewById(R.id.negativeButton);
		title.setText("温馨提醒");
		message.setText("您已经分享出去了，确定要删除吗？");
		positiveButton.setText("我要删除");
		negativeButton.setText("点错了");
		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The dialog closes before the request is sent, so its outcome is reported only
				// through messages.
				dialog.dismiss();
				String url = "http://api.salon.example/activity/share/" + shareId + "/del";
				ApiClient.post(BeautySharedActivity.this, url, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// getResult parses the response as ResultTO<Object> and calls either
						// success or failed.
						getResult(response, new TypeToken<ResultTO<Object>>() {}.getType(), new ResultCallback<Object>() {
							@Override
							public void success(Object data) {
								showMsg("删除成功！");
								// The entry id is stored before finish() so it is saved before the
								// screen closes.
								PrefsUtils.putString2("delete_beauty_my", activityUserId, BeautySharedActivity.this);
								finish();
							}
							@Override
							public void failed() {
								showMsg("删除失败");
							}
						});
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A request error shows a generic network message, and the activity stays
						// open.
						showMsg("网络异常");
					}
				}, null, null, null);
			}
		});
		dialog.show();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismissing a dialog that is still showing keeps its window from outliving the destroyed
		// activity.
		if(dialog != null && dialog.isShowing()) dialog.dismiss();
	}
	
}
