// Stand-in for the AMap map SDK (com.amap.api.maps.overlay.WalkRouteOverlay): keeps the route it was given;
// drawing, removing and zooming are no-ops (there is no renderer).
package com.amap.api.maps.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;

public class WalkRouteOverlay {

    private final AMap map;
    private final WalkPath path;
    private final LatLonPoint start;
    private final LatLonPoint target;

    public WalkRouteOverlay(Context context, AMap map, WalkPath path, LatLonPoint start, LatLonPoint target) {
        this.map = map;
        this.path = path;
        this.start = start;
        this.target = target;
    }

    public void addToMap() {
    }

    public void removeFromMap() {
    }

    public void zoomToSpan() {
    }
}
