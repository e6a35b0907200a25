/*
 * Lets the user write a comment of up to 200 characters on one designer, attach up to three images
 * and post it. initData takes designerId from the launching intent, and initView wires the slots,
 * the submit button and the counter. choosePic opens the image picker, or for a filled slot a
 * popup to re-pick or delete; picker results replace mSelectPath, and showpics redraws every slot
 * from it, keeping imageUrl1 to imageUrl3 in step. saveData validates the text, turns each path
 * into an Image with a timestamped name, starts the image upload and posts the comment as JSON.
 */
package com.garvito.azwfq.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.BitmapUtils;
import app.util.ImageHelper;
import app.util.JsonUtils;
import app.util.NetworkUtils;
import app.util.PrefsUtils;
import app.util.RandomUtils;
import app.util.StringUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import butterknife.Bind;

import callback.ResultCallback;

import com.qiniu.android.http.ResponseInfo;

import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadOptions;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.bean.Comment;
import com.garvito.azwfq.bean.Image;
import com.garvito.azwfq.bean.ResultTO;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONObject;

// 插入发型师评价
public class DesignerCommentInsertActivity extends BaseActivity implements
		View.OnClickListener {
	private static final String TAG = DesignerCommentInsertActivity.class
			.getSimpleName();

	@Bind(R.id.iv_img1)
	ImageView iv_img1;
	@Bind(R.id.iv_img2)
	ImageView iv_img2;
	@Bind(R.id.iv_img3)
	ImageView iv_img3;
	@Bind(R.id.et_content)
	EditText et_content;
	@Bind(R.id.tv_count)
	TextView tv_count;
	@Bind(R.id.b_submit)
	Button b_submit;

	/**
	 * Popup for a filled slot; hideProg_pop dismisses it and drops the reference, and choosePic
	 * builds a new one each time it is needed.
	 */
	private PopupWindow p;// 弹出菜单
	private LayoutInflater lay;
	/**
	 * Holds the most recently created save dialog; showProgress replaces it on each save, and
	 * hideProgress dismisses only that one.
	 */
	private Dialog progress;// 进度条
	/**
	 * Request code that onActivityResult matches to recognise the picker's result.
	 */
	private static final int REQUEST_IMAGE = 2;
	/**
	 * Paths from the picker in slot order: index 0 fills slot 1, index 1 slot 2, index 2 slot 3.
	 * Null until the first picker result, and each result replaces the whole list.
	 */
	private ArrayList<String> mSelectPath;// 存放选中图片路径

	private String designerId;

	/**
	 * Path shown in the slot, or empty for the placeholder; choosePic reads these fields to decide
	 * whether a slot is filled, and showpics and the delete action rewrite them.
	 */
	private String imageUrl1;
	private String imageUrl2;
	private String imageUrl3;

	/**
	 * Slot number, 1 to 3, of the last tapped image; the popup's delete handler reads it after the
	 * popup has closed.
	 */
	int ptype;// 判断那个图二级删除

	/**
	 * An empty slot goes straight to the picker; a filled slot gets a bottom popup offering album,
	 * delete and cancel, with the camera entry hidden. Example: with imageUrl2 set, tapping slot 2
	 * shows the popup; with imageUrl2 empty, it opens the picker directly.
	 */
	private void choosePic(int ptt) {
		// Stored before branching because the popup listeners run later and read ptype, not the
		// argument.
		ptype = ptt;
		// 此处，如果没有照片-----则照片为默认的-----点击直接图库里取
		if (ptype == 1 && !StringUtils.isEmpty(imageUrl1)
				|| ptype == 2 && !StringUtils.isEmpty(imageUrl2)
				|| ptype == 3 && !StringUtils.isEmpty(imageUrl3)) {
			View v = lay.inflate(R.layout.pop_choosepic, null);
			p = new PopupWindow(v, LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			p.setAnimationStyle(R.style.anim_in_and_out);// 动画效果
			p.setFocusable(true);
			p.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			p.setOutsideTouchable(true);
			// A background drawable is set so that outside touches can close the window on older
			// platform versions.
			BitmapDrawable cd = new BitmapDrawable();
			p.setBackgroundDrawable(cd);
			// The content view must be focusable in touch mode for the key listener below to
			// receive the back key.
			v.setFocusableInTouchMode(true);
			v.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						hideProg_pop();
					}
					// Returning false leaves the back key unconsumed after the popup has been
					// closed.
					return false;
				}
			});
			TextView tv_photograph, tv_album, tv_delete, tv_cancle;
			tv_photograph = (TextView) v.findViewById(R.id.tv_photograph);
			tv_photograph.setVisibility(View.GONE);
			tv_album = (TextView) v.findViewById(R.id.tv_album);
			tv_delete = (TextView) v.findViewById(R.id.tv_delete);
			tv_cancle = (TextView) v.findViewById(R.id.tv_cancle);

			LinearLayout ll_close = (LinearLayout) v
					.findViewById(R.id.ll_close);
			ll_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hideProg_pop();
				}
			});
			tv_cancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hideProg_pop();
				}
			});
			tv_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clears the tapped slot first, then deletePic removes its path and showpics
					// redraws every slot, so later images move down one slot.
					hideProg_pop();
					if (ptype == 1) {
						imageUrl1 = "";
						iv_img1.setImageResource(R.drawable.icon_addpic1);
					}
					if (ptype == 2) {
						imageUrl2 = "";
						iv_img2.setImageResource(R.drawable.icon_addpic1);
					}
					if (ptype == 3) {
						imageUrl3 = "";
						iv_img3.setImageResource(R.drawable.icon_addpic1);
					}
					// Example: with paths a, b, c, deleting slot 2 leaves a, c; slot 1 shows a,
					// slot 2 shows c, and slot 3 becomes an empty add slot.
					deletePic(ptype);
				}
			});
			tv_photograph.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hideProg_pop();
				}
			});
			// 打开图库
			tv_album.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hideProg_pop();
					gallery();
				}
			});
			p.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		} else {
			gallery();
		}
	}

	// 删除图片
	private void deletePic(int type) {
		// Nothing is removed when no images were picked; otherwise the slot number maps to list
		// index type - 1.
		if (mSelectPath != null && mSelectPath.size() != 0) {
			mSelectPath.remove(type - 1);
			showpics();
		}
	}

	/**
	 * Opens the multi-image picker with camera capture allowed and at most three images. The
	 * current selection is passed as the default, so the picker starts with it checked, and its
	 * result stands for the full new set rather than an addition.
	 */
	private void gallery() {
		// 打开图库
		Intent intent2 = new Intent(DesignerCommentInsertActivity.this,
				MultiImageSelectorActivity.class);
		// 是否显示调用相机拍照
		intent2.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
		// 最大可选择图片数量
		intent2.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 3);
		// 选择模式
		intent2.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE,
				MultiImageSelectorActivity.MODE_MULTI);
		// 默认选择
		if (mSelectPath != null && mSelectPath.size() > 0) {
			intent2.putExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST,
					mSelectPath);
		}
		startActivityForResult(intent2, REQUEST_IMAGE);
	}

	// 保存
	private void saveData() {
		// Checks run in order: network, then empty text, then length. The first failure stops the
		// save with a message before any dialog appears.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ActivityNavigator.showToast(this, R.string.faild_network_connected);
			return;
		}
		String content = et_content.getText().toString();
		if (StringUtils.isEmpty(content)) {
			showMsg("请您输入内容");
			return;
		}
		// Same limit as the counter: 200 characters pass, 201 are rejected.
		if (!StringUtils.isEmpty(content) && content.length() > 200) {
			showMsg("您输入的内容太多了，请删减");
			return;
		}

		showProgress();
		Comment comment = new Comment();
		comment.setContent(content);
		// Without a picker result the comment carries no images and no upload is started.
		if (mSelectPath != null) {
			List<Image> list = new ArrayList<>();
			// i starts at 1, so each Image gets its 1-based slot position as its first argument.
			for (int i = 1; i <= mSelectPath.size(); i++) {
				String path = mSelectPath.get(i - 1);
				String suffix = "";
				// The suffix is everything from the last dot, e.g. "/sdcard/DCIM/a.jpg" gives
				// ".jpg"; a path without a dot gets no suffix.
				if (path.contains(".")) {
					suffix = path.substring(path.lastIndexOf("."));
				}
				// 用时间戳和随机串生成文件名
				String nm = Calendar.getInstance().getTimeInMillis()
						+ RandomUtils.randomString(1, 4) + suffix;
				// The name is the current time in milliseconds, then a RandomUtils string, then
				// the suffix. It fills the second and third constructor arguments, and the local
				// path fills the fourth.
				Image image = new Image("" + i, nm, nm, path);
				list.add(image);
			}
			comment.setImages(list);
			// This only starts the uploads; the comment post below is sent in this same call.
			uploadPicQiniu(list);
		}

		String headerUrl = String.format("http://api.service.example/reserve/comment/designer/%1$s/add",
				designerId);
		// Posts the comment as a JSON body with an application/json content type, with designerId
		// placed in the path and TAG passed along with the request.
		ApiClient.postBody(this, headerUrl, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					getResult(response, new TypeToken<ResultTO<String>>() {
					}.getType(), new ResultCallback<String>() {
						@Override
						public void failed() {
							showMsg("保存失败");
						}

						@Override
						public void success(String s) {
							showMsg("保存成功");
							// Stores commentRefresh = true in preferences before the screen
							// closes.
							PrefsUtils.putBoolean2("commentRefresh", true,
									DesignerCommentInsertActivity.this);
							finish();
						}
					});
					// Dismisses the dialog whichever callback getResult ran.
					hideProgress();
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// On a transport error, serverError reports it and the dialog is closed.
					serverError();
					hideProgress();
				}
			}, JsonUtils.getInstance().toJson(comment), null, "application/json", TAG);
	}

	// 显示进度条
	private void showProgress() {
		// 显示进度条
		progress = new Dialog(this, R.style.dialog);
		View vii = LayoutInflater.from(this).inflate(R.layout.dialog_progress,
				null);
		progress.setContentView(vii, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		TextView tv_msg = (TextView) vii.findViewById(R.id.message);
		tv_msg.setText(getText(R.string.saveing_data));
		progress.show();
	}

	// 显示图片
	private void showpics() {
		// Slot 1 always stays visible; slot 2 appears once one image is picked and slot 3 once two
		// are, so one empty add slot follows the filled ones until all three are filled. Example:
		// two paths show slots 1 and 2 filled and slot 3 empty.
		if (mSelectPath != null) {
			iv_img2.setVisibility(View.INVISIBLE);
			iv_img3.setVisibility(View.INVISIBLE);
			if (mSelectPath.size() >= 1) {
				iv_img2.setVisibility(View.VISIBLE);
			}
			if (mSelectPath.size() >= 2) {
				iv_img3.setVisibility(View.VISIBLE);
			}
			// 清空
			imageUrl1 = "";
			// Every slot is reset to the placeholder and an empty path before the loop refills
			// them, so a slot beyond the list size stays empty.
			ImageHelper.loadResource(this, R.drawable.icon_addpic1, iv_img1,
					R.drawable.icon_addpic1);
			imageUrl2 = "";
			ImageHelper.loadResource(this, R.drawable.icon_addpic1, iv_img2,
					R.drawable.icon_addpic1);
			imageUrl3 = "";
			ImageHelper.loadResource(this, R.drawable.icon_addpic1, iv_img3,
					R.drawable.icon_addpic1);

			if (mSelectPath.size() != 0) {
				int i = 0;
				// i maps list entries to slots 1 to 3; entries beyond the third are not shown.
				for (String path : mSelectPath) {
					if (i == 0) {
						imageUrl1 = path;
						ImageHelper.loadFile(this, new File(path), iv_img1, R.drawable.icon_addpic1, null);
					}
					if (i == 1) {
						imageUrl2 = path;
						ImageHelper.loadFile(this, new File(path), iv_img2, R.drawable.icon_addpic1, null);
					}
					if (i == 2) {
						imageUrl3 = path;
						ImageHelper.loadFile(this, new File(path), iv_img3, R.drawable.icon_addpic1, null);
					}
					i++;
				}
			}
		}
	}

	/**
	 * Dropping the reference after dismissal makes a second call do nothing.
	 */
	public void hideProg_pop() {
		if (p != null && p.isShowing()) {
			p.dismiss();
			p = null;
		}
	}

	// 隐藏进度条
	public void hideProgress() {
		// Guarded so that it can be called when no dialog was shown or the dialog is already
		// closed.
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		// Null when the launching intent has no designerId extra.
		designerId = intent.getStringExtra("designerId");
	}

	@Override
	public void initView() {
		titleSet(R.string.title_designer_comment_insert);
		lay = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		iv_img1.setOnClickListener(this);
		iv_img2.setOnClickListener(this);
		iv_img3.setOnClickListener(this);
		b_submit.setOnClickListener(this);

		et_content.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Shows the number of characters in the field, e.g. "15/200". Nothing here stops
				// typing past 200; saveData rejects such text.
				tv_count.setText(s.length() + "/200");
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 根据上面发送过去的请求吗来区别
		switch (requestCode) {
			case REQUEST_IMAGE:
				// A cancelled pick keeps the previous list; only a successful result replaces
				// mSelectPath and redraws the slots.
				if (resultCode == RESULT_OK) {
					// 获取返回的图片列表
					mSelectPath = data
							.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
					// 显示图片
					showpics();
				}
				break;
		}
	}

	@Override
	public void onClick(View v) {
		// Each slot tap passes its slot number to choosePic.
		switch (v.getId()) {
			case R.id.iv_img1:
				// 更新图片
				choosePic(1);
				break;
			case R.id.iv_img2:
				choosePic(2);
				break;
			case R.id.iv_img3:
				choosePic(3);
				break;

			case R.id.b_submit:
				saveData();
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bhsb_designer_comment_insert);
	}

	// 批量上传到七牛
	public void uploadPicQiniu(final List<Image> images) {
		// Bounds-only decoding: the decodeFile calls below read image dimensions into options
		// without loading pixels.
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;// 模式设置为true，代表读取不占用内存

		// First fetches an upload token. Each image is then passed to the BitmapUtils cache's put
		// with its local path, its getUrl() value and that token.
		String url = "http://api.service.example/message/image/uploadtoken?product=volume";
		ApiClient.get(this, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				getResult(response, new TypeToken<ResultTO<String>>() {
				}.getType(), new ResultCallback<String>() {
					@Override
					public void failed() {
						// If the token cannot be fetched, the upload error is reported and the
						// save dialog is dismissed.
						showMsg("图片上传失败");
						hideProgress();
					}

					@Override
					public void success(String token) {
						// One upload per image, all using the same token.
						for (final Image im : images) {
							BitmapFactory.decodeFile(im.getPath(), options);
							BitmapUtils.getCache().put(im.getPath(), im.getUrl(),
									token, new UpCompletionHandler() {
										@Override
										public void complete(String key, ResponseInfo info, JSONObject response) {
											if (info.isOK()) {
											}
										}
									}, new UploadOptions(null, null, false, null, null)
							);
						}
					}
				});
			}}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				serverError();
				hideProgress();
			}}, null, null, null);
	}
}
