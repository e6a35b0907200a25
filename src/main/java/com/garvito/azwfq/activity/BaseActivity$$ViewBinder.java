/*
 * Binds the action-bar title TextView for BaseActivity and nulls it on unbind; the lookup is
 * optional, so a view tree without that id leaves the field null.
 */
package com.garvito.azwfq.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class BaseActivity$$ViewBinder<T extends com.garvito.azwfq.activity.BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findOptionalView(source, R.id.tv_action_title, null);
    target.tv_action_title = finder.castView(view, R.id.tv_action_title, "field 'tv_action_title'");
  }

  @Override public void unbind(T target) {
    target.tv_action_title = null;
  }
}
