package com.ixlero.wraplab.Dashboard;

/**
 * Callback for a tapped banner of the menu slider.
 */
public interface SliderClick {
    void onSlideItem(DashboardAdvertisements dashboardAdvertisements, int position);
}
