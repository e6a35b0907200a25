/*
 * Fills and clears the fifteen view fields of the beauty-list row holder for ButterKnife. bind
 * looks up each id under the source through the finder, casts the found view to the field's
 * declared type and stores it on the target. unbind nulls the same fields so the holder no longer
 * keeps the row's views.
 */
package com.garvito.azwfq.adaptor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

/**
 * Generic over the holder type so subclasses of VItemHolder1 can reuse the same field wiring; the
 * field names here must match the fields declared in the holder.
 */
public class MyBeautyAdapter$VItemHolder1$$ViewBinder<T extends MyBeautyAdapter.VItemHolder1> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when the holder's constructor calls ButterKnife.bind. Each lookup is required: when the
   * layout lacks an id, the finder fails with the quoted field description. The cast fails in the
   * same way if the view is not an ImageView or TextView as the field expects.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same find-then-cast pair repeats for every field. Adding a field to the holder needs a
    // matching pair here and a matching null assignment in unbind.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_designer, "field 'tv_designer'");
    target.tv_designer = finder.castView(view, R.id.tv_designer, "field 'tv_designer'");
    view = finder.findRequiredView(source, R.id.tv_shopname, "field 'tv_shopname'");
    target.tv_shopname = finder.castView(view, R.id.tv_shopname, "field 'tv_shopname'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_dtime, "field 'tv_dtime'");
    target.tv_dtime = finder.castView(view, R.id.tv_dtime, "field 'tv_dtime'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
    target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
    view = finder.findRequiredView(source, R.id.tv_tall, "field 'tv_tall'");
    target.tv_tall = finder.castView(view, R.id.tv_tall, "field 'tv_tall'");
    view = finder.findRequiredView(source, R.id.tv_style, "field 'tv_style'");
    target.tv_style = finder.castView(view, R.id.tv_style, "field 'tv_style'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.tv_girl, "field 'tv_girl'");
    target.tv_girl = finder.castView(view, R.id.tv_girl, "field 'tv_girl'");
    view = finder.findRequiredView(source, R.id.tv_boy, "field 'tv_boy'");
    target.tv_boy = finder.castView(view, R.id.tv_boy, "field 'tv_boy'");
    view = finder.findRequiredView(source, R.id.iv_call, "field 'iv_call'");
    target.iv_call = finder.castView(view, R.id.iv_call, "field 'iv_call'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'iv_status'");
    target.iv_status = finder.castView(view, R.id.iv_status, "field 'iv_status'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'");
    target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
    view = finder.findRequiredView(source, R.id.tv_zan, "field 'tv_zan'");
    target.tv_zan = finder.castView(view, R.id.tv_zan, "field 'tv_zan'");
  }

  /**
   * Covers exactly the fields that bind set, releasing the target's references to the inflated row
   * views.
   */
  @Override public void unbind(T target) {
    target.iv_head = null;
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
    target.iv_call = null;
    target.iv_status = null;
    target.tv_share = null;
    target.tv_zan = null;
  }
}
