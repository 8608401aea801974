/*
 * Caches the name label and divider of one category row. CategoryAdapter recolors both on every
 * bind to mark the selected category.
 */
package com.ixlero.wraplab.Dashboard;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.wraplab.R;

public class CategoryViewHolder extends RecyclerView.ViewHolder {
    TextView category_name;
    View category_divider;

    public CategoryViewHolder(View view) {
        super(view);
        category_name = view.findViewById(R.id.category_name);
        category_divider = view.findViewById(R.id.category_divider);
    }


}
