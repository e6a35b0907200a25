// Stand-in for the AMap map SDK (com.amap.api.maps.model.MyLocationStyle): look of the own-location dot.
package com.amap.api.maps.model;

public class MyLocationStyle {

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }
}
