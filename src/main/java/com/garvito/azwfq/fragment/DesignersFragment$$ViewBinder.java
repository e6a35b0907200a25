/*
 * Binds the web view, the title bar, its title text and the refresh icon from the fragment's
 * layout into its fields. Each is looked up by id and cast to the field's type, and a missing id
 * fails with the quoted field name.
 */
package com.garvito.azwfq.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.garvito.azwfq.widget.LJWebView;

public class DesignersFragment$$ViewBinder<T extends DesignersFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.showWV, "field 'showWV'");
    target.showWV = finder.castView(view, R.id.showWV, "field 'showWV'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_refresh, "field 'iv_refresh'");
    target.iv_refresh = finder.castView(view, R.id.iv_refresh, "field 'iv_refresh'");
  }

  /**
   * Nulls every bound field so the fragment holds no views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.showWV = null;
    target.rl_title = null;
    target.tv_title = null;
    target.iv_refresh = null;
  }
}
