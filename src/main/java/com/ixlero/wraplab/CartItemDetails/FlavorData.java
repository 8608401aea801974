/*
 * Holds a flavour's id, name and price as text. ItemDetailFragment turns each one into a SizeData
 * with the same three values so that flavours are picked like sizes.
 */
package com.ixlero.wraplab.CartItemDetails;

import java.io.Serializable;

/**
 * A flavour of a product.
 */
public class FlavorData implements Serializable {
    public String sync_id = "";
    public String flavor_name = "";
    public String flavor_price = "";
    public boolean selected;

    public String getSync_id() {
        return sync_id;
    }

    public void setSync_id(String sync_id) {
        this.sync_id = sync_id;
    }

    public String getFlavor_name() {
        return flavor_name;
    }

    public void setFlavor_name(String flavor_name) {
        this.flavor_name = flavor_name;
    }

    public String getFlavor_price() {
        return flavor_price;
    }

    public void setFlavor_price(String flavor_price) {
        this.flavor_price = flavor_price;
    }
}
