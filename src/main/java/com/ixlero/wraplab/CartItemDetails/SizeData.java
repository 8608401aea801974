/*
 * One size option, with its name, its price text and whether it is currently picked; generateMenus
 * fills the strings from a product's sizes array and SizeAdapter changes selected.
 */
package com.ixlero.wraplab.CartItemDetails;

import java.io.Serializable;

/**
 * A size of a product.
 */
public class SizeData implements Serializable {
    public String sync_id = "";
    public String size_name = "";
    public String size_price = "";
    /**
     * Starts false, so no size is marked until one is tapped.
     */
    public boolean selected;

    public void setSync_id(String sync_id) {
        this.sync_id = sync_id;
    }

    public String getSize_name() {
        return size_name;
    }

    public void setSize_name(String size_name) {
        this.size_name = size_name;
    }

    public String getSize_price() {
        return size_price;
    }

    public void setSize_price(String size_price) {
        this.size_price = size_price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
