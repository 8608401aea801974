/*
 * Starts the app, keeps its context and gives every screen static fields for the current location,
 * order type, branch, cart, address, coupon and menu state. It also builds data that screens show:
 * the order-type cards from app settings, the two order-status tabs, a point-in-polygon test on
 * latitude and longitude, and a Menus read from a branch menu JSON response. All state is static
 * and process-wide, so a value written by one screen is what the next one reads. getContext and
 * generateToken depend on onCreate having run first.
 */
package com.ixlero.wraplab.GlobalClass;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.FacebookSdk;
import com.ixlero.wraplab.Branches.BranchData;
import com.ixlero.wraplab.Cart.CartData;
import com.ixlero.wraplab.Cart.CouponModel;
import com.ixlero.wraplab.Cart.OtherDetailsData;
import com.ixlero.wraplab.CartItemDetails.AddOnsData;
import com.ixlero.wraplab.CartItemDetails.FlavorData;
import com.ixlero.wraplab.CartItemDetails.ProductChoices;
import com.ixlero.wraplab.CartItemDetails.SizeData;
import com.ixlero.wraplab.Dashboard.CategoryData;
import com.ixlero.wraplab.Dashboard.CategoryInfo;
import com.ixlero.wraplab.Dashboard.Menus;
import com.ixlero.wraplab.Dashboard.ProductData;
import com.ixlero.wraplab.LoginScreen.UserHelper;
import com.ixlero.wraplab.Order.MyOrdersData;
import com.ixlero.wraplab.Order.OrderStatusArray;
import com.ixlero.wraplab.OrderTypePage.AddressData;
import com.ixlero.wraplab.OrderTypePage.AppSettings;
import com.ixlero.wraplab.OrderTypePage.CityModel;
import com.ixlero.wraplab.OrderTypePage.LatLongData;
import com.ixlero.wraplab.OrderTypePage.OrderType;
import com.ixlero.wraplab.OrderTypePage.ParentOrderType;
import com.ixlero.wraplab.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

/**
 * The application: holds its context and the state that the screens share.
 */
public class GlobalClass extends Application {
    public static final String API_KEY = "wraplab-android";
    public static final String SECRET_KEY = "wraplab-android-secret";

    /**
     * Set once in onCreate to the application context, which outlives any activity; it is null
     * before that.
     */
    private static Context context;

    public static String push_token = "";
    public static double latitude = 0;
    public static double longitude = 0;
    public static ParentOrderType parentOrderType;
    public static OrderType orderType;
    public static BranchData branchData;
    public static ArrayList<BranchData> branchDataArrayList = new ArrayList<>();
    public static ArrayList<CityModel> cityModelArrayList = new ArrayList<>();
    public static ArrayList<AddressData> addressDataArrayList = new ArrayList<>();
    public static ArrayList<MyOrdersData> ordersArrayView = new ArrayList<>();
    public static ArrayList<CartData> cartDataArrayList = new ArrayList<>();
    public static ArrayList<OtherDetailsData> addNoteDataArrayList = new ArrayList<>();
    /**
     * Starts as an empty Menus. generateMenus returns a fresh object instead of writing here, so a
     * caller must assign that result to this field for other screens to see it.
     */
    public static Menus menus = new Menus();
    public static String city_id = "";
    public static String branchCityId = "";
    public static String addressInformation = "";
    public static String optionalAddress = "";
    public static String deliveryUnit = "";
    public static String deliveryFees = "";
    public static double deliveryDistance = 0;
    public static CouponModel couponModel;
    public static String couponResponse = "";
    public static String coupon_code = "";
    public static int usedRewardPoints = 0;
    public static int placeRewardPoints = 0;
    public static int viewPagerCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before anything else runs, so that getContext can hand it out.
        context = getApplicationContext();
        FacebookSdk.sdkInitialize(this);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The push service is not part of this build: the device's token is generated once and kept.
     */
    public static void generateToken() {
        // Needs onCreate to have set context. The token is read from the "push" preferences, and a
        // random UUID is made and saved only when none is stored, so later calls and later
        // launches reuse the same value; apply writes it in the background.
        SharedPreferences preferences = context.getSharedPreferences("push", Context.MODE_PRIVATE);
        push_token = preferences.getString("push_token", "");
        if (push_token.isEmpty()) {
            push_token = UUID.randomUUID().toString();
            preferences.edit().putString("push_token", push_token).apply();
        }
    }

