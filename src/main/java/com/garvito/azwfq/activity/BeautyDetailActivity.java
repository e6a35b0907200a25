/*
 * Shows one detail entry (a DesignerModel) with its designer, shop, times, tags and images, and
 * lets the user apply, cancel, share, report, or open the designer and shop pages. The entry
 * arrives as JSON in the "strBean" extra. initData parses it, renders it at once with showData,
 * and then calls loadData, which fetches a fresh copy and re-runs showData on success. showData
 * also stores the entry ID in dmid, which loadData and the report action read, so showData must
 * run first. The joined and status extras set the bottom button's label in initData and its action
 * in onClick, while preference flags checked in onResume can close the screen or drop the stored
 * share record.
 */
package com.garvito.azwfq.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

import callback.ResultCallback;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.DateUtils;
import app.util.ImageHelper;
import app.util.JsonUtils;
import app.util.PrefsUtils;
import app.util.ShareHelper;
import app.util.StringUtils;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.adaptor.BeautyMoveAdapter;
import com.garvito.azwfq.bean.ActivityUserTO;
import com.garvito.azwfq.bean.Designer;
import com.garvito.azwfq.bean.DesignerModel;
import com.garvito.azwfq.bean.Image;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.bean.Shop;
import com.garvito.azwfq.bean.Tag;

import java.util.List;

public class BeautyDetailActivity extends BaseActivity implements OnClickListener {

