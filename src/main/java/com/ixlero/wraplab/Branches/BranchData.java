package com.ixlero.wraplab.Branches;

import com.ixlero.wraplab.OrderTypePage.BranchInformation;
import com.ixlero.wraplab.OrderTypePage.BranchTimings;
import com.ixlero.wraplab.OrderTypePage.PaymentOptions;
import java.util.ArrayList;

/**
 * A restaurant branch with its timing rows and payment options.
 */
public class BranchData {
    public String branch_id = "";
    public String sync_id = "";
    public String location_name = "";
    public String address = "";
    public String city = "";
    public String city_label = "";
    public String state = "";
    public String state_label = "";
    public String country = "";
    public String country_label = "";
    public String zip_code = "";
    public String currency = "";
    public String latitude = "";
    public String longitude = "";
    public String location_code = "";
    public String location_number = "";
    public String location_type = "";
    public String print_server = "";
    public String print_server_ip = "";
    public String time_zone = "";
    public String auto_coupon = "";
    public String auto_coupon_code = "";
    public BranchInformation branchInformation;
    public RecieptSettings recieptSettings;
    public String dineInMinimumOrder = "";
    public String dineInRestrictTime = "";
    public String takeAwayMinimumOrder = "";
    public String takeAwayRestrictTime = "";
    public String deliveryMinimumOrder = "";
    public String deliveryRestrictTime = "";
    public String reservationMinimumOrder = "";
    public String reservationRestrictTime = "";
    public ArrayList<String> holiday = new ArrayList<>();
    public ArrayList<BranchTimings> branchTimingsArrayList = new ArrayList<>();
    public ArrayList<BranchTimings> groupedArray = new ArrayList<>();
    public ArrayList<BranchTimings> singleArray = new ArrayList<>();
    public ArrayList<BranchTimings> closeArray = new ArrayList<>();
    public ArrayList<BranchTimings> branch_timingArray = new ArrayList<>();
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_label() {
        return city_label;
    }

    public void setCity_label(String city_label) {
        this.city_label = city_label;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState_label() {
        return state_label;
    }

    public void setState_label(String state_label) {
        this.state_label = state_label;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry_label() {
        return country_label;
    }

    public void setCountry_label(String country_label) {
        this.country_label = country_label;
    }

    public String getZip_code() {
        return zip_code;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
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

    public String getLocation_code() {
        return location_code;
    }

    public void setLocation_code(String location_code) {
        this.location_code = location_code;
    }

    public String getLocation_number() {
        return location_number;
    }

    public void setLocation_number(String location_number) {
        this.location_number = location_number;
    }

    public String getLocation_type() {
        return location_type;
    }

    public void setLocation_type(String location_type) {
        this.location_type = location_type;
    }

    public String getPrint_server() {
        return print_server;
    }

    public void setPrint_server(String print_server) {
        this.print_server = print_server;
    }

    public String getPrint_server_ip() {
        return print_server_ip;
    }

    public void setPrint_server_ip(String print_server_ip) {
        this.print_server_ip = print_server_ip;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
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

    public void setGroupedArray(ArrayList<BranchTimings> groupedArray) {
        this.groupedArray = groupedArray;
    }

    public ArrayList<BranchTimings> getSingleArray() {
        return singleArray;
    }

    public void setSingleArray(ArrayList<BranchTimings> singleArray) {
        this.singleArray = singleArray;
    }

    public ArrayList<BranchTimings> getCloseArray() {
        return closeArray;
    }

    public void setCloseArray(ArrayList<BranchTimings> closeArray) {
        this.closeArray = closeArray;
    }

    public ArrayList<BranchTimings> getBranch_timingArray() {
        return branch_timingArray;
    }

    public void setBranch_timingArray(ArrayList<BranchTimings> branch_timingArray) {
        this.branch_timingArray = branch_timingArray;
    }

    public ArrayList<PaymentOptions> getPaymentOptionsArrayList() {
        return paymentOptionsArrayList;
    }

    public void setPaymentOptionsArrayList(ArrayList<PaymentOptions> paymentOptionsArrayList) {
        this.paymentOptionsArrayList = paymentOptionsArrayList;
    }
}
