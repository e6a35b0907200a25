/*
 * Shows the detail of one hairstyle work passed in as JSON, and routes taps on its views to the
 * map, designer, shop, step and booking screens. initData parses the intent's "work" extra, fills
 * the bound views, and stores the ids and names that onClick later puts into the Bundle for the
 * next activity. When the extra is empty, parses to null, or the work has no images, the activity
 * shows a message and finishes. The bound view fields must be set before initData and initView
 * touch them.
 */
package com.garvito.azwfq.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ActivityNavigator;
import app.util.ImageHelper;
import app.util.JsonUtils;
import app.util.StringUtils;

import butterknife.Bind;

import com.garvito.azwfq.MainApp;
import com.garvito.azwfq.R;
import com.garvito.azwfq.bean.Designer;
import com.garvito.azwfq.bean.Image;
import com.garvito.azwfq.bean.Shop;
import com.garvito.azwfq.bean.Tag;
import com.garvito.azwfq.bean.Work;
import com.garvito.azwfq.widget.FloatMoveButton;

import java.util.List;

public class WorkDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_salonname)
    TextView tv_salonname;

    @Bind(R.id.tv_address)
    TextView tv_address;

    @Bind(R.id.tv_length)
    TextView tv_length;

    @Bind(R.id.tv_color)
    TextView tv_color;

    @Bind(R.id.tv_style)
    TextView tv_style;

    @Bind(R.id.tv_price0)
    TextView tv_price0;

    @Bind(R.id.tv_price1)
    TextView tv_price1;

    @Bind(R.id.tv_yuan)
    TextView tv_yuan;

    @Bind(R.id.rl_step)
    RelativeLayout rl_step;

    @Bind(R.id.b_designer)
    Button b_designer;

    @Bind(R.id.b_salon)
    Button b_salon;

    @Bind(R.id.b_yy)
    FloatMoveButton b_yy;

    @Bind(R.id.iv_loc)
    ImageView iv_loc;

    @Bind(R.id.iv_img)
    ImageView iv_img;

    /**
     * These fields are filled by initData and read by onClick; the designer and shop values stay
     * null when the work has no designer or the designer has no shop.
     */
    private String workId;
    private String addr;
    private Shop shop;
    private String shopId;
    private String shopName;
    private String designerId;
    private String designerName;

    /**
     * Tag names accumulate here across the loop in initData, joined with the '、' separator; they
     * start as null, so the first name is assigned rather than appended.
     */
    String lengthVal = null;
    String styleVal = null;
    String colorVal = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_hairdetail);
    }

    @Override
    public void initData() {
        // 取传递过来的工作数据
        String jsonWork = getIntent().getStringExtra("work");

        if (StringUtils.isEmpty(jsonWork) == false) {
            Work work = JsonUtils.getInstance().fromJson(jsonWork, Work.class);

            // A work is only shown when it has at least one image; otherwise control falls through
            // to the failure message below.
            if (work != null && work.getImages() != null && work.getImages().size() != 0) {

                workId = work.getId();

                // 取设计师信息
                Designer designer = work.getDesigner();
                if (designer != null) {
                    designerId = designer.getId();
                    designerName = designer.getName();

                    // 取发型店信息
                    shop = designer.getShop();
                    if (shop != null) {
                        shopId = shop.getId();
                        shopName = shop.getName();
                        // With an empty shop name the salon button is hidden, while shopId and
                        // shopName are still stored for the booking Bundle.
                        if (StringUtils.isEmpty(shopName)) {
                            // 没有发型店信息
                            b_salon.setVisibility(View.GONE);
                        } else {
                            tv_salonname.setText(shopName);
                        }

                        // 门店地址
                        addr = shop.getAddress();
                        StringUtils.setTextOrDefault(tv_address, addr, "暂无门店地址");
                    }
                }

                // 取价格
                tv_price0.setVisibility(View.GONE);
                // Math.round followed by the int cast gives whole units, so 99.5 becomes 100 and
                // 0.4 becomes 0; any result of 0 or below shows the negotiable text instead of a
                // number and hides the currency label.
                int totalPrice = (int) Math.round(work.getPrice());
                if (totalPrice > 0) {
                    tv_price1.setText(totalPrice + "");
                    tv_yuan.setVisibility(View.VISIBLE);

                    // The original price only becomes visible when it rounds above 0; otherwise
                    // the negotiable text is set, but the view stays hidden from the earlier GONE.
                    int originalPrice = (int) Math.round(work.getOriPrice());
                    if (originalPrice > 0) {
                        tv_price0.setVisibility(View.VISIBLE);
                        tv_price0.setText(originalPrice + "(元)");
                    } else {
                        tv_price0.setText("面议");
                    }
                    // The strike-through is added to the paint's existing flags.
                    tv_price0.getPaint().setFlags(tv_price0.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);  // 划去线
                } else {
                    tv_price1.setText("面议");
                    tv_yuan.setVisibility(View.GONE);
                }

                // 取工作标签
                List<Tag> tags = work.getTags();
                if (tags != null && tags.size() > 0) {

                    for (Tag tag : tags) {
                        // A null tag id counts as 0, which falls into the length range.
                        int num = Integer.parseInt(tag.getId() == null ? "0" : tag.getId());

                        // Ids 0 to 6 are length tags, 100 to 199 are style tags and 200 to 299 are
                        // colour tags; any other id is skipped. For example, ids 1 and 3 named A
                        // and B give lengthVal "A、B".
                        if (num >= 0 && num <= 6) {
                            // 长度
                            if (StringUtils.isEmpty(lengthVal)) {
                                lengthVal = tag.getName();
                            } else {
                                lengthVal += ("、" + tag.getName());
                            }
                        } else if (num >= 100 && num < 200) {
                            // 风格
                            if (StringUtils.isEmpty(styleVal)) {
                                styleVal = tag.getName();
                            } else {
                                styleVal += ("、" + tag.getName());
                            }

                        } else if (num >= 200 && num < 300) {
                            // 颜色
                            if (StringUtils.isEmpty(colorVal)) {
                                colorVal = tag.getName();
                            } else {
                                colorVal += ("、" + tag.getName());
                            }
                        }
                    }

                    // Empty groups get a fallback text; if the work has no tags, these three views
                    // are left as the layout set them.
                    StringUtils.setTextOrUnknown(tv_length, lengthVal);
                    StringUtils.setTextOrDefault(tv_style, styleVal, "时尚");
                    StringUtils.setTextOrDefault(tv_color, colorVal, "暖色");
                }

                // 工作照片
                List<Image> images = work.getImages();
                if (images != null && images.size() > 0) {
                    for (Image image : images) {
                        // Only images of type "Front" with a URL are loaded, each into the same
                        // iv_img at 150 by 150, with the no-picture drawable as placeholder.
                        if (image != null && "Front".equals(image.getType()) && !StringUtils.isEmpty(image.getUrl())) {
                            ImageHelper.loadResized(this, image.getUrl(), iv_img, 150, 150, R.drawable.icon_nopic, null);
                        }
                    }
                }
                // Returning here skips the failure message and the finish call that follow.
                return;
            }
        }
        showMsg("作品获取失败");
        finish();
    }

    @Override
    public void initView() {
        titleSet("发型详情");

        // 给控件添加事件
        iv_loc.setOnClickListener(this);
        rl_step.setOnClickListener(this);
        b_designer.setOnClickListener(this);
        b_salon.setOnClickListener(this);
        // After the listeners are set, b_yy's layout params are cast to
        // RelativeLayout.LayoutParams, which requires its parent to be a RelativeLayout; the
        // bottom margin becomes a quarter of MainApp.screenHeight, so a height of 1920 gives 480.
        b_yy.setOnClickListener(this);

        // 设置预约浮标位置
        // 获取按钮layout
        RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams)b_yy.getLayoutParams();
        // 更改按钮layout
        rllp.bottomMargin = MainApp.screenHeight / 4;  // 距屏幕底部1/4高度

        // 设置按钮layout
        b_yy.setLayoutParams(rllp);
    }

    @Override
    public void onClick(View v) {
        Bundle bun;
        switch (v.getId()) {
            // 地址
            case R.id.iv_loc:
                // The map opens only when initData found a shop and a non-empty address.
                if (shop != null && !(StringUtils.isEmpty(addr)) ) {
                    double lat = 0;
                    double lng = 0;

                    // Any exception while reading the location, such as a missing loc, is printed
                    // and leaves the coordinate not yet read at 0, so the map still opens with
                    // those values.
                    try {
                        lat = shop.getLoc().getLat();
                        lng = shop.getLoc().getLng();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A missing region sends an empty city string.
                    String region = shop.getRegion() == null ? "" : shop.getRegion().getCity();

                    bun = new Bundle();
                    bun.putString("shopcity", region);
                    bun.putString("shopaddr", addr);
                    bun.putDouble("lat", lat);
                    bun.putDouble("lng", lng);
                    ActivityNavigator.startActivity((Context) this, MapActivity.class, bun);
                } else {
                    showMsg("没有门店地址");
                }
                break;
            // 发型师
            case R.id.b_designer:
                if (StringUtils.isEmpty(designerId) == false) {
                    bun = new Bundle();
                    bun.putString("designerId", designerId);
                    ActivityNavigator.startActivity((Context) this, DesignerDetailActivity.class, bun);
                } else {
                    showMsg("没有发型师信息");
                }
                break;
            // 发型店
            case R.id.b_salon:
                if (StringUtils.isEmpty(shopId) == false) {
                    bun = new Bundle();
                    bun.putString("shopId", shopId);
                    ActivityNavigator.startActivity((Context) this, ShopActivity.class, bun);
                } else {
                    showMsg("没有门店信息");
                }
                break;
            case R.id.rl_step:
                bun = new Bundle();
                // Appending "" turns a null workId into the text "null" rather than a null extra.
                bun.putString("workId", workId + "");
                ActivityNavigator.startActivity((Context) this, WorkStepActivity.class, bun);
                break;
            //预约
            case R.id.b_yy:
                // Booking only needs a designer id; shopId and shopName may still be null in the
                // Bundle when the designer has no shop.
                if (StringUtils.isEmpty(designerId) == false) {
                    // 可以预约
                    bun = new Bundle();
                    bun.putString("shopId", shopId);
                    bun.putString("shopName", shopName);
                    bun.putString("designerId", designerId);
                    bun.putString("designerName", designerName);
                    bun.putString("workId", workId);
                    ActivityNavigator.startActivity((Context) this, ReserveDateActivity.class, bun);
                } else {
                    showMsg("没有发型师信息");
                }
                break;
            default:
                break;
        }
    }
}