    @Bind(R.id.tv_city)
    TextView tv_city;
    @Bind(R.id.tv_dtime)
    TextView tv_dtime;
    @Bind(R.id.iv_img1)
    ImageView iv_img1;
    @Bind(R.id.tv_report)
    TextView tv_report;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.ll_shop)
    LinearLayout ll_shop;
    @Bind(R.id.iv_signed)
    ImageView iv_signed;
    @Bind(R.id.tv_shopname)
    TextView tv_shopname;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_time1)
    TextView tv_time_hair;
    @Bind(R.id.tv_time2)
    TextView tv_time_activity;
    @Bind(R.id.tv_salary)
    TextView tv_salary;
    @Bind(R.id.tv_tall)
    TextView tv_tall;
    @Bind(R.id.tv_count_model)
    TextView tv_count_model;
    @Bind(R.id.tv_other)
    TextView tv_other;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.rl_designer)
    RelativeLayout rl_designer;
    @Bind(R.id.tv_dname)
    TextView tv_dname;
    @Bind(R.id.iv_vip)
    ImageView iv_vip;
    @Bind(R.id.rb_xingji)
    RatingBar rb_xingji;
    @Bind(R.id.ll_model)
    LinearLayout ll_model;
    @Bind(R.id.ll_style)
    LinearLayout ll_style;
    @Bind(R.id.tv_count_recruit)
    TextView tv_count_recruit;
    @Bind(R.id.tv_count_like)
    TextView tv_count_like;
    @Bind(R.id.tv_btn)
    TextView tv_btn;
    @Bind(R.id.rv_move)
    RecyclerView recyclerView;
    /**
     * Holds the enlarged-image popup while it is showing; hideProg_pop sets it back to null after
     * dismissing.
     */
    private PopupWindow popupWindow;

    /**
     * The entry on screen; loadData replaces it only when the server returns a non-null result.
     */
    DesignerModel bean;
    Designer designer;
    BeautyMoveAdapter mAdapter;
    ActivityUserTO activityUser;
    /**
     * dmid does not come from the intent; showData copies bean.getId() into it. activityUserId and
     * strUser come from extras and are null when those extras are absent.
     */
    String activityUserId, strUser, dmid;
    /**
     * Read with a default of 99 when the extra is missing. That value matches none of initData's
     * branches, and a button tap then takes the apply branch in onClick.
     */
    int status;

    /**
     * Holds the URL of the last non-null image in showData. showPic and the share action use it,
     * and it stays null when the entry has no images.
     */
    private String bigimgurl;
    int joined;// 1 已参加

    Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhsb_beauty_detail);
    }

    /**
     * Without a payload nothing can be shown, so the screen shows a toast and closes. Otherwise
     * the extras are read after the first render and request.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        String str = intent.getStringExtra("strBean");
        if (StringUtils.isEmpty(str)) {
            ActivityNavigator.showToast(this, "信息不完整");
            finish();
        } else {
            bean = JsonUtils.getInstance().fromJson(str, DesignerModel.class);
            // showData must come before loadData because it sets dmid, which loadData puts into
            // the request URL.
            showData();
            loadData();
            joined = intent.getIntExtra("joined", 99);
            // The status branch below runs afterwards and may overwrite this label. For joined 1
            // with status 3, the button ends up showing the share label, yet onClick still ignores
            // taps because joined is 1.
            if (joined == 1) {// 已申请
                tv_btn.setVisibility(View.VISIBLE);
                tv_btn.setText("已申请");
            }
            activityUserId = intent.getStringExtra("activityUserId");
            status = intent.getIntExtra("status", 99);
            // The label depends on status. A status of 3 shows the share label and parses the
            // optional activityUser JSON. Statuses 0 to 2 show the cancel label, and negative
            // statuses hide the button. Statuses of 4 and above, including the default 99, leave
            // the button as the layout or the joined branch set it.
            if (status == 3) {
                tv_btn.setVisibility(View.VISIBLE);
                tv_btn.setText("分享");
                strUser = intent.getStringExtra("activityUser");
                if (!StringUtils.isEmpty(strUser)) {
                    activityUser = JsonUtils.getInstance().fromJson(strUser, ActivityUserTO.class);
                }
            } else if (status < 3 && status >= 0) {
                tv_btn.setVisibility(View.VISIBLE);
                tv_btn.setText("取消申请");
            } else if (status < 0) {
                tv_btn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Registers this activity as the click handler for the five views that onClick dispatches on,
     * and makes the tag list scroll horizontally.
     */
    @Override
    public void initView() {
        titleSet(R.string.title_beauty_detail);
        iv_img1.setOnClickListener(this);
        tv_btn.setOnClickListener(this);
        tv_report.setOnClickListener(this);
        ll_shop.setOnClickListener(this);
        rl_designer.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // relaying out its parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Requests the entry by dmid, and getResult parses the reply as ResultTO<DesignerModel> before
     * calling the callback. A null payload, a failed result and a network error all leave the
     * current display unchanged.
     */
    private void loadData() {
        String url = "http://api.app.example/activity/designer/" + dmid + "/get";
        ApiClient.get(BeautyDetailActivity.this, url, new Listener<String>() {
            public void onResponse(String str) {
                getResult(str, new TypeToken<ResultTO<DesignerModel>>() {
                }.getType(), new ResultCallback<DesignerModel>() {
                    public void success(DesignerModel bean) {
                        if (bean != null) {
                            // Qualified with the outer class because the callback's parameter
                            // shadows the field.
                            BeautyDetailActivity.this.bean = bean;
                            showData();
                        }
                    }

                    @Override
                    public void failed() {
                    }
                });
            }
        }, new ErrorListener() {
            public void onErrorResponse(VolleyError error) {
            }
        }, null, null, null);
    }

    private void showData() {
        // The guard also assigns dmid. When bean is null, dmid is left untouched. When the ID is
        // empty, dmid takes that empty ID and nothing is rendered.
        if (bean == null || StringUtils.isEmpty(dmid = bean.getId())) return;
        // A height of "170" is shown as "170cm+". An empty height passes "", which leaves the
        // fallback text to setTextOrUnknown.
        StringUtils.setTextOrUnknown(tv_tall, StringUtils.isEmpty(bean.getHeight()) ? "" : bean.getHeight() + "cm+");
        StringUtils.setTextOrUnknown(tv_count_model, bean.getModelCount() + "个");
        StringUtils.setTextOrDefault(tv_other, bean.getOtherAsk(), "无");
        StringUtils.setTextOrUnknown(tv_count_recruit, bean.getRecruitTimes() + "");
        StringUtils.setTextOrUnknown(tv_count_like, bean.getLikeCount() + "");
        StringUtils.setTextOrDefault(tv_content, bean.getContent(), "");
        StringUtils.setTextOrDefault(tv_time_hair, DateUtils.formatDate(bean.getShopTime(), "MM-dd HH:mm"), "");
        // The same shop time feeds two views with different patterns: month-day plus hour:minute
        // for tv_time_hair, and month and day with Chinese units for tv_dtime.
        StringUtils.setTextOrDefault(tv_dtime, DateUtils.formatDate(bean.getShopTime(), "MM月dd日"), "");
        // 活动时间
        String beginDate = bean.getBeginDate();
        // With both dates set, the text reads "begin ~ end"; without an end date, only the begin
        // date shows.
        if (!StringUtils.isEmpty(bean.getEndDate())) beginDate += " ~ " + bean.getEndDate();
        StringUtils.setTextOrDefault(tv_time_activity, beginDate, "");
        // 薪资
        if (bean.getSalary() != null && bean.getSalary().intValue() > 0) {
            tv_salary.setText("薪酬" + bean.getSalary().intValue() + "元");
        }

        // 发型师
        designer = bean.getDesigner();
        if (designer != null) {
            StringUtils.setTextOrDefault(tv_dname, designer.getName(), "匿名"); // 发型师姓名
            ImageHelper.loadResized(this, designer.getAvatar(), iv_head, 100, 100, R.drawable.icon_nopic, null); // 头像
            // Levels below 3 hide the stars, while a level of 4 shows four stars. A null level
            // throws when unboxed and lands in the catch block, which also hides the bar.
            try {// 等级
                if (designer.getLevel().intValue() < 3) rb_xingji.setVisibility(View.GONE);
                else {
                    rb_xingji.setRating(designer.getLevel().intValue());
                    rb_xingji.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                rb_xingji.setRating(0);
                rb_xingji.setVisibility(View.GONE);
            }
            // Only an authStatus of 1 shows the badge; any other value hides it.
            if (1 == designer.getAuthStatus()) iv_vip.setVisibility(View.VISIBLE); // vip
            else iv_vip.setVisibility(View.GONE);
            // Each shop or region lookup has its own try block, so a null shop or region skips
            // only that view and the others are still filled.
            try {// 门店
                StringUtils.setTextOrDefault(tv_shopname, designer.getShop().getName(), "匿名");
            } catch (Exception e) {
                System.out.println("门店名空");
            }
            // Hidden first so that re-rendering after loadData clears a badge left by the earlier
            // bean.
            iv_signed.setVisibility(View.GONE);
            try {// 门店认证
                if (1 == designer.getShop().getCheckStatus()) iv_signed.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                System.out.println("门店认证标志空");
            }
            try {// 城市
                // An empty city name falls back to the default passed here, while a null region
                // throws and hides the city view instead.
                StringUtils.setTextOrDefault(tv_city, designer.getRegion().getCityName(), "上海");
            } catch (Exception e) {
                tv_city.setVisibility(View.GONE);
            }
            try {// 地址
                StringUtils.setTextOrUnknown(tv_address, designer.getShop().getAddress());
            } catch (Exception e) {
                System.out.println("地址空");
            }
        }

        // 图片
        iv_img1.setVisibility(View.GONE);
        List<Image> images = bean.getImages();
        if (images != null && images.size() > 0) {
            // Every non-null image loads into the same view, so the last one wins. For images [A,
            // null, B], B is displayed and bigimgurl holds B's URL.
            for (Image image : images) {
                if (image == null) continue;
                bigimgurl = image.getUrl();
                ImageHelper.loadResized(this, bigimgurl, iv_img1, 200, 230, R.drawable.icon_nopic, null);
                iv_img1.setVisibility(View.VISIBLE);
            }
        }

        List<Tag> styleTags = bean.getStyleTags();
        // The container is hidden before refilling, so an empty or null list after a reload does
        // not leave old tags visible.
        ll_style.setVisibility(View.GONE);
        if (styleTags != null && styleTags.size() > 0) {
            showTags(ll_style, styleTags);
            ll_style.setVisibility(View.VISIBLE);
        }

        List<Tag> modelShow = bean.getModelShow();
        ll_model.setVisibility(View.GONE);
        if (modelShow != null && modelShow.size() > 0) {
            showTags(ll_model, modelShow);
            ll_model.setVisibility(View.VISIBLE);
        }

        List<Tag> typeTags = bean.getTypeTags();
        // A new adapter is built on each render and replaces the previous one; typeTags is passed
        // as returned.
        mAdapter = new BeautyMoveAdapter(this, typeTags);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Builds a full-screen, focusable popup showing bigimgurl at the app's screen width; tapping
     * the image closes it through hideProg_pop.
     */
    private void showPic() {
        // 加载布局
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.pop_bigpic, null);
        // 设置宽高
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 添加动画效果
        popupWindow.setAnimationStyle(R.style.anim_in_and_out);
        // 添加触摸、点击效果
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popView.setFocusableInTouchMode(true);
        ImageView iv_bigpic = (ImageView) popView.findViewById(R.id.iv_bigpic);
        int screenWidth = mainApp.screenWidth;
        ImageHelper.loadResized(this, bigimgurl, iv_bigpic, screenWidth, 0, R.drawable.icon_nopic, null);
        iv_bigpic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideProg_pop();
            }
        });
        // The popup is anchored on its own root view, centered with no offset.
        popupWindow.showAtLocation(popView, Gravity.CENTER, 0, 0);
    }

    /**
     * Does nothing when no popup is showing. Clearing the field makes the next showPic build a new
     * window.
     */
    public void hideProg_pop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Refills ll with one styled TextView per named tag. i counts only tags that were actually
     * added, so a tag with an empty name is skipped without using a slot. The check at the top of
     * each pass stops the loop once six tags have been added: i runs from 0 to 5, and the loop
     * breaks when i reaches 6.
     */
    private void showTags(LinearLayout ll, List<Tag> list) {
        ll.removeAllViews();
        int i = 0;
        int j = 5;
        for (Tag tag : list) {
            if (i > j) break;
            TextView tv = new TextView(this);
            tv.setBackgroundResource(R.drawable.bg_corners_hui);// 设置控件的背景
            tv.setTextColor(getResources().getColor(R.color.hui));// 设置控件中字体颜色
            tv.setTextSize(14);
            LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // The margin and padding values are raw pixels, while setTextSize(14) is in scaled
            // pixels.
            layoutParams.setMargins(0, 0, 15, 0);
            tv.setPadding(20, 7, 20, 7);
            tv.setLayoutParams(layoutParams);
            if (!StringUtils.isEmpty(tag.getTagName())) {
                tv.setText(tag.getTagName());
                ll.addView(tv);
                i++;
            }
        }
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = null;
        switch (view.getId()) {
        case R.id.iv_img1:
            showPic();
            break;
        case R.id.tv_btn:// 申请参加，取消申请
            // A joined value of 1 blocks every action of this button, whatever status holds.
            if (joined == 1) return;// 已参加美模的，不处理
            if (status == 3) {// 分享
                bundle = new Bundle();
                // activityUser is parsed only in initData when status is 3, and onResume can clear
                // it. This choice between the shared view and the share form can therefore change
                // while the screen stays open.
                if (activityUser != null) {// 已分享：查看/删除
                    bundle.putString("strBean", strUser);
                    ActivityNavigator.startActivity(this, BeautySharedActivity.class, bundle);
                    break;
                }
                bundle.putString("activityUserId", activityUserId);
                ActivityNavigator.startActivity(this, BeautyShareActivity.class, bundle);
            } else if (status < 3 && status >= 0) {// 取消申请
                // This only opens the confirmation dialog; the request itself is sent from the
                // dialog's positive button.
                cancel();
            } else {// 申请参加
                bundle = new Bundle();
                bundle.putString("beautyId", bean.getId());
                ActivityNavigator.startActivity((Context) this, BeautyIntroActivity.class, bundle);
            }
            break;
        case R.id.tv_report:// 举报
            bundle = new Bundle();
            bundle.putString("dmid", dmid);
            // The report object is passed on as JSON only when it is present.
            if (bean.getReport() != null) bundle.putString("report", JsonUtils.getInstance().getGson().toJson(bean.getReport()));
            ActivityNavigator.startActivity((Context) this, BeautyReportActivity.class, bundle);
            break;
        case R.id.ll_shop:// 门店
            // Opens the shop page only when the designer, its shop and the shop ID all exist;
            // otherwise a message is shown.
            Shop shop = designer != null ? designer.getShop() : null;
            if (shop != null && !StringUtils.isEmpty(shop.getId())) {
                bundle = new Bundle();
                bundle.putString("shopId", shop.getId());
                ActivityNavigator.startActivity((Context) this, ShopActivity.class, bundle);
            } else showMsg("门店信息不全");
            break;
        case R.id.rl_designer:
            // Returning here skips the break, which has the same effect.
            if (designer == null) {
                showMsg("发型师信息不全");
                return;
            }
            bundle = new Bundle();
            bundle.putString("designerId", designer.getId());
            ActivityNavigator.startActivity((Context) this, DesignerDetailActivity.class, bundle);
            break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_one, menu);
        // Relabels the first item of the inflated menu_one as the share action.
        menu.getItem(0).setTitle("分享");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            onBackPressed();
            break;
        case R.id.action_one:// 分享
            // Without an H5 URL, sharing is refused with a message.
            if (StringUtils.isEmpty(bean.getH5Url())) {
                showMsg("分享链接异常，请稍后重试");
                return super.onOptionsItemSelected(item);
            }
            ShareHelper.init();
            // bigimgurl is the last image shown by showData and may be null when the entry has no
            // images.
            ShareHelper.share(BeautyDetailActivity.this, 1, bean.getId(), "女神当模特免费美发赶紧来看看吧！",
                    bean.getH5Url(), bigimgurl, null);
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both flags are one-shot. Each is reset to 0 before finishing, so the same value does not
        // also close the next detail screen that opens.
        if (PrefsUtils.getInt2("report_beauty", 0, this) == 1) {
            PrefsUtils.putInt2("report_beauty", 0, this);
            finish();
        }
        if (PrefsUtils.getInt2("close_detail", 0, this) == 1) {// 关闭详情
            PrefsUtils.putInt2("close_detail", 0, this);
            finish();
        }
        // A non-empty value only clears activityUser, so the next share tap opens
        // BeautyShareActivity. The preference value itself is not cleared here.
        if (!StringUtils.isEmpty(PrefsUtils.getStringOrDefault("delete_beauty_my", "", this))) {// 我的美模删除
            activityUser = null;
        }
    }

    /**
     * Shows a confirmation dialog. The negative button only dismisses it, while the positive
     * button dismisses it and then posts the cancel request for activityUserId.
     */
    private void cancel() {
        dialog = new Dialog(BeautyDetailActivity.this, R.style.dialog);
        View view = LayoutInflater.from(BeautyDetailActivity.this).inflate(R.layout.dialog_push_msg, null);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView message = (TextView) view.findViewById(R.id.message);
        Button positiveButton = (Button) view.findViewById(R.id.positiveButton);
        Button negativeButton = (Button) view.findViewById(R.id.negativeButton);
        // 初始文本
        title.setText("温馨提醒");
        message.setText("发型师可能正在浏览您的信息，您确定现在就要取消申请吗？");
        positiveButton.setText("取消申请");
        negativeButton.setText("点错了");
        // 按钮监听
        negativeButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        positiveButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                String url = "http://api.app.example/activity/user/" + activityUserId + "/cancel";
                ApiClient.post(BeautyDetailActivity.this, url, new Listener<String>() {
                    public void onResponse(String str) {
                        getResult(str, new TypeToken<ResultTO<Object>>() {
                        }.getType(), new ResultCallback<Object>() {
                            public void success(Object obj) {
                                showMsg("取消成功！");
                                // On success, the cancelled ID is stored under "cancel_beauty_my"
                                // and "insert_beauty" is emptied in preferences before the screen
                                // closes.
                                PrefsUtils.putString2("cancel_beauty_my", activityUserId, BeautyDetailActivity.this);
                                PrefsUtils.putString2("insert_beauty", "", BeautyDetailActivity.this);
                                finish();
                            }

                            // A failed result shows a message and keeps the screen open; a network
                            // error shows a different message below.
                            public void failed() {
                                showMsg("取消失败");
                            }
                        });
                    }
                }, new ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                        showMsg("网络异常");
                    }
                }, null, null, null);
            }
        });
        dialog.show();
    }
}
