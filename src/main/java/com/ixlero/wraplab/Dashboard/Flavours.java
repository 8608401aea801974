/*
 * Holds one flavour's code, display name, sale price and sync id as strings, each starting empty.
 * The price is text, so it must be parsed before any arithmetic. Float.parseFloat throws on an
 * empty or non-numeric value.
 */
package com.ixlero.wraplab.Dashboard;

public class Flavours {
    public String flavour = "";
    public String flavour_name = "";
    public String sale_price = "";
    public String sync_id = "";

    public String getSync_id() {
        return sync_id;
    }

    public void setSync_id(String sync_id) {
        this.sync_id = sync_id;
    }

    public String getFlavour() {
        return flavour;
    }

    public void setFlavour(String flavour) {
        this.flavour = flavour;
    }

    public String getFlavour_name() {
        return flavour_name;
    }

    public void setFlavour_name(String flavour_name) {
        this.flavour_name = flavour_name;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }
}
