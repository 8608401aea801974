package com.ixlero.wraplab.Dashboard;

import com.ixlero.wraplab.OrderTypePage.Advertisements;

/**
 * A banner of the menu slider, and the product it may open.
 */
public class DashboardAdvertisements extends Advertisements {
    public String open_product = "";
    public String product_id = "";

    public String getOpen_product() {
        return open_product;
    }

    public void setOpen_product(String open_product) {
        this.open_product = open_product;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
}
