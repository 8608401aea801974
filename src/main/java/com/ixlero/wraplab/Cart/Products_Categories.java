package com.ixlero.wraplab.Cart;

/**
 * A product or category a coupon applies to.
 */
public class Products_Categories {
}
