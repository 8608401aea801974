/*
 * Holds four strings named for dine in, delivery, take away and reservation, each defaulting to
 * the empty string and stored by its setter exactly as given. The class does no parsing or
 * validation, so any meaning of the text is left to the code that reads it.
 */
package com.ixlero.wraplab.OrderTypePage;

public class OrderTypeSettings {
    public String dine_in="";
    public String delivery="";
    public String take_away="";
    public String reservation="";

    public String getDine_in() {
        return dine_in;
    }

    public void setDine_in(String dine_in) {
        this.dine_in = dine_in;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public String getTake_away() {
        return take_away;
    }

    public void setTake_away(String take_away) {
        this.take_away = take_away;
    }

    public String getReservation() {
        return reservation;
    }

    public void setReservation(String reservation) {
        this.reservation = reservation;
    }
}
