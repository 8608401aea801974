/*
 * Models one coupon as the coupon check returns it: its id, a nested CouponInfo of rules, a list
 * of weekdays and the products or categories it covers. Fields start as empty strings, an empty
 * list or a fresh CouponInfo, except products_categories, which stays null until it is set. The
 * class only stores the values; any date, time or amount checks must be done by the code that
 * reads it.
 */
package com.ixlero.wraplab.Cart;

import java.util.ArrayList;

/**
 * A coupon as getCouponCheck returns it (read with Gson), with the products or categories and the
 * weekdays it applies to.
 */
public class CouponModel {
    public String sync_id = "";
    public CouponInfo info = new CouponInfo();
    /**
     * This weekday list is separate from the weekdays String in CouponInfo. Each is set on its
     * own, and nothing here keeps the two in step.
     */
    public ArrayList<String> weekdays = new ArrayList<>();
    public Products_Categories products_categories;
    public ArrayList<Products_Categories> products_categoriesArrayList = new ArrayList<>();

    public String getSync_id() {
        return sync_id;
    }

    public CouponInfo getInfo() {
        return info;
    }

    public ArrayList<String> getWeekdays() {
        return weekdays;
    }

    public void setWeekdays(ArrayList<String> weekdays) {
        this.weekdays = weekdays;
    }

    public void setProducts_categories(Products_Categories products_categories) {
        this.products_categories = products_categories;
    }

    public void setProducts_categoriesArrayList(ArrayList<Products_Categories> products_categoriesArrayList) {
        this.products_categoriesArrayList = products_categoriesArrayList;
    }

    /**
     * The coupon's rules: usage limit, status, weekdays, date range, time window and amount.
     */
    public static class CouponInfo {
        /**
         * All rule values, including the date range, the times and the amount or percentage, are
         * kept as text. Callers must parse them and handle the empty default.
         */
        public String usage_limit = "";
        public String status = "";
        public String weekdays = "";
        public String date_range = "";
        public String date_from = "";
        public String expiration_date = "";
        public String time_period = "";
        public String time_from = "";
        public String time_to = "";
        public String coupon_type = "";
        public String amount_percentage = "";

        public String getUsage_limit() {
            return usage_limit;
        }

        public String getStatus() {
            return status;
        }

        public String getWeekdays() {
            return weekdays;
        }

        public String getDate_range() {
            return date_range;
        }

        public String getDate_from() {
            return date_from;
        }

        public String getExpiration_date() {
            return expiration_date;
        }

        public String getTime_period() {
            return time_period;
        }

        public String getTime_from() {
            return time_from;
        }

        public String getTime_to() {
            return time_to;
        }

        public String getCoupon_type() {
            return coupon_type;
        }

        public String getAmount_percentage() {
            return amount_percentage;
        }
    }
}
