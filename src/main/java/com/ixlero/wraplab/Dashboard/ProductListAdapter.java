package com.ixlero.wraplab.Dashboard;

import android.content.Context;

import java.util.ArrayList;

/**
 * The menu's products in one column, and the search results: the same cards as the grid.
 */
public class ProductListAdapter extends ProductGridAdapter {

    public ProductListAdapter(Context context, ArrayList<ProductData> productDataArrayList, ProductClick productClick) {
        super(context, productDataArrayList, productClick);
    }
}
