package com.ixlero.wraplab.Order;

/**
 * A product line of an order.
 */
public class OrderProducts {
}
