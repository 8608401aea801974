/*
 * Groups four separate lists of CityModel, one per field name (delivery, take away, dine in,
 * reservation), reachable both as public fields and through plain getters and setters. No list is
 * created here, so each stays null until a setter or a direct field write supplies one, unlike the
 * lists in the other model classes here, which start empty.
 */
package com.ixlero.wraplab.OrderTypePage;

import java.util.ArrayList;

public class CitiesData {
    /**
     * Getters return the stored list itself, so a caller that adds to the returned list changes
     * this object.
     */
    public ArrayList<CityModel>delivery_cities;
    public ArrayList<CityModel>take_away_cities;
    public ArrayList<CityModel>dine_in_cities;
    public ArrayList<CityModel>reservation_cities;

    public ArrayList<CityModel> getDelivery_cities() {
        return delivery_cities;
    }

    public void setDelivery_cities(ArrayList<CityModel> delivery_cities) {
        this.delivery_cities = delivery_cities;
    }

    public ArrayList<CityModel> getTake_away_cities() {
        return take_away_cities;
    }

    public void setTake_away_cities(ArrayList<CityModel> take_away_cities) {
        this.take_away_cities = take_away_cities;
    }

    public ArrayList<CityModel> getDine_in_cities() {
        return dine_in_cities;
    }

    public void setDine_in_cities(ArrayList<CityModel> dine_in_cities) {
        this.dine_in_cities = dine_in_cities;
    }

    public ArrayList<CityModel> getReservation_cities() {
        return reservation_cities;
    }

    public void setReservation_cities(ArrayList<CityModel> reservation_cities) {
        this.reservation_cities = reservation_cities;
    }
}
