/*
 * Shows and edits the logged-in user's name, gender and avatar, starting from the current user
 * object held by the application. Choosing an avatar opens a bottom popup that launches the camera
 * or gallery; onActivityResult decodes the returned image, and showPic writes it to a fixed file
 * whose path becomes imageUrl. The save action branches on imageUrl. When it is empty, the profile
 * is posted at once. Otherwise an upload token is fetched, the file is uploaded, and the profile
 * is then posted with the uploaded name as avatar. A successful save updates the current user,
 * stores it in preferences and closes the screen.
 */
package com.garvito.azwfq.activity;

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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.BitmapUtils;
import app.util.ImageHelper;
import app.util.JsonUtils;
import app.util.Md5Util;
import app.util.NetworkUtils;
import app.util.PrefsUtils;
import app.util.StringUtils;
import app.util.AppLog;

import butterknife.Bind;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import callback.ResultCallback;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.MainApp;
import com.garvito.azwfq.R;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.bean.User;

import analytics.EventTracker;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 个人中心页面
 */
public class UserCenterMeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Output target handed to the camera. The camera branch of onActivityResult reads the photo
     * back from here; it stays null until camera() has run with external storage available.
     */
    public File cameraFile;
    /**
     * Avatar file written by showPic, always named PHOTO_FILE_AVATAR, in the same directory as
     * cameraFile.
     */
    public File resultFile;

    /**
     * 拍照标志
     */
    public static final int PHOTO_REQUEST_CAREMA = 2;
    /**
     * 从相册中选图
     */
    public static final int PHOTO_REQUEST_GALLERY = 1;

    /**
     * hideProg_pop sets this back to null on dismiss, and each choosePic builds a new one.
     */
    private PopupWindow popupWindow;
    /**
     * Local path of an avatar waiting to be uploaded; null or empty means saving skips the upload.
     * showPic sets it, a failed write resets it to null, and a successful upload resets it to an
     * empty string.
     */
    private String imageUrl;
    /**
     * A single upload manager is reused for every avatar upload made from this screen.
     */
    private UploadManager uploadManager = new UploadManager();

    @Bind(R.id.et_name) EditText et_name;
    @Bind(R.id.et_phone) EditText et_phone;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.tv_gender)
    TextView tv_gender;

    @Bind(R.id.rl_head)
    RelativeLayout rl_head;
    @Bind(R.id.rl_gender)
    RelativeLayout rl_gender;
    /**
     * Gender code: 1 shows 男, 2 shows 女, any other value shows 保密. It reaches the user object only
     * when saving.
     */
    private int gender;
    /**
     * Appended directly to the external storage directory's path, so the leading separator is
     * required.
     */
    public static final String PHOTO_FILE_PATH = "/volume/";    //照片路径
    public static final String PHOTO_FILE_NAME = "avatar_camera.jpg";  //照相保存的文件名
    public static final String PHOTO_FILE_AVATAR = "avatar.jpg";  //头像保存的文件名

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_center_me);
        EventTracker.track(this, "0006");
    }

    @Override
    public void initView() {
        // Without a login the login screen is started and all setup below is skipped, so no
        // listeners are attached and the form stays unfilled.
        if(!ApiClient.isLoggedIn(this)){
            ActivityNavigator.startActivity(this, LoginActivity.class);
        }else{
            titleSet(R.string.title_person);
            rl_head.setOnClickListener(this);
            rl_gender.setOnClickListener(this);
            // The refresh needs a network, but the form below is filled from the cached user
            // either way, without waiting for the response.
            if(NetworkUtils.isNetworkAvailable(this)){
                showProcessDialog(0);
                //获取用户信息，更新到期时间
                ApiClient.get(UserCenterMeActivity.this,
                        "https://api.service.example/user/open/get",
                        response -> {
                            // Only the expiry date is taken from the fetched user; the name,
                            // gender and avatar shown still come from the cached copy.
                            getResult(response, new TypeToken<ResultTO<User>>() {
                            }.getType(), new ResultCallback<User>() {
                                @Override
                                public void failed() {
                                }

                                @Override
                                public void success(User user) {
                                    if (user != null) {
                                        mainApp.currentUser.setExpireDate(user.getExpireDate());
                                    }
                                }
                            });
                            // Runs after the result callback for every response, whether parsing
                            // succeeded or failed; connection errors go to serverError instead.
                            serverComplete();
                        },
                        error -> {
                            serverError();
                        }, null, null, null);

            }
            et_name.setText(mainApp.currentUser.getName());
            // The phone is shown masked and is never read back: saving takes only the name field
            // and gender.
            et_phone.setText(StringUtils.maskPhone(mainApp.currentUser.getMobile(), ""));
            gender = mainApp.currentUser.getSex();
            // Example: a stored sex of 0, or any value other than 1 and 2, falls to default and
            // shows 保密.
            switch (gender){
                default:
                    tv_gender.setText("保密");
                    break;
                case 1:
                    tv_gender.setText("男");
                    break;
                case 2:
                    tv_gender.setText("女");
                    break;
            }
            // With no stored avatar the image view keeps its layout image; otherwise the avatar is
            // loaded at 200 by 200, with icon_nopic passed as the fallback drawable.
            if(!StringUtils.isEmpty(mainApp.currentUser.getAvatar())){
                ImageHelper.loadResized(
                        UserCenterMeActivity.this,
                        mainApp.currentUser.getAvatar(),
                        iv_head,
                        200,
                        200,
                        R.drawable.icon_nopic,
                        null);
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_user_center_me, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                break;
            case R.id.action_save:
                // With no pending image, gender and name are copied into the current user before
                // posting, so the in-memory user changes even if the server rejects them. With a
                // pending image, saveData is reached later from the upload callback instead.
                if(StringUtils.isEmpty(imageUrl)){
                    mainApp.currentUser.setSex(gender);
                    mainApp.currentUser.setName(et_name.getText().toString());
                    saveData(mainApp.currentUser);
                }else{
                    uploadPicQiniu(imageUrl);
                }
                break;
            default:
                // Items not handled here go to the superclass, and its answer is returned.
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_head:
                choosePic();
                break;
            case R.id.rl_gender:
                // Spins the gender label once around its centre for 500 ms as feedback for the
                // toggle.
                RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f,
                        RotateAnimation.RELATIVE_TO_SELF,0.5f,
                        RotateAnimation.RELATIVE_TO_SELF,0.5f
                );
                rotateAnimation.setDuration(500);
                tv_gender.setAnimation(rotateAnimation);
                // The toggle only alternates between 1 and 2: 2 becomes 1, and 1 or any other
                // value becomes 2. Once toggled, 保密 cannot be picked again here.
                if(gender == 2){
                    gender = 1;
                    tv_gender.setText("男");
                }else{
                    gender = 2;
                    tv_gender.setText("女");
                }
                break;
        }
    }

    /**
     * Builds a full-screen popup from pop_choosepic and shows it at the bottom. The delete option
     * is hidden, and every remaining option dismisses the popup before acting.
     */
    private void choosePic() {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popWindow = inflater.inflate(R.layout.pop_choosepic, null);
        popupWindow = new PopupWindow(popWindow, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.anim_in_and_out);
        // 获取popwindow焦点
        popupWindow.setFocusable(true);
        // 弹出软键盘时调整窗口大小
        popupWindow.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置popWindow以外区域，点击popWindow消失
        popupWindow.setOutsideTouchable(true);
        // 设置背景不为空
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置pop获取焦点，否则监听不到返回键
        popWindow.setFocusableInTouchMode(true);
        // Returning false leaves the back key unconsumed after the popup has been dismissed.
        popWindow.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    hideProg_pop();
                }
                return false;
            }
        });

        TextView sys_takephoto = (TextView) popWindow.findViewById(R.id.tv_photograph);
        TextView sys_photos = (TextView) popWindow.findViewById(R.id.tv_album);
        TextView delete = (TextView) popWindow.findViewById(R.id.tv_delete);
        TextView cancel = (TextView) popWindow.findViewById(R.id.tv_cancle);
        LinearLayout picll = (LinearLayout) popWindow.findViewById(R.id.ll_close);

        delete.setVisibility(View.GONE);
        // Tapping the ll_close layout dismisses the popup, just as cancel does.
        picll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideProg_pop();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideProg_pop();
            }
        });
        // The popup is dismissed before the camera intent starts, so it is not left showing when
        // the result returns.
        sys_takephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideProg_pop();

                camera();
            }
        });
        sys_photos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideProg_pop();
                gallery();
            }
        });
        popupWindow.showAtLocation(popWindow, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Serializes the whole user with Gson and posts it as a JSON body. On success, the
     * application's current user takes avatar, name and sex from the server's reply rather than
     * from the submitted object. The full user is then stored as JSON under personInfo and the
     * screen closes. A parsed failure only shows a toast and leaves the screen open.
     */
    private void saveData(User data) {
        String dataStr = JsonUtils.getInstance().getGson().toJson(data);
        ApiClient.postBody(UserCenterMeActivity.this,
                String.format("https://api.service.example/user/%1$s/edit", "volume"),
                response -> {
                    AppLog.debug(response);
                    getResult(response, new TypeToken<ResultTO<User>>() {
                    }.getType(), new ResultCallback<User>() {
                        @Override
                        public void failed() {
                            ActivityNavigator.showToast(UserCenterMeActivity.this, "保存失败");
                        }

                        @Override
                        public void success(User results) {
                            ActivityNavigator.showToast(UserCenterMeActivity.this, "保存成功");
                            MainApp application = (MainApp) UserCenterMeActivity.this.getApplicationContext();
                            application.currentUser.setAvatar(results.getAvatar());
                            application.currentUser.setName(results.getName());
                            application.currentUser.setSex(results.getSex());
                            PrefsUtils.putString2("personInfo", JsonUtils.getInstance().getGson().toJson(application.currentUser), UserCenterMeActivity.this.getApplicationContext());
                            EventTracker.track(UserCenterMeActivity.this, "0004");
                            finish();
                        }
                    });
                    // Runs after the callback on every response, including after finish() has been
                    // requested.
                    serverComplete();
                },
                error -> serverError(),dataStr,null, "application/json", null);
    }


    /**
     * 调用系统相机
     */
    public void camera() {
        // Without external storage no output file is set and the camera still starts. The result
        // branch then shows the no-storage toast instead of reading a file.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (NetworkUtils.isExternalStorageAvailable()) {
            String path = Environment.getExternalStorageDirectory()
                    + PHOTO_FILE_PATH; // 设置保存照片的路径
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The previous capture is deleted first, so an old photo is not read back as if it
            // were the new one.
            cameraFile = new File(file, PHOTO_FILE_NAME);
            if (cameraFile.exists()) {
                cameraFile.delete();
            }

            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        }
        startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
    }

    /**
     * 调用系统相册
     */
    public void gallery() {
        // Any image type can be picked; the chosen item's URI returns to onActivityResult under
        // PHOTO_REQUEST_GALLERY.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    public void hideProg_pop() {
        // Nulling the field makes further calls do nothing until choosePic builds a new popup.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branch is chosen by request code alone. A gallery result with no data, as from a
        // cancelled pick, is skipped.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            // 从相册返回的数据
            if (data != null) {
                try {
                    // 得到图片的全路径
                    Uri uri = data.getData();
                    // The picked URI is resolved to a file path through the media DATA column,
                    // which is the same column for images and video.
                    String[] proj = {MediaStore.Video.Media.DATA};
                    Cursor cursor = this.managedQuery(uri, proj, null, null,
                            null);
                    int date_column_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    cursor.moveToFirst();
                    String photoAbsolutePath = cursor
                            .getString(date_column_index);
                    Bitmap bitmap = BitmapUtils.decodeSampled(photoAbsolutePath,
                            true);
                    showPic(bitmap);
                } catch (Exception e) {
                    // Any failure in the lookup or decoding lands here, and the avatar and
                    // imageUrl stay as they were.
                    super.onActivityResult(requestCode, resultCode, data);
                }

            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            // 从相机返回的数据
            if (NetworkUtils.isExternalStorageAvailable()) {
                if (cameraFile != null) {
                    String filePath = cameraFile.getPath();
                    try {
                        //获取照片角度
                        int degree = BitmapUtils.getRotationDegrees(filePath);
                        Bitmap bitmap = BitmapUtils.decodeSampled(filePath, true);
                        if (bitmap != null) {
                            bitmap = BitmapUtils.rotateBitmap(degree, bitmap);
                            showPic(bitmap);
                        }
                    } catch (Exception e) {
                        showMsg("本张图片过大或图片处理时异常，请重新选择");
                        super.onActivityResult(requestCode, resultCode, data);
                    }
                }
            } else {
                ActivityNavigator.showToast(this, "未找到存储卡，无法存储照片！");
            }

        }
    }

    /**
     * Displays the bitmap, then writes it as PNG over avatar.jpg in the photo directory, replacing
     * the earlier file. imageUrl points at the file only if the write completes, so a failed write
     * makes the next save skip the upload.
     */
    private void showPic(Bitmap photo) {
        if (photo != null) {
            iv_head.setImageBitmap(photo);
        }
        File path = new File(Environment.getExternalStorageDirectory()
                + PHOTO_FILE_PATH);
        if (!path.exists()) {
            path.mkdirs();
        }

        resultFile = new File(path, PHOTO_FILE_AVATAR);
        if (resultFile.exists()) {
            resultFile.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(resultFile);
            // PNG is lossless, so the quality value of 100 does not change the output.
            photo.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            imageUrl = null;
            showMsg("图片保存失败，请重新选择");
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
        imageUrl = resultFile.getPath();
        EventTracker.track(this, "0003");
    }


    /**
     * Without a network only a toast is shown. Otherwise an upload token is fetched, and the
     * string form of the result object is passed as the token to the upload manager. Only a
     * successful upload clears imageUrl and saves the profile with the generated name as avatar. A
     * failed upload shows a toast and leaves imageUrl set, so the next save tries the upload
     * again.
     */
    public void uploadPicQiniu(final String imgUrl) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ActivityNavigator.showToast(this, R.string.faild_network_connected);

        } else {
            showProcessDialog(1);
            ApiClient.get(this,
                    "https://api.service.example/message/image/uploadtoken?product=volume",
                    response -> {
                        getResult(response, new TypeToken<ResultTO<Object>>() {
                        }.getType(), new ResultCallback<Object>() {
                            @Override
                            public void failed() {
                            }

                            @Override
                            public void success(Object results) {
                                // 文件名：md5(随机UUID)_宽x高.后缀
                                final String suffix = imgUrl.contains(".") ? imgUrl.substring(imgUrl.lastIndexOf(".")) : "";
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;//这里设置为true，那么在解析的时候就不会返回一个bitMap对象, 尺寸存在options.outWidth与options.outHeight中
                                BitmapFactory.decodeFile(imgUrl, options);
                                String imginfo = "x";
                                // Example: a 640 by 480 image gives 640x480, so picname becomes
                                // the MD5 of a random UUID followed by _640x480.jpg.
                                imginfo = options.outWidth + imginfo + options.outHeight;
                                final String picname = Md5Util.md5(UUID.randomUUID().toString())+ "_" + imginfo + suffix;
                                uploadManager.put(imgUrl,
                                        picname,
                                        results.toString(),
                                        new UpCompletionHandler(){
                                            @Override
                                            public void complete(String key, ResponseInfo info,
                                                                 JSONObject response) {
                                                // Only an OK response clears imageUrl. Gender and
                                                // the typed name are read at this moment, so edits
                                                // made while the upload was running are included.
                                                if(info.isOK()){
                                                    imageUrl = "";
                                                    User user = mainApp.currentUser;
                                                    user.setAvatar(picname);
                                                    user.setSex(gender);
                                                    user.setName(et_name.getText().toString());
                                                    saveData(user);
                                                }else{
                                                    ActivityNavigator.showToast(UserCenterMeActivity.this, "图片上传失败，请重试");
                                                }
                                            }
                                        },new UploadOptions(null, null, false, null, null));
                            }
                        });
                        // Called once the token response has been parsed. The upload itself
                        // continues asynchronously after this point.
                        serverComplete();
                    },
                    error -> serverError(), null,
                    null, null);

        }
    }
}
