package com.ixlero.wraplab.Dashboard;

/**
 * A banner of the menu slider.
 */
public class DashboardAdvertisements {
    public String name = "";
    public String description = "";
    public String image = "";
    public String open_product = "";
    public String product_id = "";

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

    public String getOpen_product() {
        return open_product;
    }

    public void setOpen_product(String open_product) {
        this.open_product = open_product;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
}
