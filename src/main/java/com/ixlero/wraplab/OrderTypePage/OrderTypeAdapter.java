/*
 * Renders a list of OrderType as ordertype_adapter cards in a RecyclerView, filling two text lines
 * and an image from each item and choosing the card background by its selected flag. Taps on a
 * card go to the OrderClick supplied at construction, with the item and position captured at bind
 * time. The list is held by reference, so after changing items or selection a caller uses setData,
 * which redraws every card.
 */
package com.ixlero.wraplab.OrderTypePage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.wraplab.R;

import java.util.ArrayList;

public class OrderTypeAdapter extends RecyclerView.Adapter<OrderTypeAdapter.viewHolder> {

    /**
     * The constructor replaces this empty list with its argument, so that argument must not be
     * null.
     */
    ArrayList<OrderType>orderTypeArrayList=new ArrayList<>();
    Context context;
    OrderClick orderClick;

    public OrderTypeAdapter(Context context, ArrayList<OrderType> orderTypeArrayList, OrderClick orderClick) {
        this.context=context;
        this.orderTypeArrayList =orderTypeArrayList;
        this.orderClick=orderClick;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.ordertype_adapter,parent,false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        OrderType data = orderTypeArrayList.get(position);
        holder.ordertype.setText(data.getOrdertype());
        holder.ordertype2.setText(data.getRdertypedetail());
        // The value is used as a drawable resource id, so each OrderType must carry a valid id
        // from this app's resources.
        holder.ordertypeimage.setImageResource(data.getOrdertypeimage());

        // Both branches set the background and both text colours, so a recycled card never keeps
        // the previous item's look; only the background differs between selected and unselected.
        if(data.isSelected()==true){
            holder.cardView.setBackgroundResource(R.drawable.selected_ordertype);
            holder.ordertype.setTextColor(context.getResources().getColor(R.color.black));
            holder.ordertype2.setTextColor(context.getResources().getColor(R.color.black));
        }
        else{
            holder.cardView.setBackgroundResource(R.drawable.unselected_ordertype);
            holder.ordertype.setTextColor(context.getResources().getColor(R.color.black));
            holder.ordertype2.setTextColor(context.getResources().getColor(R.color.black));

        }

        // A fresh listener is set on every bind, replacing the one left from the view's earlier
        // item.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderClick.onOrderClick(data,position);

            }
        });


    }

    @Override
    public int getItemCount() {
        return orderTypeArrayList.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder{
        TextView ordertype,ordertype2;
        ImageView ordertypeimage;
        CardView cardView;
        public viewHolder(@NonNull View itemView) {
            super(itemView);

            ordertype=itemView.findViewById(R.id.ordertype);
            ordertype2=itemView.findViewById(R.id.ordertype2);
            ordertypeimage=itemView.findViewById(R.id.ordertypeimage);
            cardView=itemView.findViewById(R.id.cardView);
        }
    }

    /**
     * Rebinds to the given list and refreshes all rows at once through notifyDataSetChanged.
     */
    public void setData(ArrayList<OrderType> orderTypeArrayList){
        this.orderTypeArrayList = orderTypeArrayList;
        notifyDataSetChanged();
    }

}
