/*
 * Binds the fourteen view fields of BeautyAdapter's item holder when VItemHolder1's constructor
 * calls ButterKnife.bind. The layout ids match the field names one to one. For each field, bind
 * looks up the required view in the source and casts it to the field's type, so a missing id or a
 * wrong widget type fails while the holder is being built, not later when a row is bound. unbind
 * sets every field back to null.
 */
package com.garvito.azwfq.adaptor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class BeautyAdapter$VItemHolder1$$ViewBinder<T extends BeautyAdapter.VItemHolder1> implements ButterKnife.ViewBinder<T> {
  /**
   * The order has no effect on behaviour. Each lookup reuses the local view variable, and the
   * first missing view throws before any later field is set.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field name if adapter_beauty_item has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    // castView makes the declared type explicit, so a widget of another type fails here with the
    // field name in the message.
    target.iv_head = (ImageView) finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'iv_vip'");
    target.iv_vip = (ImageView) finder.castView(view, R.id.iv_vip, "field 'iv_vip'");
    view = finder.findRequiredView(source, R.id.tv_designer, "field 'tv_designer'");
    target.tv_designer = (TextView) finder.castView(view, R.id.tv_designer, "field 'tv_designer'");
    view = finder.findRequiredView(source, R.id.tv_shopname, "field 'tv_shopname'");
    target.tv_shopname = (TextView) finder.castView(view, R.id.tv_shopname, "field 'tv_shopname'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = (TextView) finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_dtime, "field 'tv_dtime'");
    target.tv_dtime = (TextView) finder.castView(view, R.id.tv_dtime, "field 'tv_dtime'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
    target.tv_city = (TextView) finder.castView(view, R.id.tv_city, "field 'tv_city'");
    view = finder.findRequiredView(source, R.id.tv_tall, "field 'tv_tall'");
    target.tv_tall = (TextView) finder.castView(view, R.id.tv_tall, "field 'tv_tall'");
    view = finder.findRequiredView(source, R.id.tv_style, "field 'tv_style'");
    target.tv_style = (TextView) finder.castView(view, R.id.tv_style, "field 'tv_style'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = (TextView) finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.tv_girl, "field 'tv_girl'");
    target.tv_girl = (TextView) finder.castView(view, R.id.tv_girl, "field 'tv_girl'");
    view = finder.findRequiredView(source, R.id.tv_boy, "field 'tv_boy'");
    target.tv_boy = (TextView) finder.castView(view, R.id.tv_boy, "field 'tv_boy'");
    // ll_usecount is a LinearLayout row container. bindViewData hides it or shows it around
    // tv_usecount.
    view = finder.findRequiredView(source, R.id.ll_usecount, "field 'll_usecount'");
    target.ll_usecount = (LinearLayout) finder.castView(view, R.id.ll_usecount, "field 'll_usecount'");
    view = finder.findRequiredView(source, R.id.tv_usecount, "field 'tv_usecount'");
    target.tv_usecount = (TextView) finder.castView(view, R.id.tv_usecount, "field 'tv_usecount'");
  }

  /**
   * Every field that bind sets is cleared here, fourteen in all. A field added to bind must also
   * be cleared here.
   */
  @Override public void unbind(T target) {
    target.iv_head = null;
    target.iv_vip = null;
    target.tv_designer = null;
    target.tv_shopname = null;
    target.tv_content = null;
    target.tv_dtime = null;
    target.tv_city = null;
    target.tv_tall = null;
    target.tv_style = null;
    target.tv_count = null;
    target.tv_girl = null;
    target.tv_boy = null;
    target.ll_usecount = null;
    target.tv_usecount = null;
  }
}
