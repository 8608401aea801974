package com.ixlero.wraplab.Dashboard;

/**
 * Callback for a tapped product card, given the product and its adapter position.
 */
public interface ProductClick {
    void onProductClick(ProductData productData, int position);
}
