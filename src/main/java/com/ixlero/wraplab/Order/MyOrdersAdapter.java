/*
 * RecyclerView adapter that shows one row per MyOrdersData. Each row holds a heading built from
 * the order id and branch, the product names joined by commas, the total and the online order
 * status. The list is held by reference. setData swaps in a new list and redraws every row.
 */
package com.ixlero.wraplab.Order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.wraplab.R;

import java.util.ArrayList;

/**
 * The user's orders of the selected status: order id, branch, products, total and status.
 */
public class MyOrdersAdapter extends RecyclerView.Adapter<MyOrdersAdapter.ViewHolder> {
    Context context;
    /**
     * This is the caller's own list, not a copy; changing it without notifying the adapter leaves
     * rows and getItemCount out of step.
     */
    ArrayList<MyOrdersData> myOrdersDataArrayList;

    public MyOrdersAdapter(Context context, ArrayList<MyOrdersData> myOrdersDataArrayList) {
        this.context = context;
        this.myOrdersDataArrayList = myOrdersDataArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.my_orders_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyOrdersData myOrdersData = myOrdersDataArrayList.get(position);
        // For order id "42" and branch "Main", this shows "Order #42 - Main".
        holder.order_id_tv.setText("Order #" + myOrdersData.getOrder_id() + " - " + myOrdersData.getBranch());
        // Products ["Wrap", "Soda"] become "Wrap, Soda"; an empty list gives "".
        holder.order_products_tv.setText(TextUtils.join(", ", myOrdersData.getProductsList()));
        // The total is shown as its raw string; no currency or number formatting is applied here.
        holder.order_total_tv.setText(myOrdersData.getTotal_sale());
        holder.order_status_tv.setText(myOrdersData.getOnline_order_status());
    }

    @Override
    public int getItemCount() {
        return myOrdersDataArrayList.size();
    }

    public void setData(ArrayList<MyOrdersData> myOrdersDataArrayList) {
        this.myOrdersDataArrayList = myOrdersDataArrayList;
        // Rebinds every row rather than animating changes, since the whole list reference may
        // differ.
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView order_id_tv, order_products_tv, order_total_tv, order_status_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            order_id_tv = itemView.findViewById(R.id.order_id_tv);
            order_products_tv = itemView.findViewById(R.id.order_products_tv);
            order_total_tv = itemView.findViewById(R.id.order_total_tv);
            order_status_tv = itemView.findViewById(R.id.order_status_tv);
        }
    }
}
