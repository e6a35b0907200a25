/*
 * Fills the twelve view fields of a BeautyIntroAdapter.VItemHolder1 from an inflated item layout
 * and clears them again. bind looks each view id up on the source with findRequiredView, then
 * casts the view to the field's type with castView. unbind sets the same fields back to null so
 * the holder stops referencing the views. ButterKnife.bind(this, v) in the holder's constructor
 * reaches this binder by its name, so the fields set here must match the holder's @Bind
 * annotations.
 */
package com.garvito.azwfq.adaptor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class BeautyIntroAdapter$VItemHolder1$$ViewBinder<T extends BeautyIntroAdapter.VItemHolder1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup; it only carries the found view into the matching cast
    // on the next line.
    View view;
    // Each pair of calls looks the id up on source and then casts it. The quoted string names the
    // field in the error raised when the id is absent or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.rb_intro, "field 'rb_intro'");
    target.rb_intro = finder.castView(view, R.id.rb_intro, "field 'rb_intro'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'tv_intro'");
    target.tv_intro = finder.castView(view, R.id.tv_intro, "field 'tv_intro'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_hair, "field 'tv_hair'");
    target.tv_hair = finder.castView(view, R.id.tv_hair, "field 'tv_hair'");
    view = finder.findRequiredView(source, R.id.tv_tall, "field 'tv_tall'");
    target.tv_tall = finder.castView(view, R.id.tv_tall, "field 'tv_tall'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'iv_edit'");
    target.iv_edit = finder.castView(view, R.id.iv_edit, "field 'iv_edit'");
    view = finder.findRequiredView(source, R.id.iv_img1, "field 'iv_img1'");
    target.iv_img1 = finder.castView(view, R.id.iv_img1, "field 'iv_img1'");
    view = finder.findRequiredView(source, R.id.iv_img2, "field 'iv_img2'");
    target.iv_img2 = finder.castView(view, R.id.iv_img2, "field 'iv_img2'");
    view = finder.findRequiredView(source, R.id.iv_img3, "field 'iv_img3'");
    target.iv_img3 = finder.castView(view, R.id.iv_img3, "field 'iv_img3'");
    view = finder.findRequiredView(source, R.id.tv_boy, "field 'tv_boy'");
    target.tv_boy = finder.castView(view, R.id.tv_boy, "field 'tv_boy'");
    view = finder.findRequiredView(source, R.id.tv_girl, "field 'tv_girl'");
    target.tv_girl = finder.castView(view, R.id.tv_girl, "field 'tv_girl'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is cleared here in the same order; a field left out would keep its
    // view reachable after unbind.
    target.rb_intro = null;
    target.tv_intro = null;
    target.tv_name = null;
    target.tv_hair = null;
    target.tv_tall = null;
    target.tv_phone = null;
    target.iv_edit = null;
    target.iv_img1 = null;
    target.iv_img2 = null;
    target.iv_img3 = null;
    target.tv_boy = null;
    target.tv_girl = null;
  }
}
