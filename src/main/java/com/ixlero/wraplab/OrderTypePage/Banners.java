/*
 * Describes one menu banner: its image, open_product and product_id strings, and the list of
 * locations it is shown at. The strings default to empty and the list starts empty. getLocations
 * returns that same list and there is no setter, so callers fill it in place.
 */
package com.ixlero.wraplab.OrderTypePage;

import java.util.ArrayList;

/**
 * A menu banner and the branch sync ids it shows at.
 */
public class Banners {
    public String image = "";
    public String open_product = "";
    public String product_id = "";
    public ArrayList<String> Locations = new ArrayList<>();

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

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

    public ArrayList<String> getLocations() {
        return Locations;
    }
}
