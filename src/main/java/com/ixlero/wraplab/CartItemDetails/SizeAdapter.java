/*
 * Shows a product's size rows, each with its name and its price after the given unit, and leaves
 * only the tapped row marked after a tap. The selection lives in the SizeData objects themselves,
 * so the list passed in is changed in place and the callback receives the tapped entry.
 */
package com.ixlero.wraplab.CartItemDetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.wraplab.R;

import java.util.ArrayList;

/**
 * A product's sizes (or flavours) with their prices. A tapped row becomes the one selected.
 */
public class SizeAdapter extends RecyclerView.Adapter<SizeAdapterViewHolder> {
    Context context;
    ArrayList<SizeData> sizeDataArrayList;
    String priceUnit;
    SizeClick sizeClick;

    public interface SizeClick {
        void onSizeClick(SizeData sizeData);
    }

    public SizeAdapter(Context context, ArrayList<SizeData> sizeDataArrayList, String priceUnit, SizeClick sizeClick) {
        this.context = context;
        this.sizeDataArrayList = sizeDataArrayList;
        this.priceUnit = priceUnit;
        this.sizeClick = sizeClick;
    }

    @NonNull
    @Override
    public SizeAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SizeAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.size_adapter_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SizeAdapterViewHolder holder, int position) {
        SizeData sizeData = sizeDataArrayList.get(position);
        holder.flavor_size.setText(sizeData.getSize_name());
        // With unit "$" and price "4.50", the row reads "$ 4.50".
        holder.size_price.setText(priceUnit + " " + sizeData.getSize_price());
        holder.radioButton.setBackgroundResource(sizeData.isSelected() ? R.drawable.new_plus_icon : R.drawable.black_border_round);
        holder.size_constraint.setOnClickListener(v -> {
            // Compares by reference, so only the tapped object is selected even if two sizes share
            // a name. The list is updated before notifyDataSetChanged so that every row redraws
            // its marker from the new flags, and the callback runs last, with the state already
            // updated.
            for (SizeData size : sizeDataArrayList)
                size.setSelected(size == sizeData);
            notifyDataSetChanged();
            sizeClick.onSizeClick(sizeData);
        });
    }

    @Override
    public int getItemCount() {
        return sizeDataArrayList.size();
    }
}
