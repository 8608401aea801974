/*
 * Renders a list of CategoryData as tappable category names, tinting the name and its divider with
 * the theme color when an item's selected flag is set. A tap is forwarded to ClickCategory with
 * the item and its position. The adapter never changes the selection itself, so the callback owner
 * must update the flags and call setData to repaint.
 */
package com.ixlero.wraplab.Dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.wraplab.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {
    private Context context;
    private ArrayList<CategoryData> categoryDataArrayList = new ArrayList<>();
    ClickCategory onClickCategory;

    public CategoryAdapter(Context context, ArrayList<CategoryData> categoryDataArrayList, ClickCategory onClickCategory) {
        this.context = context;
        this.categoryDataArrayList = categoryDataArrayList;
        this.onClickCategory = onClickCategory;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.categoryadapter_layout, parent, false);
        return new CategoryViewHolder(view);
    }


    /**
     * Scans the list passed in, not the adapter's own list, and returns the first selected entry.
     * It returns null when nothing is selected or the list is empty.
     */
    public CategoryData getSelected(ArrayList<CategoryData> categoryData) {
        for (int i = 0; i < categoryData.size(); i++) {
            if (categoryData.get(i).isSelected())
                return categoryData.get(i);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        CategoryData item = categoryDataArrayList.get(position);
        holder.category_name.setText(item.getCategory_name());
        // Both branches set both colors because recycled holders keep the colors of the item they
        // last showed.
        if (item.isSelected()) {

            holder.category_divider.setBackgroundColor(context.getResources().getColor(R.color.App_theme_color));
            holder.category_name.setTextColor(context.getResources().getColor(R.color.App_theme_color));
        } else {

            holder.category_divider.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.category_name.setTextColor(context.getResources().getColor(R.color.black));

        }
        // Only the name text takes taps, not the whole row.
        holder.category_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickCategory.onClickCategory(item, position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return categoryDataArrayList.size();
    }

    /**
     * Stores the caller's list reference and rebinds every row; this is also how a changed
     * selection becomes visible.
     */
    public void setData(ArrayList<CategoryData> categoryDataArrayList1) {
        categoryDataArrayList = categoryDataArrayList1;
        notifyDataSetChanged();
    }
}
