package com.ixlero.wraplab.LoginScreen;

import java.util.ArrayList;

/**
 * The user's loyalty reward points.
 */
public class RewardPointData {
    public String sync_id = "";
    public String reward_name = "";
    public String number = "";
    public String status = "";
    public String amount_per_point = "";
    public String red_amount_per_point = "";
    public String expire_time_span = "";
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
    public ArrayList<String> locationBasedList = new ArrayList<>();

    public String getSync_id() {
        return sync_id;
    }

    public void setSync_id(String sync_id) {
        this.sync_id = sync_id;
    }

    public String getReward_name() {
        return reward_name;
    }

    public void setReward_name(String reward_name) {
        this.reward_name = reward_name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAmount_per_point() {
        return amount_per_point;
    }

    public void setAmount_per_point(String amount_per_point) {
        this.amount_per_point = amount_per_point;
    }

    public String getRed_amount_per_point() {
        return red_amount_per_point;
    }

    public void setRed_amount_per_point(String red_amount_per_point) {
        this.red_amount_per_point = red_amount_per_point;
    }

    public String getExpire_time_span() {
        return expire_time_span;
    }

    public void setExpire_time_span(String expire_time_span) {
        this.expire_time_span = expire_time_span;
    }

    public String getMaximum_points_option() {
        return maximum_points_option;
    }

    public void setMaximum_points_option(String maximum_points_option) {
        this.maximum_points_option = maximum_points_option;
    }

    public String getMaximum_points_used() {
        return maximum_points_used;
    }

    public void setMaximum_points_used(String maximum_points_used) {
        this.maximum_points_used = maximum_points_used;
    }

    public String getMinimum_points_option() {
        return minimum_points_option;
    }

    public void setMinimum_points_option(String minimum_points_option) {
        this.minimum_points_option = minimum_points_option;
    }

    public String getMinimum_points_required() {
        return minimum_points_required;
    }

    public void setMinimum_points_required(String minimum_points_required) {
        this.minimum_points_required = minimum_points_required;
    }

    public String getPoint_redemption_limit() {
        return point_redemption_limit;
    }

    public void setPoint_redemption_limit(String point_redemption_limit) {
        this.point_redemption_limit = point_redemption_limit;
    }

    public String getPoints_generate_after() {
        return points_generate_after;
    }

    public void setPoints_generate_after(String points_generate_after) {
        this.points_generate_after = points_generate_after;
    }

    public String getRedemption_time_period() {
        return redemption_time_period;
    }

    public void setRedemption_time_period(String redemption_time_period) {
        this.redemption_time_period = redemption_time_period;
    }

    public String getRedemption_time_period_point() {
        return redemption_time_period_point;
    }

    public void setRedemption_time_period_point(String redemption_time_period_point) {
        this.redemption_time_period_point = redemption_time_period_point;
    }

    public String getRedemption_type() {
        return redemption_type;
    }

    public void setRedemption_type(String redemption_type) {
        this.redemption_type = redemption_type;
    }

    public String getRem_points_used_time_period() {
        return rem_points_used_time_period;
    }

    public void setRem_points_used_time_period(String rem_points_used_time_period) {
        this.rem_points_used_time_period = rem_points_used_time_period;
    }

    public String getTotal_points_available() {
        return total_points_available;
    }

    public void setTotal_points_available(String total_points_available) {
        this.total_points_available = total_points_available;
    }

    public ArrayList<String> getLocationBasedList() {
        return locationBasedList;
    }

    public void setLocationBasedList(ArrayList<String> locationBasedList) {
        this.locationBasedList = locationBasedList;
    }
}
