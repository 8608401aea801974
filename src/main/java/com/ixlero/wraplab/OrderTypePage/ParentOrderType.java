/*
 * Aggregates in one object availability data, the per-mode city lists in CitiesData, app settings,
 * a list of timing data and a list of payment options. Every field starts as a new object or an
 * empty list, so a fresh instance can be read without null checks until a setter stores null.
 * Setters swap references and never merge with or copy into the existing objects.
 */
package com.ixlero.wraplab.OrderTypePage;

import java.util.ArrayList;

public class ParentOrderType {
    public AvailabilityData availabilityData =new AvailabilityData();
    /**
     * The CitiesData created here still starts with all four city lists null, so readers must set
     * them first or check for null.
     */
    public CitiesData citiesData=new CitiesData();
    public AppSettings appSettings=new AppSettings();
    public ArrayList<TimingParentData> timingParentDataArrayList=new ArrayList<>();
    public ArrayList<PaymentOptions> paymentOptionsArrayList=new ArrayList<>();

    public ArrayList<PaymentOptions> getPaymentOptionsArrayList() {
        return paymentOptionsArrayList;
    }

    public void setPaymentOptionsArrayList(ArrayList<PaymentOptions> paymentOptionsArrayList) {
        this.paymentOptionsArrayList = paymentOptionsArrayList;
    }

    public ArrayList<TimingParentData> getTimingParentDataArrayList() {
        return timingParentDataArrayList;
    }

    public void setTimingParentDataArrayList(ArrayList<TimingParentData> timingParentDataArrayList) {
        this.timingParentDataArrayList = timingParentDataArrayList;
    }

    public AppSettings getAppSettings() {
        return appSettings;
    }

    public void setAppSettings(AppSettings appSettings) {
        this.appSettings = appSettings;
    }

    public AvailabilityData getAvailabilityData() {
        return availabilityData;
    }

    public void setAvailabilityData(AvailabilityData availabilityData) {
        this.availabilityData = availabilityData;
    }

    public CitiesData getCitiesData() {
        return citiesData;
    }

    public void setCitiesData(CitiesData citiesData) {
        this.citiesData = citiesData;
    }
}
