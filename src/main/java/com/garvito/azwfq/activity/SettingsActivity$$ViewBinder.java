/*
 * Butter Knife binder that fills SettingsActivity's five row layouts and logout button from the
 * inflated view tree, and clears them again on unbind.
 */
package com.garvito.azwfq.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class SettingsActivity$$ViewBinder<T extends com.garvito.azwfq.activity.SettingsActivity> extends com.garvito.azwfq.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Calling super first binds the fields declared on BaseActivity before this subclass's own.
    super.bind(finder, target, source);

    View view;
    // Each lookup uses findRequiredView, so a layout missing any of these ids fails at bind time
    // with the quoted field name in the message, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.rl_changepwd, "field 'rl_changepwd'");
    target.rl_changepwd = finder.castView(view, R.id.rl_changepwd, "field 'rl_changepwd'");
    view = finder.findRequiredView(source, R.id.rl_feedback, "field 'rl_feedback'");
    target.rl_feedback = finder.castView(view, R.id.rl_feedback, "field 'rl_feedback'");
    view = finder.findRequiredView(source, R.id.rl_policy, "field 'rl_policy'");
    target.rl_policy = finder.castView(view, R.id.rl_policy, "field 'rl_policy'");
    view = finder.findRequiredView(source, R.id.rl_private_policy, "field 'rl_private_policy'");
    target.rl_private_policy = finder.castView(view, R.id.rl_private_policy, "field 'rl_private_policy'");
    view = finder.findRequiredView(source, R.id.rl_howto, "field 'rl_howto'");
    target.rl_howto = finder.castView(view, R.id.rl_howto, "field 'rl_howto'");
    view = finder.findRequiredView(source, R.id.b_logout, "field 'b_logout'");
    target.b_logout = finder.castView(view, R.id.b_logout, "field 'b_logout'");
  }

  /**
   * After the base class clears its fields, the same six fields are nulled so the activity stops
   * holding the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.rl_changepwd = null;
    target.rl_feedback = null;
    target.rl_policy = null;
    target.rl_private_policy = null;
    target.rl_howto = null;
    target.b_logout = null;
  }
}
