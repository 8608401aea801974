/*
 * Binds one product card in a grid: name, description, an add badge showing the cart count, an
 * optional image and a price label. bind first chooses between an image layout and a text-only
 * layout. It then works out the shown price in stages: base price with optional tax, lowest size
 * price, lowest flavour price, then weight price. Each later stage overwrites the earlier text.
 * Tax settings and billing rates are read from GlobalClass.parentOrderType and GlobalClass.menus,
 * which must be loaded before any bind.
 */
package com.ixlero.wraplab.Dashboard;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.joooonho.SelectableRoundedImageView;
import com.ixlero.wraplab.Cart.BillingData;
import com.ixlero.wraplab.CartItemDetails.FlavorData;
import com.ixlero.wraplab.CartItemDetails.SizeData;
import com.ixlero.wraplab.GlobalClass.GlobalClass;
import com.ixlero.wraplab.R;

public class GridDescriptionViewHolder extends RecyclerView.ViewHolder {
    CardView main_card;
    TextView product_name_1, product_des, product_add_1, product_price_1;
    SelectableRoundedImageView product_image_1;
    View view;
    Context context;
    ProductClick productClick;
    ConstraintLayout cards_constraint;
    ConstraintLayout innerViewCl;
    View colorView;

    /**
     * Scratch value for the base price. It is set afresh on every bind before it is read.
     */
    float price = 0;


    public GridDescriptionViewHolder(View itemView, Context context, ProductClick productClick) {
        super(itemView);
        this.context = context;
        this.productClick = productClick;
        main_card = itemView.findViewById(R.id.main_card);
        product_name_1 = itemView.findViewById(R.id.product_name_1);
        product_des = itemView.findViewById(R.id.product_des);
        product_price_1 = itemView.findViewById(R.id.product_price_1);
        product_image_1 = itemView.findViewById(R.id.product_image_1);
        product_add_1 = itemView.findViewById(R.id.product_add_1);
        view = itemView.findViewById(R.id.view);
        cards_constraint = itemView.findViewById(R.id.cards_constraint);
        innerViewCl = itemView.findViewById(R.id.innerViewCl);
        colorView = itemView.findViewById(R.id.colorView);


    }


