package com.garvito.azwfq.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import app.util.ApiClient;
import app.util.ImageHelper;
import app.util.JsonUtils;
import app.util.Md5Util;
import app.util.NetworkUtils;
import app.util.PrefsUtils;
import app.util.StringUtils;

import butterknife.Bind;

import callback.ResultCallback;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.bean.Image;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.bean.Resume;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 新建/编辑简历。Extras: "strResume" (Resume JSON, edit) and "position" (row index, edit). After a
 * save it sets resume_beauty=1 and resume_position for the list screens, then closes.
 */
public class BeautyInsertActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.et_name)
	EditText et_name;
	@Bind(R.id.rb_girl)
	RadioButton rb_girl;
	@Bind(R.id.rb_boy)
	RadioButton rb_boy;
	@Bind(R.id.et_tall)
	EditText et_tall;
	@Bind(R.id.et_heavy)
	EditText et_heavy;
	@Bind(R.id.et_hair)
	EditText et_hair;
	@Bind(R.id.et_phone)
	EditText et_phone;
	@Bind(R.id.et_wechat)
	EditText et_wechat;
	@Bind(R.id.et_signature)
	EditText et_signature;
	@Bind(R.id.iv_img1)
	ImageView iv_img1;
	@Bind(R.id.iv_img2)
	ImageView iv_img2;
	@Bind(R.id.iv_img3)
	ImageView iv_img3;
	@Bind(R.id.b_submit)
	Button b_submit;

	public static final int PHOTO_REQUEST_GALLERY = 1;// 从相册中选择

	private Resume resume;
	private int position = -1;
	/** 每个位置：已上传的地址或本地待上传的路径 */
	private String[] urls = new String[3];
	private String[] paths = new String[3];
	private int ptype;
	private int cansave;
	private ImageView[] ivs;
	private UploadManager uploadManager = new UploadManager();
	private ProgressDialog progress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bhsb_beauty_insert);
	}

	@Override
	public void initView() {
		titleSet("我的简历");
		ivs = new ImageView[]{iv_img1, iv_img2, iv_img3};
		iv_img1.setOnClickListener(this);
		iv_img2.setOnClickListener(this);
		iv_img3.setOnClickListener(this);
		b_submit.setOnClickListener(this);
	}

	@Override
	public void initData() {
		Bundle extras = getIntent().getExtras();
		String strResume = extras == null ? null : extras.getString("strResume");
		if (extras != null) {
			position = extras.getInt("position", -1);
		}
		if (StringUtils.isEmpty(strResume)) {
			resume = new Resume();
			if (mainApp.currentUser != null) {
				et_name.setText(mainApp.currentUser.getName());
				et_phone.setText(mainApp.currentUser.getMobile());
			}
			return;
		}
		resume = JsonUtils.getInstance().fromJson(strResume, Resume.class);
		et_name.setText(resume.getRealname());
		if (resume.getSex() != null && resume.getSex() == 1) {
			rb_boy.setChecked(true);
		} else {
			rb_girl.setChecked(true);
		}
		if (resume.getHeight() != null) et_tall.setText(resume.getHeight() + "");
		if (resume.getWeight() != null) et_heavy.setText(resume.getWeight() + "");
		et_hair.setText(resume.getHairLength());
		et_phone.setText(resume.getMobile());
		et_wechat.setText(resume.getWechatId());
		et_signature.setText(resume.getSignature());
		List<Image> imgs = resume.getImages();
		if (imgs != null) {
			int i = 0;
			for (Image img : imgs) {
				if (img == null || i >= 3) continue;
				urls[i] = img.getUrl();
				ImageHelper.loadResized(this, img.getUrl(), ivs[i], 200, 200, R.drawable.icon_nopic, null);
				i++;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_img1:
				gallery(0);
				break;
			case R.id.iv_img2:
				gallery(1);
				break;
			case R.id.iv_img3:
				gallery(2);
				break;
			case R.id.b_submit:
				saveData();
				break;
		}
	}

	private void gallery(int p) {
		ptype = p;
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == PHOTO_REQUEST_GALLERY && data != null && data.getData() != null) {
			Uri originalUri = data.getData();
			Cursor cursor = getContentResolver().query(originalUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					paths[ptype] = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					ImageHelper.loadFile(this, new File(paths[ptype]), ivs[ptype], R.drawable.icon_nopic, null);
				}
				cursor.close();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void saveData() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showMsg(getString(R.string.faild_network_connected));
			return;
		}
		String realname = et_name.getText().toString().trim();
		if (StringUtils.isEmpty(realname)) {
			showMsg("请输入姓名");
			return;
		}
		String height = et_tall.getText().toString().trim();
		if (StringUtils.isEmpty(height)) {
			showMsg("请输入身高");
			return;
		}
		String mobile = et_phone.getText().toString().trim();
		if (StringUtils.isEmpty(mobile)) {
			showMsg("请输入手机");
			return;
		}
		if (StringUtils.isEmpty(urls[0]) && StringUtils.isEmpty(paths[0])) {
			showMsg("第一张图片必传");
			return;
		}
		String weight = et_heavy.getText().toString().trim();
		try {
			resume.setHeight(Integer.parseInt(height));
			resume.setWeight(StringUtils.isEmpty(weight) ? null : Float.parseFloat(weight));
		} catch (NumberFormatException e) {
			showMsg("请输入正确的身高体重");
			return;
		}
		resume.setRealname(realname);
		resume.setSex(rb_boy.isChecked() ? 1 : 2);
		resume.setHairLength(et_hair.getText().toString().trim());
		resume.setMobile(mobile);
		resume.setWechatId(et_wechat.getText().toString().trim());
		resume.setSignature(et_signature.getText().toString().trim());

		cansave = 0;
		for (String p : paths) {
			if (!StringUtils.isEmpty(p)) cansave++;
		}
		showProgress();
		if (cansave == 0) {
			save();
			return;
		}
		ApiClient.get(this, "http://api.salon.example/message/image/uploadtoken?product=volume", new Response.Listener<String>() {
			@Override
			public void onResponse(String json) {
				getResult(json, new TypeToken<ResultTO<Object>>() {
				}.getType(), new ResultCallback<Object>() {
					@Override
					public void success(Object result) {
						for (int i = 0; i < 3; i++) {
							if (!StringUtils.isEmpty(paths[i])) {
								uploadPicQiniu(i, paths[i], result.toString());
							}
						}
					}

					@Override
					public void failed() {
						showMsg("图片上传失败");
						hideProgress();
					}
				});
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				serverError();
				hideProgress();
			}
		}, null, null, null);
	}

	private void uploadPicQiniu(final int index, String localFilePath, String upToken) {
		String suffix = "";
		if (localFilePath.contains("."))
			suffix = localFilePath.substring(localFilePath.lastIndexOf("."));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(localFilePath, options);
		// MD5(UUID) + "_" + 宽x高 + 后缀
		final String picname = Md5Util.md5(UUID.randomUUID().toString()) + "_" + options.outWidth + "x" + options.outHeight + suffix;
		uploadManager.put(localFilePath, picname, upToken, new UpCompletionHandler() {
			@Override
			public void complete(String key, ResponseInfo info, JSONObject response) {
				if (info.isOK()) {
					urls[index] = picname;
					paths[index] = null;
					cansave--;
					if (cansave == 0) {
						save();
					}
				} else {
					showMsg("图片上传失败，请重试");
					hideProgress();
				}
			}
		}, new UploadOptions(null, null, false, null, null));
	}

	private void save() {
		List<Image> imgs = new ArrayList<Image>();
		for (int i = 0; i < 3; i++) {
			if (!StringUtils.isEmpty(urls[i])) {
				Image img = new Image();
				img.setIndex(imgs.size() + "");
				img.setUrl(urls[i]);
				imgs.add(img);
			}
		}
		resume.setImages(imgs);
		String json = JsonUtils.getInstance().getGson().toJson(resume);
		String url = StringUtils.isEmpty(resume.getId()) ? "http://api.salon.example/activity/resume/add" : "https://api.jobboard.example/activity/resume/edit";
		ApiClient.postBody(this, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String content) {
				hideProgress();
				getResult(content, new TypeToken<ResultTO<String>>() {
				}.getType(), new ResultCallback<String>() {
					@Override
					public void success(String data) {
						showMsg("简历保存成功");
						PrefsUtils.putInt2("resume_beauty", 1, BeautyInsertActivity.this);
						PrefsUtils.putInt2("resume_position", position, BeautyInsertActivity.this);
						finish();
					}

					@Override
					public void failed() {
						showMsg("保存失败");
					}
				});
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				hideProgress();
				serverError();
			}
		}, json, null, "application/json", null);
	}

	private void showProgress() {
		progress = new ProgressDialog(this);
		progress.setMessage(getText(R.string.saveing_data));
		progress.setCanceledOnTouchOutside(false);
		progress.show();
	}

	private void hideProgress() {
		if (progress != null) {
			progress.dismiss();
		}
	}
}
