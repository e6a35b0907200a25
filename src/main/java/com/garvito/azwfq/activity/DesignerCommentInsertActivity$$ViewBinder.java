/*
 * Attaches the comment screen's three image slots, text field, character counter and submit button
 * to the activity's fields. bind first lets the base binder attach its own views. It then finds
 * each id in source, failing with the quoted field name if a view is missing, and casts the view
 * to the field's type. unbind runs the base unbind and then clears the same six fields, so the
 * activity stops holding those views.
 */
package com.garvito.azwfq.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class DesignerCommentInsertActivity$$ViewBinder<T extends com.garvito.azwfq.activity.DesignerCommentInsertActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_img1, "field 'iv_img1'");
    target.iv_img1 = finder.castView(view, R.id.iv_img1, "field 'iv_img1'");
    view = finder.findRequiredView(source, R.id.iv_img2, "field 'iv_img2'");
    target.iv_img2 = finder.castView(view, R.id.iv_img2, "field 'iv_img2'");
    view = finder.findRequiredView(source, R.id.iv_img3, "field 'iv_img3'");
    target.iv_img3 = finder.castView(view, R.id.iv_img3, "field 'iv_img3'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.b_submit, "field 'b_submit'");
    target.b_submit = finder.castView(view, R.id.b_submit, "field 'b_submit'");
  }

  /**
   * Must null exactly the fields that bind sets; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.iv_img1 = null;
    target.iv_img2 = null;
    target.iv_img3 = null;
    target.et_content = null;
    target.tv_count = null;
    target.b_submit = null;
  }
}
