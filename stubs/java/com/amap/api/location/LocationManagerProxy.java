// Stand-in for the AMap location SDK (com.amap.api.location.LocationManagerProxy): no location device;
// each request reports one fix, posted on the main looper. The fix comes from the system properties
// amap.lat, amap.lng, amap.adcode, amap.city (and amap.citycode, amap.province, amap.district,
// amap.address), by default a point by the West Lake in Hangzhou (adcode 330100).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationManagerProxy {

    private boolean gpsEnable;

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    public void setGpsEnable(boolean enable) {
        gpsEnable = enable;
    }

    public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
        final AMapLocation fix = new AMapLocation(provider);
        fix.setLatitude(Double.parseDouble(System.getProperty("amap.lat", "30.2590")));
        fix.setLongitude(Double.parseDouble(System.getProperty("amap.lng", "120.1650")));
        fix.setAccuracy(30f);
        fix.setTime(System.currentTimeMillis());
        fix.adCode = System.getProperty("amap.adcode", "330100");
        fix.city = System.getProperty("amap.city", "杭州市");
        fix.cityCode = System.getProperty("amap.citycode", "0571");
        fix.province = System.getProperty("amap.province", "浙江省");
        fix.district = System.getProperty("amap.district", "上城区");
        fix.address = System.getProperty("amap.address", fix.province + fix.city + fix.district + "湖滨路");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(fix);
            }
        });
    }
}
