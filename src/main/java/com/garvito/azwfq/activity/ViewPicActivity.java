/*
 * Shows one work's images in a swipeable pager, with a page counter and buttons to collect, share,
 * reserve, open details and go back. initData takes the work id from the intent, or parses a whole
 * work from JSON, and then always requests the work detail. A successful response stores the work
 * in bean and calls showpic. showpic orders the image URLs, fills the title, reserve button and
 * collect icon, records a history entry and sets up the pager. hasCollect is shared by
 * setCollectState, onClick and collect, and always holds the state shown on the icon.
 */
package com.garvito.azwfq.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import callback.ResultCallback;

import history.HistoryDbHelper;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.JsonUtils;
import app.util.PrefsUtils;
import app.util.ShareHelper;
import app.util.StringUtils;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.adaptor.PhotoPagerAdapter;
import com.garvito.azwfq.bean.Designer;
import com.garvito.azwfq.bean.HistoryLooked;
import com.garvito.azwfq.bean.Image;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.bean.Work;
import com.garvito.azwfq.widget.HackyViewPager;

import analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;

public class ViewPicActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bundle key for the pager's lock flag. onSaveInstanceState writes it and initView reads it
     * back.
     */
    private static final String ISLOCKED_ARG = "isLocked";
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.tv_collect)
    TextView tv_collect;
    @Bind(R.id.tv_share)
    TextView tv_share;
    @Bind(R.id.tv_reserve)
    TextView tv_reserve;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.come_back)
    ImageView comeBackButton;
    @Bind(R.id.right_button)
    Button detailButton;
    @Bind(R.id.title_text)
    TextView title;

    /**
     * designerId and designerName are filled only in showpic. The reserve and share actions read
     * them, so they can still be null if clicked before the detail arrives.
     */
    private String designerId;
    private String designerName;
    private String topic;
    /**
     * Number of URLs in the pager. It is set in showpic and used as the divisor in the page
     * listener.
     */
    private int imageCount;
    private String workId;//作品ID
    private String shareUrl;
    /**
     * Changed only through setCollectState. It is passed to collect as the current state, so 1
     * sends a cancel request and 0 sends a collect request.
     */
    private int hasCollect = 0;// 0:没收藏，1:收藏

    private static final String TAG = ViewPicActivity.class.getSimpleName();

    /**
     * Kept so initView can restore the pager lock after the activity is recreated.
     */
    private Bundle savedInstanceState;

    /**
     * The work being shown. It comes from the intent JSON or from the detail response, and is
     * serialized again for the detail button.
     */
    private Work bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhsb_viewpic);
        this.savedInstanceState = savedInstanceState;
        EventTracker.track(this, "1003");
    }

    /**
     * typ is the state before the click. For 1 the request goes to the cancel path under the
     * collect endpoint, otherwise to the collect endpoint itself. The body is a JSON object {"id":
     * workId}. A success flips the icon, a failed result shows a message, and a network error goes
     * to serverError.
     */
    private void collect(final int typ) {

        String url = "http://api.app.example/designer/work/collect";
        if (typ == 1) {
            url = "http://api.app.example/designer/work/collect" + "/cancel";
        }
        HashMap<String, String> hs = new HashMap<String, String>();
        // Concatenating with "" turns a null workId into the text "null".
        hs.put("id", workId + "");
        ApiClient.postBody(this, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                getResult(response, new TypeToken<ResultTO<Object>>() {
                }.getType(), new ResultCallback() {

                    @Override
                    public void success(Object data) {

                        // The preference is set on both collect and cancel, before the icon is
                        // updated.
                        PrefsUtils.putInt2("needRefreshWork", 1, ViewPicActivity.this);
                        // The new state is the opposite of typ: cancelling from 1 leaves 0, and
                        // collecting from 0 leaves 1.
                        if (typ == 1) {
                            setCollectState(0);
                        } else {
                            setCollectState(1);
                        }
                    }

                    @Override
                    public void failed() {
                        showMsg("操作失败");
                    }
                });
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                serverError();
            }
        }, JsonUtils.getInstance().getGson().toJson(hs), null, null, TAG);
    }

    /**
     * 获取作品详情
     */
    private void getWorkDetail() {
        // With an empty id no request is made, so nothing is shown and no message appears.
        if (!StringUtils.isEmpty(workId)) {
            ApiClient.get(this, "http://api.app.example/designer/work/" + workId, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    getResult(response, new TypeToken<ResultTO<Work>>() {
                    }.getType(), new ResultCallback<Work>() {

                        @Override
                        public void success(Work data) {

                            // A null payload leaves bean as it was and draws nothing.
                            if (data != null) {
                                bean = data;
                                showpic();
                            }
                        }

                        @Override
                        public void failed() {
                            showMsg("作品获取失败");
                        }
                    });
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    serverError();
                }
            }, null, null, TAG);
        }
    }

    /**
     * 检测ViewPager是否可用
     */
    private boolean isViewPagerActive() {

        // True only for a HackyViewPager, the only pager type whose lock flag is saved.
        if (mViewPager != null && mViewPager instanceof HackyViewPager) {
            return true;
        }

        return false;
    }

    /**
     * 设置收藏的状态
     */
    private void setCollectState(int state) {
        Drawable drawable;
        // Only 1 counts as collected. Any other value, for example 2, shows the empty heart and
        // stores 0.
        if (state == 1) {
            drawable = getResources().getDrawable(R.drawable.icon_heart_full);
            hasCollect = 1;
        } else {
            drawable = getResources().getDrawable(R.drawable.icon_heart_empty_white);
            hasCollect = 0;
        }
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size. The icon goes above the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_collect.setCompoundDrawables(null, drawable, null, null);
    }

    private void showpic() {
        // Without images the method returns before touching any view, history entry or pager.
        if (bean == null || bean.getImages() == null || bean.getImages().size() == 0) {
            return;
        }
        // Four fixed slots, in the order Front, Side, Back, Group. A repeated type overwrites its
        // slot, so the last one wins, and unknown types are dropped. For example, images [Back b,
        // Front f, Other x] give the urls [f, b].
        String[] str = new String[4];
        for (int i = 0; i < bean.getImages().size(); i++) {
            Image img = bean.getImages().get(i);
            if ("Front".equals(img.getType())) {
                str[0] = img.getUrl();
                // The front image becomes the share image. Without a Front image, shareUrl keeps
                // its earlier value.
                shareUrl = img.getUrl();// 分享图片设置为正面图
            } else if ("Side".equals(img.getType())) {
                str[1] = img.getUrl();
            } else if ("Back".equals(img.getType())) {
                str[2] = img.getUrl();
            } else if ("Group".equals(img.getType())) {
                str[3] = img.getUrl();
            }
        }
        ArrayList<String> urls = new ArrayList<String>();
        for (String url : str) {
            if (!StringUtils.isEmpty(url)) {
                urls.add(url);
            }
        }
        // When none of the four types matched, the screen stays unchanged.
        if (urls.isEmpty()) {
            return;
        }

        topic = bean.getTopic();
        if (!StringUtils.isEmpty(topic)) {
            tv_title.setText(topic);
            tv_title.setVisibility(View.VISIBLE);
        }
        // The reserve button is shown by default and then hidden unless the designer's reserve
        // status is exactly 1.
        tv_reserve.setVisibility(View.VISIBLE);
        Designer designer = bean.getDesigner();
        String avatar = "";
        if (designer != null) {
            designerId = designer.getId();
            designerName = designer.getName();
            avatar = designer.getAvatar();
            // Any exception here is swallowed, for example a null reserve info. The button then
            // stays visible.
            try {
                if (1 != designer.getReserveInfo().getStatus()) {
                    tv_reserve.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        }

        // 添加到历史浏览记录中
        HistoryLooked hl = new HistoryLooked(workId, urls.get(0), topic, designerName, avatar);
        HistoryDbHelper dao = new HistoryDbHelper(this);
        dao.save(hl);

        // The collected flag from the server sets both the icon and hasCollect.
        setCollectState(bean.getCollected());

        // This must be set before the listener is attached, because onPageSelected divides by it.
        imageCount = urls.size();
        setImageResources(urls);
        mViewPager.setAdapter(new PhotoPagerAdapter(this, R.layout.adapter_image_item, urls));
        mViewPager.setOnPageChangeListener(new GuidePageChangeListener());
    }

    /**
     * Only sets the counter text: three urls give "1/3".
     */
    public void setImageResources(ArrayList<String> urls) {
        int len = urls.size();
        // 这里显示当前位置
        title.setText("1/" + len);
    }

    /** listeners ------------------- */
    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // 这里显示当前位置
            int pos = position % imageCount;
            title.setText((pos + 1) + "/" + imageCount);

        }
    }

    @Override
    public void initData() {
        // Placeholder counter until the detail arrives and showpic replaces it.
        title.setText("1/1");
        Intent i = getIntent();
        // A "workid" extra takes priority. Otherwise the "work" JSON is parsed, its id is used,
        // and the detail is still fetched, so showpic only ever runs with the server's copy.
        workId = i.getStringExtra("workid");
        if (StringUtils.isEmpty(workId)) {
            String str = i.getStringExtra("work");
            if (StringUtils.isEmpty(str)) {
                showMsg("作品获取失败");
                finish();
                return;
            }

            bean = JsonUtils.getInstance().fromJson(str, Work.class);
            if (bean == null) {
                showMsg("作品获取失败");
                finish();
                return;
            }
            workId = bean.getId();

        }
        // Reached on both paths. If this request fails, a bean parsed from the intent stays loaded
        // but is not displayed.
        getWorkDetail();
    }

    @Override
    public void initView() {
        // The lock is restored only when the activity is recreated from saved state.
        if (savedInstanceState != null) {
            boolean isLocked = savedInstanceState.getBoolean(ISLOCKED_ARG, false);
            ((HackyViewPager) mViewPager).setLocked(isLocked);
        }

        tv_reserve.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        tv_collect.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        comeBackButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The lock is written before super, and only when the pager is a HackyViewPager.
        if (isViewPagerActive()) {
            outState.putBoolean(ISLOCKED_ARG, ((HackyViewPager) mViewPager).isLocked());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reserve:
                Bundle bundle = new Bundle();
                // designerId + "" gives "null" when the detail has not set it yet.
                bundle.putString("designerId", designerId + "");
                bundle.putString("designerName", designerName);
                bundle.putString("workId", workId);
                ActivityNavigator.startActivity((Context) this, ReserveDateActivity.class, bundle);
                break;
            case R.id.tv_share:
                EventTracker.track(this, "1008");
                // The share link is a template stored under "urlWork", with "{id}" replaced by the
                // work id. For example, w/{id} becomes w/42. An empty template stops the share
                // with a failure message.
                String shareurl = PrefsUtils.getStringOrDefault("urlWork", "", this);
                if (StringUtils.isEmpty(shareurl)) {
                    showMsg(getText(R.string.str_share_failed).toString());
                    return;
                }
                shareurl = shareurl.replace("{id}", workId);
                String shareTitle = String.format("%1$s[%2$s]作品", designerName, topic);
                String shareDesc = getText(R.string.str_share_message).toString();
                ShareHelper.init();
                // Passes the work id, the description from resources, the filled link and the
                // front image URL.
                ShareHelper.share(this, 1, workId, shareDesc, shareurl, shareUrl, null);
                break;
            case R.id.come_back:
                onBackPressed();
                break;
            case R.id.right_button:
                Bundle bundle1 = new Bundle();
                // The detail screen receives the whole work as JSON under "work", the same key
                // initData here reads.
                bundle1.putString("work", JsonUtils.getInstance().getGson().toJson(bean));
                ActivityNavigator.startActivity((Context) this, WorkDetailActivity.class, bundle1);
                break;
            case R.id.tv_collect:
                // The request runs asynchronously, so the check below still sees the state before
                // the click. 0 logs a collect event and 1 logs a cancel event.
                collect(hasCollect);
                if (hasCollect == 0) {
                    EventTracker.track(this, "1006");
                } else {
                    EventTracker.track(this, "1007");
                }
                break;
        }
    }
}
