/*
 * Carries a branch's receipt flags as text, one public String field per option, and is attached to
 * RecieptSettings as its infoObject. Each setter only assigns its value, with no check or parsing.
 * There are no getters, so readers use the fields directly and must interpret the text themselves.
 */
package com.ixlero.wraplab.Branches;

/**
 * A branch's receipt options.
 */
public class InfoObject {
    /**
     * Every field starts as an empty string, so an option that is never set reads as empty rather
     * than null.
     */
    public String auto_print = "";
    public String choices_addons = "";
    public String choices_addons_kitchen_heading = "";
    public String collate_kitchen_items = "";
    public String default_kitchen_receipt = "";
    public String kitchen_receipt_pay_now = "";
    public String logo = "";
    public String multi_printer = "";
    public String online_orders = "";
    public String show_address = "";
    public String show_branch = "";
    public String show_deleted_item = "";
    public String show_telephone = "";
    public String tax_charged = "";
    public String tax_multi_print = "";
    public String view_logo = "";

    /**
     * A setter accepts null too, which replaces the empty default, so passing a missing value
     * leaves null in the field.
     */
    public void setAuto_print(String auto_print) {
        this.auto_print = auto_print;
    }

    public void setChoices_addons(String choices_addons) {
        this.choices_addons = choices_addons;
    }

    public void setChoices_addons_kitchen_heading(String choices_addons_kitchen_heading) {
        this.choices_addons_kitchen_heading = choices_addons_kitchen_heading;
    }

    public void setCollate_kitchen_items(String collate_kitchen_items) {
        this.collate_kitchen_items = collate_kitchen_items;
    }

    public void setDefault_kitchen_receipt(String default_kitchen_receipt) {
        this.default_kitchen_receipt = default_kitchen_receipt;
    }

    public void setKitchen_receipt_pay_now(String kitchen_receipt_pay_now) {
        this.kitchen_receipt_pay_now = kitchen_receipt_pay_now;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMulti_printer(String multi_printer) {
        this.multi_printer = multi_printer;
    }

    public void setOnline_orders(String online_orders) {
        this.online_orders = online_orders;
    }

    public void setShow_address(String show_address) {
        this.show_address = show_address;
    }

    public void setShow_branch(String show_branch) {
        this.show_branch = show_branch;
    }

    public void setShow_deleted_item(String show_deleted_item) {
        this.show_deleted_item = show_deleted_item;
    }

    public void setShow_telephone(String show_telephone) {
        this.show_telephone = show_telephone;
    }

    public void setTax_charged(String tax_charged) {
        this.tax_charged = tax_charged;
    }

    public void setTax_multi_print(String tax_multi_print) {
        this.tax_multi_print = tax_multi_print;
    }

    public void setView_logo(String view_logo) {
        this.view_logo = view_logo;
    }
}
