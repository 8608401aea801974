/*
 * Feeds product cards to a RecyclerView. It creates each holder with the context and the click
 * callback, then lets the holder fill the card and pass the position back on a tap.
 */
package com.ixlero.wraplab.Dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.wraplab.R;

import java.util.ArrayList;

/**
 * The menu's products as cards, each bound by GridDescriptionViewHolder.
 */
public class ProductGridAdapter extends RecyclerView.Adapter<GridDescriptionViewHolder> {
    Context context;
    ArrayList<ProductData> productDataArrayList;
    ProductClick productClick;

    public ProductGridAdapter(Context context, ArrayList<ProductData> productDataArrayList, ProductClick productClick) {
        this.context = context;
        this.productDataArrayList = productDataArrayList;
        this.productClick = productClick;
    }

    @NonNull
    @Override
    public GridDescriptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder gets the shared callback when it is created, so a reused holder reports
        // whichever product it was bound to last.
        return new GridDescriptionViewHolder(LayoutInflater.from(context).inflate(R.layout.product_card_layout, parent, false), context, productClick);
    }

    @Override
    public void onBindViewHolder(@NonNull GridDescriptionViewHolder holder, int position) {
        holder.bind(productDataArrayList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return productDataArrayList.size();
    }

    /**
     * Swaps in the given list by reference and redraws every card; later changes to that list show
     * only after another notify call.
     */
    public void setData(ArrayList<ProductData> productDataArrayList) {
        this.productDataArrayList = productDataArrayList;
        notifyDataSetChanged();
    }
}
