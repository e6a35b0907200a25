/*
 * Binds seventeen UserFragment fields to views in its inflated layout and releases them again.
 * bind looks up each id through the Finder, treating every view as required, and casts it to the
 * field's declared type before assigning it; the quoted field name is the label used in the error
 * raised when a view is missing or has the wrong type. unbind sets the same seventeen fields back
 * to null, so the fragment keeps no view references afterwards.
 */
package com.garvito.azwfq.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order and stop at the first missing or mismatched view, so a failure
   * leaves the earlier fields assigned and the later ones untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tv_name and tv_phone hold the header text and iv_head the avatar; the rl_ layouts and iv_set
    // are the click targets UserFragment registers in initView.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.rl_me, "field 'rl_me'");
    target.rl_me = finder.castView(view, R.id.rl_me, "field 'rl_me'");
    view = finder.findRequiredView(source, R.id.rl_my_reserve, "field 'rl_my_reserve'");
    target.rl_my_reserve = finder.castView(view, R.id.rl_my_reserve, "field 'rl_my_reserve'");
    view = finder.findRequiredView(source, R.id.rl_my_order, "field 'rl_my_order'");
    target.rl_my_order = finder.castView(view, R.id.rl_my_order, "field 'rl_my_order'");
    view = finder.findRequiredView(source, R.id.rl_my_collect, "field 'rl_my_collect'");
    target.rl_my_collect = finder.castView(view, R.id.rl_my_collect, "field 'rl_my_collect'");
    view = finder.findRequiredView(source, R.id.rl_mess, "field 'rl_mess'");
    target.rl_mess = finder.castView(view, R.id.rl_mess, "field 'rl_mess'");
    view = finder.findRequiredView(source, R.id.rl_score, "field 'rl_score'");
    target.rl_score = finder.castView(view, R.id.rl_score, "field 'rl_score'");
    view = finder.findRequiredView(source, R.id.rl_setting, "field 'rl_setting'");
    target.rl_setting = finder.castView(view, R.id.rl_setting, "field 'rl_setting'");
    view = finder.findRequiredView(source, R.id.iv_set, "field 'iv_set'");
    target.iv_set = finder.castView(view, R.id.iv_set, "field 'iv_set'");
    view = finder.findRequiredView(source, R.id.rl_activity, "field 'rl_activity'");
    target.rl_activity = finder.castView(view, R.id.rl_activity, "field 'rl_activity'");
    view = finder.findRequiredView(source, R.id.rl_custom_hair, "field 'rl_custom_hair'");
    target.rl_custom_hair = finder.castView(view, R.id.rl_custom_hair, "field 'rl_custom_hair'");
    // The four iv_hint_ badges are bound last; UserFragment toggles their visibility from counts
    // stored in preferences.
    view = finder.findRequiredView(source, R.id.iv_hint_reserve, "field 'iv_hint_reserve'");
    target.iv_hint_reserve = finder.castView(view, R.id.iv_hint_reserve, "field 'iv_hint_reserve'");
    view = finder.findRequiredView(source, R.id.iv_hint_order, "field 'iv_hint_order'");
    target.iv_hint_order = finder.castView(view, R.id.iv_hint_order, "field 'iv_hint_order'");
    view = finder.findRequiredView(source, R.id.iv_hint_mess, "field 'iv_hint_mess'");
    target.iv_hint_mess = finder.castView(view, R.id.iv_hint_mess, "field 'iv_hint_mess'");
    view = finder.findRequiredView(source, R.id.iv_hint_score, "field 'iv_hint_score'");
    target.iv_hint_score = finder.castView(view, R.id.iv_hint_score, "field 'iv_hint_score'");
  }

  /**
   * Every field assigned in bind is cleared here, so UserFragment code that touches these views
   * after unbind would meet null.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_phone = null;
    target.iv_head = null;
    target.rl_me = null;
    target.rl_my_reserve = null;
    target.rl_my_order = null;
    target.rl_my_collect = null;
    target.rl_mess = null;
    target.rl_score = null;
    target.rl_setting = null;
    target.iv_set = null;
    target.rl_activity = null;
    target.rl_custom_hair = null;
    target.iv_hint_reserve = null;
    target.iv_hint_order = null;
    target.iv_hint_mess = null;
    target.iv_hint_score = null;
  }
}