    /**
     * Image, badge, margin and description settings are set in both branches of each check,
     * because a recycled holder would otherwise keep the previous product's look.
     */
    public void bind(ProductData object, int position) {
        main_card.setBackgroundResource(R.drawable.dash_rounded_corner);
        product_name_1.setText(object.getProduct_name());
        product_des.setText(object.getProduct_description());

        // A zero counter shows the plus icon with no text; a count of 3 shows a filled circle
        // reading "3".
        if (object.getCartCounter() == 0) {
            product_add_1.setBackgroundResource(R.drawable.new_plus_icon);
            product_add_1.setText("");
        } else {
            product_add_1.setBackgroundResource(R.drawable.circle_file_4);
            product_add_1.setText(String.valueOf(object.getCartCounter()));
        }
        // With no image, the badge gets a _6sdp top margin, the name turns black and the price
        // aligns left (bias 0). With an image, the badge drops to _55sdp, the name turns white
        // over a gradient and the price aligns right (bias 1).
        if (object.getProduct_image().isEmpty()) {
            product_image_1.setVisibility(View.GONE);
            product_image_1.setBackgroundResource(0);
            colorView.setBackgroundResource(0);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) product_add_1.getLayoutParams();
            params.topMargin = context.getResources().getDimensionPixelSize(R.dimen._6sdp);
            product_add_1.setLayoutParams(params);
            product_name_1.setTextColor(context.getResources().getColor(R.color.black));

            ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) product_price_1.getLayoutParams();
            params1.horizontalBias=0;
            product_price_1.setLayoutParams(params1);
        } else {
            product_image_1.setVisibility(View.VISIBLE);
            product_image_1.setBackgroundResource(0);
            Glide.with(context).load(object.getProduct_image()).diskCacheStrategy(DiskCacheStrategy.ALL).into(product_image_1);
            colorView.setBackgroundResource(R.drawable.image_gradient_final);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) product_add_1.getLayoutParams();
            params.topMargin = context.getResources().getDimensionPixelSize(R.dimen._55sdp);
            product_add_1.setLayoutParams(params);
            product_name_1.setTextColor(context.getResources().getColor(R.color.white));
            ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) product_price_1.getLayoutParams();
            params1.horizontalBias=1;
            product_price_1.setLayoutParams(params1);
        }


        if (object.getProduct_description().isEmpty()) {
            view.setVisibility(View.GONE);
            product_des.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            product_des.setVisibility(View.VISIBLE);
        }


        // The match is exact and case-sensitive on "Yes". The product's precomputed tax amount is
        // added to the price, so a price "100" with tax 5 shows 105.00.
        if (GlobalClass.parentOrderType.getAppSettings().getReverse_tax().equals("Yes")) {

            price = Float.parseFloat(object.getProduct_price()) + object.getProductTaxPrice();
            Log.e("tax price ", "" + object.getProductTaxPrice());

        } else {
            // Float.parseFloat throws NumberFormatException on empty or non-numeric text, so the
            // product price must be numeric.
            price = Float.parseFloat(object.getProduct_price());

        }

        // INVISIBLE hides the price but keeps its space in the layout, unlike GONE.
        if (object.getAddOns_available().equals("YES") && price == 0) {

            product_price_1.setVisibility(View.INVISIBLE);

        } else {
            product_price_1.setVisibility(View.VISIBLE);
            product_price_1.setText(object.getProduct_price_unit() + " " + String.format("%.2f", price));
        }
        // This overrides the visibility just set, so any base price at or below 0 stays hidden,
        // whatever the add-on flag says. Later size, flavour or weight stages can make the price
        // visible again.
        if (price <= 0) {
            product_price_1.setVisibility(View.INVISIBLE);
        } else {
            product_price_1.setVisibility(View.VISIBLE);
        }
        // The size, flavour and weight stages each rewrite the price text and force it visible.
        // When several apply, the last one wins: flavour replaces size, and weight replaces both.
        if (object.getSize_available().equals("YES")) {

            // lowest size price
            float size = Float.parseFloat(object.getSizeDataArrayList().get(0).getSize_price());


            // Keeps the smallest size price, so prices 12, 8 and 10 give 8. get(0) above needs at
            // least one size whenever sizes are flagged available.
            for (int i = 0; i < object.getSizeDataArrayList().size(); i++) {
                float size1 = Float.parseFloat(object.getSizeDataArrayList().get(i).getSize_price());
                if (i == 0) {
                    size = size1;
                } else {
                    if (size1 < size) {
                        size = size1;
                    }
                }

            }
            product_price_1.setVisibility(View.VISIBLE);
            if (GlobalClass.parentOrderType.getAppSettings().getReverse_tax().equals("Yes")) {

                // Reset first so tax from a previous bind is not carried over. Tax is the
                // percentage from the billing entry whose id equals the configured tax id, taking
                // the first match. For example, size 8 at 5 percent adds 0.40 and shows 8.40. With
                // no match, or a product that is not taxable, no tax is added.
                size_price = 0;
                if (object.getProductInfo().getTaxable().equals("Yes")) {
                    for (BillingData data : GlobalClass.menus.getBillingDataArrayList()) {
                        if (data.getBilling_id().equals(GlobalClass.parentOrderType.getAppSettings().getTax_id())) {
                            size_price = (size / 100) * Float.parseFloat(data.getTax_percentage());
                            break;
                        }
                    }
                }

                size = size + size_price;


                product_price_1.setText(object.getProduct_price_unit() + " " + String.format("%.2f", size));
            } else {
                product_price_1.setText(object.getProduct_price_unit() + " " + String.format("%.2f", size));
            }


        }

        // Repeats the minimum-and-tax steps using flavour prices and flavours_price; its text
        // replaces any size price.
        if (object.getFlavor_available().equals("YES")) {
            // lowest flavour price
            float flavour = Float.parseFloat(object.getFlavorDataArrayList().get(0).getFlavor_price());


            for (int i = 0; i < object.getFlavorDataArrayList().size(); i++) {
                float flavour1 = Float.parseFloat(object.getFlavorDataArrayList().get(i).getFlavor_price());
                if (i == 0) {
                    flavour = flavour1;
                } else {
                    if (flavour1 < flavour) {
                        flavour = flavour1;
                    }
                }

            }
            product_price_1.setVisibility(View.VISIBLE);

            if (GlobalClass.parentOrderType.getAppSettings().getReverse_tax().equals("Yes")) {

                flavours_price = 0;
                if (object.getProductInfo().getTaxable().equals("Yes")) {
                    for (BillingData data : GlobalClass.menus.getBillingDataArrayList()) {
                        if (data.getBilling_id().equals(GlobalClass.parentOrderType.getAppSettings().getTax_id())) {
                            flavours_price = (flavour / 100) * Float.parseFloat(data.getTax_percentage());
                            break;
                        }
                    }
                }

                flavour = flavour + flavours_price;


                product_price_1.setText(object.getProduct_price_unit() + " " + String.format("%.2f", flavour));
            } else {
                product_price_1.setText(object.getProduct_price_unit() + " " + String.format("%.2f", flavour));
            }


        }


        // A weight product shows the flavour minimum again when flavours exist, and the weight
        // price otherwise.
        if (object.getWeight_available().equals("YES")) {


            float final_price;


            // Recomputes the same value as the flavour stage, so the text for a product with both
            // is unchanged.
            if (object.getFlavor_available().equals("YES")) {
                float flavour = Float.parseFloat(object.getFlavorDataArrayList().get(0).getFlavor_price());


                for (int i = 0; i < object.getFlavorDataArrayList().size(); i++) {
                    float flavour1 = Float.parseFloat(object.getFlavorDataArrayList().get(i).getFlavor_price());
                    if (i == 0) {
                        flavour = flavour1;
                    } else {
                        if (flavour1 < flavour) {
                            flavour = flavour1;
                        }
                    }

                }
                product_price_1.setVisibility(View.VISIBLE);

                if (GlobalClass.parentOrderType.getAppSettings().getReverse_tax().equals("Yes")) {

                    flavours_price = 0;
                    if (object.getProductInfo().getTaxable().equals("Yes")) {
                        for (BillingData data : GlobalClass.menus.getBillingDataArrayList()) {
                            if (data.getBilling_id().equals(GlobalClass.parentOrderType.getAppSettings().getTax_id())) {

                                flavours_price = (flavour / 100) * Float.parseFloat(data.getTax_percentage());
                                break;
                            }
                        }
                    }

                    flavour = flavour + flavours_price;


                    product_price_1.setText(object.getProduct_price_unit() + " " + String.format("%.2f", flavour));
                } else {
                    product_price_1.setText(object.getProduct_price_unit() + " " + String.format("%.2f", flavour));
                }


            } else {
                // Adds the product's precomputed tax amount rather than a billing-entry rate:
                // weight 50 with tax 2.5 shows 52.50.
                if (GlobalClass.parentOrderType.getAppSettings().getReverse_tax().equals("Yes")) {
                    final_price = object.getProductTaxPrice() + Float.parseFloat(object.getWeight_price());
                } else {
                    final_price = Float.parseFloat(object.getWeight_price());
                }
                product_price_1.setVisibility(View.VISIBLE);

                product_price_1.setText(object.getProduct_price_unit() + " " + String.format("%.2f", final_price));
            }


        }


        // A tap anywhere on the card sends the product and its bind-time position to ProductClick.
        main_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                productClick.onProductClick(object, position);
            }
        });

    }

    /**
     * Scratch tax amounts shared with bind. They are reset only inside the reverse-tax branches.
     */
    float size_price = 0;
    float flavours_price = 0;
}
