/*
 * Binds the registration screen's views after the base binder has run. bind looks up each required
 * view by resource id in source, casts it to the field's type and stores it on target. unbind
 * clears the same ten fields. The quoted field name passed with each lookup is what ButterKnife
 * shows in its error when a required view is missing.
 */
package com.garvito.azwfq.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class PersonInfoActivity$$ViewBinder<T extends PersonInfoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so BaseActivity's own bound fields are set before this screen's
    // fields.
    super.bind(finder, target, source);

    // One local is reused for every lookup. Each field is found and then cast before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.ll_valicode, "field 'll_valicode'");
    target.ll_valicode = finder.castView(view, R.id.ll_valicode, "field 'll_valicode'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_validcode, "field 'et_validcode'");
    target.et_validcode = finder.castView(view, R.id.et_validcode, "field 'et_validcode'");
    view = finder.findRequiredView(source, R.id.b_validcode, "field 'b_validcode'");
    target.b_validcode = finder.castView(view, R.id.b_validcode, "field 'b_validcode'");
    view = finder.findRequiredView(source, R.id.ll_password, "field 'll_password'");
    target.ll_password = finder.castView(view, R.id.ll_password, "field 'll_password'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.et_repeatpassword, "field 'et_repeatpassword'");
    target.et_repeatpassword = finder.castView(view, R.id.et_repeatpassword, "field 'et_repeatpassword'");
    view = finder.findRequiredView(source, R.id.tv_step, "field 'tv_step'");
    target.tv_step = finder.castView(view, R.id.tv_step, "field 'tv_step'");
    view = finder.findRequiredView(source, R.id.ll_declare, "field 'll_declare'");
    target.ll_declare = finder.castView(view, R.id.ll_declare, "field 'll_declare'");
    view = finder.findRequiredView(source, R.id.b_submit, "field 'b_submit'");
    target.b_submit = finder.castView(view, R.id.b_submit, "field 'b_submit'");
  }

  @Override
  public void unbind(T target) {
    // This mirrors bind: the base fields are cleared first, then every field that bind assigned is
    // set to null, so the activity no longer holds those views.
    super.unbind(target);

    target.ll_valicode = null;
    target.et_phone = null;
    target.et_validcode = null;
    target.b_validcode = null;
    target.ll_password = null;
    target.et_password = null;
    target.et_repeatpassword = null;
    target.tv_step = null;
    target.ll_declare = null;
    target.b_submit = null;
  }
}
