/*
 * Links each view of a designer-star list row to the matching field of a
 * DesignerStarAdapter.VItemHolder1, and releases those links again. bind runs once per holder,
 * reached from the holder's constructor through ButterKnife.bind, and fills all fourteen fields.
 * unbind sets the same fourteen fields back to null, so both methods must stay in step with the
 * @Bind fields declared on the holder.
 */
package com.garvito.azwfq.adaptor;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class DesignerStarAdapter$VItemHolder1$$ViewBinder<T extends DesignerStarAdapter.VItemHolder1> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps. findRequiredView looks the id up in source, which is the
   * row's root view here. castView then converts the result to the field's declared type, such as
   * ImageView or RatingBar. The quoted field text is used only in the error raised when a view is
   * missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_designer, "field 'll_designer'");
    target.ll_designer = finder.castView(view, R.id.ll_designer, "field 'll_designer'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_designer, "field 'tv_designer'");
    target.tv_designer = finder.castView(view, R.id.tv_designer, "field 'tv_designer'");
    view = finder.findRequiredView(source, R.id.tv_shopname, "field 'tv_shopname'");
    target.tv_shopname = finder.castView(view, R.id.tv_shopname, "field 'tv_shopname'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
    target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
    view = finder.findRequiredView(source, R.id.tv_reserve, "field 'tv_reserve'");
    target.tv_reserve = finder.castView(view, R.id.tv_reserve, "field 'tv_reserve'");
    view = finder.findRequiredView(source, R.id.rb_xingji, "field 'rb_xingji'");
    target.rb_xingji = finder.castView(view, R.id.rb_xingji, "field 'rb_xingji'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_yy, "field 'tv_yy'");
    target.tv_yy = finder.castView(view, R.id.tv_yy, "field 'tv_yy'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tv_distance'");
    target.tv_distance = finder.castView(view, R.id.tv_distance, "field 'tv_distance'");
    view = finder.findRequiredView(source, R.id.iv_img1, "field 'iv_img1'");
    target.iv_img1 = finder.castView(view, R.id.iv_img1, "field 'iv_img1'");
    view = finder.findRequiredView(source, R.id.iv_img2, "field 'iv_img2'");
    target.iv_img2 = finder.castView(view, R.id.iv_img2, "field 'iv_img2'");
    view = finder.findRequiredView(source, R.id.iv_img3, "field 'iv_img3'");
    target.iv_img3 = finder.castView(view, R.id.iv_img3, "field 'iv_img3'");
    view = finder.findRequiredView(source, R.id.ll_img, "field 'll_img'");
    target.ll_img = finder.castView(view, R.id.ll_img, "field 'll_img'");
  }

  /**
   * Clearing the fields drops the holder's references to the row views; after this, any use of a
   * field such as target.tv_title sees null.
   */
  @Override public void unbind(T target) {
    target.ll_designer = null;
    target.iv_head = null;
    target.tv_designer = null;
    target.tv_shopname = null;
    target.tv_city = null;
    target.tv_reserve = null;
    target.rb_xingji = null;
    target.tv_title = null;
    target.tv_yy = null;
    target.tv_distance = null;
    target.iv_img1 = null;
    target.iv_img2 = null;
    target.iv_img3 = null;
    target.ll_img = null;
  }
}
