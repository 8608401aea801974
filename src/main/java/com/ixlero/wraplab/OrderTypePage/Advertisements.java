/*
 * Holds the name, description and image of one slider advertisement, as public fields with plain
 * getters and setters; every field starts as an empty string rather than null.
 */
package com.ixlero.wraplab.OrderTypePage;

/**
 * An advertisement of the order-type slider.
 */
public class Advertisements {
    public String name = "";
    public String description = "";
    public String image = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
