/*
 * Carries one menu product: its identity, display text, price strings, availability flags for
 * sizes, flavours, add-ons and weight, and the option lists shown when it is picked.
 * GlobalClass.generateMenus builds each instance from one entry of the products array, filling the
 * strings, the size and flavour lists and productInfo. The numeric fields and product_id keep
 * their defaults there. The class is Serializable, so every object it holds must serialize too for
 * an instance to be written out.
 */
package com.ixlero.wraplab.Dashboard;

import com.ixlero.wraplab.CartItemDetails.FlavorData;
import com.ixlero.wraplab.CartItemDetails.ProductChoices;
import com.ixlero.wraplab.CartItemDetails.SizeData;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A product of the menu.
 */
public class ProductData implements Serializable {
    /**
     * Stays an empty string after generateMenus, which never sets it; sync_id and categoryID do
     * come from the response.
     */
    public String product_id = "";
    public String sync_id = "";
    public String menu_id = "";
    /**
     * Copied from the product's category_id key in the response.
     */
    public String categoryID = "";
    public String type = "";
    public String product_name = "";
    public String product_description = "";
    public String product_image = "";
    /**
     * generateMenus stores the product's position in the response's products array as text, so the
     * first product gets "0"; this value does not follow the category sort order.
     */
    public String product_index = "";
    public String product_price = "";
    public String product_price_unit = "";
    /**
     * generateMenus starts every product at "1".
     */
    public String product_quantity = "";
    /**
     * These two floats and cartCounter are not set by generateMenus, so they stay 0 until a caller
     * sets them.
     */
    public float productTaxPrice;
    public float unit_price;
    public String special_instructions = "";
    /**
     * Each flag is "NO" after generateMenus when the response omits the key, and otherwise holds
     * whatever text the response sent, so it has to be compared as an exact string.
     */
    public String size_available = "";
    public String flavor_available = "";
    public String addOns_available = "";
    public String weight_available = "";
    public String weight_price = "";
    public String weight_property = "";
    public String weight_quantity = "";
    public int cartCounter;
    /**
     * Never null after generateMenus: info() returns an empty CategoryInfo when the product has no
     * info object.
     */
    public CategoryInfo productInfo;
    /**
     * The list setters replace the reference, while the getters return the live list, so adding
     * through a getter changes this product directly.
     */
    public ArrayList<SizeData> sizeDataArrayList = new ArrayList<>();
    public ArrayList<FlavorData> flavorDataArrayList = new ArrayList<>();
    /**
     * generateMenus does not fill this list; the choices it reads are attached to the category
     * instead.
     */
    public ArrayList<ProductChoices> productChoicesArrayList = new ArrayList<>();
    /**
     * Has no setter; callers fill it through getCategory_addons, which returns this same list.
     */
    public ArrayList<ProductChoices> category_addons = new ArrayList<>();

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getSync_id() {
        return sync_id;
    }

    public void setSync_id(String sync_id) {
        this.sync_id = sync_id;
    }

    public String getMenu_id() {
        return menu_id;
    }

    public void setMenu_id(String menu_id) {
        this.menu_id = menu_id;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_description() {
        return product_description;
    }

    public void setProduct_description(String product_description) {
        this.product_description = product_description;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public String getProduct_index() {
        return product_index;
    }

    public void setProduct_index(String product_index) {
        this.product_index = product_index;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public String getProduct_price_unit() {
        return product_price_unit;
    }

    public void setProduct_price_unit(String product_price_unit) {
        this.product_price_unit = product_price_unit;
    }

    public String getProduct_quantity() {
        return product_quantity;
    }

    public void setProduct_quantity(String product_quantity) {
        this.product_quantity = product_quantity;
    }

    public float getProductTaxPrice() {
        return productTaxPrice;
    }

    public void setProductTaxPrice(float productTaxPrice) {
        this.productTaxPrice = productTaxPrice;
    }

    public float getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(float unit_price) {
        this.unit_price = unit_price;
    }

    public String getSpecial_instructions() {
        return special_instructions;
    }

    public void setSpecial_instructions(String special_instructions) {
        this.special_instructions = special_instructions;
    }

    public String getSize_available() {
        return size_available;
    }

    public void setSize_available(String size_available) {
        this.size_available = size_available;
    }

    public String getFlavor_available() {
        return flavor_available;
    }

    public void setFlavor_available(String flavor_available) {
        this.flavor_available = flavor_available;
    }

    public String getAddOns_available() {
        return addOns_available;
    }

    public void setAddOns_available(String addOns_available) {
        this.addOns_available = addOns_available;
    }

    public String getWeight_available() {
        return weight_available;
    }

    public void setWeight_available(String weight_available) {
        this.weight_available = weight_available;
    }

    public String getWeight_price() {
        return weight_price;
    }

    public void setWeight_price(String weight_price) {
        this.weight_price = weight_price;
    }

    public String getWeight_property() {
        return weight_property;
    }

    public void setWeight_property(String weight_property) {
        this.weight_property = weight_property;
    }

    public String getWeight_quantity() {
        return weight_quantity;
    }

    public void setWeight_quantity(String weight_quantity) {
        this.weight_quantity = weight_quantity;
    }

    public int getCartCounter() {
        return cartCounter;
    }

    public void setCartCounter(int cartCounter) {
        this.cartCounter = cartCounter;
    }

    public CategoryInfo getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(CategoryInfo productInfo) {
        this.productInfo = productInfo;
    }

    public ArrayList<SizeData> getSizeDataArrayList() {
        return sizeDataArrayList;
    }

    public void setSizeDataArrayList(ArrayList<SizeData> sizeDataArrayList) {
        this.sizeDataArrayList = sizeDataArrayList;
    }

    public ArrayList<FlavorData> getFlavorDataArrayList() {
        return flavorDataArrayList;
    }

    public void setFlavorDataArrayList(ArrayList<FlavorData> flavorDataArrayList) {
        this.flavorDataArrayList = flavorDataArrayList;
    }

    public ArrayList<ProductChoices> getProductChoicesArrayList() {
        return productChoicesArrayList;
    }

    public void setProductChoicesArrayList(ArrayList<ProductChoices> productChoicesArrayList) {
        this.productChoicesArrayList = productChoicesArrayList;
    }

    public ArrayList<ProductChoices> getCategory_addons() {
        return category_addons;
    }
}
