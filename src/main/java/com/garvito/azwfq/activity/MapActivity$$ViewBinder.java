/*
 * Wires MapActivity's three travel-mode TextViews and its MapView to views from the layout, after
 * the base class binds its own, and clears those fields on unbind. Each lookup goes through
 * findRequiredView, so the layout must contain tv_bywalk, tv_bybus, tv_bycar and map.
 */
package com.garvito.azwfq.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.garvito.azwfq.R;

public class MapActivity$$ViewBinder<T extends MapActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * The super call runs first, so the base class's views are bound before these four fields are
   * filled.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_bywalk, "field 'tv_bywalk'");
    target.tv_bywalk = finder.castView(view, R.id.tv_bywalk, "field 'tv_bywalk'");
    view = finder.findRequiredView(source, R.id.tv_bybus, "field 'tv_bybus'");
    target.tv_bybus = finder.castView(view, R.id.tv_bybus, "field 'tv_bybus'");
    view = finder.findRequiredView(source, R.id.tv_bycar, "field 'tv_bycar'");
    target.tv_bycar = finder.castView(view, R.id.tv_bycar, "field 'tv_bycar'");
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map, "field 'mapView'");
  }

  /**
   * Nulling the four fields drops the activity's references to the views once unbinding starts.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_bywalk = null;
    target.tv_bybus = null;
    target.tv_bycar = null;
    target.mapView = null;
  }
}
