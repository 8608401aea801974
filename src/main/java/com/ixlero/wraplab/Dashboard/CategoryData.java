/*
 * Holds one category's id, name, sync id and sort order as strings, an optional CategoryInfo, and
 * lists of add-ons, timing entries and product choices. Each string starts empty and each list
 * starts as an empty ArrayList, so readers can iterate without null checks unless a setter passes
 * null. The selected flag is view state that CategoryAdapter reads to highlight the chosen
 * category.
 */
package com.ixlero.wraplab.Dashboard;

import com.ixlero.wraplab.CartItemDetails.ProductChoices;

import java.util.ArrayList;

public class CategoryData {
    public String category_id = "";
    public String category_name = "";
    /**
     * Starts null, unlike the other fields, until setCategoryInfo is called.
     */
    public CategoryInfo categoryInfo ;
    public ArrayList<ChoicesAddons> choicesAddonsArrayList = new ArrayList<>();
    public ArrayList<TimingData> timingDataArrayList = new ArrayList<>();
    public ArrayList<ProductChoices> productChoicesArrayList = new ArrayList<>();
    public String sync_id = "";
    /**
     * Kept as text. Comparing two values as strings puts "10" before "9", so any numeric ordering
     * must parse them first.
     */
    public String sort_order = "";

    /**
     * Only setSelected changes it. CategoryAdapter uses it to pick theme or plain colors.
     */
    private boolean isSelected = false;

    /**
     * The list getters return the stored lists themselves, so changes made through them alter this
     * object.
     */
    public ArrayList<ProductChoices> getProductChoicesArrayList() {
        return productChoicesArrayList;
    }

    public void setProductChoicesArrayList(ArrayList<ProductChoices> productChoicesArrayList) {
        this.productChoicesArrayList = productChoicesArrayList;
    }

    public CategoryInfo getCategoryInfo() {
        return categoryInfo;
    }

    public void setCategoryInfo(CategoryInfo categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    public ArrayList<ChoicesAddons> getChoicesAddonsArrayList() {
        return choicesAddonsArrayList;
    }

    public void setChoicesAddonsArrayList(ArrayList<ChoicesAddons> choicesAddonsArrayList) {
        this.choicesAddonsArrayList = choicesAddonsArrayList;
    }

    public ArrayList<TimingData> getTimingDataArrayList() {
        return timingDataArrayList;
    }

    public void setTimingDataArrayList(ArrayList<TimingData> timingDataArrayList) {
        this.timingDataArrayList = timingDataArrayList;
    }


    public String getSync_id() {
        return sync_id;
    }

    public void setSync_id(String sync_id) {
        this.sync_id = sync_id;
    }

    public String getSort_order() {
        return sort_order;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }




    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }





}
