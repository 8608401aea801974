/*
 * RecyclerView adapter that lists saved addresses, one TextView per row built from the two street
 * lines and the city. A row's background shows whether its AddressData is selected. A tap hands
 * the address and its position to the AddressClick callback, whose owner must update the selected
 * flags and call setData to redraw.
 */
package com.ixlero.wraplab.OrderTypePage;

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
 * The user's saved addresses in the delivery dialog; the selected one is marked.
 */
public class AdressAdapter extends RecyclerView.Adapter<AdressAdapter.ViewHolder> {
    Context context;
    ArrayList<AddressData> addressDataArrayList;
    /**
     * Called on every tap without a null check, so it must be supplied.
     */
    AddressClick addressClick;

    public interface AddressClick {
        void onAddressCLick(AddressData addressData, int position);
    }

    public AdressAdapter(Context context, ArrayList<AddressData> addressDataArrayList, AddressClick addressClick) {
        this.context = context;
        this.addressDataArrayList = addressDataArrayList;
        this.addressClick = addressClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.address_adapter_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AddressData addressData = addressDataArrayList.get(position);
        // For "12 High St", "Flat 3" and "Leeds" this shows "12 High St, Flat 3, Leeds".
        holder.address_tv.setText(addressData.getStreet_address_1() + ", " + addressData.getStreet_address_2() + ", " + addressData.getCity());
        // A selected address gets the product_list_corners background; others get
        // black_border_round.
        holder.address_tv.setBackgroundResource(addressData.isSelected() ? R.drawable.product_list_corners : R.drawable.black_border_round);
        // The position is fixed when the row is bound; setData's full redraw keeps it current.
        holder.itemView.setOnClickListener(view -> addressClick.onAddressCLick(addressData, position));
    }

    @Override
    public int getItemCount() {
        return addressDataArrayList.size();
    }

    public void setData(ArrayList<AddressData> addressDataArrayList) {
        this.addressDataArrayList = addressDataArrayList;
        // Stores the new list reference without copying and redraws every row.
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView address_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            address_tv = itemView.findViewById(R.id.address_tv);
        }
    }
}
