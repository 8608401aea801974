/*
 * Holds one order of the user as plain string fields plus two product lists. MyOrdersAdapter reads
 * the order id, branch, joined product names, total and online status to draw a row. The remaining
 * fields are only set here.
 */
package com.ixlero.wraplab.Order;

import java.util.ArrayList;

/**
 * One order of the user.
 */
public class MyOrdersData {
    /**
     * All strings default to "", so a row built from a fresh object shows empty text rather than
     * "null".
     */
    public String order_id = "";
    public String branch = "";
    /**
     * order_status and online_order_status are separate values; the orders list shows only the
     * online one.
     */
    public String order_status = "";
    public String online_order_status = "";
    /**
     * Start, completion, acceptance, ready and rejection times are kept as strings; nothing here
     * parses them or checks their order.
     */
    public String order_start_time = "";
    public String order_complete_time = "";
    public String online_order_acceptance_time = "";
    public String online_order_ready_time = "";
    public String online_order_rejected_time = "";
    public String online_order_rejection_reason = "";
    public String total_sale = "";
    /**
     * productsList holds display names joined by MyOrdersAdapter. orderProductsArrayList holds
     * OrderProduct objects and has only a setter. Both start empty rather than null.
     */
    public ArrayList<String> productsList = new ArrayList<>();
    public ArrayList<OrderProducts> orderProductsArrayList = new ArrayList<>();

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOnline_order_status() {
        return online_order_status;
    }

    public void setOnline_order_status(String online_order_status) {
        this.online_order_status = online_order_status;
    }

    public void setOrder_start_time(String order_start_time) {
        this.order_start_time = order_start_time;
    }

    public void setOrder_complete_time(String order_complete_time) {
        this.order_complete_time = order_complete_time;
    }

    public void setOnline_order_acceptance_time(String online_order_acceptance_time) {
        this.online_order_acceptance_time = online_order_acceptance_time;
    }

    public void setOnline_order_ready_time(String online_order_ready_time) {
        this.online_order_ready_time = online_order_ready_time;
    }

    public void setOnline_order_rejected_time(String online_order_rejected_time) {
        this.online_order_rejected_time = online_order_rejected_time;
    }

    public void setOnline_order_rejection_reason(String online_order_rejection_reason) {
        this.online_order_rejection_reason = online_order_rejection_reason;
    }

    public String getTotal_sale() {
        return total_sale;
    }

    public void setTotal_sale(String total_sale) {
        this.total_sale = total_sale;
    }

    public ArrayList<String> getProductsList() {
        return productsList;
    }

    public void setProductsList(ArrayList<String> productsList) {
        // Replaces the list reference; the list passed in is stored as is, not copied.
        this.productsList = productsList;
    }

    public void setOrderProductsArrayList(ArrayList<OrderProducts> orderProductsArrayList) {
        this.orderProductsArrayList = orderProductsArrayList;
    }
}
