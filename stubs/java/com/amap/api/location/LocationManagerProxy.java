// Stand-in for the AMap location SDK (com.amap.api.location.LocationManagerProxy): no location device;
// each request reports one fix, posted on the main looper unless removeUpdates or destroy comes first.
// The fix comes from the system properties amap.lat, amap.lng, amap.adcode, amap.city (and
// amap.citycode, amap.province, amap.district, amap.address), by default a point on Nanjing West Road
// in Shanghai's Jing'an district (adcode 310000).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {

    private final List<AMapLocationListener> listeners = new ArrayList<>();

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    public void setGpsEnable(boolean enable) {
    }

    public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
        final AMapLocation fix = new AMapLocation(provider);
        fix.setLatitude(Double.parseDouble(System.getProperty("amap.lat", "31.2262")));
        fix.setLongitude(Double.parseDouble(System.getProperty("amap.lng", "121.4503")));
        fix.setAccuracy(30f);
        fix.setTime(System.currentTimeMillis());
        fix.adCode = System.getProperty("amap.adcode", "310000");
        fix.city = System.getProperty("amap.city", "上海市");
        fix.cityCode = System.getProperty("amap.citycode", "021");
        fix.province = System.getProperty("amap.province", "上海市");
        fix.district = System.getProperty("amap.district", "静安区");
        fix.address = System.getProperty("amap.address", fix.city + fix.district + "南京西路1038号");
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listeners.remove(listener)) {
                    listener.onLocationChanged(fix);
                }
            }
        });
    }

    public void removeUpdates(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void destroy() {
        listeners.clear();
    }
}
