/*
 * Screen for composing a consultation: a text of up to 140 characters, one to three gallery images
 * and an optional location. A network location fix supplies coordinates, and those coordinates
 * start a nearby place search whose results fill a pop-up list that sets the shown address. On
 * submit the input is checked, the text is kept as a draft in preferences, an upload token is
 * fetched and each image is uploaded. A shared counter of outstanding uploads triggers the final
 * JSON post when it reaches zero, and a successful post clears the draft and closes the screen.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import callback.ResultCallback;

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

import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.adaptor.LocationAdapter;
import com.garvito.azwfq.bean.ConsultTO;
import com.garvito.azwfq.bean.Image;
import com.garvito.azwfq.bean.Location;
import com.garvito.azwfq.bean.Region;
import com.garvito.azwfq.bean.ResultTO;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONObject;

public class ConsultNewActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener, PoiSearch.OnPoiSearchListener {
    /**
     * Which image slot (1 to 3) was tapped last; kept in a field because the pop-up's delete
     * listener reads it after choosePic has returned.
     */
    int ptype;
    @Bind(R.id.iv_img1)
    ImageView iv_img1;
    @Bind(R.id.iv_img2)
    ImageView iv_img2;
    @Bind(R.id.iv_img3)
    ImageView iv_img3;
    @Bind(R.id.et_signature)
    EditText et_signature;
    @Bind(R.id.tv_count)
    TextView tv_count;
    @Bind(R.id.cb_shareloc)
    CheckBox cb_shareloc;
    @Bind(R.id.tv_addr)
    TextView tv_addr;
    @Bind(R.id.pb_loc)
    ProgressBar pb_loc;
    @Bind(R.id.iv_loc)
    ImageView iv_loc;
    @Bind(R.id.b_submit)
    Button b_submit;
    @Bind(R.id.ll_dingwei)
    LinearLayout ll_dingwei;
    /**
     * Paths shown in slots 1 to 3, or empty when a slot has no image; showpics rewrites them and
     * choosePic reads them to tell filled slots from empty ones.
     */
    private String imageUrl1;
    private String imageUrl2;
    private String imageUrl3;
    private LayoutInflater lay;
    private PopupWindow popupWindow;
    private static final int REQUEST_IMAGE = 2;
    /**
     * Full list of chosen image paths in slot order; each gallery result replaces it whole, and
     * deletePic shrinks it.
     */
    private ArrayList<String> mSelectPath;
    private UploadManager uploadManager = new UploadManager();
    private ConsultTO bean;
    private Dialog progress;
    private LocationManagerProxy mLocationManagerProxy;
    LocationAdapter locationAdapter;
    List<PoiItem> poiItems = new ArrayList<PoiItem>();
    /**
     * Position of the checked row in the place list; -1 marks the rl_noshow row.
     */
    int loc_pos = 0;
    /**
     * Number of uploads still outstanding during a submit: it is set to the image count and
     * decremented by each successful upload, and the post is sent when it reaches zero. A failed
     * upload sets it to -1.
     */
    int cansave;
    String cityCode, cityname, address;
    /**
     * These stay 0.0 until a location fix arrives; saveData and startSearchResult treat values at
     * or below 0.1 as no fix.
     */
    double latitude = 0.0D, longitude = 0.0D;
    /**
     * Uploaded image records, appended in the order the uploads complete.
     */
    ArrayList<Image> imgs;

    /**
     * A filled slot opens a bottom pop-up offering album, delete and cancel, with the camera entry
     * hidden; an empty slot goes straight to the gallery. For example, with two images chosen,
     * tapping slot 3 opens the gallery and tapping slot 2 opens the pop-up.
     */
    private void choosePic(int type) {
        ptype = type;
        if (this.ptype == 1 && !StringUtils.isEmpty(this.imageUrl1) || this.ptype == 2 && !StringUtils.isEmpty(this.imageUrl2) || this.ptype == 3 && !StringUtils.isEmpty(this.imageUrl3)) {
            View v = lay.inflate(R.layout.pop_choosepic, null);
            popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setAnimationStyle(R.style.anim_in_and_out);
            popupWindow.setFocusable(true);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            v.setFocusableInTouchMode(true);
            v.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent we) {
                    // Dismisses the pop-up on Back but returns false, so the key event is not
                    // consumed.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        hideProg_pop();
                        return false;
                    }
                    return false;
                }
            });

            TextView photograph = (TextView) v.findViewById(R.id.tv_photograph);
            photograph.setVisibility(View.GONE);
            TextView album = (TextView) v.findViewById(R.id.tv_album);
            TextView deletePic = (TextView) v.findViewById(R.id.tv_delete);
            TextView cancle = (TextView) v.findViewById(R.id.tv_cancle);
            LinearLayout ll_close = (LinearLayout) v.findViewById(R.id.ll_close);
            ll_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideProg_pop();
                }
            });
            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideProg_pop();
                }
            });
            deletePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideProg_pop();
                    deletePic(ptype);
                }
            });
            photograph.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideProg_pop();
                }
            });
            album.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideProg_pop();
                    gallery();
                }
            });
            popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            gallery();
        }
    }

    private void deletePic(int ptype) {
        // Later paths shift down after removal. For example, paths [a, b, c] with slot 2 deleted
        // become [a, c]; showpics then draws c in slot 2 and leaves slot 3 as the add button.
        mSelectPath.remove(ptype - 1);
        showpics();
    }

    private void findLocation() {
        mLocationManagerProxy = LocationManagerProxy.getInstance(this);
        // Fixes arrive in onLocationChanged(AMapLocation) on this activity, which is why onDestroy
        // must remove the updates.
        mLocationManagerProxy.requestLocationData(LocationProviderProxy.AMapNetwork, -1, 10, this);
    }

    @Override
    protected void onDestroy() {
        // Stops updates and releases the proxy before the activity goes away; nulling the field
        // makes a repeat call skip this block.
        if (mLocationManagerProxy != null) {
            mLocationManagerProxy.removeUpdates(this);
            mLocationManagerProxy.destroy();
            mLocationManagerProxy = null;
        }
        super.onDestroy();
    }

    private void gallery() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // Allows up to three images, camera included. The current paths are passed as preselected,
        // so the returned list is the full new selection rather than an addition.
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 3);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, mSelectPath);
        }
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    private void save() {
        Gson gson = JsonUtils.getInstance().getGson();
        // Serialized at call time, so the bean must already hold the image list set by saveData or
        // by the last upload callback.
        final String parames = gson.toJson(bean);
        ApiClient.postBody(this, "http://api.service.example/advisory/add", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                getResult(s, new TypeToken<ResultTO<Object>>() {
                }.getType(), new ResultCallback<Object>() {
                    @Override
                    public void success(Object result) {
                        // A successful post clears the stored draft and sets the refresh_consult
                        // flag before closing the screen.
                        PrefsUtils.putString2("consult_signature", "", ConsultNewActivity.this);
                        PrefsUtils.putInt2("refresh_consult", 1, ConsultNewActivity.this);
                        showMsg("保存成功");
                        finish();
                    }

                    @Override
                    public void failed() {
                        showMsg("保存失败");
                    }
                });
                // hideProgress runs after getResult has handled the reply, on success and failure
                // alike.
                hideProgress();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                serverError();
                hideProgress();
            }
        }, parames, null, "application/json", null);
    }

    private void saveData() {
        // Checks run in this order, and each one stops the submit with a message: network, empty
        // text, text over 140 characters (the same limit as the counter), and no image chosen.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ActivityNavigator.showToast(this, R.string.faild_network_connected);
            return;
        }
        String content = et_signature.getText().toString();
        if (StringUtils.isEmpty(content)) {
            showMsg("请您输入内容");
            return;
        }
        if (!StringUtils.isEmpty(content) && content.length() > 140) {
            showMsg("您输入的内容太多了，请删减");
            return;
        }
        if (mSelectPath == null || mSelectPath.size() < 1) {
            showMsg("请上传图片");
            return;
        }

        // The draft is stored before any upload so onResume can restore it if the submit does not
        // finish; save clears it on success.
        PrefsUtils.putString2("consult_signature", content, this);
        bean = new ConsultTO();
        bean.setDesc(content);
        // Coordinates are sent whenever a fix exists, even with sharing off; the address text and
        // city region are added only when the share box is checked.
        if (latitude > 0.1 && longitude > 0.1) {
            Location loc = new Location();
            loc.setLat(latitude);
            loc.setLng(longitude);
            bean.setLoc(loc);
        }

        if (cb_shareloc.isChecked()) {
            bean.setAddress(tv_addr.getText().toString());
            Region region = new Region();
            region.setCity(cityCode);
            region.setCityName(cityname);
            bean.setRegion(region);
        }

        showProgress();

        // cansave starts at the number of images to upload. For example, 3 images give 3, and the
        // post waits until all three upload callbacks have decremented it.
        if (mSelectPath == null) {
            cansave = 0;
        } else {
            cansave = mSelectPath.size();
        }

        if (cansave == 0) {
            bean.setImages(imgs);
            save();
        } else {
            imgs = new ArrayList<Image>();
            ApiClient.get(ConsultNewActivity.this, "http://api.service.example/message/image/uploadtoken?product=volume", new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    getResult(s, new TypeToken<ResultTO<Object>>() {
                    }.getType(), new ResultCallback<Object>() {
                        @Override
                        public void success(Object result) {
                            // The token request's result is passed as text to every upload as its
                            // token. The uploads are started one after another without waiting, so
                            // their completions can come back in any order.
                            int index = 0;
                            for (String filePath : mSelectPath) {
                                uploadPicQiniu(index, filePath, result.toString());
                                index++;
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
    }

    private void showLocation() {
        // Builds a fresh pop-up and adapter over the current poiItems each time. The adapter is
        // kept in a field so that onPoiSearched can refill it while the list is open.
        View v = lay.inflate(R.layout.pop_list_loc, null);
        popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.anim_in_and_out);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        v.setFocusableInTouchMode(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent we) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    hideProg_pop();
                    return false;
                }
                return false;
            }
        });
        LinearLayout ll_close = (LinearLayout) v.findViewById(R.id.ll_close);
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideProg_pop();
            }
        });
        ImageView iv_check = (ImageView) v.findViewById(R.id.iv_);
        iv_check.setVisibility(View.GONE);
        // The check mark on the no-location row appears only when that row was the last choice.
        if (loc_pos == -1) {
            iv_check.setVisibility(View.VISIBLE);
        }
        RelativeLayout rl_noshow = (RelativeLayout) v.findViewById(R.id.rl_noshow);
        rl_noshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing no location sets the selection to -1, unchecks sharing and replaces the
                // address text.
                loc_pos = -1;
                locationAdapter.setCheckPos(loc_pos);
                tv_addr.setText("不显示位置");
                cb_shareloc.setChecked(false);
                hideProg_pop();
            }
        });
        ListView lv_list = (ListView) v.findViewById(R.id.lv_list);
        locationAdapter = new LocationAdapter(this, R.layout.location_item, poiItems, loc_pos);
        lv_list.setAdapter(locationAdapter);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PoiItem info = (PoiItem) parent.getItemAtPosition(position);
                if (info != null) {
                    loc_pos = position;
                    locationAdapter.setCheckPos(loc_pos);
                    cb_shareloc.setChecked(true);
                    String locStr = "";
                    // When the province code starts with one of these four prefixes, the province
                    // name is left out; any other place gets province, city, district, snippet and
                    // title joined.
                    if (info.getProvinceCode().startsWith("11") || info.getProvinceCode().startsWith("12") || info.getProvinceCode().startsWith("31") || info.getProvinceCode().startsWith("50")) {
                        locStr = info.getCityName() + info.getAdName() + info.getSnippet() + info.getTitle();
                    } else {
                        locStr = info.getProvinceName() + info.getCityName() + info.getAdName() + info.getSnippet() + info.getTitle();
                    }
                    // Collapses a district name repeated back to back. For example, with city A,
                    // district B and snippet BX, the join gives ABBX followed by the title, which
                    // becomes ABX followed by the title.
                    locStr = locStr.replace(info.getAdName() + info.getAdName(), info.getAdName());
                    tv_addr.setText(locStr);
                    hideProg_pop();
                }
            }
        });
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    private void showProgress() {
        // A new dialog is created on each call, and hideProgress dismisses only the latest one.
        progress = new Dialog(this, R.style.dialog);
        View progView = LayoutInflater.from(this).inflate(R.layout.dialog_progress, null);
        progress.setContentView(progView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView text = (TextView) progView.findViewById(R.id.message);
        text.setText(getText(R.string.saveing_data));
        progress.show();
    }

    private void showpics() {
        // Every slot is reset first, so this method can redraw after any add or delete.
        imageUrl1 = "";
        imageUrl2 = "";
        imageUrl3 = "";
        iv_img1.setImageResource(R.drawable.icon_addpic1);
        iv_img2.setImageResource(R.drawable.icon_addpic1);
        iv_img3.setImageResource(R.drawable.icon_addpic1);
        iv_img2.setVisibility(View.INVISIBLE);
        iv_img3.setVisibility(View.INVISIBLE);
        if (mSelectPath == null || mSelectPath.size() == 0) {
            return;
        }
        int index = 0;
        // Each filled slot reveals the next one as an add button, and paths beyond the third are
        // ignored. For example, two paths fill slots 1 and 2 and show slot 3 empty.
        for (String filePath : mSelectPath) {
            if (index == 0) {
                imageUrl1 = filePath;
                ImageHelper.loadFile(this, new File(filePath), iv_img1, R.drawable.icon_addpic1, null);
                iv_img2.setVisibility(View.VISIBLE);
            }
            if (index == 1) {
                imageUrl2 = filePath;
                ImageHelper.loadFile(this, new File(filePath), iv_img2, R.drawable.icon_addpic1, null);
                iv_img3.setVisibility(View.VISIBLE);
            }
            if (index == 2) {
                imageUrl3 = filePath;
                ImageHelper.loadFile(this, new File(filePath), iv_img3, R.drawable.icon_addpic1, null);
            }
            index++;
        }
    }

    public void hideProg_pop() {
        // Nulling the field after dismiss makes later calls, from Back or the close buttons, do
        // nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public void hideProgress() {
        if (progress != null) {
            progress.dismiss();
        }
    }

    @Override
    public void initData() {
        findLocation();
    }

    @Override
    public void initView() {
        titleSet(R.string.title_consult_new);
        // choosePic and showLocation need this inflater to build their pop-ups.
        lay = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        iv_img1.setOnClickListener(this);
        iv_img2.setOnClickListener(this);
        iv_img3.setOnClickListener(this);
        b_submit.setOnClickListener(this);
        ll_dingwei.setOnClickListener(this);
        cb_shareloc.setOnClickListener(this);
        // Only the first slot starts visible; showpics reveals more slots as images are added.
        iv_img2.setVisibility(View.INVISIBLE);
        iv_img3.setVisibility(View.INVISIBLE);
        et_signature.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Live counter against the 140-character limit that saveData enforces.
                tv_count.setText(s.length() + "/140");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // Replaces the whole selection; this works because gallery preselects the previous
                // paths.
                mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                showpics();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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
            case R.id.ll_dingwei:
                showLocation();
                break;
            case R.id.cb_shareloc:
                // Checking the box starts a fresh location request and shows the spinner until a
                // usable fix hides it.
                if (cb_shareloc.isChecked()) {
                    pb_loc.setVisibility(View.VISIBLE);
                    iv_loc.setVisibility(View.GONE);
                    findLocation();
                } else {
                    pb_loc.setVisibility(View.GONE);
                    iv_loc.setVisibility(View.VISIBLE);
                    tv_addr.setText("是否显示所在位置");
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhsb_consult_new);
    }

    @Override
    public void onLocationChanged(android.location.Location location) {
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only a fix whose error code is 0 is used; any other fix is ignored.
        if (amapLocation != null && amapLocation.getAMapException() != null && amapLocation.getAMapException().getErrorCode() == 0) {
            mainApp.currentLocation = amapLocation;
            // The city name and the area code are saved to preferences as city_name and city_code.
            // The cityCode field keeps the fix's city code instead, for the place search and the
            // region.
            PrefsUtils.putString2("city_name", amapLocation.getCity(), getApplicationContext());
            PrefsUtils.putString2("city_code", amapLocation.getAdCode(), getApplicationContext());
            latitude = amapLocation.getLatitude();
            longitude = amapLocation.getLongitude();
            cityCode = amapLocation.getCityCode();
            cityname = amapLocation.getCity();
            address = amapLocation.getAddress();
            pb_loc.setVisibility(View.GONE);
            iv_loc.setVisibility(View.VISIBLE);
            tv_addr.setText(address);
            // Each usable fix starts a new place search around its coordinates.
            startSearchResult(latitude, longitude);
        }
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail detail, int rCode) {
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == 0) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getPois() != null && result.getPois().size() > 0) {
                    // The list is replaced with the new results. An adapter that already exists is
                    // cleared and refilled; otherwise the next showLocation picks the results up.
                    poiItems = result.getPois();
                    if (poiItems != null && poiItems.size() > 0 && locationAdapter != null) {
                        locationAdapter.clear();
                        locationAdapter.addAll(poiItems);
                    }
                } else {
                    showMsg("搜索失败，请点击重试！");
                }

            } else {
                showMsg("搜索失败，请点击重试！");
            }
        } else if (rCode == 27) {
            showMsg("搜索失败,请检查网络连接！");
        } else if (rCode == 32) {
            showMsg("搜索失败,系统Key错误！");
        } else {
            showMsg("未知错误，请稍后重试!错误码为" + rCode);
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores a stored draft on every resume, overwriting the text field whenever a draft
        // exists.
        String content = PrefsUtils.getStringOrDefault("consult_signature", "", this);
        if (!isNull(content)) {
            et_signature.setText(content);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    public void startSearchResult(double lat, double lon) {
        // Searches with an empty keyword and a category filter in the current city code, asking
        // for the first page of ten results. The 500-meter bound around the point is applied only
        // when the coordinates look like a real fix.
        PoiSearch.Query query = new PoiSearch.Query("", "地名地址信息", cityCode);
        query.setPageSize(10); // 设置每页返回多少条数据
        query.setPageNum(0); // 设置查第一页
        PoiSearch poiSearch = new PoiSearch(this, query);
        if (lat > 0.1 && lon > 0.1) {
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lon), 500));
        }
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    public void uploadPicQiniu(final int index, String filePath, String token) {
        // The suffix keeps its dot, for example .jpg for photo.jpg, and stays empty when the path
        // has no dot.
        String fileHouzui = "";
        if (filePath.contains(".")) {
            fileHouzui = filePath.substring(filePath.lastIndexOf("."));
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image's width and height, without decoding its pixels, for use in the
        // stored name.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        String size = options.outWidth + "x" + options.outHeight;

        // The name joins an MD5 of a random UUID, an underscore, the size and the suffix, for
        // example hash_1080x1920.jpg. Two uploads of the same file therefore get different names.
        final String picname = Md5Util.md5(UUID.randomUUID().toString()) + "_" + size + fileHouzui;
        uploadManager.put(filePath, picname, token, new UpCompletionHandler() {
            @Override
            public void complete(String s, ResponseInfo info, JSONObject jsonObject) {
                // On success the counter drops and the image is recorded with its slot index,
                // since completions can arrive out of order. On failure the counter is set to -1
                // and the progress dialog is hidden.
                if (info.isOK()) {
                    cansave--;
                    Image image = new Image();
                    image.setIndex(index+"");
                    image.setName(picname);
                    imgs.add(image);
                } else {
                    cansave = -1;
                    showMsg("图片上传失败，请重试");
                    hideProgress();
                }
                // The successful upload that brings the counter to zero attaches the image list
                // and posts the consultation.
                if (cansave == 0) {
                    bean.setImages(imgs);
                    save();
                }
            }
        }, new UploadOptions(null, null, false, null, null));
    }
}
