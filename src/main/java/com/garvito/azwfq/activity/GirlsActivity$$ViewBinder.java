/*
 * Wires the registration activity's eighteen view fields to their layout views and clears them
 * again. bind lets the base binder run first, then looks up each id in the source and casts it to
 * the field's declared type before assigning it. unbind mirrors this: the base class clears its
 * fields, then this class nulls each of its own. The activity relies on these fields being set
 * before it registers listeners in its setup code.
 */
package com.garvito.azwfq.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class GirlsActivity$$ViewBinder<T extends GirlsActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids fails at bind time,
   * not later at first use. The quoted field name is only the description used in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds the base activity's own fields first, so shared views such as a title
    // bar are ready alongside these.
    super.bind(finder, target, source);

    // One local is reused for every lookup; it only carries each found view into the following
    // cast.
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    // castView takes its target type from the field being assigned, so a view of the wrong widget
    // type fails here and names the field.
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'et_nickname'");
    target.et_nickname = finder.castView(view, R.id.et_nickname, "field 'et_nickname'");
    view = finder.findRequiredView(source, R.id.et_job, "field 'et_job'");
    target.et_job = finder.castView(view, R.id.et_job, "field 'et_job'");
    view = finder.findRequiredView(source, R.id.tv_birth, "field 'tv_birth'");
    target.tv_birth = finder.castView(view, R.id.tv_birth, "field 'tv_birth'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
    target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
    view = finder.findRequiredView(source, R.id.et_addr, "field 'et_addr'");
    target.et_addr = finder.castView(view, R.id.et_addr, "field 'et_addr'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_qq, "field 'et_qq'");
    target.et_qq = finder.castView(view, R.id.et_qq, "field 'et_qq'");
    view = finder.findRequiredView(source, R.id.et_tall, "field 'et_tall'");
    target.et_tall = finder.castView(view, R.id.et_tall, "field 'et_tall'");
    view = finder.findRequiredView(source, R.id.et_heavy, "field 'et_heavy'");
    target.et_heavy = finder.castView(view, R.id.et_heavy, "field 'et_heavy'");
    view = finder.findRequiredView(source, R.id.et_signature, "field 'et_signature'");
    target.et_signature = finder.castView(view, R.id.et_signature, "field 'et_signature'");
    view = finder.findRequiredView(source, R.id.et_shopcode, "field 'et_shopcode'");
    target.et_shopcode = finder.castView(view, R.id.et_shopcode, "field 'et_shopcode'");
    view = finder.findRequiredView(source, R.id.iv_img1, "field 'iv_img1'");
    target.iv_img1 = finder.castView(view, R.id.iv_img1, "field 'iv_img1'");
    view = finder.findRequiredView(source, R.id.iv_img2, "field 'iv_img2'");
    target.iv_img2 = finder.castView(view, R.id.iv_img2, "field 'iv_img2'");
    view = finder.findRequiredView(source, R.id.iv_img3, "field 'iv_img3'");
    target.iv_img3 = finder.castView(view, R.id.iv_img3, "field 'iv_img3'");
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'cb_agree'");
    target.cb_agree = finder.castView(view, R.id.cb_agree, "field 'cb_agree'");
    view = finder.findRequiredView(source, R.id.tv_agree, "field 'tv_agree'");
    target.tv_agree = finder.castView(view, R.id.tv_agree, "field 'tv_agree'");
    view = finder.findRequiredView(source, R.id.b_submit, "field 'b_submit'");
    target.b_submit = finder.castView(view, R.id.b_submit, "field 'b_submit'");
  }

  /**
   * Undoes bind in the same order, base class first.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling each field drops the activity's references to the view hierarchy, so the views are
    // not held after unbinding.
    target.et_name = null;
    target.et_nickname = null;
    target.et_job = null;
    target.tv_birth = null;
    target.tv_city = null;
    target.et_addr = null;
    target.et_phone = null;
    target.et_qq = null;
    target.et_tall = null;
    target.et_heavy = null;
    target.et_signature = null;
    target.et_shopcode = null;
    target.iv_img1 = null;
    target.iv_img2 = null;
    target.iv_img3 = null;
    target.cb_agree = null;
    target.tv_agree = null;
    target.b_submit = null;
  }
}
