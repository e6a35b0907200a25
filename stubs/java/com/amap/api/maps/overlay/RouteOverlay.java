// Stand-in for the AMap map SDK (com.amap.api.maps.overlay.RouteOverlay): the base of the route overlays.
// No renderer, so adding and removing draw nothing; zooming to the span centres the camera between the
// route's start and target.
package com.amap.api.maps.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

public class RouteOverlay {

    private final AMap map;
    private final LatLonPoint start;
    private final LatLonPoint target;

    RouteOverlay(AMap map, LatLonPoint start, LatLonPoint target) {
        this.map = map;
        this.start = start;
        this.target = target;
    }

    public void addToMap() {
    }

    public void removeFromMap() {
    }

    public void zoomToSpan() {
        LatLng middle = new LatLng((start.getLatitude() + target.getLatitude()) / 2,
                (start.getLongitude() + target.getLongitude()) / 2);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(middle, map.getCameraPosition().zoom));
    }
}
