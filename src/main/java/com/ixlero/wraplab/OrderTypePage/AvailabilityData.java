/*
 * Keeps four lists of branch ids, one per order type, each created empty. Only the delivery and
 * take-away lists have getters, and those return the live lists rather than copies.
 */
package com.ixlero.wraplab.OrderTypePage;

import java.util.ArrayList;

/**
 * The branch ids that offer each order type.
 */
public class AvailabilityData {
    public ArrayList<String> delivery_branches = new ArrayList<>();
    public ArrayList<String> take_away_branches = new ArrayList<>();
    public ArrayList<String> dine_in_branches = new ArrayList<>();
    public ArrayList<String> reservation_branches = new ArrayList<>();

    public ArrayList<String> getDelivery_branches() {
        return delivery_branches;
    }

    public ArrayList<String> getTake_away_branches() {
        return take_away_branches;
    }
}
