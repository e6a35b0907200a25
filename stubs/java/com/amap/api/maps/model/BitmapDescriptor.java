// Stand-in for the AMap map SDK (com.amap.api.maps.model.BitmapDescriptor): names an icon resource.
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
