/*
 * Callback OrderTypeAdapter fires when a card is tapped, with its OrderType and position.
 */
package com.ixlero.wraplab.OrderTypePage;

public interface OrderClick {
    void onOrderClick(OrderType orderType,int position);

}
