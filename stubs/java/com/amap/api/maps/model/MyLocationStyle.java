// Stand-in for the AMap map SDK (com.amap.api.maps.model.MyLocationStyle): look of the own-location dot.
package com.amap.api.maps.model;

public class MyLocationStyle {

    int radiusFillColor;
    BitmapDescriptor myLocationIcon;
    float strokeWidth;
    int strokeColor;

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }
}
