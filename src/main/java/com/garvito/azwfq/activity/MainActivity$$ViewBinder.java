/*
 * Looks up the main screen's five tab containers, their five labels and the unread marker in the
 * source and stores them in the MainActivity fields, after the base binder has bound its own. The
 * tab containers and labels are cast to their declared types, while the unread marker is stored as
 * a plain View. unbind clears the same eleven fields after the base class has cleared its own.
 */
package com.garvito.azwfq.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

/**
 * Binds the bottom tabs, their labels and the unread badge; every id is required.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field description when its id is missing from the source;
   * castView returns the view as the type of the field it is assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rl_menu, "field 'rl_menu'");
    target.rl_menu = finder.castView(view, R.id.rl_menu, "field 'rl_menu'");
    view = finder.findRequiredView(source, R.id.rl_beauty, "field 'rl_beauty'");
    target.rl_beauty = finder.castView(view, R.id.rl_beauty, "field 'rl_beauty'");
    view = finder.findRequiredView(source, R.id.rl_chat, "field 'rl_chat'");
    target.rl_chat = finder.castView(view, R.id.rl_chat, "field 'rl_chat'");
    view = finder.findRequiredView(source, R.id.rl_me, "field 'rl_me'");
    target.rl_me = finder.castView(view, R.id.rl_me, "field 'rl_me'");
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'tv_menu'");
    target.tv_menu = finder.castView(view, R.id.tv_menu, "field 'tv_menu'");
    view = finder.findRequiredView(source, R.id.tv_beauty, "field 'tv_beauty'");
    target.tv_beauty = finder.castView(view, R.id.tv_beauty, "field 'tv_beauty'");
    view = finder.findRequiredView(source, R.id.tv_chat, "field 'tv_chat'");
    target.tv_chat = finder.castView(view, R.id.tv_chat, "field 'tv_chat'");
    view = finder.findRequiredView(source, R.id.tv_me, "field 'tv_me'");
    target.tv_me = finder.castView(view, R.id.tv_me, "field 'tv_me'");
    view = finder.findRequiredView(source, R.id.iv_unread, "field 'iv_unread'");
    // iv_unread is declared as a plain View, so the looked-up view is stored without a cast.
    target.iv_unread = view;
    // The index tab is bound last, but MainActivity uses it as position 4 in TABS and tabTexts;
    // the order of binding has no effect on that.
    view = finder.findRequiredView(source, R.id.rl_index, "field 'rl_index'");
    target.rl_index = finder.castView(view, R.id.rl_index, "field 'rl_index'");
    view = finder.findRequiredView(source, R.id.tv_index, "field 'tv_index'");
    target.tv_index = finder.castView(view, R.id.tv_index, "field 'tv_index'");
  }

  /**
   * Clears every bound field after the base class unbinds, so the activity stops holding its
   * views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.rl_menu = null;
    target.rl_beauty = null;
    target.rl_chat = null;
    target.rl_me = null;
    target.tv_menu = null;
    target.tv_beauty = null;
    target.tv_chat = null;
    target.tv_me = null;
    target.iv_unread = null;
    target.rl_index = null;
    target.tv_index = null;
  }
}