    /**
     * The order-type cards: the types that order_type_settings enables, then My Orders for a
     * signed-in user (when the settings show it) or Sign In for a guest.
     */
    public static ArrayList<OrderType> getOrderTypeArrayList(AppSettings appSettings) {
        ArrayList<OrderType> orderTypes = new ArrayList<>();
        // A setting must hold exactly "Yes" for its card to appear. Cards are added in a fixed
        // order, so with delivery "Yes", take_away "No" and a user of type 3, the list is Home
        // Delivery, then Sign In.
        if (appSettings.getOrderTypeSettings().getDelivery().equals("Yes"))
            orderTypes.add(orderType("Home Delivery", "Your order brought to your door", R.drawable.home_delivery, "homeDelivery"));
        if (appSettings.getOrderTypeSettings().getTake_away().equals("Yes"))
            orderTypes.add(orderType("Take Away", "Pick up your order at a branch", R.drawable.take_away, "takeAway"));
        // A user of any type other than 3 sees My Orders only when the general settings allow it,
        // and otherwise gets no further card; type 3 always gets Sign In.
        if (UserHelper.getCurrentUser().getType() != 3) {
            if (appSettings.getGeneralSettings().getDisplay_my_orders_at_order_type_screen().equals("Yes"))
                orderTypes.add(orderType("My Orders", "Your current and past orders", R.drawable.my_orders, "myOrders"));
        } else {
            orderTypes.add(orderType("Sign In", "Sign in to see your orders", R.drawable.sign_in, "sign_in"));
        }
        return orderTypes;
    }

    /**
     * Fills one card's title, subtitle and drawable, and the type key that identifies it.
     */
    private static OrderType orderType(String title, String detail, int image, String type) {
        OrderType orderType = new OrderType();
        orderType.setOrdertype(title);
        orderType.setRdertypedetail(detail);
        orderType.setOrdertypeimage(image);
        orderType.setType(type);
        return orderType;
    }

