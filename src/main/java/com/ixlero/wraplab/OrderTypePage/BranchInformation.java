/*
 * Holds a branch's address, labelled city, state and country, zip code, currency, location codes,
 * print-server settings and time zone. All are strings that start empty, so a field never set is
 * read as empty and not null. Only address, city and currency have getters; the other fields are
 * set through setters and read directly from the public fields.
 */
package com.ixlero.wraplab.OrderTypePage;

/**
 * A branch's address and location details.
 */
public class BranchInformation {
    public String address = "";
    public String city = "";
    /**
     * The label fields sit beside city, state and country as separate strings, and nothing here
     * keeps each label in step with its plain value.
     */
    public String city_label = "";
    public String state = "";
    public String state_label = "";
    public String country = "";
    public String country_label = "";
    public String zip_code = "";
    public String currency = "";
    public String location_code = "";
    public String location_number = "";
    public String location_type = "";
    public String print_server = "";
    /**
     * print_server_ip is stored as plain text, and setting it checks no format.
     */
    public String print_server_ip = "";
    public String time_zone = "";

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCity_label(String city_label) {
        this.city_label = city_label;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setState_label(String state_label) {
        this.state_label = state_label;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountry_label(String country_label) {
        this.country_label = country_label;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setLocation_code(String location_code) {
        this.location_code = location_code;
    }

    public void setLocation_number(String location_number) {
        this.location_number = location_number;
    }

    public void setLocation_type(String location_type) {
        this.location_type = location_type;
    }

    public void setPrint_server(String print_server) {
        this.print_server = print_server;
    }

    public void setPrint_server_ip(String print_server_ip) {
        this.print_server_ip = print_server_ip;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }
}
