/*
 * Holds one branch as the order screens use it: public String fields that start empty, lists of
 * timing rows and payment options, and nested info and receipt objects. It extends
 * BranchInformation, which supplies the address and city that the branch screens read, and it also
 * keeps a separate BranchInformation in its own field. Getters hand back the stored lists, so
 * adding to a returned list changes the branch itself, while setters replace the whole reference.
 */
package com.ixlero.wraplab.Branches;

import com.ixlero.wraplab.OrderTypePage.BranchInformation;
import com.ixlero.wraplab.OrderTypePage.BranchTimings;
import com.ixlero.wraplab.OrderTypePage.PaymentOptions;
import java.util.ArrayList;

/**
 * A restaurant branch: its location details, timing rows and payment options.
 */
public class BranchData extends BranchInformation {
    public String branch_id = "";
    /**
     * BranchesFragment looks this value up in the order type's take-away branch ids, so it must be
     * the same id the server lists there.
     */
    public String sync_id = "";
    public String location_name = "";
    public String latitude = "";
    public String longitude = "";
    public String auto_coupon = "";
    public String auto_coupon_code = "";
    /**
     * Unlike the String fields, this field and recieptSettings start as null and stay null until
     * their setters run, so read them only after the branch has been filled in.
     */
    public BranchInformation branchInformation;
    public RecieptSettings recieptSettings;
    /**
     * The minimum-order and restrict-time pairs for each order type have setters but no getters,
     * so code reads them through the public fields. They stay as the server's text and are never
     * parsed here.
     */
    public String dineInMinimumOrder = "";
    public String dineInRestrictTime = "";
    public String takeAwayMinimumOrder = "";
    public String takeAwayRestrictTime = "";
    public String deliveryMinimumOrder = "";
    public String deliveryRestrictTime = "";
    public String reservationMinimumOrder = "";
    public String reservationRestrictTime = "";
    public ArrayList<String> holiday = new ArrayList<>();
    /**
     * The timing rows are held in several lists; BranchInfoFragment prints only
     * branch_timingArray, one line per row.
     */
    public ArrayList<BranchTimings> branchTimingsArrayList = new ArrayList<>();
    /**
     * groupedArray, singleArray and closeArray have getters but no setters, so they are filled by
     * adding to the list a getter returns rather than by replacing it.
     */
    public ArrayList<BranchTimings> groupedArray = new ArrayList<>();
    public ArrayList<BranchTimings> singleArray = new ArrayList<>();
    public ArrayList<BranchTimings> closeArray = new ArrayList<>();
    public ArrayList<BranchTimings> branch_timingArray = new ArrayList<>();
    /**
     * Each option's payment type becomes one row on the branch info screen, in list order.
     */
    public ArrayList<PaymentOptions> paymentOptionsArrayList = new ArrayList<>();

    public String getBranch_id() {
        return branch_id;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    public String getSync_id() {
        return sync_id;
    }

    public void setSync_id(String sync_id) {
        this.sync_id = sync_id;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAuto_coupon() {
        return auto_coupon;
    }

    public void setAuto_coupon(String auto_coupon) {
        this.auto_coupon = auto_coupon;
    }

    public String getAuto_coupon_code() {
        return auto_coupon_code;
    }

    public void setAuto_coupon_code(String auto_coupon_code) {
        this.auto_coupon_code = auto_coupon_code;
    }

    public BranchInformation getBranchInformation() {
        return branchInformation;
    }

    public void setBranchInformation(BranchInformation branchInformation) {
        this.branchInformation = branchInformation;
    }

    public RecieptSettings getRecieptSettings() {
        return recieptSettings;
    }

    public void setRecieptSettings(RecieptSettings recieptSettings) {
        this.recieptSettings = recieptSettings;
    }

    public void setDineInMinimumOrder(String dineInMinimumOrder) {
        this.dineInMinimumOrder = dineInMinimumOrder;
    }

    public void setDineInRestrictTime(String dineInRestrictTime) {
        this.dineInRestrictTime = dineInRestrictTime;
    }

    public void setTakeAwayMinimumOrder(String takeAwayMinimumOrder) {
        this.takeAwayMinimumOrder = takeAwayMinimumOrder;
    }

    public void setTakeAwayRestrictTime(String takeAwayRestrictTime) {
        this.takeAwayRestrictTime = takeAwayRestrictTime;
    }

    public void setDeliveryMinimumOrder(String deliveryMinimumOrder) {
        this.deliveryMinimumOrder = deliveryMinimumOrder;
    }

    public void setDeliveryRestrictTime(String deliveryRestrictTime) {
        this.deliveryRestrictTime = deliveryRestrictTime;
    }

    public void setReservationMinimumOrder(String reservationMinimumOrder) {
        this.reservationMinimumOrder = reservationMinimumOrder;
    }

    public void setReservationRestrictTime(String reservationRestrictTime) {
        this.reservationRestrictTime = reservationRestrictTime;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this branch.
     */
    public ArrayList<String> getHoliday() {
        return holiday;
    }

    public void setHoliday(ArrayList<String> holiday) {
        this.holiday = holiday;
    }

    public ArrayList<BranchTimings> getBranchTimingsArrayList() {
        return branchTimingsArrayList;
    }

    public void setBranchTimingsArrayList(ArrayList<BranchTimings> branchTimingsArrayList) {
        this.branchTimingsArrayList = branchTimingsArrayList;
    }

    public ArrayList<BranchTimings> getGroupedArray() {
        return groupedArray;
    }

    public ArrayList<BranchTimings> getSingleArray() {
        return singleArray;
    }

    public ArrayList<BranchTimings> getCloseArray() {
        return closeArray;
    }

    public ArrayList<BranchTimings> getBranch_timingArray() {
        return branch_timingArray;
    }

    public ArrayList<PaymentOptions> getPaymentOptionsArrayList() {
        return paymentOptionsArrayList;
    }
}
