// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocation): an android.location.Location
// with the place names and codes the map service adds.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    String province;
    String city;
    String district;
    String cityCode;
    String adCode;
    String address;
    private final AMapLocException exception = new AMapLocException(0);

    AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocException getAMapException() {
        return exception;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }
}
