/*
 * RecyclerView adapter for the status tabs of the orders list. Each tab shows its status text and
 * picks a selected or unselected background from the item's own selected flag. A tap passes the
 * item and its position to the OrderClick given at construction. The adapter never changes the
 * flags itself; the callback's owner must update them and call setData or notify for the mark to
 * move.
 */
package com.ixlero.wraplab.Order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.wraplab.R;

import java.util.ArrayList;

/**
 * The order status tabs of the orders dialog; the selected tab is marked.
 */
public class OrderStatusAdapter extends RecyclerView.Adapter<OrderStatusAdapter.ViewHolder> {
    Context context;
    ArrayList<OrderStatusArray> orderStatusArrayArrayList;
    /**
     * Must be non-null: every tap calls it without a check.
     */
    OrderClick orderClick;

    public OrderStatusAdapter(Context context, ArrayList<OrderStatusArray> orderStatusArrayArrayList, OrderClick orderClick) {
        this.context = context;
        this.orderStatusArrayArrayList = orderStatusArrayArrayList;
        this.orderClick = orderClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.order_status_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderStatusArray orderStatusArray = orderStatusArrayArrayList.get(position);
        holder.status_tv.setText(orderStatusArray.getStatus());
        // The selected and unselected drawables are shared with the order-type screen's styling.
        holder.status_tv.setBackgroundResource(orderStatusArray.isSelected() ? R.drawable.selected_ordertype : R.drawable.unselected_ordertype);
        // The position is captured at bind time. It stays correct because setData redraws every
        // row, but item-level inserts or moves without a rebind would pass a stale position.
        holder.itemView.setOnClickListener(view -> orderClick.onOrderClick(orderStatusArray, position));
    }

    @Override
    public int getItemCount() {
        return orderStatusArrayArrayList.size();
    }

    public void setData(ArrayList<OrderStatusArray> orderStatusArrayArrayList) {
        this.orderStatusArrayArrayList = orderStatusArrayArrayList;
        // Redraws all tabs, which also refreshes each tab's background from its current selected
        // flag.
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView status_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            status_tv = itemView.findViewById(R.id.status_tv);
        }
    }
}
