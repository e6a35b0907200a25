// Stand-in for the AMap map SDK (com.amap.api.maps.model.Marker): a marker at a point, or pinned to
// screen pixels; no renderer, so the placement is not kept.
package com.amap.api.maps.model;

public final class Marker {

    public void setPosition(LatLng position) {
    }

    public void setPositionByPixels(int x, int y) {
    }
}
