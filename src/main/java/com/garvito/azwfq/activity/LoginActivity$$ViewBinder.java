/*
 * Looks up the login screen's phone and password fields, login button and two text links in the
 * source by id and stores them on the target, after the base binder has bound its own fields;
 * unbind clears them again.
 */
package com.garvito.azwfq.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

/**
 * Binds the two input fields, the login button and the register / forgot-password links.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field description when the id is missing, and
   * castView gives the view the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.b_login, "field 'b_login'");
    target.b_login = finder.castView(view, R.id.b_login, "field 'b_login'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tv_register'");
    target.tv_register = finder.castView(view, R.id.tv_register, "field 'tv_register'");
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'tv_forget'");
    target.tv_forget = finder.castView(view, R.id.tv_forget, "field 'tv_forget'");
  }

  /**
   * Clears the five fields after the base class clears its own, so the activity no longer
   * references its views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.et_phone = null;
    target.et_password = null;
    target.b_login = null;
    target.tv_register = null;
    target.tv_forget = null;
  }
}
