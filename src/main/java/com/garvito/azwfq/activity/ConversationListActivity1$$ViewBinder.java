/*
 * Binds the three bottom-tab layouts rl_menu, rl_beauty and rl_me used by
 * ConversationListActivity1, after the base binder, and nulls them again on unbind.
 */
package com.garvito.azwfq.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class ConversationListActivity1$$ViewBinder<T extends ConversationListActivity1> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Every lookup is required, so the conversation list layout must contain all three ids or
    // binding fails naming the quoted field.
    view = finder.findRequiredView(source, R.id.rl_menu, "field 'rl_menu'");
    target.rl_menu = finder.castView(view, R.id.rl_menu, "field 'rl_menu'");
    view = finder.findRequiredView(source, R.id.rl_beauty, "field 'rl_beauty'");
    target.rl_beauty = finder.castView(view, R.id.rl_beauty, "field 'rl_beauty'");
    view = finder.findRequiredView(source, R.id.rl_me, "field 'rl_me'");
    target.rl_me = finder.castView(view, R.id.rl_me, "field 'rl_me'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rl_menu = null;
    target.rl_beauty = null;
    target.rl_me = null;
  }
}
