/*
 * Binds ViewPicActivity's views on top of the views its base binder handles. Each required view is
 * looked up by id in the source, cast, and stored on the matching field of the target. unbind
 * reverses this by clearing those same fields after the base unbind.
 */
package com.garvito.azwfq.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class ViewPicActivity$$ViewBinder<T extends com.garvito.azwfq.activity.ViewPicActivity> extends com.garvito.azwfq.activity.BaseActivity$$ViewBinder<T> {
  /**
   * The base binder runs first, so the fields it declares are set before this class sets its own.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the layout. castView fails when the view
    // has the wrong type. The quoted text names the field in either error.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    view = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;

    view = finder.findRequiredView(source, R.id.tv_collect, "field 'tv_collect'");
    view = finder.castView(view, R.id.tv_collect, "field 'tv_collect'");
    target.tv_collect = (TextView) view;

    view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'");
    view = finder.castView(view, R.id.tv_share, "field 'tv_share'");
    target.tv_share = (TextView) view;

    view = finder.findRequiredView(source, R.id.tv_reserve, "field 'tv_reserve'");
    view = finder.castView(view, R.id.tv_reserve, "field 'tv_reserve'");
    target.tv_reserve = (TextView) view;

    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    view = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;

    // The field names do not match the ids here: right_button goes into detailButton, come_back
    // into comeBackButton and title_text into title.
    view = finder.findRequiredView(source, R.id.right_button, "field 'detailButton'");
    view = finder.castView(view, R.id.right_button, "field 'detailButton'");
    target.detailButton = (Button) view;

    view = finder.findRequiredView(source, R.id.come_back, "field 'comeBackButton'");
    view = finder.castView(view, R.id.come_back, "field 'comeBackButton'");
    target.comeBackButton = (ImageView) view;

    view = finder.findRequiredView(source, R.id.title_text, "field 'title'");
    view = finder.castView(view, R.id.title_text, "field 'title'");
    target.title = (TextView) view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Every field assigned in bind is nulled, so the activity keeps no view references once it is
    // unbound.
    target.mViewPager = null;
    target.tv_collect = null;
    target.tv_share = null;
    target.tv_reserve = null;
    target.tv_title = null;
    target.detailButton = null;
    target.comeBackButton = null;
    target.title = null;
  }
}
