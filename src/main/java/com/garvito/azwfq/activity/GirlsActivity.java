/*
 * Registration form that collects personal details and up to three photos, checks them, uploads
 * pending photos to Qiniu, then posts the entry as JSON. Each photo slot has two pieces of state.
 * imageUrlN holds a local file path still waiting for upload. slotImgs holds the Image with the
 * uploaded key. cansave counts the uploads still outstanding, and the final post runs when it
 * reaches zero. ptype remembers which slot the chooser popup, camera or gallery is working on
 * until onActivityResult reads it. A city picked in CityActivity comes back through the
 * girls_city_* preferences, which onResume reads.
 */
package com.garvito.azwfq.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.ImageHelper;
import app.util.Md5Util;
import app.util.NetworkUtils;
import app.util.PrefsUtils;
import app.util.StringUtils;
import app.util.JsonUtils;

import butterknife.Bind;

import com.qiniu.android.http.ResponseInfo;

import callback.ResultCallback;

import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.bean.ActivityUserTO;
import com.garvito.azwfq.bean.Image;
import com.garvito.azwfq.bean.ResultTO;

import analytics.EventTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

import org.json.JSONObject;

public class GirlsActivity extends BaseActivity implements OnClickListener {
	@Bind(R.id.et_name)
	EditText et_name;
	@Bind(R.id.et_nickname)
	EditText et_nickname;
	@Bind(R.id.et_job)
	EditText et_job;
	@Bind(R.id.tv_birth)
	TextView tv_birth;
	@Bind(R.id.tv_city)
	TextView tv_city;
	@Bind(R.id.et_addr)
	EditText et_addr;
	@Bind(R.id.et_phone)
	EditText et_phone;
	@Bind(R.id.et_qq)
	EditText et_qq;
	@Bind(R.id.et_tall)
	EditText et_tall;
	@Bind(R.id.et_heavy)
	EditText et_heavy;
	@Bind(R.id.et_signature)
	EditText et_signature;
	@Bind(R.id.et_shopcode)
	EditText et_shopcode;

	@Bind(R.id.iv_img1)
	ImageView iv_img1;
	@Bind(R.id.iv_img2)
	ImageView iv_img2;
	@Bind(R.id.iv_img3)
	ImageView iv_img3;
	@Bind(R.id.cb_agree)
	CheckBox cb_agree;
	@Bind(R.id.tv_agree)
	TextView tv_agree;
	@Bind(R.id.b_submit)
	Button b_submit;
	/**
	 * Built in saveData and serialized by save; its image list is filled only once every pending
	 * upload has finished.
	 */
	private ActivityUserTO bean;

	/**
	 * The slot chooser currently shown; hideProg_pop nulls it after dismissing, so a null value
	 * means no popup is open.
	 */
	private PopupWindow popupWindow;

	/* 头像文件 */
	public static final String PHOTO_FILE_PATH = Environment.getExternalStorageDirectory() + "/volume/";
	public static final int PHOTO_REQUEST_GALLERY = 1;// 从相册中选择
	public static final int PHOTO_REQUEST_CAREMA = 2;// 拍照

	static {
		// Runs once when the class loads. mkdir creates only the last folder, so the parent
		// storage directory must already exist.
		if (NetworkUtils.isExternalStorageAvailable()) {
			File file = new File(PHOTO_FILE_PATH);
			if (!file.exists()) {
				file.mkdir();
			}
		}
	}
	// 七牛上传管理器
	private UploadManager uploadManager = new UploadManager();
	/**
	 * Slot number 1 to 3; it indexes slotImgs as ptype - 1, so any other value would go out of
	 * range.
	 */
	int ptype;
	ArrayList<Image> imgs;
	/**
	 * Index 0 to 2 matches slots 1 to 3; a null entry means that slot has no uploaded image.
	 */
	private Image[] slotImgs = new Image[3];
	private String city;
	private String citycode;
	/**
	 * Empty or null means nothing is pending for the slot; a successful upload resets the path to
	 * "".
	 */
	private String imageUrl1;
	private String imageUrl2;
	private String imageUrl3;
	/**
	 * Set after slot 1 uploads, because imageUrl1 is then cleared; it keeps the "first image
	 * required" check passing.
	 */
	private boolean success1;
	/**
	 * Pending-upload counter: set in saveData, reduced by each successful upload, and the entry is
	 * posted when it reaches 0.
	 */
	int cansave;

