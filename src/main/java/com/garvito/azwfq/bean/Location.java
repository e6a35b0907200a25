/*
 * Holds a point as two doubles with no range check; both start at 0.0, so an unset location reads
 * as 0,0.
 */
package com.garvito.azwfq.bean;

/**
 * Latitude/longitude pair.
 */
public class Location {
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
