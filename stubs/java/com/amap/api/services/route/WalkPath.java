// Stand-in for the AMap search SDK (com.amap.api.services.route.WalkPath): one route found by RouteSearch.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class WalkPath extends Path {

    WalkPath(List<LatLonPoint> polyline, float distance) {
        super(polyline, distance);
    }
}
