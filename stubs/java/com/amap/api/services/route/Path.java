// Stand-in for the AMap search SDK (com.amap.api.services.route.Path): a route as a line of points
// with its length in metres.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public abstract class Path {

    private final List<LatLonPoint> polyline;
    private final float distance;

    Path(List<LatLonPoint> polyline, float distance) {
        this.polyline = polyline;
        this.distance = distance;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public float getDistance() {
        return distance;
    }
}
