/*
 * Fills BeautyReportActivity's twelve view fields from the bound layout after the base binder has
 * run: the two panels, five reason radio buttons, the detail input, the submit button and three
 * result text views. Each lookup is required, so a missing id raises an error naming the quoted
 * field, and unbind sets all twelve back to null.
 */
package com.garvito.azwfq.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class BeautyReportActivity$$ViewBinder<T extends BeautyReportActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so base fields are set before these.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_report, "field 'll_report'");
    target.ll_report = finder.castView(view, R.id.ll_report, "field 'll_report'");
    view = finder.findRequiredView(source, R.id.ll_result, "field 'll_result'");
    target.ll_result = finder.castView(view, R.id.ll_result, "field 'll_result'");
    // rb_1 to rb_5 are bound in order; report() reads their labels in the same order.
    view = finder.findRequiredView(source, R.id.rb_1, "field 'rb_1'");
    target.rb_1 = finder.castView(view, R.id.rb_1, "field 'rb_1'");
    view = finder.findRequiredView(source, R.id.rb_2, "field 'rb_2'");
    target.rb_2 = finder.castView(view, R.id.rb_2, "field 'rb_2'");
    view = finder.findRequiredView(source, R.id.rb_3, "field 'rb_3'");
    target.rb_3 = finder.castView(view, R.id.rb_3, "field 'rb_3'");
    view = finder.findRequiredView(source, R.id.rb_4, "field 'rb_4'");
    target.rb_4 = finder.castView(view, R.id.rb_4, "field 'rb_4'");
    view = finder.findRequiredView(source, R.id.rb_5, "field 'rb_5'");
    target.rb_5 = finder.castView(view, R.id.rb_5, "field 'rb_5'");
    view = finder.findRequiredView(source, R.id.et_signature, "field 'et_signature'");
    target.et_signature = finder.castView(view, R.id.et_signature, "field 'et_signature'");
    // b_submit gets its click listener in the activity's initView.
    view = finder.findRequiredView(source, R.id.b_submit, "field 'b_submit'");
    target.b_submit = finder.castView(view, R.id.b_submit, "field 'b_submit'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tv_reason'");
    target.tv_reason = finder.castView(view, R.id.tv_reason, "field 'tv_reason'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'");
    target.tv_detail = finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
    view = finder.findRequiredView(source, R.id.tv_rtime, "field 'tv_rtime'");
    target.tv_rtime = finder.castView(view, R.id.tv_rtime, "field 'tv_rtime'");
  }

  /**
   * The superclass clears its own fields first; afterwards the activity keeps no reference to any
   * of these views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.ll_report = null;
    target.ll_result = null;
    target.rb_1 = null;
    target.rb_2 = null;
    target.rb_3 = null;
    target.rb_4 = null;
    target.rb_5 = null;
    target.et_signature = null;
    target.b_submit = null;
    target.tv_reason = null;
    target.tv_detail = null;
    target.tv_rtime = null;
  }
}
