/*
 * Shows a list of CityModel in a RecyclerView, one item_city row each, styles each row by the
 * model's selected flag, and passes taps back through CityModelClick. The adapter holds the list
 * and the listener, and every BranchCityViewHolder it creates gets the same Context and listener;
 * bind() then reads the model at the bound position. Selection is never changed here: a caller
 * updates the models and then calls setData, or notifies otherwise, for the colours to follow.
 */
package com.ixlero.wraplab.OrderTypePage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.wraplab.R;

import java.util.ArrayList;

public class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this empty list with its argument, so that argument must be
     * non-null for getItemCount to work.
     */
    ArrayList<CityModel> cityModelArrayList = new ArrayList<>();
    CityModelClick listener;
    Context context;

    public CityAdapter(Context context,ArrayList<CityModel> cityModelArrayList,CityModelClick listener) {
        this.context=context;
        this.cityModelArrayList = cityModelArrayList;
        this.listener = listener;
    }

    /**
     * Swaps in the new list by reference and redraws every row with notifyDataSetChanged, with no
     * per-item animation; later edits to that list show only after another notify.
     */
    public void setData(ArrayList<CityModel> cityModelArrayList) {
        this.cityModelArrayList = cityModelArrayList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false);
        // The layout is inflated with the parent's context, while the holder keeps the adapter's
        // Context for colour lookups.
        return new BranchCityViewHolder(view, context,listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only BranchCityViewHolder, whatever
        // the viewType.
        BranchCityViewHolder branchCityViewHolder = (BranchCityViewHolder) holder;
        branchCityViewHolder.bind(cityModelArrayList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return cityModelArrayList.size();
    }

    /**
     * Receives the bound CityModel and the position it had when the row was bound.
     */
    public interface CityModelClick {
        void onCityModelClick(CityModel cityModel, int position);
    }


    class BranchCityViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout parentCityView;
        ImageView city_image;
        TextView city_nameTV;

        Context context;
        CityModelClick listener;

        public BranchCityViewHolder(View itemView, Context context,CityModelClick listener) {
            super(itemView);
            this.context=context;
            this.listener = listener;
            parentCityView = itemView.findViewById(R.id.parentCityView);
            city_image = itemView.findViewById(R.id.city_image);
            city_nameTV = itemView.findViewById(R.id.city_nameTV);
        }

        /**
         * Both branches set the background, the image tint and the text colour, so a recycled
         * holder never keeps the previous row's styling.
         */
        public void bind(CityModel cityModel, int position) {
            city_nameTV.setText(cityModel.getName());

            // Selected rows get product_list_corners with App_theme_color; all others get
            // black_border_round with black.
            if (cityModel.isSelected()==true){

                parentCityView.setBackgroundResource(R.drawable.product_list_corners);
                city_image.setColorFilter(context.getResources().getColor(R.color.App_theme_color));
                city_nameTV.setTextColor(context.getResources().getColor(R.color.App_theme_color));
            }else{
                parentCityView.setBackgroundResource(R.drawable.black_border_round);
                city_image.setColorFilter(context.getResources().getColor(R.color.black));
                city_nameTV.setTextColor(context.getResources().getColor(R.color.black));
            }

            // A new listener replaces the old one on each bind, so a reused view reports the model
            // it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCityModelClick(cityModel, position);
                }

            });
        }
    }
}
