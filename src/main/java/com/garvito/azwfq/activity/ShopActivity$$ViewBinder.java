/*
 * Binds each view that ShopActivity's layout must contain into the activity's fields, and clears
 * those fields again on unbind. bind first lets the parent binder fill the base activity's views.
 * It then looks up each id in the source with findRequiredView and casts it to the field's
 * declared type. unbind nulls exactly the same set of fields, so the activity keeps no view
 * references after unbinding.
 */
package com.garvito.azwfq.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class ShopActivity$$ViewBinder<T extends com.garvito.azwfq.activity.ShopActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first, so the base activity's views are bound before these are.
        super.bind(finder, target, source);

        View view;
        // Each pair of calls finds the id in the source, then casts the view to the field's type.
        // The quoted string names the field in the error raised when the view is missing or has
        // the wrong type.
        view = finder.findRequiredView(source, R.id.rl_shopimg, "field 'rl_shopimg'");
        target.rl_shopimg = finder.castView(view, R.id.rl_shopimg, "field 'rl_shopimg'");
        // The id ad_view goes into mAdView, so the description names the field and not the id.
        view = finder.findRequiredView(source, R.id.ad_view, "field 'mAdView'");
        target.mAdView = finder.castView(view, R.id.ad_view, "field 'mAdView'");
        view = finder.findRequiredView(source, R.id.hlv_work, "field 'hlv_work'");
        target.hlv_work = finder.castView(view, R.id.hlv_work, "field 'hlv_work'");
        view = finder.findRequiredView(source, R.id.hlv_head, "field 'hlv_head'");
        target.hlv_head = finder.castView(view, R.id.hlv_head, "field 'hlv_head'");
        view = finder.findRequiredView(source, R.id.tv_head, "field 'tv_head'");
        target.tv_head = finder.castView(view, R.id.tv_head, "field 'tv_head'");
        view = finder.findRequiredView(source, R.id.tv_collect, "field 'tv_collect'");
        target.tv_collect = finder.castView(view, R.id.tv_collect, "field 'tv_collect'");
        view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'");
        target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
        view = finder.findRequiredView(source, R.id.tv_reserve, "field 'tv_reserve'");
        target.tv_reserve = finder.castView(view, R.id.tv_reserve, "field 'tv_reserve'");
        view = finder.findRequiredView(source, R.id.rl_shop, "field 'rl_shop'");
        target.rl_shop = finder.castView(view, R.id.rl_shop, "field 'rl_shop'");
        view = finder.findRequiredView(source, R.id.tv_salonname, "field 'tv_salonname'");
        target.tv_salonname = finder.castView(view, R.id.tv_salonname, "field 'tv_salonname'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
        view = finder.findRequiredView(source, R.id.tv_shop_telephone, "field 'tv_shop_telephone'");
        target.tv_shop_telephone = finder.castView(view, R.id.tv_shop_telephone, "field 'tv_shop_telephone'");
        view = finder.findRequiredView(source, R.id.iv_call, "field 'iv_call'");
        target.iv_call = finder.castView(view, R.id.iv_call, "field 'iv_call'");
        view = finder.findRequiredView(source, R.id.tv_introduction, "field 'tv_introduction'");
        target.tv_introduction = finder.castView(view, R.id.tv_introduction, "field 'tv_introduction'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
        view = finder.findRequiredView(source, R.id.rb_xingji, "field 'rb_xingji'");
        target.rb_xingji = finder.castView(view, R.id.rb_xingji, "field 'rb_xingji'");
    }

    @Override
    public void unbind(T target) {
        // Parent fields are released first, then every field assigned in bind is set to null.
        super.unbind(target);

        target.rl_shopimg = null;
        target.mAdView = null;
        target.hlv_work = null;
        target.hlv_head = null;
        target.tv_head = null;
        target.tv_collect = null;
        target.tv_share = null;
        target.tv_reserve = null;
        target.rl_shop = null;
        target.tv_salonname = null;
        target.tv_address = null;
        target.tv_shop_telephone = null;
        target.iv_call = null;
        target.tv_introduction = null;
        target.tv_time = null;
        target.tv_price = null;
        target.rb_xingji = null;
    }
}
