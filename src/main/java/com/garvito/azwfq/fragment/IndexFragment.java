/*
 * Builds the home screen: a banner slider filled from the server's activity types, a city button,
 * four tiles that open other screens and a consult hint icon. initView wires the clicks and the
 * slider styling. initData starts the banner request; its success adds one slide per type and its
 * transport error hides the slider. onResume and onStop start and stop the slider's auto-cycling,
 * and onResume also refreshes the city name and the hint from saved preferences. typeLs is shared
 * between the banner callback and onResume.
 */
package com.garvito.azwfq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.PrefsUtils;
import app.util.StringUtils;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;

import butterknife.Bind;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.activity.CityActivity;
import com.garvito.azwfq.activity.ConsultActivity;
import com.garvito.azwfq.activity.DesignerStarActivity;
import com.garvito.azwfq.activity.FashionActivity;
import com.garvito.azwfq.activity.H5Activity;
import com.garvito.azwfq.activity.MenuActivity;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.bean.Type;

import callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页碎片
 */
public class IndexFragment extends BaseFragment implements View.OnClickListener, ViewPagerEx.OnPageChangeListener {
    @Bind(R.id.slider)
    SliderLayout mDemoSlider;
    @Bind(R.id.custom_indicator)
    PagerIndicator custom_indicator;

    @Bind(R.id.b_loc)
    Button b_loc;
    @Bind(R.id.ll_hair)
    RelativeLayout ll_hair;
    @Bind(R.id.ll_advisory)
    RelativeLayout ll_advisory;
    @Bind(R.id.ll_design)
    RelativeLayout ll_design;
    @Bind(R.id.ll_fashion_square)
    RelativeLayout ll_fashion_square;
    @Bind(R.id.iv_hint_consult)
    ImageView iv_hint_consult;

    /**
     * The last banner list from the server; null until the first successful response.
     */
    private ArrayList<Type> typeLs;
    /**
     * Non-empty image addresses from the banner list, rebuilt on each success.
     */
    private ArrayList<String> imgLs;

    /**
     * Adds one slide showing the type's image. A click does nothing unless h5Status is 1. Then it
     * opens H5Activity only when both typeName and h5Url are non-empty. 2 is also the fallback if
     * reading the status throws.
     */
    private void addadview(final Type type) {
        DefaultSliderView sliderView = new DefaultSliderView(activity);
        sliderView.image(type.typeImage)
                .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        int h5Status = 2;
                        try {
                            h5Status = type.h5Status;
                        } catch (Exception e) {
                            // ignore
                        }
                        if (h5Status == 2) {
                            return;
                        }
                        // 上面处理没跳转的情况，下面处理跳转情况
                        if (h5Status == 1) {
                            try {
                                String h5Url = type.h5Url;
                                String title = type.typeName;
                                if (!StringUtils.isEmpty(title) && !StringUtils.isEmpty(h5Url)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", h5Url);
                                    bundle.putString("title", title);
                                    ActivityNavigator.startActivity(activity, H5Activity.class, bundle);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        mDemoSlider.addSlider(sliderView);
    }

    /**
     * Loads the banner types. A response the callback reports as failed leaves the slider
     * unchanged, while a transport error hides it.
     */
    private void loadAdvTypes() {
        String url = "http://api.hairapp.example/activity/types?product=volume";
        ApiClient.get(context, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                activity.getResult(response, new TypeToken<ResultTO<List<Type>>>() {
                }.getType(), new ResultCallback<ArrayList<Type>>() {
                    @Override
                    public void success(ArrayList<Type> data) {
                        typeLs = data;
                        // A null or empty list hides the slider; otherwise each non-null item
                        // becomes a slide in server order.
                        if (typeLs != null && typeLs.size() != 0) {
                            mDemoSlider.setVisibility(View.VISIBLE);
                            imgLs = new ArrayList<>();
                            for (Type item : typeLs) {
                                if (item != null) {
                                    String typeImage = item.typeImage;
                                    if (!StringUtils.isEmpty(typeImage)) {
                                        imgLs.add(typeImage);
                                    }
                                    String h5Url = item.h5Url;
                                    String title = item.typeName;
                                    // Saves the link of a type whose name contains the
                                    // nearby-stylist text. Matches are written in list order, so
                                    // the last matching type is written last.
                                    if (!StringUtils.isEmpty(title) && title.contains("附近发型师") && !StringUtils.isEmpty(h5Url)) {
                                        PrefsUtils.putString2("nearbyDesigner", h5Url, activity);
                                    }
                                    addadview(item);
                                }
                            }
                            // With one banner there is nothing to cycle through, so auto-cycling
                            // stops and the indicator is hidden.
                            if (typeLs.size() <= 1) {
                                mDemoSlider.stopAutoCycle();
                                mDemoSlider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
                            }
                        } else {
                            mDemoSlider.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void failed() {
                        // ignore
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mDemoSlider.setVisibility(View.GONE);
            }
        }, null, null, null);
    }

    @Override
    public void initData() {
        loadAdvTypes();
    }

    @Override
    public void initView() {
        ll_hair.setOnClickListener(this);
        ll_advisory.setOnClickListener(this);
        ll_fashion_square.setOnClickListener(this);
        ll_design.setOnClickListener(this);

        // The slider drives the indicator bound from the layout; this fragment receives page
        // changes but ignores them.
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mDemoSlider.setCustomIndicator(custom_indicator);
        mDemoSlider.addOnPageChangeListener(this);

        b_loc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity((Context) activity, CityActivity.class);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Tile ids map to their screens; any other id is ignored.
        switch (v.getId()) {
            case R.id.ll_hair:
                // 发型库
                ActivityNavigator.startActivity((Context) activity, MenuActivity.class);
                break;
            case R.id.ll_advisory:
                // 问答
                ActivityNavigator.startActivity((Context) activity, ConsultActivity.class);
                break;
            case R.id.ll_design:
                // 发型师
                ActivityNavigator.startActivity((Context) activity, DesignerStarActivity.class);
                break;
            case R.id.ll_fashion_square:
                // 时尚广场
                ActivityNavigator.startActivity((Context) activity, FashionActivity.class);
                break;
            default:
                // do nothing.
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index_main, container, false);
        return view;
    }

    /**
     * The listener interface requires these page-change callbacks; they do nothing here.
     */
    @Override
    public void onPageScrolled(int position, float v, int i2) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cycles while the banners are not loaded yet or there is more than one, matching the stop
        // in loadAdvTypes, which applies only to a single banner. With 3 banners cycling resumes
        // after returning; with 1 banner it stays still.
        if (typeLs == null || typeLs.size() > 1) {
            mDemoSlider.startAutoCycle();
        }
        // Read on every resume so a newly saved city name shows after returning to this screen,
        // with a fixed default when none is saved.
        b_loc.setText(PrefsUtils.getStringOrDefault("city_name", "上海市", activity));
        // The hint is hidden first and shown only when mainApp.consult exists and the saved unread
        // count is above 0, so a stale hint never stays.
        iv_hint_consult.setVisibility(View.GONE);
        if (activity.mainApp.consult != null) {
            int consultUnchread = PrefsUtils.getInt2("consult_unread", 0, activity);
            if (consultUnchread > 0) {
                iv_hint_consult.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStop() {
        // Auto-cycling stops while the fragment is not visible, before the base class handles
        // onStop.
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }
}
