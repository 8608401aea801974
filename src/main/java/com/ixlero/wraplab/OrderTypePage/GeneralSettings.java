/*
 * Holds a list of advertisements, an advertisement_time string and a display flag for my orders on
 * the order type screen, all stored exactly as given. The strings default to empty and the list to
 * an empty ArrayList.
 */
package com.ixlero.wraplab.OrderTypePage;

import java.util.ArrayList;

public class GeneralSettings {
    public ArrayList<Advertisements> advertisementsArrayList=new ArrayList<>();
    public String advertisement_time="";
    /**
     * Kept as a String rather than a boolean; until set it is the empty string.
     */
    public String display_my_orders_at_order_type_screen="";

    public ArrayList<Advertisements> getAdvertisementsArrayList() {
        return advertisementsArrayList;
    }

    public void setAdvertisementsArrayList(ArrayList<Advertisements> advertisementsArrayList) {
        this.advertisementsArrayList = advertisementsArrayList;
    }

    public String getAdvertisement_time() {
        return advertisement_time;
    }

    public void setAdvertisement_time(String advertisement_time) {
        this.advertisement_time = advertisement_time;
    }

    public String getDisplay_my_orders_at_order_type_screen() {
        return display_my_orders_at_order_type_screen;
    }

    public void setDisplay_my_orders_at_order_type_screen(String display_my_orders_at_order_type_screen) {
        this.display_my_orders_at_order_type_screen = display_my_orders_at_order_type_screen;
    }
}
