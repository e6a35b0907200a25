// Stand-in for the AMap map SDK (com.amap.api.maps.AMap): no renderer; records the camera and the
// own-location source, type and switch (markers and the own-location style are not kept). Enabling
// the own-location layer activates the LocationSource (posted on the main looper, as after the map has
// loaded); each location it reports moves the camera there. Camera moves are reported to the
// OnCameraChangeListener.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

public class AMap {

    public static final int LOCATION_TYPE_LOCATE = 1;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(31.2262, 121.4503), 10f);
    private OnCameraChangeListener cameraListener;
    private LocationSource locationSource;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private boolean myLocationEnabled;

    private final LocationSource.OnLocationChangedListener locationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location == null || !myLocationEnabled) {
                return;
            }
            if (myLocationType == LOCATION_TYPE_LOCATE) {
                moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom));
            }
        }
    };

    AMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * Does nothing here, whereas the SDK's clear removes the markers and other overlays from the
     * map.
     */
    public void clear() {
    }

    /**
     * The returned Marker is not tied to this map, so setPosition on it changes nothing, unlike
     * the SDK, where the marker moves on the map.
     */
    public Marker addMarker(MarkerOptions options) {
        return new Marker();
    }

    public void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target != null ? update.target : camera.target, update.zoom);
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
            cameraListener.onCameraChangeFinish(camera);
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        final LocationSource source = locationSource;
        if (source == null) {
            return;
        }
        if (enabled) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (myLocationEnabled && locationSource == source) {
                        source.activate(locationListener);
                    }
                }
            });
        } else {
            source.deactivate();
        }
    }
}
