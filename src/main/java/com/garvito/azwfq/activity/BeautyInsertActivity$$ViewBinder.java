package com.garvito.azwfq.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

/**
 * Binds the resume form of bhsb_beauty_insert; every id is required.
 */
public class BeautyInsertActivity$$ViewBinder<T extends BeautyInsertActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.rb_girl, "field 'rb_girl'");
    target.rb_girl = finder.castView(view, R.id.rb_girl, "field 'rb_girl'");
    view = finder.findRequiredView(source, R.id.rb_boy, "field 'rb_boy'");
    target.rb_boy = finder.castView(view, R.id.rb_boy, "field 'rb_boy'");
    view = finder.findRequiredView(source, R.id.et_tall, "field 'et_tall'");
    target.et_tall = finder.castView(view, R.id.et_tall, "field 'et_tall'");
    view = finder.findRequiredView(source, R.id.et_heavy, "field 'et_heavy'");
    target.et_heavy = finder.castView(view, R.id.et_heavy, "field 'et_heavy'");
    view = finder.findRequiredView(source, R.id.et_hair, "field 'et_hair'");
    target.et_hair = finder.castView(view, R.id.et_hair, "field 'et_hair'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_wechat, "field 'et_wechat'");
    target.et_wechat = finder.castView(view, R.id.et_wechat, "field 'et_wechat'");
    view = finder.findRequiredView(source, R.id.et_signature, "field 'et_signature'");
    target.et_signature = finder.castView(view, R.id.et_signature, "field 'et_signature'");
    view = finder.findRequiredView(source, R.id.iv_img1, "field 'iv_img1'");
    target.iv_img1 = finder.castView(view, R.id.iv_img1, "field 'iv_img1'");
    view = finder.findRequiredView(source, R.id.iv_img2, "field 'iv_img2'");
    target.iv_img2 = finder.castView(view, R.id.iv_img2, "field 'iv_img2'");
    view = finder.findRequiredView(source, R.id.iv_img3, "field 'iv_img3'");
    target.iv_img3 = finder.castView(view, R.id.iv_img3, "field 'iv_img3'");
    view = finder.findRequiredView(source, R.id.b_submit, "field 'b_submit'");
    target.b_submit = finder.castView(view, R.id.b_submit, "field 'b_submit'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.et_name = null;
    target.rb_girl = null;
    target.rb_boy = null;
    target.et_tall = null;
    target.et_heavy = null;
    target.et_hair = null;
    target.et_phone = null;
    target.et_wechat = null;
    target.et_signature = null;
    target.iv_img1 = null;
    target.iv_img2 = null;
    target.iv_img3 = null;
    target.b_submit = null;
  }
}
