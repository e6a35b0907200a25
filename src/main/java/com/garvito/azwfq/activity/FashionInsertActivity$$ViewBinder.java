/*
 * Binds the sixteen widgets that FashionInsertActivity marks with @Bind. bind first lets the base
 * binder fill its own fields, then looks up each id in the source, casts the view to the field's
 * declared type and stores it on the target. unbind runs the base unbind and then nulls the same
 * sixteen fields. Until bind runs, and again after unbind, every one of these fields is null.
 */
package com.garvito.azwfq.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

/**
 * T is bounded by FashionInsertActivity so the binder can assign the activity's package-visible
 * widget fields directly, and so subclasses of the activity can reuse it.
 */
public class FashionInsertActivity$$ViewBinder<T extends FashionInsertActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description in its message when the layout has no
   * view with that id, so binding stops at the first missing id. castView reports the same
   * description if the view's type does not match the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_img2, "field 'll_img2'");
    target.ll_img2 = finder.castView(view, R.id.ll_img2, "field 'll_img2'");
    view = finder.findRequiredView(source, R.id.ll_img3, "field 'll_img3'");
    target.ll_img3 = finder.castView(view, R.id.ll_img3, "field 'll_img3'");
    view = finder.findRequiredView(source, R.id.iv_img1, "field 'iv_img1'");
    target.iv_img1 = finder.castView(view, R.id.iv_img1, "field 'iv_img1'");
    view = finder.findRequiredView(source, R.id.iv_img2, "field 'iv_img2'");
    target.iv_img2 = finder.castView(view, R.id.iv_img2, "field 'iv_img2'");
    view = finder.findRequiredView(source, R.id.iv_img3, "field 'iv_img3'");
    target.iv_img3 = finder.castView(view, R.id.iv_img3, "field 'iv_img3'");
    view = finder.findRequiredView(source, R.id.iv_img4, "field 'iv_img4'");
    target.iv_img4 = finder.castView(view, R.id.iv_img4, "field 'iv_img4'");
    view = finder.findRequiredView(source, R.id.iv_img5, "field 'iv_img5'");
    target.iv_img5 = finder.castView(view, R.id.iv_img5, "field 'iv_img5'");
    view = finder.findRequiredView(source, R.id.iv_img6, "field 'iv_img6'");
    target.iv_img6 = finder.castView(view, R.id.iv_img6, "field 'iv_img6'");
    view = finder.findRequiredView(source, R.id.iv_img7, "field 'iv_img7'");
    target.iv_img7 = finder.castView(view, R.id.iv_img7, "field 'iv_img7'");
    view = finder.findRequiredView(source, R.id.iv_img8, "field 'iv_img8'");
    target.iv_img8 = finder.castView(view, R.id.iv_img8, "field 'iv_img8'");
    view = finder.findRequiredView(source, R.id.iv_img9, "field 'iv_img9'");
    target.iv_img9 = finder.castView(view, R.id.iv_img9, "field 'iv_img9'");
    view = finder.findRequiredView(source, R.id.et_signature, "field 'et_signature'");
    target.et_signature = finder.castView(view, R.id.et_signature, "field 'et_signature'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.cb_wechat, "field 'cb_wechat'");
    target.cb_wechat = finder.castView(view, R.id.cb_wechat, "field 'cb_wechat'");
    view = finder.findRequiredView(source, R.id.cb_wechat_circle, "field 'cb_wechat_circle'");
    target.cb_wechat_circle = finder.castView(view, R.id.cb_wechat_circle, "field 'cb_wechat_circle'");
    view = finder.findRequiredView(source, R.id.b_submit, "field 'b_submit'");
    target.b_submit = finder.castView(view, R.id.b_submit, "field 'b_submit'");
  }

  /**
   * The fields are cleared in the same order they are bound. A field added to bind but left out
   * here keeps its view reachable after unbind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.ll_img2 = null;
    target.ll_img3 = null;
    target.iv_img1 = null;
    target.iv_img2 = null;
    target.iv_img3 = null;
    target.iv_img4 = null;
    target.iv_img5 = null;
    target.iv_img6 = null;
    target.iv_img7 = null;
    target.iv_img8 = null;
    target.iv_img9 = null;
    target.et_signature = null;
    target.tv_count = null;
    target.cb_wechat = null;
    target.cb_wechat_circle = null;
    target.b_submit = null;
  }
}
