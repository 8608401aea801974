/*
 * A city entry in the city list, with an id, a name and a selected flag the list can toggle. The
 * flag starts false, the Java default for booleans, and the strings start empty.
 */
package com.ixlero.wraplab.OrderTypePage;

/**
 * A city a branch serves, as listed in the city dialog.
 */
public class CityModel {
    public String id = "";
    public String name = "";
    public boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
