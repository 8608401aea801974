/*
 * Holds one opening time and one closing time of a day as plain strings, both empty until set,
 * with no check that one comes before the other.
 */
package com.ixlero.wraplab.OrderTypePage;

/**
 * One opening-closing pair of a day.
 */
public class DayTimingModel {
    public String opening = "";
    public String closing = "";

    public String getOpening() {
        return opening;
    }

    public void setOpening(String opening) {
        this.opening = opening;
    }

    public String getClosing() {
        return closing;
    }

    public void setClosing(String closing) {
        this.closing = closing;
    }
}
