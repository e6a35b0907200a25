// Stand-in for the AMap map SDK (com.amap.api.maps.overlay.WalkRouteOverlay): a RouteOverlay for a WalkPath.
package com.amap.api.maps.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;

public class WalkRouteOverlay extends RouteOverlay {

    public WalkRouteOverlay(Context context, AMap map, WalkPath path, LatLonPoint start, LatLonPoint target) {
        super(map, start, target);
    }
}