    /**
     * Whether the point lies inside the polygon, by counting the edges that a ray from the point
     * crosses.
     */
    public static boolean checkLatLong(ArrayList<LatLongData> points, double latitude, double longitude) {
        // Each edge whose ends lie on opposite sides of the point's longitude flips inside; after
        // all edges, an odd number of flips means the point is inside. An empty list skips the
        // loop and gives false.
        boolean inside = false;
        // j trails i by one and starts at the last index, so the edge from the last point back to
        // the first closes the polygon.
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            LatLongData a = points.get(i), b = points.get(j);
            // The straddle test ensures the two longitudes differ, so the division never divides
            // by zero; the right-hand side is the edge's latitude at the point's longitude. For
            // the square (0,0),(0,10),(10,10),(10,0), given as (lat, log), and the point (5,5),
            // only the edges between points of log 0 and log 10 straddle it. Their latitudes there
            // are 0 and 10, and 5 is below only 10, so one flip returns true.
            if ((a.getLog() > longitude) != (b.getLog() > longitude)
                    && latitude < (b.getLat() - a.getLat()) * (longitude - a.getLog()) / (b.getLog() - a.getLog()) + a.getLat())
                inside = !inside;
        }
        return inside;
    }

    public static ArrayList<OrderStatusArray> getOrderStatusArrayArrayList() {
        // Builds the two tabs in display order and marks the first, Current Orders, as selected.
        ArrayList<OrderStatusArray> statuses = new ArrayList<>();
        for (String name : new String[]{"Current Orders", "Past Orders"}) {
            OrderStatusArray status = new OrderStatusArray();
            status.setStatus(name);
            statuses.add(status);
        }
        statuses.get(0).setSelected(true);
        return statuses;
    }

    /**
     * Returns the shared static list itself, so additions made through it are seen everywhere.
     */
    public static ArrayList<OtherDetailsData> getAddNoteDataArrayList() {
        return addNoteDataArrayList;
    }

    /**
     * Reads the BranchMenu response: its categories in sort order, with their add-on choices, and
     * its products with their sizes and flavours. The bill starts empty.
     */
    public static Menus generateMenus(String response) {
        Menus menus = new Menus();
        // Any missing required key or wrong type throws JSONException, which is printed and
        // swallowed. The method then returns what it had built so far, so a failure among the
        // categories leaves them unsorted and the products empty.
        try {
            JSONObject object = new JSONObject(response);
            JSONArray categories = object.getJSONArray("categories");
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);
                CategoryData categoryData = new CategoryData();
                categoryData.setSync_id(category.getString("sync_id"));
                categoryData.setCategory_id(category.getString("category_id"));
                categoryData.setCategory_name(category.getString("category_name"));
                categoryData.setSort_order(category.getString("sort_order"));
                categoryData.setCategoryInfo(info(category));
                // optJSONArray gives null when choices is absent, and the null check in the loop
                // condition then skips the loop; add_ons inside a choice is required, however.
                JSONArray choices = category.optJSONArray("choices");
                for (int c = 0; choices != null && c < choices.length(); c++) {
                    JSONObject choice = choices.getJSONObject(c);
                    ProductChoices productChoices = new ProductChoices();
                    productChoices.setSync_id(choice.getString("sync_id"));
                    productChoices.setChoices_title(choice.getString("choices_title"));
                    // Only these four choice fields are read; optString turns a missing key into
                    // an empty string.
                    productChoices.setAllow_multiple_choices(choice.optString("allow_multiple_choices"));
                    productChoices.setMax_value(choice.optString("max_value"));
                    JSONArray addOns = choice.getJSONArray("add_ons");
                    for (int a = 0; a < addOns.length(); a++) {
                        JSONObject addOn = addOns.getJSONObject(a);
                        AddOnsData addOnsData = new AddOnsData();
                        addOnsData.setAdd_on_item_id(addOn.getString("add_on_item_id"));
                        addOnsData.setName(addOn.getString("name"));
                        addOnsData.setPrice(addOn.getString("price"));
                        addOnsData.setAdd_on_item_price_unit(addOn.optString("price_unit"));
                        addOnsData.setPre_select(addOn.optString("pre_select"));
                        productChoices.getAddOnsListArrayList().add(addOnsData);
                    }
                    categoryData.getProductChoicesArrayList().add(productChoices);
                }
                menus.getCategoryDataArrayList().add(categoryData);
            }
            // Sort orders are compared as integers, so "2" comes before "10", unlike a text sort;
            // Collections.sort is stable, so categories with equal orders keep their response
            // order.
            Collections.sort(menus.getCategoryDataArrayList(), (a, b) -> Integer.compare(Integer.parseInt(a.getSort_order()), Integer.parseInt(b.getSort_order())));

            JSONArray products = object.getJSONArray("products");
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.getJSONObject(i);
                ProductData productData = new ProductData();
                productData.setSync_id(product.getString("sync_id"));
                productData.setMenu_id(product.optString("menu_id"));
                productData.setCategoryID(product.getString("category_id"));
                productData.setType(product.optString("type"));
                productData.setProduct_name(product.getString("product_name"));
                productData.setProduct_description(product.optString("description"));
                productData.setProduct_image(product.optString("image"));
                // The loop index becomes the product's index, so the first product in the response
                // gets "0".
                productData.setProduct_index(String.valueOf(i));
                productData.setProduct_price(product.optString("price"));
                productData.setProduct_price_unit(product.optString("price_unit"));
                productData.setProduct_quantity("1");
                // A missing availability key becomes "NO"; the response key for add-ons is
                // addons_available, while the field is addOns_available.
                productData.setSize_available(product.optString("size_available", "NO"));
                productData.setFlavor_available(product.optString("flavor_available", "NO"));
                productData.setAddOns_available(product.optString("addons_available", "NO"));
                productData.setWeight_available(product.optString("weight_available", "NO"));
                productData.setWeight_price(product.optString("weight_price"));
                productData.setWeight_property(product.optString("weight_property"));
                productData.setWeight_quantity(product.optString("weight_quantity"));
                productData.setProductInfo(info(product));
                JSONArray sizes = product.optJSONArray("sizes");
                // Sizes and flavours are optional arrays that are skipped when absent, but each
                // entry must have a sync_id, a name and a price, or the JSONException ends the
                // rest of the parse.
                for (int s = 0; sizes != null && s < sizes.length(); s++) {
                    SizeData sizeData = new SizeData();
                    sizeData.setSync_id(sizes.getJSONObject(s).getString("sync_id"));
                    sizeData.setSize_name(sizes.getJSONObject(s).getString("size_name"));
                    sizeData.setSize_price(sizes.getJSONObject(s).getString("size_price"));
                    productData.getSizeDataArrayList().add(sizeData);
                }
                JSONArray flavors = product.optJSONArray("flavors");
                for (int f = 0; flavors != null && f < flavors.length(); f++) {
                    FlavorData flavorData = new FlavorData();
                    flavorData.setSync_id(flavors.getJSONObject(f).getString("sync_id"));
                    flavorData.setFlavor_name(flavors.getJSONObject(f).getString("flavor_name"));
                    flavorData.setFlavor_price(flavors.getJSONObject(f).getString("flavor_price"));
                    productData.getFlavorDataArrayList().add(flavorData);
                }
                menus.getProductDataArrayList().add(productData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns a new object even when parsing fails, never null.
        return menus;
    }

    /**
     * Shared by categories and products. optJSONObject yields null when info is missing or is not
     * an object, and the result is then an empty CategoryInfo rather than null, so callers can
     * read it without a null check.
     */
    private static CategoryInfo info(JSONObject object) throws JSONException {
        CategoryInfo categoryInfo = new CategoryInfo();
        JSONObject info = object.optJSONObject("info");
        if (info != null) {
            categoryInfo.setStatus(info.optString("status"));
            categoryInfo.setTaxable(info.optString("taxable"));
            categoryInfo.setDiscountable(info.optString("discountable"));
        }
        return categoryInfo;
    }
}
