/*
 * Looks up the three views ConversationActivity needs, the back area, the title and the tv_yy
 * label, after the base binder, and nulls them on unbind so the activity keeps no view references
 * once unbound.
 */
package com.garvito.azwfq.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class ConversationActivity$$ViewBinder<T extends ConversationActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup is required: a layout missing ll_return, tv_title or tv_yy makes binding fail
    // with the quoted field name.
    view = finder.findRequiredView(source, R.id.ll_return, "field 'll_return'");
    target.ll_return = finder.castView(view, R.id.ll_return, "field 'll_return'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_yy, "field 'tv_yy'");
    target.tv_yy = finder.castView(view, R.id.tv_yy, "field 'tv_yy'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.ll_return = null;
    target.tv_title = null;
    target.tv_yy = null;
  }
}
