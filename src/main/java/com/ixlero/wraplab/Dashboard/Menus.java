/*
 * Bundles a branch menu's three lists; generateMenus fills the categories and products and leaves
 * the billing list empty. The getters return the lists themselves, so callers add to or change
 * them directly.
 */
package com.ixlero.wraplab.Dashboard;

import com.ixlero.wraplab.Cart.BillingData;

import java.util.ArrayList;

/**
 * A branch's menu: its categories, its products and the lines of the bill.
 */
public class Menus {
    public ArrayList<CategoryData> categoryDataArrayList = new ArrayList<>();
    public ArrayList<ProductData> productDataArrayList = new ArrayList<>();
    public ArrayList<BillingData> billingDataArrayList = new ArrayList<>();

    public ArrayList<CategoryData> getCategoryDataArrayList() {
        return categoryDataArrayList;
    }

    public ArrayList<ProductData> getProductDataArrayList() {
        return productDataArrayList;
    }

    public ArrayList<BillingData> getBillingDataArrayList() {
        return billingDataArrayList;
    }
}
