package com.ixlero.wraplab.Order;

/**
 * Callback for a tapped order status tab.
 */
public interface OrderClick {
    void onOrderClick(OrderStatusArray orderStatusArray, int position);
}
