/*
 * Gathers the app-wide settings read from the order-type payload: nested general, order-type, menu
 * and settings-page objects, a few string flags, four branch-id lists, FAQ entries and delivery
 * zones. The nested objects stay null until their setters run. The strings default to empty and
 * every list is created empty, so readers of the lists never see null unless a field is
 * reassigned. Several fields have only a setter or no accessor at all, so other code reads them
 * through the public fields.
 */
package com.ixlero.wraplab.OrderTypePage;

import java.util.ArrayList;

/**
 * The restaurant's app settings from the order-type payload.
 */
public class AppSettings {
    public String id = "";
    public GeneralSettings generalSettings;
    public OrderTypeSettings orderTypeSettings;
    public MenuSettings menuSettings;
    public SettingsPage settingsPage;
    public String product_image_alignment = "";
    public String simple_product_open = "";
    public String tax_id = "";
    public String reverse_tax = "";
    /**
     * The four branch lists below have no accessors, so they are filled and read through these
     * public fields.
     */
    public ArrayList<String> DeliveryBranches = new ArrayList<>();
    public ArrayList<String> TakeAwayBranches = new ArrayList<>();
    public ArrayList<String> DineInBranches = new ArrayList<>();
    public ArrayList<String> ReservationBranches = new ArrayList<>();
    public ArrayList<FAQJSONArray> faqJsonArrayArrayList = new ArrayList<>();
    public ArrayList<DeliveryZone> deliveryZoneArrayList = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public GeneralSettings getGeneralSettings() {
        return generalSettings;
    }

    public void setGeneralSettings(GeneralSettings generalSettings) {
        this.generalSettings = generalSettings;
    }

    public OrderTypeSettings getOrderTypeSettings() {
        return orderTypeSettings;
    }

    public void setOrderTypeSettings(OrderTypeSettings orderTypeSettings) {
        this.orderTypeSettings = orderTypeSettings;
    }

    public void setMenuSettings(MenuSettings menuSettings) {
        this.menuSettings = menuSettings;
    }

    public void setSettingsPage(SettingsPage settingsPage) {
        this.settingsPage = settingsPage;
    }

    public void setProduct_image_alignment(String product_image_alignment) {
        this.product_image_alignment = product_image_alignment;
    }

    public String getSimple_product_open() {
        return simple_product_open;
    }

    public void setSimple_product_open(String simple_product_open) {
        this.simple_product_open = simple_product_open;
    }

    public String getTax_id() {
        return tax_id;
    }

    public void setTax_id(String tax_id) {
        this.tax_id = tax_id;
    }

    public String getReverse_tax() {
        return reverse_tax;
    }

    public void setReverse_tax(String reverse_tax) {
        this.reverse_tax = reverse_tax;
    }

    /**
     * Returns the live list rather than a copy, so anything a caller adds or removes changes these
     * settings.
     */
    public ArrayList<DeliveryZone> getDeliveryZoneArrayList() {
        return deliveryZoneArrayList;
    }
}
