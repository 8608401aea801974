/*
 * Caches the views of one size row: a selection marker, a size label, a price label and two
 * layouts. Every field is looked up once in the constructor, so binding a row never searches the
 * item view again.
 */
package com.ixlero.wraplab.CartItemDetails;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.wraplab.R;

public class SizeAdapterViewHolder extends RecyclerView.ViewHolder {
    /**
     * Typed as a plain View, so any widget with this id fits the layout.
     */
    View radioButton;
    TextView flavor_size;
    TextView size_price;
    ConstraintLayout size_constraint,view_constraint;
    public SizeAdapterViewHolder(View itemView) {
        super(itemView);
        radioButton=itemView.findViewById(R.id.radioButton);
        flavor_size=itemView.findViewById(R.id.flavor_size);
        size_price=itemView.findViewById(R.id.size_price);
        size_constraint=itemView.findViewById(R.id.size_constraint);
        view_constraint=itemView.findViewById(R.id.view_constraint);
    }
}
