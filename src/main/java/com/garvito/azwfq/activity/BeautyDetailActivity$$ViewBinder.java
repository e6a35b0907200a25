/*
 * Copies the views of a BeautyDetailActivity's inflated layout into its view fields, then clears
 * them again, through two overrides that extend BaseActivity$$ViewBinder. bind first lets the
 * parent bind its own fields. It then looks up each view ID with findRequiredView and casts the
 * result to the field's type with castView. unbind calls the parent and then sets the same fields
 * to null. Each field here matches one @Bind annotation in BeautyDetailActivity, so adding,
 * renaming or retyping a bound view means changing both places.
 */
package com.garvito.azwfq.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

/**
 * The type parameter lets subclasses of BeautyDetailActivity reuse this binder, because every
 * field is written through target rather than a fixed class.
 */
public class BeautyDetailActivity$$ViewBinder<T extends BeautyDetailActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * source is the object the finder searches, and it is passed unchanged to every lookup.
   * findRequiredView throws an exception naming the field when an ID is absent from the layout,
   * and castView throws the same way when the view has a different class. A layout change
   * therefore fails here at bind time instead of showing up later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs before the local lookups so the parent's fields are bound first; without it
    // BaseActivity's views would stay unset.
    super.bind(finder, target, source);
    target.tv_city = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'"), R.id.tv_city, "field 'tv_city'");
    target.tv_dtime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dtime, "field 'tv_dtime'"), R.id.tv_dtime, "field 'tv_dtime'");
    target.iv_img1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_img1, "field 'iv_img1'"), R.id.iv_img1, "field 'iv_img1'");
    target.tv_report = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_report, "field 'tv_report'"), R.id.tv_report, "field 'tv_report'");
    target.tv_content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'"), R.id.tv_content, "field 'tv_content'");
    target.ll_shop = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_shop, "field 'll_shop'"), R.id.ll_shop, "field 'll_shop'");
    target.iv_signed = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_signed, "field 'iv_signed'"), R.id.iv_signed, "field 'iv_signed'");
    target.tv_shopname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shopname, "field 'tv_shopname'"), R.id.tv_shopname, "field 'tv_shopname'");
    target.tv_address = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'"), R.id.tv_address, "field 'tv_address'");
    // Field names need not match IDs: tv_time_hair reads R.id.tv_time1, and on the next line
    // tv_time_activity reads R.id.tv_time2. The quoted string only names the field in error
    // messages.
    target.tv_time_hair = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time1, "field 'tv_time_hair'"), R.id.tv_time1, "field 'tv_time_hair'");
    target.tv_time_activity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time2, "field 'tv_time_activity'"), R.id.tv_time2, "field 'tv_time_activity'");
    target.tv_salary = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_salary, "field 'tv_salary'"), R.id.tv_salary, "field 'tv_salary'");
    target.tv_tall = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tall, "field 'tv_tall'"), R.id.tv_tall, "field 'tv_tall'");
    target.tv_count_model = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count_model, "field 'tv_count_model'"), R.id.tv_count_model, "field 'tv_count_model'");
    target.tv_other = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_other, "field 'tv_other'"), R.id.tv_other, "field 'tv_other'");
    target.iv_head = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'"), R.id.iv_head, "field 'iv_head'");
    target.rl_designer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_designer, "field 'rl_designer'"), R.id.rl_designer, "field 'rl_designer'");
    target.tv_dname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dname, "field 'tv_dname'"), R.id.tv_dname, "field 'tv_dname'");
    target.iv_vip = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_vip, "field 'iv_vip'"), R.id.iv_vip, "field 'iv_vip'");
    target.rb_xingji = (RatingBar) finder.castView((View) finder.findRequiredView(source, R.id.rb_xingji, "field 'rb_xingji'"), R.id.rb_xingji, "field 'rb_xingji'");
    target.ll_model = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_model, "field 'll_model'"), R.id.ll_model, "field 'll_model'");
    target.ll_style = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_style, "field 'll_style'"), R.id.ll_style, "field 'll_style'");
    target.tv_count_recruit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count_recruit, "field 'tv_count_recruit'"), R.id.tv_count_recruit, "field 'tv_count_recruit'");
    target.tv_count_like = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count_like, "field 'tv_count_like'"), R.id.tv_count_like, "field 'tv_count_like'");
    target.tv_btn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_btn, "field 'tv_btn'"), R.id.tv_btn, "field 'tv_btn'");
    // The field is named recyclerView but is bound to R.id.rv_move.
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_move, "field 'recyclerView'"), R.id.rv_move, "field 'recyclerView'");
  }

  /**
   * Releases the view references so the activity no longer holds them after unbinding; the fields
   * are nulled in the same order they were bound.
   */
  @Override public void unbind(T target) {
    // The parent's fields are cleared first, mirroring the order in bind.
    super.unbind(target);
    target.tv_city = null;
    target.tv_dtime = null;
    target.iv_img1 = null;
    target.tv_report = null;
    target.tv_content = null;
    target.ll_shop = null;
    target.iv_signed = null;
    target.tv_shopname = null;
    target.tv_address = null;
    target.tv_time_hair = null;
    target.tv_time_activity = null;
    target.tv_salary = null;
    target.tv_tall = null;
    target.tv_count_model = null;
    target.tv_other = null;
    target.iv_head = null;
    target.rl_designer = null;
    target.tv_dname = null;
    target.iv_vip = null;
    target.rb_xingji = null;
    target.ll_model = null;
    target.ll_style = null;
    target.tv_count_recruit = null;
    target.tv_count_like = null;
    target.tv_btn = null;
    target.recyclerView = null;
  }
}
