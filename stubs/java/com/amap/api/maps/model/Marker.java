// Stand-in for the AMap map SDK (com.amap.api.maps.model.Marker): a marker at a point, or pinned to
// screen pixels.
package com.amap.api.maps.model;

public final class Marker {

    private final boolean draggable;
    private LatLng position;
    private int pixelX = -1;
    private int pixelY = -1;

    public Marker(MarkerOptions options) {
        draggable = options.draggable;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        pixelX = -1;
        pixelY = -1;
    }

    public void setPositionByPixels(int x, int y) {
        pixelX = x;
        pixelY = y;
    }

    public LatLng getPosition() {
        return position;
    }
}
