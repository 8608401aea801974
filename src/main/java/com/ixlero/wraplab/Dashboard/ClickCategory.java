/*
 * Called by CategoryAdapter when a category name is tapped.
 */
package com.ixlero.wraplab.Dashboard;

public interface ClickCategory {
    public void onClickCategory(CategoryData categoryData, int position);
}
