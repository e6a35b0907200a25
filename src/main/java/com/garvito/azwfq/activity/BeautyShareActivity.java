/*
 * Lets the user fill three photo slots, then uploads the chosen images and saves them with a
 * signature, optionally sharing the saved result. Tapping a slot goes through choosePic, which
 * opens the image picker or a popup to delete or replace the slot, and onActivityResult lays the
 * returned paths into the slots in order. Submitting runs saveData, which fetches an upload token
 * and starts one uploadPicQiniu per path. The shared counter cansave reaches zero when every
 * upload has succeeded, and then save() posts the collected images. Its result URL is shared to
 * each checked option, and onResume uses shareCount to start the second share or finish once all
 * shares are done.
 */
package com.garvito.azwfq.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.ImageHelper;
import app.util.JsonUtils;
import app.util.Md5Util;
import app.util.NetworkUtils;
import app.util.StringUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import callback.ResultCallback;

import com.qiniu.android.http.ResponseInfo;

import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import butterknife.Bind;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.bean.Image;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.bean.SharePhoto;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONObject;

/**
 * Lets the user upload up to three photos with a signature and optionally
 * share the saved result to WeChat.
 */
public class BeautyShareActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Filled by the generated ViewBinder from the matching layout ids.
     */
    @Bind(R.id.iv_img1)ImageView iv_img1;
    @Bind(R.id.iv_img2)ImageView iv_img2;
    @Bind(R.id.iv_img3)ImageView iv_img3;
    @Bind(R.id.et_signature)EditText et_signature;
    @Bind(R.id.cb_wechat)CheckBox cb_wechat;
    @Bind(R.id.cb_wechat_circle)CheckBox cb_wechat_circle;
    @Bind(R.id.b_submit)Button b_submit;
    private PopupWindow popupWindow;
    private LayoutInflater lay;

    private static final int REQUEST_IMAGE = 2;
    /**
     * Paths shown in the three slots; choosePic treats a slot whose value is null or empty, per
     * StringUtils.isEmpty, as unfilled.
     */
    private String imageUrl1, imageUrl2, imageUrl3;
    /**
     * Selected local paths in slot order; each picker result replaces the whole list, and
     * deletePic removes single entries.
     */
    private ArrayList<String> mSelectPath;
    private String activityUserId;
    private SharePhoto bean;
    private UploadManager uploadManager = new UploadManager();
    private ProgressDialog progress;
    /**
     * -1 means nothing is saved yet, so onResume does nothing; save() sets it to the number of
     * shares still pending, and onResume finishes the activity once it is back to 0.
     */
    int shareCount = -1;
    /**
     * URL returned by the save endpoint, used as the link in every share.
     */
    String shareUrl;
    /**
     * One record per successful upload, added by the upload callbacks and attached to bean before
     * saving.
     */
    ArrayList<Image> imgs;

    @Override
    public void onClick (View v){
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

            case R.id.b_submit:
                saveData();
                break;

        }
    }

    @Override
    public void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhsb_beauty_share);
    }

    /**
     * Requires a network connection and at least one selected image; otherwise it shows a message
     * and returns before the progress dialog opens.
     */
    private void saveData() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ActivityNavigator.showToast(this, R.string.faild_network_connected);
            return;
        }
        if (mSelectPath == null || mSelectPath.size() < 1) {
            showMsg("请至少上传一张图片");
            return;
        }
        String signature = et_signature.getText().toString();
        bean = new SharePhoto();
        bean.setContent(signature);
        showProgress();
        // One pending upload per selected path; each successful completion in uploadPicQiniu
        // counts this down toward the call to save().
        cansave = mSelectPath.size();
        if (cansave == 0) {
            bean.setImages(imgs);
            save();
            return;
        }

        // A new list on each submit, so records from an earlier attempt are not sent again.
        imgs = new ArrayList<>();

        ApiClient.get(this, "http://api.salon.example/message/image/uploadtoken?product=volume",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String data){
                        // The token returned on success is passed to every upload, which then each
                        // report through their own completion callback.
                        getResult(data, new TypeToken<ResultTO<Object>>(){}.getType(), new ResultCallback(){
                            @Override
                            public void failed(){
                                showMsg("图片上传失败");
                                hideProgress();
                            }
                            @Override
                            public void success(Object data){
                                int index = 0;
                                for (String imagePath : mSelectPath) {
                                    // index is the 0-based position in mSelectPath and is stored
                                    // on the uploaded Image record.
                                    uploadPicQiniu(index, imagePath, data.toString());
                                    index++;
                                }
                            }
                        });
                    }
                }, new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error){
                        serverError();
                        hideProgress();
                    }
                }, null, null, null);
    }

    /**
     * Posts bean as a JSON body to a URL built from activityUserId; a successful response carries
     * the share URL.
     */
    private void save() {

        String json = JsonUtils.getInstance().getGson().toJson(bean);
        ApiClient.postBody(this, "http://api.salon.example/activity/share/"+activityUserId+"/upload/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String data){
                        getResult(data, new TypeToken<ResultTO<String>>(){}.getType(), new ResultCallback<String>(){
                            @Override
                            public void failed(){
                                showMsg("保存失败");
                            }
                            @Override
                            public void success(String data){
                                // Example: with both boxes checked, shareCount goes 0 to 2,
                                // share(Wechat) lowers it to 1, and the next onResume shares to
                                // moments, bringing it to 0 so the resume after that finishes the
                                // activity.
                                shareCount = 0;
                                // With neither option checked nothing is shared, and shareCount
                                // stays 0.
                                if (!cb_wechat.isChecked() && !cb_wechat_circle.isChecked()){
                                    showMsg("保存成功");
                                    finish();
                                }

                                shareUrl = data;
                                // When both are checked, only the first share starts here;
                                // onResume starts the moments share after the user returns.
                                if (cb_wechat.isChecked()){
                                    showMsg("正在进行微信的分享");
                                    shareCount++;
                                    if (cb_wechat_circle.isChecked())
                                        shareCount++;
                                    share(Wechat.NAME);
                                }else if(cb_wechat_circle.isChecked()){
                                    showMsg("正在进行微信朋友圈的分享");
                                    shareCount++;
                                    share(WechatMoments.NAME);
                                }
                            }
                        });
                        // Runs after getResult on every server response, so the dialog closes
                        // whether saving succeeded or failed.
                        hideProgress();
                    }
                }, new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error){
                        serverError();
                        hideProgress();
                    }
                }, json, null, "application/json", null);
    }

    /**
     * Count of uploads still to succeed; set in saveData and decremented in the upload callback.
     */
    int cansave;
    /**
     * Uploads one local file under a generated key and records it; the last success triggers
     * save().
     */
    public void uploadPicQiniu(final int index, final String imagePath, String token) {
        // Keeps the dot, so "/sdcard/a.jpg" gives ".jpg". A file name with no dot gives "".
        String name = imagePath.substring(imagePath.lastIndexOf("/") + 1);
        String extension = name.contains(".") ? name.substring(name.lastIndexOf(".")) : "";
        // 查看图片宽高
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Only the image bounds are decoded, so the dimensions are known without loading the
        // pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, opts);
        String size = opts.outWidth + "x" + opts.outHeight;
        // Example: a 1080 by 1920 file "/sdcard/a.jpg" gives the MD5 of a random UUID followed by
        // "_1080x1920.jpg"; if decoding fails, BitmapFactory reports -1 for both sizes.
        final String fileName = Md5Util.md5(UUID.randomUUID().toString()) + "_" + size + extension;

        uploadManager.put(imagePath, fileName, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo ret, JSONObject response) {
                // Only when ret.isOK() is true is the image counted and recorded.
                if (ret.isOK()) {
                    cansave--;
                    Image image = new Image();
                    image.setIndex(index + "");
                    image.setUrl(fileName);
                    imgs.add(image);
                } else {
                    showMsg("图片上传失败，请重试");
                    hideProgress();
                }
                // Zero is reached only after as many successes as there were paths, so save() runs
                // with the complete imgs list.
                if (cansave == 0) {
                    bean.setImages(imgs);
                    save();
                    return;
                }
            }
        }, new UploadOptions(null, null, false, null, null));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // After the last share the user returns here, so the activity finishes; the initial -1
        // keeps the first resume from doing this.
        if (shareCount == 0){
            showMsg("分享资料已保存，您可以再次点击分享按钮进行手动分享!");
            finish();
        }

        // A remaining count with moments checked means the first share went to the friends option,
        // so moments is shared now.
        if (cb_wechat_circle.isChecked() && shareCount>0){
            share(WechatMoments.NAME);
        }
    }

    /**
     * Shares the saved URL with a fixed text and the first selected image; saveData guarantees the
     * list is not empty.
     */
    private void share(String s) {
        String title = "我在[靓丽发型]中当模特，免费做头发，赶紧一起来！";
        share(s, "", title, shareUrl, mSelectPath.get(0));
    }
    private void share(String plateName, String shareTitle, String text, String url, String imagePath) {
        // Decremented before sharing so onResume sees how many shares remain.
        shareCount--;
        ShareSDK.initSDK(this);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setUrl(url);
        sp.setShareType(4);
        sp.setImagePath(imagePath);

        // Moments uses the text as its title; the friends option uses the shareTitle argument.
        if (WechatMoments.NAME.equals(plateName)) {
            sp.setTitle(text);
        } else {
            sp.setTitle(shareTitle);
        }
        sp.setText(text);

        Platform platform = ShareSDK.getPlatform(plateName);
        platform.share(sp);
    }

    private void showProgress() {
        progress = new ProgressDialog(this);
        progress.setMessage(getText(R.string.saveing_data));
        progress.setCanceledOnTouchOutside(false);
        progress.show();
    }

    /**
     * Dismisses the slot popup and clears the reference, so choosePic builds a new one next time.
     */
    public void hideProg_pop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * progress exists only after saveData has shown it, hence the null check.
     */
    public void hideProgress() {
        if (progress != null)
            progress.dismiss();
    }

    /**
     * Maps a slot number to its list entry; slots 1 and 3 remove the first and last entries.
     */
    private void deletePic(int i) {
        if (mSelectPath == null || mSelectPath.size() == 0)
            return;
        if (i == 1) mSelectPath.remove(0);
        if (i == 2) {
            if (mSelectPath.size() == 1)
                mSelectPath.remove(0);
            else if (mSelectPath.size() == 2) {
                // Example: with two paths and slot 1 already cleared, slot 2 holds the first path,
                // so index 0 is removed; otherwise it holds the second.
                if (StringUtils.isEmpty(imageUrl1))
                    mSelectPath.remove(0);
                else
                    mSelectPath.remove(1);
            }
            else if(mSelectPath.size() == 3){
                mSelectPath.remove(1);
            }
        }
        if (i == 3)
            mSelectPath.remove(mSelectPath.size() - 1);
    }


    /**
     * Opens the multi-image picker allowing up to three images; the result returns to
     * onActivityResult under REQUEST_IMAGE.
     */
    private void gallery() {
        // 打开相册或相机
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // whether show camera
        intent.putExtra("show_camera", true);
        // max select image amount
        intent.putExtra("max_select_count", 3);
        // select mode
        intent.putExtra("select_count_mode", 1);
        // default selected images
        if (mSelectPath != null && mSelectPath.size() > 0) {
            // The current selection is passed as preselected, so the returned list replaces it as
            // a whole.
            intent.putExtra("default_list", mSelectPath);
        }
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Goes straight to the picker for an unfilled slot; a filled slot gets a popup offering
     * delete, pick again or cancel.
     */
    private void choosePic(int pos) {
        // Kept in a field because the delete handler reads it after this method has returned.
        ptype = pos;
        if (ptype == 1 && StringUtils.isEmpty(imageUrl1) ||
                ptype == 2 && StringUtils.isEmpty(imageUrl2) ||
                ptype == 3 && StringUtils.isEmpty(imageUrl3)){
            gallery();
            return;
        }

        View view = lay.inflate(R.layout.pop_choosepic, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.anim_in_and_out);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    hideProg_pop();
                }
                return false;
            }
        });

        TextView camera = (TextView) view.findViewById(R.id.tv_photograph);
        // The camera row is hidden; the picker itself offers the camera.
        camera.setVisibility(View.GONE);
        TextView gallery = (TextView) view.findViewById(R.id.tv_album);
        TextView button_delete = (TextView) view.findViewById(R.id.tv_delete);
        TextView button_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        LinearLayout ll_close = (LinearLayout) view.findViewById(R.id.ll_close);
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideProg_pop();
            }
        });
        button_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideProg_pop();
            }
        });
        // Clears the slot's path and image before deletePic, so deletePic sees the updated slot
        // values.
        button_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                deletePic(ptype);
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideProg_pop();
            }
        });
        // 相册
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideProg_pop();
                gallery();
            }
        });
        // The popup fills the screen; tapping the close area, cancel or back dismisses it.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    int ptype;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results from other requests and cancelled picks.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK){
            mSelectPath = data.getStringArrayListExtra("select_result");
            // All slots are reset first, so slots without a returned path show the add-picture
            // image.
            imageUrl1 = imageUrl2 = imageUrl3 = "";
            iv_img1.setImageResource(R.drawable.icon_addpic1);
            iv_img2.setImageResource(R.drawable.icon_addpic1);
            iv_img3.setImageResource(R.drawable.icon_addpic1);
            // An empty or missing result leaves all slots unfilled.
            if(mSelectPath == null || mSelectPath.size() == 0) return;
            int i = 0;
            // The first three paths fill slots 1 to 3 in order; the picker limit of three means no
            // path goes unshown.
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

    @Override
    public void initView (){
        titleSet(R.string.title_beauty_share);
        lay = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        iv_img1.setOnClickListener(this);
        iv_img2.setOnClickListener(this);
        iv_img3.setOnClickListener(this);
        b_submit.setOnClickListener(this);
    }


    @Override
    public void initData (){
        activityUserId = getIntent().getStringExtra("activityUserId");
        if (StringUtils.isEmpty(activityUserId)){
            showMsg("参数异常，请稍后重试");
            finish();
        }
    }

}
