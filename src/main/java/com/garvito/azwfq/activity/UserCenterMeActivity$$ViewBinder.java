/*
 * Binds the profile screen's six views onto the activity's fields after the base binder has bound
 * its own, and clears them again on unbind.
 */
package com.garvito.azwfq.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class UserCenterMeActivity$$ViewBinder<T extends UserCenterMeActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each view is looked up by id in source and cast to its field's type. The quoted field name is
   * used to name the field when a required view is missing or has the wrong type, so the failure
   * happens here rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tv_gender'");
    target.tv_gender = finder.castView(view, R.id.tv_gender, "field 'tv_gender'");
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rl_head'");
    target.rl_head = finder.castView(view, R.id.rl_head, "field 'rl_head'");
    view = finder.findRequiredView(source, R.id.rl_gender, "field 'rl_gender'");
    target.rl_gender = finder.castView(view, R.id.rl_gender, "field 'rl_gender'");
  }

  /**
   * The base class clears its own fields first, then these same six are nulled so the activity no
   * longer holds the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.et_name = null;
    target.et_phone = null;
    target.iv_head = null;
    target.tv_gender = null;
    target.rl_head = null;
    target.rl_gender = null;
  }
}
