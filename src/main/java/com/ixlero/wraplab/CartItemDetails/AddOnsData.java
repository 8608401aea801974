/*
 * Holds one add-on as text fields plus a selected flag. It is Serializable so it can travel inside
 * the product that is passed to ItemDetailFragment through a Bundle.
 */
package com.ixlero.wraplab.CartItemDetails;

import java.io.Serializable;

/**
 * One add-on a choice offers.
 */
public class AddOnsData implements Serializable {
    public String add_on_item_id = "";
    public String name = "";
    /**
     * ItemDetailFragment adds this price with Float.parseFloat whenever the add-on is selected, so
     * a selected add-on needs a numeric price; an empty value throws NumberFormatException.
     */
    public String price = "";
    public String add_on_item_price_unit = "";
    public String pre_select = "";
    public String quantity = "";
    /**
     * Sets the starting state of the add-on's checkbox on the detail screen, and the checkbox
     * flips it; unitPrice counts only add-ons whose flag is true.
     */
    public boolean selected;

    public String getAdd_on_item_id() {
        return add_on_item_id;
    }

    public void setAdd_on_item_id(String add_on_item_id) {
        this.add_on_item_id = add_on_item_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAdd_on_item_price_unit() {
        return add_on_item_price_unit;
    }

    public void setAdd_on_item_price_unit(String add_on_item_price_unit) {
        this.add_on_item_price_unit = add_on_item_price_unit;
    }

    public String getPre_select() {
        return pre_select;
    }

    public void setPre_select(String pre_select) {
        this.pre_select = pre_select;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
