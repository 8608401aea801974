/*
 * Holds one titled group of add-on choices together with the add-on items offered in it.
 * GlobalClass.generateMenus builds these from each category's choices array. It fills only the
 * sync id, title, multiple-choice flag and max value, and it appends items through
 * getAddOnsListArrayList. The other rule fields keep their empty-string defaults unless a caller
 * sets them. Every setting is kept as a string, so any reader compares or parses it itself.
 */
package com.ixlero.wraplab.CartItemDetails;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A group of add-on choices of a category.
 */
public class ProductChoices implements Serializable {
    /**
     * Every string field starts as an empty string rather than null, so readers can call equals or
     * isEmpty on it without a null check unless a setter later stores null.
     */
    public String sync_id = "";
    public String choices_title = "";
    public String allow_multiple_choices = "";
    public String optional_maximum_limit = "";
    public String no_limit = "";
    public String no_limit_optional = "";
    public String force_maximum = "";
    public String force_minimum = "";
    public String choices_option = "";
    public String choices_order = "";
    public String max_value = "";
    /**
     * Has no setter: callers add items to the list that getAddOnsListArrayList returns, which is
     * this same list, so changes made through the getter stay in this object.
     */
    public ArrayList<AddOnsData> addOnsListArrayList = new ArrayList<>();

    public String getSync_id() {
        return sync_id;
    }

    public void setSync_id(String sync_id) {
        this.sync_id = sync_id;
    }

    public String getChoices_title() {
        return choices_title;
    }

    public void setChoices_title(String choices_title) {
        this.choices_title = choices_title;
    }

    public String getAllow_multiple_choices() {
        return allow_multiple_choices;
    }

    public void setAllow_multiple_choices(String allow_multiple_choices) {
        this.allow_multiple_choices = allow_multiple_choices;
    }

    public String getOptional_maximum_limit() {
        return optional_maximum_limit;
    }

    public void setOptional_maximum_limit(String optional_maximum_limit) {
        this.optional_maximum_limit = optional_maximum_limit;
    }

    public String getNo_limit() {
        return no_limit;
    }

    public void setNo_limit(String no_limit) {
        this.no_limit = no_limit;
    }

    public String getNo_limit_optional() {
        return no_limit_optional;
    }

    public void setNo_limit_optional(String no_limit_optional) {
        this.no_limit_optional = no_limit_optional;
    }

    public String getForce_maximum() {
        return force_maximum;
    }

    public void setForce_maximum(String force_maximum) {
        this.force_maximum = force_maximum;
    }

    public String getForce_minimum() {
        return force_minimum;
    }

    public void setForce_minimum(String force_minimum) {
        this.force_minimum = force_minimum;
    }

    public String getChoices_option() {
        return choices_option;
    }

    public void setChoices_option(String choices_option) {
        this.choices_option = choices_option;
    }

    public String getChoices_order() {
        return choices_order;
    }

    public void setChoices_order(String choices_order) {
        this.choices_order = choices_order;
    }

    public String getMax_value() {
        return max_value;
    }

    public void setMax_value(String max_value) {
        this.max_value = max_value;
    }

    public ArrayList<AddOnsData> getAddOnsListArrayList() {
        return addOnsListArrayList;
    }
}
