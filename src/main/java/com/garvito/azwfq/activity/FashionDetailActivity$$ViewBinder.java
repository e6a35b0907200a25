package com.garvito.azwfq.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

/**
 * Binds the ids of bhsb_fashion_detail that this screen uses; each is required.
 */
public class FashionDetailActivity$$ViewBinder<T extends FashionDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.sr_refresh, "field 'sr_refresh'");
    target.sr_refresh = finder.castView(view, R.id.sr_refresh, "field 'sr_refresh'");
    view = finder.findRequiredView(source, R.id.rv_only, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_only, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.iv_addpic, "field 'iv_addpic'");
    target.iv_addpic = finder.castView(view, R.id.iv_addpic, "field 'iv_addpic'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btn_send'");
    target.btn_send = finder.castView(view, R.id.btn_send, "field 'btn_send'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'et_comment'");
    target.et_comment = finder.castView(view, R.id.et_comment, "field 'et_comment'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.sr_refresh = null;
    target.recyclerView = null;
    target.iv_addpic = null;
    target.btn_send = null;
    target.et_comment = null;
  }
}
