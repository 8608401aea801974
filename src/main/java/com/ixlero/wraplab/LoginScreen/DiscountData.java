/*
 * Holds one loyalty discount as plain string fields plus a list of location strings, with getters
 * and setters over them. It is kept inside User, so UserHelper's Gson text saves and restores all
 * its public fields, including those with no accessor here.
 */
package com.ixlero.wraplab.LoginScreen;

import java.util.ArrayList;

/**
 * The user's loyalty discount.
 */
public class DiscountData {
    /**
     * Every string field starts as "" and not null. Gson builds this class through its no-argument
     * constructor, so a key missing from the stored text keeps "". Amounts and limits are strings
     * too; nothing here parses them.
     */
    public String discount_id = "";
    public String discount_name = "";
    public String discount_type = "";
    public String discount_amount = "";
    public String discount_based = "";
    public String sale_based = "";
    public String maximum_discount_amount = "";
    public String maximum_discount_option = "";
    public String status = "";
    /**
     * The getter hands out this same list object, so a caller adding to it changes this discount
     * in place.
     */
    public ArrayList<String> discount_locations = new ArrayList<>();

    public String getDiscount_id() {
        return discount_id;
    }

    public void setDiscount_id(String discount_id) {
        this.discount_id = discount_id;
    }

    public String getDiscount_name() {
        return discount_name;
    }

    public void setDiscount_name(String discount_name) {
        this.discount_name = discount_name;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public void setDiscount_based(String discount_based) {
        this.discount_based = discount_based;
    }

    public String getSale_based() {
        return sale_based;
    }

    public void setSale_based(String sale_based) {
        this.sale_based = sale_based;
    }

    public void setMaximum_discount_amount(String maximum_discount_amount) {
        this.maximum_discount_amount = maximum_discount_amount;
    }

    public void setMaximum_discount_option(String maximum_discount_option) {
        this.maximum_discount_option = maximum_discount_option;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<String> getDiscount_locations() {
        return discount_locations;
    }
}
