/*
 * Holds one saved delivery address as plain strings, plus a selected flag. It lives in User's
 * address list, so it is stored and restored with the user through Gson. AdressAdapter reads the
 * street lines, city and flag to draw each address.
 */
package com.ixlero.wraplab.OrderTypePage;

/**
 * A saved delivery address of the user.
 */
public class AddressData {
    /**
     * id has no accessor here; it is reached only through the public field or Gson.
     */
    public String id = "";
    /**
     * All strings default to "", so an address missing a second street line shows an empty piece
     * rather than "null".
     */
    public String street_address_1 = "";
    public String street_address_2 = "";
    public String city = "";
    /**
     * Names and their ids (city, state, country) are stored separately. Setting one does not
     * update the other.
     */
    public String city_id = "";
    public String state = "";
    public String state_id = "";
    public String country = "";
    public String country_id = "";
    public String zip_code = "";
    /**
     * Coordinates are strings; nothing here parses or range-checks them.
     */
    public String latitude = "";
    public String longitude = "";
    /**
     * Defaults to false. AdressAdapter only reads it, so whoever handles a tap must set it and
     * clear the others to move the mark.
     */
    public boolean selected;

    public String getStreet_address_1() {
        return street_address_1;
    }

    public void setStreet_address_1(String street_address_1) {
        this.street_address_1 = street_address_1;
    }

    public String getStreet_address_2() {
        return street_address_2;
    }

    public void setStreet_address_2(String street_address_2) {
        this.street_address_2 = street_address_2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState_id() {
        return state_id;
    }

    public void setState_id(String state_id) {
        this.state_id = state_id;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getZip_code() {
        return zip_code;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
