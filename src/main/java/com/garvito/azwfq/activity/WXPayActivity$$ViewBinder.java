/*
 * Binds WXPayActivity's two payment buttons by id on top of the base binder's views. unbind clears
 * both fields after calling the base unbind.
 */
package com.garvito.azwfq.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class WXPayActivity$$ViewBinder<T extends com.garvito.azwfq.activity.WXPayActivity> extends com.garvito.azwfq.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each button is a required view of type Button, so the layout must contain both ids.
    view = finder.findRequiredView(source, R.id.b_alipay, "field 'b_alipay'");
    view = finder.castView(view, R.id.b_alipay, "field 'b_alipay'");
    target.b_alipay = (Button) view;

    view = finder.findRequiredView(source, R.id.b_wxpay, "field 'b_wxpay'");
    view = finder.castView(view, R.id.b_wxpay, "field 'b_wxpay'");
    target.b_wxpay = (Button) view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // The fields are nulled so the activity holds no button references after unbinding.
    target.b_alipay = null;
    target.b_wxpay = null;
  }
}
