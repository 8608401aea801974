/*
 * One delivery zone as held in DeliveryZone's list: a name, a fee string and a list of
 * ZoneCoordinates, all starting empty so none reads null until a setter stores null. The
 * coordinate list setter swaps the reference instead of copying.
 */
package com.ixlero.wraplab.OrderTypePage;

import java.util.ArrayList;

public class ZoneData {
    public String zone_name="";
    public String delivery_fees="";
    public ArrayList<ZoneCoordinates>zoneCoordinatesArrayList=new ArrayList<>();

    public ArrayList<ZoneCoordinates> getZoneCoordinatesArrayList() {
        return zoneCoordinatesArrayList;
    }

    public void setZoneCoordinatesArrayList(ArrayList<ZoneCoordinates> zoneCoordinatesArrayList) {
        this.zoneCoordinatesArrayList = zoneCoordinatesArrayList;
    }

    public String getZone_name() {
        return zone_name;
    }

    public void setZone_name(String zone_name) {
        this.zone_name = zone_name;
    }

    public String getDelivery_fees() {
        return delivery_fees;
    }

    public void setDelivery_fees(String delivery_fees) {
        this.delivery_fees = delivery_fees;
    }
}
