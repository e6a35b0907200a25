/*
 * Binds the views of a MyBeautyActivity layout to the activity's fields after the base class has
 * bound its own, and clears them again on unbind. Each lookup goes through findRequiredView, so a
 * layout without one of these IDs fails at bind time with an exception naming the quoted field.
 * castView then casts the found view to the field's declared type: a SwipyRefreshLayout, two
 * RecyclerViews, an ImageButton and a TextView.
 */
package com.garvito.azwfq.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class MyBeautyActivity$$ViewBinder<T extends com.garvito.azwfq.activity.MyBeautyActivity> extends com.garvito.azwfq.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.sr_refresh, "field 'sr_refresh'");
    target.sr_refresh = finder.castView(view, R.id.sr_refresh, "field 'sr_refresh'");
    view = finder.findRequiredView(source, R.id.rv_beauty, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_beauty, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rv_model, "field 'rv_model'");
    target.rv_model = finder.castView(view, R.id.rv_model, "field 'rv_model'");
    view = finder.findRequiredView(source, R.id.ib_add, "field 'ib_add'");
    target.ib_add = finder.castView(view, R.id.ib_add, "field 'ib_add'");
    view = finder.findRequiredView(source, R.id.tv_nomodel, "field 'tv_nomodel'");
    target.tv_nomodel = finder.castView(view, R.id.tv_nomodel, "field 'tv_nomodel'");
  }

  /**
   * Runs the base unbind first, then nulls each of the five fields that bind set, so the activity
   * no longer refers to these views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.sr_refresh = null;
    target.recyclerView = null;
    target.rv_model = null;
    target.ib_add = null;
    target.tv_nomodel = null;
  }
}
