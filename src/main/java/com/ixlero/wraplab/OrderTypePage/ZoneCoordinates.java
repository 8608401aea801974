/*
 * Holds a delivery zone as two lists created empty: one of Double values and one of LatLongData
 * points, the latter returned live by its getter.
 */
package com.ixlero.wraplab.OrderTypePage;

import java.util.ArrayList;

/**
 * The points of a delivery zone polygon.
 */
public class ZoneCoordinates {
    public ArrayList<Double> doubleArrayList = new ArrayList<>();
    public ArrayList<LatLongData> latLongDataArrayList = new ArrayList<>();

    public ArrayList<LatLongData> getLatLongDataArrayList() {
        return latLongDataArrayList;
    }
}
