/*
 * Shows the product passed in the arguments under "Product" and lets the user pick a size or
 * flavour, tick add-ons, set a quantity and write instructions. The chosen option, the add-ons'
 * selected flags and the quantity are the state that showPrice and unitPrice read after every
 * change, so the shown total is unit price times quantity. Adding writes into the shared
 * GlobalClass.cartDataArrayList, posts an Update message on the global bus and closes the screen.
 */
package com.ixlero.wraplab.CartItemDetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixlero.wraplab.Cart.BillingData;
import com.ixlero.wraplab.Cart.CartData;
import com.ixlero.wraplab.Dashboard.DashboardFragment;
import com.ixlero.wraplab.Dashboard.ProductData;
import com.ixlero.wraplab.Event.Events;
import com.ixlero.wraplab.Event.GlobalBus;
import com.ixlero.wraplab.GlobalClass.GlobalClass;
import com.ixlero.wraplab.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * A product's details: its sizes or flavours, its add-on choices, the quantity (1 to 99) and
 * special instructions. Add to cart puts it in the cart as a new line, or raises its line.
 */
public class ItemDetailFragment extends Fragment {
    ProductData productData;
    /**
     * Holds either the product's own size list or a new list built from its flavours. In the first
     * case, the selected flags set in onCreateView are written onto the product's own SizeData
     * objects.
     */
    ArrayList<SizeData> options = new ArrayList<>();
    SizeData selectedOption;
    int quantity = 1;
    TextView item_price_tv, quantity_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_detail, container, false);
        // The arguments must hold a ProductData under "Product"; otherwise this line or the next
        // throws a NullPointerException.
        productData = (ProductData) getArguments().getSerializable("Product");
        // The starting quantity comes from the product and must be a whole number; an empty value
        // throws NumberFormatException.
        quantity = Integer.parseInt(productData.getProduct_quantity());
        ((TextView) view.findViewById(R.id.item_name_tv)).setText(productData.getProduct_name());
        ((TextView) view.findViewById(R.id.item_description_tv)).setText(productData.getProduct_description());
        Glide.with(this).load(productData.getProduct_image()).into((ImageView) view.findViewById(R.id.item_image));
        item_price_tv = view.findViewById(R.id.item_price_tv);
        quantity_tv = view.findViewById(R.id.quantity_tv);

        // Flavours are listed the same way as sizes.
        if (productData.getSize_available().equals("YES"))
            options = productData.getSizeDataArrayList();
        else if (productData.getFlavor_available().equals("YES"))
            for (FlavorData flavorData : productData.getFlavorDataArrayList()) {
                SizeData sizeData = new SizeData();
                sizeData.setSync_id(flavorData.getSync_id());
                sizeData.setSize_name(flavorData.getFlavor_name());
                sizeData.setSize_price(flavorData.getFlavor_price());
                options.add(sizeData);
            }
        // Every option is cleared and then the first is selected, so the screen opens on the first
        // size or flavour. With no options, selectedOption stays null and unitPrice falls back to
        // the product's own price.
        for (SizeData sizeData : options)
            sizeData.setSelected(false);
        if (!options.isEmpty()) {
            selectedOption = options.get(0);
            selectedOption.setSelected(true);
        }
        RecyclerView size_list = view.findViewById(R.id.size_list);
        size_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter reports each tap here; storing the option and calling showPrice keeps the
        // shown total in step with the choice.
        size_list.setAdapter(new SizeAdapter(getActivity(), options, productData.getProduct_price_unit(), sizeData -> {
            selectedOption = sizeData;
            showPrice();
        }));

        LinearLayout addons_layout = view.findViewById(R.id.addons_layout);
        // Each choice adds a title row, then one checkbox per add-on labelled with its name, unit
        // and price, starting from the add-on's own selected flag.
        for (ProductChoices choices : productData.getCategory_addons()) {
            TextView title = new TextView(getActivity());
            title.setText(choices.getChoices_title());
            addons_layout.addView(title);
            for (AddOnsData addOnsData : choices.getAddOnsListArrayList()) {
                CheckBox checkBox = new CheckBox(getActivity());
                checkBox.setText(addOnsData.getName() + "  " + addOnsData.getAdd_on_item_price_unit() + " " + addOnsData.getPrice());
                checkBox.setChecked(addOnsData.isSelected());
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    addOnsData.setSelected(isChecked);
                    showPrice();
                });
                addons_layout.addView(checkBox);
            }
        }

        EditText instructions_et = view.findViewById(R.id.instructions_et);
        instructions_et.setText(productData.getSpecial_instructions());
        // Minus stops at 1 and plus stops at 99; both refresh the price even when the limit left
        // the count unchanged.
        view.findViewById(R.id.minus_iv).setOnClickListener(v -> {
            if (quantity > 1) quantity--;
            showPrice();
        });
        view.findViewById(R.id.plus_iv).setOnClickListener(v -> {
            if (quantity < 99) quantity++;
            showPrice();
        });
        view.findViewById(R.id.close_tv).setOnClickListener(v -> getParentFragmentManager().popBackStack());
        // The instructions are read at tap time, and the screen pops whether a new line was added
        // or an existing line was raised.
        view.findViewById(R.id.add_to_cart_btn).setOnClickListener(v -> {
            addToCart(instructions_et.getText().toString());
            getParentFragmentManager().popBackStack();
        });
        showPrice();
        return view;
    }

    /**
     * One item's price: the chosen size or flavour (else the product's own or weight price) plus
     * the chosen add-ons.
     */
    float unitPrice() {
        // With no option chosen, a product sold by weight uses its weight price and any other
        // product its product price. An empty base counts as 0, and each selected add-on's price
        // is added: a 5.00 size with add-ons of 1.50 and 0.50 gives 7.00.
        String base = selectedOption != null ? selectedOption.getSize_price()
                : productData.getWeight_available().equals("YES") ? productData.getWeight_price() : productData.getProduct_price();
        float price = base.isEmpty() ? 0 : Float.parseFloat(base);
        for (ProductChoices choices : productData.getCategory_addons())
            for (AddOnsData addOnsData : choices.getAddOnsListArrayList())
                if (addOnsData.isSelected())
                    price += Float.parseFloat(addOnsData.getPrice());
        return price;
    }

    private void showPrice() {
        quantity_tv.setText(String.valueOf(quantity));
        // The total is unit price times quantity, formatted to two decimals in the default locale,
        // so 7.00 at quantity 3 shows "21.00" after the unit text.
        item_price_tv.setText(productData.getProduct_price_unit() + " " + String.format("%.2f", unitPrice() * quantity));
    }

    private void addToCart(String instructions) {
        float price = unitPrice();
        // An existing line is reused only when the product id, the exact float unit price and the
        // instructions all match; otherwise a new line is built below.
        for (CartData cartData : GlobalClass.cartDataArrayList) {
            if (cartData.getProduct_id().equals(productData.getSync_id()) && cartData.getUnit_price() == price
                    && cartData.getSpecial_instructions().equals(instructions)) {
                // A line already at 99 is left alone and no toast is shown; otherwise the sum is
                // capped, so 97 plus 5 becomes 99. The Update message is posted in both cases.
                if (Integer.parseInt(cartData.getProduct_quantity()) < 99) {
                    cartData.setProduct_quantity(String.valueOf(Math.min(99, Integer.parseInt(cartData.getProduct_quantity()) + quantity)));
                    DashboardFragment.showToastView();
                }
                GlobalBus.getBus().post(new Events.HomeToCartMessage("Update"));
                return;
            }
        }
        // The add time is written as yyyy-MM-dd HH:mm:ss in UTC, not in the device's time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        CartData cartData = new CartData();
        cartData.setProduct_id(productData.getSync_id());
        cartData.setMenu_id(productData.getMenu_id());
        cartData.setProduct_name(productData.getProduct_name());
        cartData.setProduct_description(productData.getProduct_description());
        cartData.setProduct_image(productData.getProduct_image());
        // product_price holds the price of one item including add-ons, not the line total; the
        // quantity is stored separately.
        cartData.setProduct_price(String.valueOf(price));
        cartData.setProduct_price_unit(productData.getProduct_price_unit());
        cartData.setProduct_quantity(String.valueOf(quantity));
        cartData.setProduct_initial_prize(price);
        cartData.setUnit_price(price);
        cartData.setCategoryID(productData.getCategoryID());
        cartData.setType(productData.getType());
        cartData.setSpecial_instructions(instructions);
        cartData.setAdd_time(sdf.format(new Date()));
        cartData.setProduct_index(productData.getProduct_index());
        cartData.setProductInfo(productData.getProductInfo());
        cartData.setSize_available(productData.getSize_available());
        cartData.setFlavor_available(productData.getFlavor_available());
        cartData.setAddOns_available(productData.getAddOns_available());
        cartData.setWeight_available(productData.getWeight_available());
        cartData.setWeight_price(productData.getWeight_price());
        cartData.setWeight_property(productData.getWeight_property());
        cartData.setWeight_quantity(productData.getWeight_quantity());
        cartData.setSizeDataArrayList(productData.getSizeDataArrayList());
        cartData.setFlavorDataArrayList(productData.getFlavorDataArrayList());
        cartData.setProductChoicesArrayList(productData.getCategory_addons());
        // Reverse tax is computed only when the app setting and the product's taxable flag are
        // both "Yes". The first billing line whose id equals the tax id supplies the rate, so 10
        // percent on 7.00 times 3 sets 2.10; with no match, the tax price is never set.
        if (GlobalClass.parentOrderType.getAppSettings().getReverse_tax().equals("Yes") && productData.getProductInfo().getTaxable().equals("Yes"))
            for (BillingData data : GlobalClass.menus.getBillingDataArrayList())
                if (data.getBilling_id().equals(GlobalClass.parentOrderType.getAppSettings().getTax_id())) {
                    cartData.setProductTaxPrice(Float.parseFloat(data.getTax_percentage()) * (price * quantity / 100));
                    break;
                }
        // New lines go to the front of the list, so the newest addition comes first.
        GlobalClass.cartDataArrayList.add(0, cartData);
        DashboardFragment.showToastView();
        GlobalBus.getBus().post(new Events.HomeToCartMessage("Update"));
    }
}
