/*
 * Holds one polygon point as two doubles, lat and log, both zero until set; zero is a real
 * coordinate, so it cannot mark a missing point.
 */
package com.ixlero.wraplab.OrderTypePage;

/**
 * One polygon point: latitude and longitude.
 */
public class LatLongData {
    public double lat;
    public double log;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLog() {
        return log;
    }

    public void setLog(double log) {
        this.log = log;
    }
}
