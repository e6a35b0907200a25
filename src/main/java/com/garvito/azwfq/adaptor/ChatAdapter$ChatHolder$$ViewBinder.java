/*
 * Binds the three views of ChatAdapter.ChatHolder: tv_time to timeTextView, iv_user_image to
 * userImageView and tv_content to contentTextView. Each view is found by id on the source and cast
 * to its field type, and the quoted field name appears in the error if one is missing or mistyped.
 * unbind nulls the same three fields. Both chat row layouts go through this binder, so each must
 * contain all three ids.
 */
package com.garvito.azwfq.adaptor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class ChatAdapter$ChatHolder$$ViewBinder<T extends ChatAdapter.ChatHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'timeTextView'");
    target.timeTextView = finder.castView(view, R.id.tv_time, "field 'timeTextView'");
    view = finder.findRequiredView(source, R.id.iv_user_image, "field 'userImageView'");
    target.userImageView = finder.castView(view, R.id.iv_user_image, "field 'userImageView'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'contentTextView'");
    target.contentTextView = finder.castView(view, R.id.tv_content, "field 'contentTextView'");
  }

  @Override
  public void unbind(T target) {
    target.timeTextView = null;
    target.userImageView = null;
    target.contentTextView = null;
  }
}
