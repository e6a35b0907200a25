/*
 * Binds AliPayActivity's payment WebView on top of the base title binding and nulls the field on
 * unbind; a layout without wv_alipay fails binding.
 */
package com.garvito.azwfq.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class AliPayActivity$$ViewBinder<T extends com.garvito.azwfq.activity.AliPayActivity> extends com.garvito.azwfq.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.wv_alipay, "field 'wv_alipay'");
    target.wv_alipay = finder.castView(view, R.id.wv_alipay, "field 'wv_alipay'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.wv_alipay = null;
  }
}
