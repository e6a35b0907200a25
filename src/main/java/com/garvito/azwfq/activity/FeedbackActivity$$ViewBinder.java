/*
 * Copies the views with ids list_feedback, et_content and btn_send from the source into the
 * feedback screen's listView, commentDetail and btn_send fields after the base binder has bound
 * its own, and clears them again on unbind. findRequiredView fails with the given field
 * description when a view is absent.
 */
package com.garvito.azwfq.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.garvito.azwfq.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.list_feedback, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_feedback, "field 'listView'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'commentDetail'");
    target.commentDetail = finder.castView(view, R.id.et_content, "field 'commentDetail'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btn_send'");
    target.btn_send = finder.castView(view, R.id.btn_send, "field 'btn_send'");
  }

  /**
   * Parent fields are released first, then the three views bound here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.listView = null;
    target.commentDetail = null;
    target.btn_send = null;
  }
}
