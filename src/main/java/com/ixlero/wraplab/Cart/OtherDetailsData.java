/*
 * Holds one allowed value for an order note, empty until its setter runs.
 */
package com.ixlero.wraplab.Cart;

/**
 * An order note option.
 */
public class OtherDetailsData {
    public String allowed_value = "";

    public void setAllowed_value(String allowed_value) {
        this.allowed_value = allowed_value;
    }
}
