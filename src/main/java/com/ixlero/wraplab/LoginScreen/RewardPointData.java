/*
 * Holds one loyalty reward-point program as plain string fields plus a list of location strings.
 * It travels inside User and is saved and restored as Gson text by UserHelper. Most fields have
 * only a setter here. Gson still writes and reads every public field, so each value survives a
 * save and load whether or not it has a getter.
 */
package com.ixlero.wraplab.LoginScreen;

import java.util.ArrayList;

/**
 * The user's loyalty reward points.
 */
public class RewardPointData {
    /**
     * All fields start as "". Gson uses this class's implicit no-argument constructor, so keys
     * absent from the stored text keep "" and do not become null. Counts, amounts and time spans
     * are all strings; no code here converts or checks them, so any caller doing arithmetic must
     * parse them and handle "" itself.
     */
    public String sync_id = "";
    public String reward_name = "";
    public String number = "";
    public String status = "";
    /**
     * The per-point amount and its "red_" counterpart are separate strings; nothing here links one
     * to the other.
     */
    public String amount_per_point = "";
    public String red_amount_per_point = "";
    public String expire_time_span = "";
    /**
     * The option fields and their paired limit values (maximum, minimum) are stored independently.
     * Setting one does not touch the other.
     */
    public String maximum_points_option = "";
    public String maximum_points_used = "";
    public String minimum_points_option = "";
    public String minimum_points_required = "";
    public String point_redemption_limit = "";
    public String points_generate_after = "";
    public String redemption_time_period = "";
    public String redemption_time_period_point = "";
    public String redemption_type = "";
    public String rem_points_used_time_period = "";
    public String total_points_available = "";
    /**
     * Initialised to an empty list, never null unless replaced. getLocationBasedList returns this
     * same object, so changes made through it alter this record directly. They persist only once
     * the owning User is saved again.
     */
    public ArrayList<String> locationBasedList = new ArrayList<>();

    public void setSync_id(String sync_id) {
        this.sync_id = sync_id;
    }

    public String getReward_name() {
        return reward_name;
    }

    public void setReward_name(String reward_name) {
        this.reward_name = reward_name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAmount_per_point(String amount_per_point) {
        this.amount_per_point = amount_per_point;
    }

    public void setRed_amount_per_point(String red_amount_per_point) {
        this.red_amount_per_point = red_amount_per_point;
    }

    public void setExpire_time_span(String expire_time_span) {
        this.expire_time_span = expire_time_span;
    }

    public void setMaximum_points_option(String maximum_points_option) {
        this.maximum_points_option = maximum_points_option;
    }

    public void setMaximum_points_used(String maximum_points_used) {
        this.maximum_points_used = maximum_points_used;
    }

    public void setMinimum_points_option(String minimum_points_option) {
        this.minimum_points_option = minimum_points_option;
    }

    public void setMinimum_points_required(String minimum_points_required) {
        this.minimum_points_required = minimum_points_required;
    }

    public void setPoint_redemption_limit(String point_redemption_limit) {
        this.point_redemption_limit = point_redemption_limit;
    }

    public void setPoints_generate_after(String points_generate_after) {
        this.points_generate_after = points_generate_after;
    }

    public void setRedemption_time_period(String redemption_time_period) {
        this.redemption_time_period = redemption_time_period;
    }

    public void setRedemption_time_period_point(String redemption_time_period_point) {
        this.redemption_time_period_point = redemption_time_period_point;
    }

    public void setRedemption_type(String redemption_type) {
        this.redemption_type = redemption_type;
    }

    public void setRem_points_used_time_period(String rem_points_used_time_period) {
        this.rem_points_used_time_period = rem_points_used_time_period;
    }

    public void setTotal_points_available(String total_points_available) {
        this.total_points_available = total_points_available;
    }

    public ArrayList<String> getLocationBasedList() {
        return locationBasedList;
    }
}
