/*
 * Carries one branch's delivery settings as strings (type, fee, distance, radius, unit) plus a
 * list of ZoneData zones, each with its own fee and coordinate list. Every string starts empty and
 * the zone list starts as an empty ArrayList, so reads never see null unless a setter stores one.
 * Values that look numeric stay text here, with no parsing or checking.
 */
package com.ixlero.wraplab.OrderTypePage;

import java.util.ArrayList;

public class DeliveryZone {
    public String branch_id="";
    public String delivery_type="";
    public String delivery_fees="";
    public String delivery_distance="";
    public String radius="";
    public String unit="";
    /**
     * The setter replaces this list by reference instead of copying items into it.
     */
    public ArrayList<ZoneData> zoneDataArrayList=new ArrayList<>();

    public ArrayList<ZoneData> getZoneDataArrayList() {
        return zoneDataArrayList;
    }

    public void setZoneDataArrayList(ArrayList<ZoneData> zoneDataArrayList) {
        this.zoneDataArrayList = zoneDataArrayList;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public String getDelivery_distance() {
        return delivery_distance;
    }

    public void setDelivery_distance(String delivery_distance) {
        this.delivery_distance = delivery_distance;
    }

    public String getDelivery_fees() {
        return delivery_fees;
    }

    public void setDelivery_fees(String delivery_fees) {
        this.delivery_fees = delivery_fees;
    }

    public String getBranch_id() {
        return branch_id;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }
}
