// Stand-in for the AMap map SDK (com.amap.api.maps.UiSettings): map control switches.
package com.amap.api.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
