/*
 * One status tab: its label and whether it is the marked tab, read by OrderStatusAdapter.
 */
package com.ixlero.wraplab.Order;

/**
 * An order status tab.
 */
public class OrderStatusArray {
    public String status = "";
    public boolean selected;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
