/*
 * Pairs a banner_time string with the list of Banners. The list starts empty, and its getter hands
 * back that same list, so banners are added through it.
 */
package com.ixlero.wraplab.OrderTypePage;

import java.util.ArrayList;

/**
 * Menu banner settings.
 */
public class MenuSettings {
    public String banner_time = "";
    public ArrayList<Banners> bannersArrayList = new ArrayList<>();

    public String getBanner_time() {
        return banner_time;
    }

    public void setBanner_time(String banner_time) {
        this.banner_time = banner_time;
    }

    public ArrayList<Banners> getBannersArrayList() {
        return bannersArrayList;
    }
}
