/*
 * Screen for posting a text entry with up to nine local images, and optionally sharing the saved
 * entry to WeChat friends or Moments. Tapping an image slot either opens a small popup (album,
 * delete, cancel) or goes straight to the multi-image selector, and the returned path list
 * mSelectPath drives every slot through showpics. On submit, saveData checks the text and either
 * saves at once or fetches an upload token and uploads each image, counting finished uploads down
 * in cansave until save() posts the JSON bean. After a successful save, shareCount holds the
 * shares still to launch, and onResume either finishes the screen or starts the Moments share.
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
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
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
import app.util.JsonUtils;
import app.util.Md5Util;
import app.util.NetworkUtils;
import app.util.PrefsUtils;
import app.util.StringUtils;

import butterknife.Bind;

import com.qiniu.android.http.ResponseInfo;

import callback.ResultCallback;

import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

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
 * 流行更新类.
 *
 **/
public class FashionInsertActivity extends BaseActivity
        implements View.OnClickListener {
    /**
     * Request code passed to the image selector; onActivityResult ignores results that carry any
     * other code.
     */
    private static final int REQUEST_IMAGE = 0x02;
    /**
     * ll_img2 and ll_img3 are the second and third rows of slots. showpics reveals them once three
     * and six images are selected.
     */
    @Bind(R.id.ll_img2)
    LinearLayout ll_img2;
    @Bind(R.id.ll_img3)
    LinearLayout ll_img3;
    /**
     * Slot n (1 to 9) is passed to choosePic as n, and it shows entry n-1 of mSelectPath.
     */
    @Bind(R.id.iv_img1)
    ImageView iv_img1;
    @Bind(R.id.iv_img2)
    ImageView iv_img2;
    @Bind(R.id.iv_img3)
    ImageView iv_img3;
    @Bind(R.id.iv_img4)
    ImageView iv_img4;
    @Bind(R.id.iv_img5)
    ImageView iv_img5;
    @Bind(R.id.iv_img6)
    ImageView iv_img6;
    @Bind(R.id.iv_img7)
    ImageView iv_img7;
    @Bind(R.id.iv_img8)
    ImageView iv_img8;
    @Bind(R.id.iv_img9)
    ImageView iv_img9;


    /**
     * Entry text. saveData accepts 1 to 200 characters, and tv_count shows the running length
     * against that limit.
     */
    @Bind(R.id.et_signature)
    EditText et_signature;
    @Bind(R.id.tv_count)
    TextView tv_count;

    /**
     * These two boxes are read only after a successful save, to decide which WeChat shares to
     * start.
     */
    @Bind(R.id.cb_wechat)
    CheckBox cb_wechat;
    @Bind(R.id.cb_wechat_circle)
    CheckBox cb_wechat_circle;

    @Bind(R.id.b_submit)
    Button b_submit;
    /**
     * Inflater used by choosePic to build the popup.
     */
    private LayoutInflater lay;
    /**
     * Popup currently on screen, or null after hideProg_pop dismisses it.
     */
    private PopupWindow popupWindow;
    /**
     * Each showProgress call creates a new dialog here. hideProgress dismisses only the latest
     * one.
     */
    private Dialog progress;

    /**
     * Qiniu upload manager shared by every uploadPicQiniu call.
     */
    private UploadManager uploadManager = new UploadManager();
    /**
     * Local file paths in slot order. It stays null until the selector first returns OK.
     */
    private ArrayList<String> mSelectPath;
    /**
     * Each field mirrors the path shown in the slot with the same number, or "" when that slot is
     * empty. choosePic reads them to decide whether the slot already holds an image.
     */
    private String imageUrl1, imageUrl2, imageUrl3, imageUrl4, imageUrl5, imageUrl6,
            imageUrl7, imageUrl8, imageUrl9;
    private SharePhoto bean;
    /**
     * ptype is the last tapped slot (1 to 9). cansave is the number of uploads that have not yet
     * succeeded; save() is triggered when it drops to zero.
     */
    int ptype, cansave;
    /**
     * Records of uploaded images. A new list is created for each round of uploads.
     */
    ArrayList<Image> imgs;
    /**
     * Link returned by the save request and passed to the WeChat shares.
     */
    String shareUrl;
    /**
     * Stays -1 until a save succeeds, so onResume does nothing before that. After that it counts
     * the shares not yet launched.
     */
    int shareCount = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhsb_fashion_insert);
    }

    /**
     * Wires every slot and the submit button to onClick, and keeps the character counter in step
     * with the entry text.
     */
    @Override
    public void initView() {
        titleSet(R.string.title_fashion_insert);
        lay = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        iv_img1.setOnClickListener(this);
        iv_img2.setOnClickListener(this);
        iv_img3.setOnClickListener(this);
        iv_img4.setOnClickListener(this);
        iv_img5.setOnClickListener(this);
        iv_img6.setOnClickListener(this);
        iv_img7.setOnClickListener(this);
        iv_img8.setOnClickListener(this);
        iv_img9.setOnClickListener(this);
        b_submit.setOnClickListener(this);
        et_signature.addTextChangedListener(new TextWatcher() { //内容框右边出现留几个字的提示

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, 37 typed characters display as "37/200".
                tv_count.setText(s.length() + "/200");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Tapping a slot that already holds an image (for example slot 3 while imageUrl3 is non-empty)
     * shows the bottom popup. Tapping an empty slot opens the selector directly. ptype is stored
     * first because the popup's delete handler reads it later.
     */
    private void choosePic(final int type) {
        ptype = type;
        if ((ptype == 1 && !StringUtils.isEmpty(imageUrl1)) || (ptype == 2 && !StringUtils.isEmpty(imageUrl2)) || (ptype == 3 && !StringUtils.isEmpty(imageUrl3)) ||
                (ptype == 4 && !StringUtils.isEmpty(imageUrl4)) || (ptype == 5 && !StringUtils.isEmpty(imageUrl5)) || (ptype == 6 && !StringUtils.isEmpty(imageUrl6)) ||
                (ptype == 7 && !StringUtils.isEmpty(imageUrl7)) || (ptype == 8 && !StringUtils.isEmpty(imageUrl8)) || (ptype == 9 && !StringUtils.isEmpty(imageUrl9))) {
            // The popup fills the screen and is focusable and outside-touchable. A background
            // drawable is set so that outside touches and the Back key reach the popup.
            View view = lay.inflate(R.layout.pop_choosepic, null);
            popupWindow = new PopupWindow(view, LayoutParams.FILL_PARENT,
                    LayoutParams.FILL_PARENT);
            popupWindow
                    .setAnimationStyle(R.style.anim_in_and_out);
            popupWindow.setFocusable(true);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            view.setFocusableInTouchMode(true);
            view.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    // Back dismisses the popup. The method returns false, so the key event is not
                    // consumed and keeps propagating.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        hideProg_pop();
                    }
                    return false;
                }
            });
            TextView tvPhotograph = (TextView) view
                    .findViewById(R.id.tv_photograph);
            // The photograph option is hidden, and its listener below only dismisses the popup.
            tvPhotograph.setVisibility(View.GONE);
            TextView tvAlbum = (TextView) view.findViewById(R.id.tv_album);
            TextView tvDelete = (TextView) view
                    .findViewById(R.id.tv_delete);
            TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancle);
            LinearLayout ll_close = (LinearLayout) view
                    .findViewById(R.id.ll_close);
            ll_close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    hideProg_pop();
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    hideProg_pop();
                }
            });

            // Resets the tapped slot, then deletePic removes that path from the list and showpics
            // redraws every slot, so later images shift up. For example, deleting slot 2 of three
            // leaves two paths, and slot 2 then shows what was the third image.
            tvDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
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
                    if (ptype == 4) {
                        imageUrl4 = "";
                        iv_img4.setImageResource(R.drawable.icon_addpic1);
                    }
                    if (ptype == 5) {
                        imageUrl5 = "";
                        iv_img5.setImageResource(R.drawable.icon_addpic1);
                    }
                    if (ptype == 6) {
                        imageUrl6 = "";
                        iv_img6.setImageResource(R.drawable.icon_addpic1);
                    }
                    if (ptype == 7) {
                        imageUrl7 = "";
                        iv_img7.setImageResource(R.drawable.icon_addpic1);
                    }
                    if (ptype == 8) {
                        imageUrl8 = "";
                        iv_img8.setImageResource(R.drawable.icon_addpic1);
                    }
                    if (ptype == 9) {
                        imageUrl9 = "";
                        iv_img9.setImageResource(R.drawable.icon_addpic1);
                    }
                    deletePic(ptype);
                }
            });

            tvPhotograph.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideProg_pop();
                }
            });

            tvAlbum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideProg_pop();
                    // The selector starts with the current paths preselected, so the list it
                    // returns replaces the whole selection.
                    gallery();
                }
            });

            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            gallery();
        }
    }

    /**
     * Dismisses only a popup that is showing, then drops the reference. A second call does
     * nothing.
     */
    public void hideProg_pop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Slots are numbered from 1 and list entries from 0, so slot n removes entry n-1; this depends
     * on showpics filling slots in list order. With no list, or an empty list, nothing is removed
     * or redrawn.
     */
    private void deletePic(int ptype) {
        if (mSelectPath != null && mSelectPath.size() != 0) {
            mSelectPath.remove(ptype - 1);
            showpics();
        }
    }

    /**
     * Opens the selector with the camera enabled, up to nine images, in multiple-choice mode. The
     * result comes back through onActivityResult with REQUEST_IMAGE.
     */
    private void gallery() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // whether show camera
        intent.putExtra("show_camera", true);
        // max select image amount
        intent.putExtra("max_select_count", 9);
        // select mode (multiple)
        intent.putExtra("select_count_mode", 1);
        // default select images (support array list)
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list", mSelectPath);
        }
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // Get the result list of select image paths
                mSelectPath = data.getStringArrayListExtra("select_result");
                showpics();
            }
        }
    }

    /**
     * Runs when submit is tapped. With no network it only shows a toast. For example, 250
     * characters of text is rejected with the "too much" message, while 1 to 200 characters
     * proceeds to saving.
     */
    private void saveData() {
        if (!NetworkUtils.isNetworkAvailable(this)) { // 判断网络是否连接成功
            ActivityNavigator.showToast(this, R.string.faild_network_connected);
        } else {
            String signature = et_signature.getText().toString();
            if (StringUtils.isEmpty(signature)) {
                showMsg("请您输入内容");
            } else if (!StringUtils.isEmpty(signature) && signature.length() > 200) {
                showMsg("您输入的内容太多了，请删减");
            } else {
                bean = new SharePhoto();
                bean.setContent(signature);
                showProgress();
                // With no selection the upload count is 0; otherwise it is the number of selected
                // paths.
                if (mSelectPath == null) cansave = 0;
                else cansave = mSelectPath.size();
                if (cansave == 0) {
                    // No images need uploading, so the entry is posted at once.
                    bean.setImages(imgs);
                    save();
                } else {
                    imgs = new ArrayList<>();
                    // Fetches an upload token first. Only after it arrives are the images
                    // uploaded, all started together, with each path's list position passed as its
                    // index.
                    ApiClient.get(FashionInsertActivity.this, "http://api.shop.example/message/image/uploadtoken?product=volume",
                            new Response.Listener<String>() {

                                @Override
                                public void onResponse(final String json) {
                                    getResult(json, new TypeToken<ResultTO<Object>>() {
                                            }.getType(), new ResultCallback() {

                                                @Override
                                                public void success(Object data) {
                                                    int i = 0;
                                                    for (String path : mSelectPath) {
                                                        // data is the token returned by the server.
                                                        // Completion order is not fixed, so each upload
                                                        // carries its position to keep the original order
                                                        // recoverable.
                                                        uploadPicQiniu(i, path, data.toString());
                                                        i++;
                                                    }
                                                }

                                                @Override
                                                public void failed() {
                                                    // If the token cannot be fetched, nothing is
                                                    // uploaded and the progress dialog is closed so the
                                                    // user can submit again.
                                                    showMsg("图片上传失败");
                                                    hideProgress();
                                                }
                                            }
                                    );
                                }
                            }, new Response.ErrorListener() {

                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    serverError();
                                    hideProgress();
                                }
                            }, null, null, null);
                }
            }
        }
    }

    /**
     * Serializes the bean with Gson and posts it as a JSON body. When the post succeeds, the
     * "refresh_fashion" preference is set to 1 and shareCount starts at 0. For example, with both
     * boxes checked, shareCount becomes 2 and the friends share launches, which lowers it to 1.
     * The next onResume starts the Moments share (down to 0), and the resume after that finishes
     * the screen.
     */
    private void save() {
        String photo = JsonUtils.getInstance().getGson().toJson(bean);
        ApiClient.postBody(FashionInsertActivity.this, "http://api.shop.example/activity/share/add", new Response.Listener<String>() {

            @Override
            public void onResponse(String json) {
                getResult(json, new TypeToken<ResultTO<String>>() {
                }.getType(), new ResultCallback<String>() {

                    @Override
                    public void success(String data) {
                        shareCount = 0;
                        PrefsUtils.putInt2("refresh_fashion", 1, FashionInsertActivity.this);
                        if (cb_wechat.isChecked() || cb_wechat_circle.isChecked()) {
                            shareUrl = data;
                            // If the server returns no link, nothing is shared and the screen
                            // closes.
                            if (StringUtils.isEmpty(shareUrl)) {
                                showMsg("保存成功，但分享链接为空不会同步到微信");
                                finish();
                            } else {
                                if (cb_wechat.isChecked()) {
                                    showMsg("保存成功, 正在进行微信的分享");
                                    shareCount++;
                                    if(cb_wechat_circle.isChecked()) shareCount++;
                                    share(Wechat.NAME);
                                } else if (cb_wechat_circle.isChecked()) {
                                    showMsg("保存成功, 正在进行微信朋友圈的分享");
                                    // With only Moments checked, shareCount becomes 1. The share
                                    // lowers it to 0, so the next onResume finishes the screen.
                                    shareCount++;
                                    share(WechatMoments.NAME);
                                }
                            }
                        } else {
                            showMsg("保存成功");
                            finish();
                        }
                    }

                    @Override
                    public void failed() {
                        // The screen stays open on failure, so submit can be tried again.
                        showMsg("保存失败");
                    }
                });
                // Runs after getResult whatever its outcome, so the dialog closes on both success
                // and failure.
                hideProgress();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                serverError();
                hideProgress();
            }
        }, photo, null, "application/json", null);
    }

    /**
     * Shares the entry text and link, using the first selected local image as the picture, or ""
     * when there is none.
     */
    private void share(final String apiName) {
        if (mSelectPath == null || mSelectPath.size() < 1)
            share(apiName, "", et_signature.getText().toString(), shareUrl, "");
        else
            share(apiName, "", et_signature.getText().toString(), shareUrl, mSelectPath.get(0));
    }

    private void share(String apiName, String title, String text, String url, String imgUrl) {
        // The count is lowered before the share is launched, so the onResume that follows the
        // return from WeChat sees only the shares still pending.
        shareCount--;
        ShareSDK.initSDK(FashionInsertActivity.this);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(4);
        sp.setUrl(url);
        sp.setImagePath(imgUrl);
        // Moments uses the entry text as the title, while the friends share gets the title
        // argument, which is always "" from the caller above.
        if (WechatMoments.NAME.equals(apiName))
            sp.setTitle(text);
        else
            sp.setTitle(title);
        sp.setText(text);
        Platform weChat = ShareSDK.getPlatform(apiName);
        weChat.share(sp);
    }

    /**
     * Builds and shows a new dialog with the saving message on every call. The previous dialog is
     * overwritten without being dismissed.
     */
    private void showProgress() {
        progress = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_progress, null);
        progress.setContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        ((TextView) view.findViewById(R.id.message))
                .setText(getText(R.string.saveing_data));
        progress.show();
    }

    /**
     * Does nothing before the first showProgress.
     */
    public void hideProgress() {
        if (progress != null)
            progress.dismiss();
    }

    /**
     * First hides rows two and three and slots 2 to 9. It then shows slot k+1 whenever at least k
     * images are selected, so one empty slot follows the last image. For example, two images show
     * slots 1 to 3, with slot 3 as the add slot, and three images also reveal row two and slot 4.
     * After that every slot is reset to the placeholder and "", and each path is loaded into its
     * slot in list order.
     */
    private void showpics() {
        if (mSelectPath == null)
            return;
        ll_img2.setVisibility(View.GONE);
        ll_img3.setVisibility(View.GONE);
        iv_img2.setVisibility(View.INVISIBLE);
        iv_img3.setVisibility(View.INVISIBLE);
        iv_img4.setVisibility(View.INVISIBLE);
        iv_img5.setVisibility(View.INVISIBLE);
        iv_img6.setVisibility(View.INVISIBLE);
        iv_img7.setVisibility(View.INVISIBLE);
        iv_img8.setVisibility(View.INVISIBLE);
        iv_img9.setVisibility(View.INVISIBLE);

        if (mSelectPath.size() >= 1) {
            iv_img2.setVisibility(View.VISIBLE);
        }
        if (mSelectPath.size() >= 2) {
            iv_img3.setVisibility(View.VISIBLE);
        }
        if (mSelectPath.size() >= 3) {
            iv_img4.setVisibility(View.VISIBLE);
            ll_img2.setVisibility(View.VISIBLE);
        }
        if (mSelectPath.size() >= 4) {
            iv_img5.setVisibility(View.VISIBLE);
        }
        if (mSelectPath.size() >= 5) {
            iv_img6.setVisibility(View.VISIBLE);
        }
        if (mSelectPath.size() >= 6) {
            iv_img7.setVisibility(View.VISIBLE);
            ll_img3.setVisibility(View.VISIBLE);
        }
        if (mSelectPath.size() >= 7) {
            iv_img8.setVisibility(View.VISIBLE);
        }
        if (mSelectPath.size() >= 8) {
            iv_img9.setVisibility(View.VISIBLE);
        }
        imageUrl1 = "";
        ImageHelper.loadResource(this, R.drawable.icon_addpic1, iv_img1, R.drawable.icon_addpic1);
        imageUrl2 = "";
        ImageHelper.loadResource(this, R.drawable.icon_addpic1, iv_img2, R.drawable.icon_addpic1);
        imageUrl3 = "";
        ImageHelper.loadResource(this, R.drawable.icon_addpic1, iv_img3, R.drawable.icon_addpic1);
        imageUrl4 = "";
        ImageHelper.loadResource(this, R.drawable.icon_addpic1, iv_img4, R.drawable.icon_addpic1);
        imageUrl5 = "";
        ImageHelper.loadResource(this, R.drawable.icon_addpic1, iv_img5, R.drawable.icon_addpic1);
        imageUrl6 = "";
        ImageHelper.loadResource(this, R.drawable.icon_addpic1, iv_img6, R.drawable.icon_addpic1);
        imageUrl7 = "";
        ImageHelper.loadResource(this, R.drawable.icon_addpic1, iv_img7, R.drawable.icon_addpic1);
        imageUrl8 = "";
        ImageHelper.loadResource(this, R.drawable.icon_addpic1, iv_img8, R.drawable.icon_addpic1);
        imageUrl9 = "";
        ImageHelper.loadResource(this, R.drawable.icon_addpic1, iv_img9, R.drawable.icon_addpic1);
        // Positions past the ninth are not shown. The selector itself is capped at nine images.
        if (mSelectPath.size() != 0) {
            int i = 0;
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
                if (i == 3) {
                    imageUrl4 = path;
                    ImageHelper.loadFile(this, new File(path), iv_img4, R.drawable.icon_addpic1, null);
                }
                if (i == 4) {
                    imageUrl5 = path;
                    ImageHelper.loadFile(this, new File(path), iv_img5, R.drawable.icon_addpic1, null);
                }
                if (i == 5) {
                    imageUrl6 = path;
                    ImageHelper.loadFile(this, new File(path), iv_img6, R.drawable.icon_addpic1, null);
                }
                if (i == 6) {
                    imageUrl7 = path;
                    ImageHelper.loadFile(this, new File(path), iv_img7, R.drawable.icon_addpic1, null);
                }
                if (i == 7) {
                    imageUrl8 = path;
                    ImageHelper.loadFile(this, new File(path), iv_img8, R.drawable.icon_addpic1, null);
                }
                if (i == 8) {
                    imageUrl9 = path;
                    ImageHelper.loadFile(this, new File(path), iv_img9, R.drawable.icon_addpic1, null);
                }
                i++;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Slot views map to slot numbers 1 to 9, and the button starts saveData.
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
            case R.id.iv_img4:
                choosePic(4);
                break;
            case R.id.iv_img5:
                choosePic(5);
                break;
            case R.id.iv_img6:
                choosePic(6);
                break;
            case R.id.iv_img7:
                choosePic(7);
                break;
            case R.id.iv_img8:
                choosePic(8);
                break;
            case R.id.iv_img9:
                choosePic(9);
                break;
            case R.id.b_submit:
                saveData();
                break;
            default:
                break;
        }
    }

    /**
     * The suffix is taken from the last dot and includes it, so "/a/b.jpg" gives ".jpg", and a
     * path with no dot gives "". Only the image bounds are decoded, and the object key becomes
     * md5(random UUID) + "_" + width + "x" + height + suffix, for example "<hash>_1080x1920.jpg".
     */
    public void uploadPicQiniu(final int index, String filePath, String uploadToken) {
        String suffi = "";
        if (filePath.contains(".")) {
            suffi = filePath.substring(filePath.lastIndexOf("."));
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // only reads the image size into options
        BitmapFactory.decodeFile(filePath, options);
        String imageChar = options.outWidth + "x" + options.outHeight;
        final String picname = (Md5Util.md5(UUID.randomUUID().toString()) + "_" + imageChar) + suffi;
        uploadManager.put(filePath, picname, uploadToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info,
                                         JSONObject res) {
                        // Each success lowers cansave and records the slot index and key. A
                        // failure shows a message and closes the dialog without lowering the
                        // count, so save() is not reached in that round. For example, with three
                        // uploads and one failure, the count stays at 1.
                        if (info.isOK()) {
                            cansave--;
                            Image img = new Image();
                            img.setIndex(index + "");
                            img.setUrl(picname);
                            imgs.add(img);
                        } else {
                            showMsg("图片上传失败，请重试");
                            hideProgress();
                        }
                        // Only the completion that brings the count to zero attaches the images
                        // and posts the entry.
                        if (cansave == 0) {
                            bean.setImages(imgs);
                            save();
                        }
                    }
                }, new UploadOptions(null, null, false,
                        null, null));
    }

    /**
     * Runs on every resume, including the return from a WeChat share. -1 means no save has
     * happened yet, so nothing is done. 0 means all shares have been launched, so the screen
     * finishes. A positive count with Moments checked launches the Moments share.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (shareCount == 0) {
            showMsg("保存成功!");
            finish();
        } else if (cb_wechat_circle.isChecked() && shareCount > 0) {
            share(WechatMoments.NAME);
        }
    }

    @Override
    public void initData() {

    }
}
