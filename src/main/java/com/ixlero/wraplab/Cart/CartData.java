package com.ixlero.wraplab.Cart;

import com.ixlero.wraplab.Dashboard.ProductData;

/**
 * One line of the cart: the product as it was added, with the time it was added and its price
 * before add-ons.
 */
public class CartData extends ProductData {
    public String add_time = "";
    public float product_initial_prize;

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setProduct_initial_prize(float product_initial_prize) {
        this.product_initial_prize = product_initial_prize;
    }
}
