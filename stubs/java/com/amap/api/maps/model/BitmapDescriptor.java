// Stand-in for the AMap map SDK (com.amap.api.maps.model.BitmapDescriptor): an icon; no renderer, so
// the resource is not kept.
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
