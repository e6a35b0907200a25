/*
 * Binds the seven views that BeautyShareActivity declares with @Bind to their layout ids, after
 * the parent binder has bound BaseActivity's own views, and clears them again in unbind.
 */
package com.garvito.azwfq.activity;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class BeautyShareActivity$$ViewBinder<T extends com.garvito.azwfq.activity.BeautyShareActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    // Each lookup uses findRequiredView, so a missing id fails the bind instead of leaving a field
    // null; castView then converts the view to the field's declared type.
    target.iv_img1 = finder.castView(finder.findRequiredView(source, R.id.iv_img1, "field 'iv_img1'"), R.id.iv_img1, "field 'iv_img1'");
    target.iv_img2 = finder.castView(finder.findRequiredView(source, R.id.iv_img2, "field 'iv_img2'"), R.id.iv_img2, "field 'iv_img2'");
    target.iv_img3 = finder.castView(finder.findRequiredView(source, R.id.iv_img3, "field 'iv_img3'"), R.id.iv_img3, "field 'iv_img3'");
    target.et_signature = finder.castView(finder.findRequiredView(source, R.id.et_signature, "field 'et_signature'"), R.id.et_signature, "field 'et_signature'");
    target.cb_wechat = finder.castView(finder.findRequiredView(source, R.id.cb_wechat, "field 'cb_wechat'"), R.id.cb_wechat, "field 'cb_wechat'");
    target.cb_wechat_circle = finder.castView(finder.findRequiredView(source, R.id.cb_wechat_circle, "field 'cb_wechat_circle'"), R.id.cb_wechat_circle, "field 'cb_wechat_circle'");
    target.b_submit = finder.castView(finder.findRequiredView(source, R.id.b_submit, "field 'b_submit'"), R.id.b_submit, "field 'b_submit'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // The same seven fields are nulled so the activity holds no view references after unbinding.
    target.iv_img1 = null;
    target.iv_img2 = null;
    target.iv_img3 = null;
    target.et_signature = null;
    target.cb_wechat = null;
    target.cb_wechat_circle = null;
    target.b_submit = null;
  }
}