	private void chooseDate() {
		final Calendar c = Calendar.getInstance();
		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
				// The picker's month is 0-based, hence +1; for example year 2000, month 2, day 5
				// becomes "2000-03-05".
				tv_birth.setText(new StringBuilder().append(year).append("-").append(formatDateAdd0((month + 1))).append("-").append(formatDateAdd0(dayOfMonth)));
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
	}

	private void choosePic(int p) {
		// Stored so the popup buttons and the later activity result know which slot to update.
		ptype = p;
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View loginView = inflater.inflate(R.layout.pop_choosepic, null);

		popupWindow = new PopupWindow(loginView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		popupWindow.setAnimationStyle(R.style.anim_in_and_out);
		popupWindow.setFocusable(true);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.setOutsideTouchable(true);
		// An empty background drawable is set so the popup can respond to outside touches and the
		// back key.
		BitmapDrawable dw = new BitmapDrawable();
		popupWindow.setBackgroundDrawable(dw);

		loginView.setFocusableInTouchMode(true);
		loginView.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Dismisses on back but returns false, so the key event still reaches other
				// handlers.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					hideProg_pop();
				}
				return false;
			}
		});

		TextView tv_camera = (TextView) loginView.findViewById(R.id.tv_photograph);
		TextView tv_gallery = (TextView) loginView.findViewById(R.id.tv_album);
		TextView tv_detel = (TextView) loginView.findViewById(R.id.tv_delete);
		TextView tv_cancle = (TextView) loginView.findViewById(R.id.tv_cancle);
		LinearLayout linearLayout = (LinearLayout) loginView.findViewById(R.id.ll_close);

		// Delete is offered when the chosen slot holds a path or an uploaded image.
		if (slotImgs[ptype - 1] != null || (ptype == 1 && !StringUtils.isEmpty(imageUrl1)) || (ptype == 2 && !StringUtils.isEmpty(imageUrl2)) || (ptype == 3 && !StringUtils.isEmpty(imageUrl3))) {
			tv_detel.setVisibility(View.VISIBLE);
		} else {
			tv_detel.setVisibility(View.GONE);
		}

		linearLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				hideProg_pop();
			}
		});

		tv_cancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				hideProg_pop();
			}
		});

		tv_detel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				hideProg_pop();
				// Delete clears both the uploaded image and any pending path; for slot 1 it also
				// resets success1, so a new first image is required again.
				slotImgs[ptype - 1] = null;
				if (ptype == 1) {
					success1 = false;
					imageUrl1 = "";
					iv_img1.setImageResource(R.drawable.img_add);
				}
				if (ptype == 2) {
					imageUrl2 = "";
					iv_img2.setImageResource(R.drawable.img_add);
				}
				if (ptype == 3) {
					imageUrl3 = "";
					iv_img3.setImageResource(R.drawable.img_add);
				}
			}
		});

		tv_camera.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				hideProg_pop();
				camera();
			}
		});

		tv_gallery.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				hideProg_pop();
				gallery();
			}
		});

		// The popup fills the screen and is anchored at the bottom of the window.
		popupWindow.showAtLocation(loginView, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void initData() {
	}

	@Override
	public void initView() {
		titleSet(R.string.title_girls);
		iv_img1.setOnClickListener(this);
		iv_img2.setOnClickListener(this);
		iv_img3.setOnClickListener(this);
		tv_city.setOnClickListener(this);
		tv_birth.setOnClickListener(this);
		tv_agree.setOnClickListener(this);
		b_submit.setOnClickListener(this);
		// Clears any earlier city choice, so onResume only picks up a city chosen after this
		// point; the default comes from the general city_name setting.
		PrefsUtils.putString2("girls_city_name", "", getApplicationContext());
		PrefsUtils.putString2("girls_city_code", "", getApplicationContext());
		city = PrefsUtils.getString2("city_name", getApplicationContext());
		citycode = PrefsUtils.getString2("city_code", getApplicationContext());
		tv_city.setText(city);
		// Prefills name and mobile when a user is logged in; the fields stay editable.
		if (mainApp.currentUser != null) {
			et_name.setText(mainApp.currentUser.getName());
			et_phone.setText(mainApp.currentUser.getMobile());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Gallery results are handled whenever data is present. The file path is read from the
		// media store's DATA column of the first cursor row.
		if (requestCode == PHOTO_REQUEST_GALLERY && data != null) {
			Uri originalUri = data.getData();
			Cursor cursor = managedQuery(originalUri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			if (ptype == 1) {
				// A newly chosen first image must be uploaded again, so the earlier upload no
				// longer counts.
				success1=false;
				imageUrl1=cursor.getString(column_index);
				ImageHelper.loadFile(this, new File(imageUrl1), iv_img1, R.drawable.img_add, null);
			}
			if (ptype == 2) {
				imageUrl2=cursor.getString(column_index);
				ImageHelper.loadFile(this, new File(imageUrl2), iv_img2, R.drawable.img_add, null);
			}
			if (ptype == 3) {
				imageUrl3=cursor.getString(column_index);
				ImageHelper.loadFile(this, new File(imageUrl3), iv_img3,  R.drawable.img_add, null);
			}
		} else if (requestCode == PHOTO_REQUEST_CAREMA && resultCode == RESULT_OK) {
			if (NetworkUtils.isExternalStorageAvailable()) {
				// The camera was told to write to the slot's camera file, so the result is read from
				// that file rather than from the intent.
				Bitmap bitmap = ImageHelper.decodeSampledFile(cameraFile(ptype));
				// Same as for the gallery: the new capture replaces slot 1's uploaded state until
				// it is uploaded.
				if (ptype == 1) {
					success1 = false;
					imageUrl1 = cameraFile(1);
					iv_img1.setImageBitmap(bitmap);
				}
				if (ptype == 2) {
					imageUrl2 = cameraFile(2);
					iv_img2.setImageBitmap(bitmap);
				}
				if (ptype == 3) {
					imageUrl3 = cameraFile(3);
					iv_img3.setImageBitmap(bitmap);
				}
			} else {
				ActivityNavigator.showToast(this, "未找到存储卡，无法存储照片！");
			}
		}
		// Called after this class's own handling, for every request code.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_img1:
			choosePic(1);
			break;
		case R.id.iv_img2:
			choosePic(2);
			break;
		case R.id.iv_img3:
			choosePic(3);
			break;
		case R.id.tv_city:
			Bundle bundle = new Bundle();
			// Marks the city screen as opened from here; the chosen city is read back in onResume
			// from preferences.
			bundle.putInt("fromGirls", 1);
			ActivityNavigator.startActivity((Context) this, CityActivity.class, bundle);
			break;
		case R.id.tv_birth:
			chooseDate();
			break;
		case R.id.b_submit:
			saveData();
			break;
		case R.id.tv_agree:
			// The agreement page takes its title and URL from the current activity type, so
			// nothing opens without it.
			if (mainApp.currentType == null) {
				showMsg("活动资源获取失败");
			} else {
				bundle = new Bundle();
				bundle.putString("title", mainApp.currentType.typeName);
				bundle.putString("url", mainApp.currentType.readmeUrl);
				ActivityNavigator.startActivity((Context) this, H5Activity.class, bundle);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bhsb_girls);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// initView cleared this key, so a non-empty value means a city was picked after the form
		// opened.
		if (!StringUtils.isEmpty(PrefsUtils.getString2("girls_city_name", this))) {
			city = PrefsUtils.getString2("girls_city_name", this);
			citycode = PrefsUtils.getString2("girls_city_code", this);
			tv_city.setText(city);
		}
	}

	public void camera() {
		if (!NetworkUtils.isExternalStorageAvailable()) {
			showMsg("未找到存储卡，无法存储照片！");
			return;
		}
		// Each slot has a fixed file, so retaking a photo for a slot overwrites that slot's last
		// capture. EXTRA_OUTPUT makes the camera write the full image there.
		Uri imageUri = Uri.fromFile(new File(cameraFile(ptype)));
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(cameraIntent, PHOTO_REQUEST_CAREMA);
	}

	public void gallery() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
	}

	/**
	 * Nulling the field lets choosePic and later checks tell that no popup is open.
	 */
	public void hideProg_pop() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

	// 异步对话框
	private ProgressDialog progress;

	private void showProgress() {
		// A new dialog is created on each call, replacing the earlier reference.
		progress = new ProgressDialog(this);
		progress.setMessage(getText(R.string.saveing_data));
		progress.setCanceledOnTouchOutside(false);
		progress.show();
	}

	public void hideProgress() {
		if (progress != null) {
			progress.dismiss();
		}
	}

	/**
	 * For example, slot 2 gives PHOTO_FILE_PATH + "avatar_camera2.jpg".
	 */
	private String cameraFile(int p) {
		return PHOTO_FILE_PATH + "avatar_camera" + p + ".jpg";
	}

	/**
	 * Keeps slot order and skips empty slots; with images in slots 1 and 3 the list holds those
	 * two, in that order.
	 */
	private ArrayList<Image> orderedImages() {
		ArrayList<Image> list = new ArrayList<Image>();
		for (Image img : slotImgs) {
			if (img != null) {
				list.add(img);
			}
		}
		return list;
	}

	/**
	 * Pads only 1 to 9: 5 gives "05", 12 gives "12", and 0 gives "0".
	 */
	String formatDateAdd0(int a) {
		return a > 0 && a < 10 ? "0" + a : "" + a;
	}

	private void save() {
		// The bean must already carry its images; both callers set them just before calling save.
		String json = JsonUtils.getInstance().getGson().toJson(bean);
		String url = "https://api.app.example/activity/user/volume/join";

		Response.Listener<String> listener = new Response.Listener<String>() {
			@Override
			public void onResponse(String json) {
				// On success the server's result string is opened as the confirmation page's URL,
				// and this form closes.
				getResult(json, new TypeToken<ResultTO<String>>() {
				}.getType(), new ResultCallback<String>() {
					@Override
					public void success(String result) {
						showMsg("报名成功");
						Bundle bundle = new Bundle();
						bundle.putString("title", "报名成功");
						bundle.putString("url", result);
						ActivityNavigator.startActivity((Context) GirlsActivity.this, H5Activity.class, bundle);
						finish();
					}

					@Override
					public void failed() {
						showMsg("保存失败");
					}
				});
				// Runs after getResult whether it reported success or failure, so the progress
				// dialog always closes.
				hideProgress();
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				serverError();
				hideProgress();
			}
		};
		
		ApiClient.postBody(this, url, listener, errorListener, json, null, "application/json", null);
		EventTracker.track(this, "6013");
	}

	private void saveData() {
		// Checks run in order, and the first failure shows its message and stops; nothing is
		// uploaded or posted before all checks pass.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ActivityNavigator.showToast(this, R.string.faild_network_connected);
		} else {
			if (!cb_agree.isChecked()) {
				showMsg("您必须同意参赛协议");
				return;
			}
			String realname = et_name.getText().toString();
			if (StringUtils.isEmpty(realname)) {
				showMsg("请输入姓名");
				return;
			}
			// The length is counted in chars; realname must have 2 to 4.
			if (realname.length() < 2 || realname.length() > 4) {
				showMsg("姓名在2-4字之间");
				return;
			}

			String nickname = et_nickname.getText().toString();
			if (StringUtils.isEmpty(nickname)) {
				showMsg("请输入昵称");
				return;
			}
			// The nickname must have 1 to 8 chars.
			if (nickname.length() < 1 || nickname.length() > 8) {
				showMsg("姓名在1-8字之间");
				return;
			}

			String job = et_job.getText().toString();
			String birth = tv_birth.getText().toString();
			if (StringUtils.isEmpty(birth)) {
				showMsg("请输入生日");
				return;
			}
			if (StringUtils.isEmpty(city)) {
				showMsg("请输入城市");
				return;
			}
			String addr = et_addr.getText().toString();
			if (StringUtils.isEmpty(addr)) {
				showMsg("请输入地址");
				return;
			}

			String mobile = et_phone.getText().toString();
			if (StringUtils.isEmpty(mobile)) {
				showMsg("请输入手机");
				return;
			}

			String height = et_tall.getText().toString();
			if (StringUtils.isEmpty(height)) {
				showMsg("请输入身高");
				return;
			}

			String weight = et_heavy.getText().toString();
			if (StringUtils.isEmpty(weight)) {
				showMsg("请输入体重");
				return;
			}

			// The first image passes if it is either pending upload or already uploaded.
			if (StringUtils.isEmpty(imageUrl1) && !success1) {
				showMsg("第一张图片必传");
				return;
			}
			// Only pending paths are compared here: slot 3 cannot be pending while slot 2 has no
			// pending path.
			if (StringUtils.isEmpty(imageUrl2) && !StringUtils.isEmpty(imageUrl3)) {
				showMsg("请按顺序上传图片");
				return;
			}

			String qq = et_qq.getText().toString();
			String signText = et_signature.getText().toString();
			String shopCode = et_shopcode.getText().toString();

			bean = new ActivityUserTO();
			bean.setBirthday(birth);
			bean.setCity(city);
			bean.setCityCode(citycode);
			bean.setMobile(mobile);
			bean.setRealname(realname);
			bean.setNickname(nickname);
			bean.setJob(job);
			bean.setQq(qq);
			// Height must parse as an int and weight as a float; other text throws
			// NumberFormatException here, after the progress dialog has not yet been shown.
			bean.setHeight(Integer.parseInt(height));
			bean.setWeight(Float.parseFloat(weight));
			bean.setSignature(signText);
			bean.setShopInvitCode(shopCode);
			// Counts pending paths; for example, paths in slots 1 and 3 give 2, so save runs after
			// the second successful upload.
			cansave = 0;
			if (!StringUtils.isEmpty(imageUrl1)) {
				cansave++;
			}
			if (!StringUtils.isEmpty(imageUrl2)) {
				cansave++;
			}
			if (!StringUtils.isEmpty(imageUrl3)) {
				cansave++;
			}

			showProgress();
			// With nothing pending, the entry is posted at once using the images already in
			// slotImgs.
			if (cansave == 0) {
				imgs = orderedImages();
				bean.setImages(imgs);
				save();
			} else {
				imgs = new ArrayList<Image>();
				// Fetches a Qiniu upload token first; its result string is passed to every upload.
				String url = "https://api.app.example/message/image/uploadtoken?product=volume";
				Response.Listener<String> listener = new Response.Listener<String>() {
					@Override
					public void onResponse(String json) {
						getResult(json, new TypeToken<ResultTO<Object>>() {
						}.getType(), new ResultCallback<Object>() {
							public void failed() {
								showMsg("图片上传失败");
								hideProgress();
							};

							@Override
							public void success(Object result) {
								// All pending uploads start here, slot 3 first. They can finish in
								// any order, but slotImgs keeps each image in its own slot.
								if (!StringUtils.isEmpty(imageUrl3)) {
									uploadPicQiniu(3, imageUrl3, result.toString());
								}
								if (!StringUtils.isEmpty(imageUrl2)) {
									uploadPicQiniu(2, imageUrl2, result.toString());
								}
								if (!StringUtils.isEmpty(imageUrl1)) {
									uploadPicQiniu(1, imageUrl1, result.toString());
								}
							}
						});
					}
				};
				
				Response.ErrorListener errorListener = new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						serverError();
						hideProgress();
					}
				};
				
				ApiClient.get(this, url, listener, errorListener, null, null, null);
			}
		}
	}

	/**
	 * The remote name is the MD5 of a random UUID, then "_", the decoded width x height, then the
	 * path's extension. For example, "/a/b.jpg" at 800x600 ends in "_800x600.jpg". A path without
	 * a dot gets no suffix.
	 */
	public void uploadPicQiniu(final int type, String localFilePath, String upToken) {
		String suffix = "";
		if (localFilePath.contains("."))
			suffix = localFilePath.substring(localFilePath.lastIndexOf("."));

		BitmapFactory.Options options = new BitmapFactory.Options();
		// Reads only the image size without decoding pixels; a file that cannot be decoded leaves
		// the size at -1.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(localFilePath, options);
		String key = options.outWidth + "x" + options.outHeight;
		// MD5(UUID) + "_" + 宽x高 + 后缀
		final String picname = Md5Util.md5(UUID.randomUUID().toString()) + "_" + key + suffix;

		UploadOptions uploadOptions = new UploadOptions(null, null, false, null, null);
		uploadManager.put(localFilePath, picname, upToken, new UpCompletionHandler() {
			@Override
			public void complete(String key, ResponseInfo info, JSONObject response) {
				if (info.isOK()) {
					// On success the slot's pending path is cleared, so a later submit does not
					// upload it again. The uploaded key is then stored in the slot.
					cansave--;
					if (type == 1) {
						success1 = true;
						imageUrl1 = "";
					}
					if (type == 2) {
						imageUrl2 = "";
					}
					if (type == 3) {
						imageUrl3 = "";
					}

					Image img = new Image();
					img.setUrl(picname);
					slotImgs[type - 1] = img;
				} else {
					// A failed upload leaves cansave above zero, so the check below does not post
					// the entry for this attempt.
					showMsg("图片上传失败，请重试");
					hideProgress();
				}

				// Only the upload that brings the count to zero posts the entry; with two pending,
				// the first success leaves 1 and the second leaves 0.
				if (cansave == 0) {
					imgs = orderedImages();
					bean.setImages(imgs);
					save();
				}
			}

		}, uploadOptions);
	}
}
