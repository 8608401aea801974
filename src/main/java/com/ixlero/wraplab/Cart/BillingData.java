/*
 * Holds one billing rule from the branch menu as server text: its id, name, type, priority, tax
 * rate and value settings. Only some fields have getters, so the others are read through the
 * public fields.
 */
package com.ixlero.wraplab.Cart;

/**
 * One line of the bill: a tax, discount or total.
 */
public class BillingData {
    /**
     * ItemDetailFragment picks the reverse-tax line by comparing this id with the app settings'
     * tax id, taking the first match in the menu's billing list.
     */
    public String billing_id = "";
    public String billing_name = "";
    public String billing_type = "";
    public String priority_id = "";
    public String tax_name = "";
    /**
     * This value is parsed with Float.parseFloat when it is used as the reverse tax, so it must be
     * a plain number there. A value of "10" on a cart line of 21.00 gives a tax of 2.10, while an
     * empty value throws NumberFormatException.
     */
    public String tax_percentage = "";
    public String tax_rate_both = "";
    public String tax_rate_credit = "";
    public String auto_add = "";
    /**
     * bill_value and the other value fields stay as the server's text; nothing in this class
     * converts or checks them.
     */
    public String bill_value = "";
    public String label_value = "";
    public String price_unit = "";
    public String status = "";
    public String bill_value_limitizer = "";

    public String getBilling_id() {
        return billing_id;
    }

    public void setBilling_id(String billing_id) {
        this.billing_id = billing_id;
    }

    public String getBilling_name() {
        return billing_name;
    }

    public void setBilling_name(String billing_name) {
        this.billing_name = billing_name;
    }

    public String getBilling_type() {
        return billing_type;
    }

    public void setBilling_type(String billing_type) {
        this.billing_type = billing_type;
    }

    public String getPriority_id() {
        return priority_id;
    }

    public void setPriority_id(String priority_id) {
        this.priority_id = priority_id;
    }

    public void setTax_name(String tax_name) {
        this.tax_name = tax_name;
    }

    public String getTax_percentage() {
        return tax_percentage;
    }

    public void setTax_percentage(String tax_percentage) {
        this.tax_percentage = tax_percentage;
    }

    public void setTax_rate_both(String tax_rate_both) {
        this.tax_rate_both = tax_rate_both;
    }

    public void setTax_rate_credit(String tax_rate_credit) {
        this.tax_rate_credit = tax_rate_credit;
    }

    public void setAuto_add(String auto_add) {
        this.auto_add = auto_add;
    }

    public String getBill_value() {
        return bill_value;
    }

    public void setBill_value(String bill_value) {
        this.bill_value = bill_value;
    }

    public void setLabel_value(String label_value) {
        this.label_value = label_value;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setBill_value_limitizer(String bill_value_limitizer) {
        this.bill_value_limitizer = bill_value_limitizer;
    }
}
