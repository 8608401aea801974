/*
 * Holds minimum-order and restrict-time values for dine in, take away, delivery and reservation as
 * eight strings, plus a list of BranchTimings. All strings start empty and the list starts as an
 * empty ArrayList, and setters store references without parsing, copying or validating.
 */
package com.ixlero.wraplab.OrderTypePage;

import java.util.ArrayList;

public class TimingChildData {
    /**
     * Each mode has a pair of fields, minimum order and then restrict time, and each field is set
     * and read on its own. An empty string is the value before anything is set, not zero, so code
     * that needs a number must handle the empty case before converting.
     */
    public String dineInMinimumOrder="";
    public String dineInRestrictTime="";
    public String takeAwayMinimumOrder="";
    public String takeAwayRestrictTime="";
    public String deliveryMinimumOrder="";
    public String deliveryRestrictTime="";
    public String reservationMinimumOrder="";
    public String reservationRestrictTime="";

    /**
     * The getter returns the stored list itself, so adding to it changes this object; the setter
     * replaces it, and passing null leaves later reads with null.
     */
    public ArrayList<BranchTimings>branchTimingsArrayList=new ArrayList<>();

    public ArrayList<BranchTimings> getBranchTimingsArrayList() {
        return branchTimingsArrayList;
    }

    public void setBranchTimingsArrayList(ArrayList<BranchTimings> branchTimingsArrayList) {
        this.branchTimingsArrayList = branchTimingsArrayList;
    }

    public String getDineInMinimumOrder() {
        return dineInMinimumOrder;
    }

    public void setDineInMinimumOrder(String dineInMinimumOrder) {
        this.dineInMinimumOrder = dineInMinimumOrder;
    }

    public String getDineInRestrictTime() {
        return dineInRestrictTime;
    }

    public void setDineInRestrictTime(String dineInRestrictTime) {
        this.dineInRestrictTime = dineInRestrictTime;
    }

    public String getTakeAwayMinimumOrder() {
        return takeAwayMinimumOrder;
    }

    public void setTakeAwayMinimumOrder(String takeAwayMinimumOrder) {
        this.takeAwayMinimumOrder = takeAwayMinimumOrder;
    }

    public String getTakeAwayRestrictTime() {
        return takeAwayRestrictTime;
    }

    public void setTakeAwayRestrictTime(String takeAwayRestrictTime) {
        this.takeAwayRestrictTime = takeAwayRestrictTime;
    }

    public String getDeliveryMinimumOrder() {
        return deliveryMinimumOrder;
    }

    public void setDeliveryMinimumOrder(String deliveryMinimumOrder) {
        this.deliveryMinimumOrder = deliveryMinimumOrder;
    }

    public String getDeliveryRestrictTime() {
        return deliveryRestrictTime;
    }

    public void setDeliveryRestrictTime(String deliveryRestrictTime) {
        this.deliveryRestrictTime = deliveryRestrictTime;
    }

    public String getReservationMinimumOrder() {
        return reservationMinimumOrder;
    }

    public void setReservationMinimumOrder(String reservationMinimumOrder) {
        this.reservationMinimumOrder = reservationMinimumOrder;
    }

    public String getReservationRestrictTime() {
        return reservationRestrictTime;
    }

    public void setReservationRestrictTime(String reservationRestrictTime) {
        this.reservationRestrictTime = reservationRestrictTime;
    }
}
