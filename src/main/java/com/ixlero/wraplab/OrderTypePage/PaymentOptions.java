/*
 * Holds one payment option's id and type with the list of branches it applies to. The list starts
 * empty, and getBranches returns it directly with no setter, so callers add branches to the
 * returned list.
 */
package com.ixlero.wraplab.OrderTypePage;

import java.util.ArrayList;

/**
 * A payment option and the branches that accept it.
 */
public class PaymentOptions {
    public String payment_id = "";
    public String payment_type = "";
    public ArrayList<String> branches = new ArrayList<>();

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public ArrayList<String> getBranches() {
        return branches;
    }
}
