// Stand-in for the AMap map SDK (com.amap.api.maps.model.MarkerOptions): settings of a new marker.
package com.amap.api.maps.model;

public final class MarkerOptions {

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }
}
