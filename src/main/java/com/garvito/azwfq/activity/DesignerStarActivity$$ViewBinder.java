/*
 * Binds sr_refresh and rv_only from the source onto a DesignerStarActivity's fields after the base
 * binder has run; a view that is missing or of the wrong type fails with the quoted field name.
 */
package com.garvito.azwfq.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class DesignerStarActivity$$ViewBinder<T extends com.garvito.azwfq.activity.DesignerStarActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.sr_refresh, "field 'sr_refresh'");
    target.sr_refresh = finder.castView(view, R.id.sr_refresh, "field 'sr_refresh'");
    view = finder.findRequiredView(source, R.id.rv_only, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_only, "field 'recyclerView'");
  }

  /**
   * Nulls both references after the base unbind, the reverse of bind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.sr_refresh = null;
    target.recyclerView = null;
  }
}
