package com.ixlero.wraplab.OrderTypePage;
import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.ixlero.wraplab.Api.ApiClient;
import com.ixlero.wraplab.Cart.BillingData;
import com.ixlero.wraplab.Cart.OtherDetailsData;
import com.ixlero.wraplab.Dashboard.DashboardFragment;
import com.ixlero.wraplab.GlobalClass.GlobalClass;
import com.ixlero.wraplab.LoginScreen.DiscountData;
import com.ixlero.wraplab.LoginScreen.UserHelper;
import com.ixlero.wraplab.Order.MyOrdersData;
import com.ixlero.wraplab.Order.OrderProducts;
import com.ixlero.wraplab.R;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderTypeActivity extends AppCompatActivity implements OrderClick, OnMapReadyCallback, AdressAdapter.AddressClick, com.ixlero.wraplab.Order.OrderClick, CityAdapter.CityModelClick {
    Dialog loadingApiDialog;

    GoogleMap googleMap;


    private void getBillingDetails(String response) {
        JSONArray taxDetails = null;
        try {
            taxDetails = new JSONArray(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        for (int j = 0; j < taxDetails.length(); j++) {
            try {
                JSONObject taxInfo = taxDetails.getJSONObject(j);

                BillingData billingData = new BillingData();

                String details = taxInfo.getString("info");
                // The "info" field is itself a JSON string, so it is parsed a second time. A tax
                // entry that is missing any of these keys is skipped, and the other entries are
                // still read.
                JSONObject otherDetails = new JSONObject(details);
                billingData.setStatus(otherDetails.getString("status"));
                billingData.setAuto_add(otherDetails.getString("auto_add"));
                billingData.setTax_percentage(otherDetails.getString("tax_rate"));
                billingData.setTax_rate_both(otherDetails.getString("tax_rate_both"));
                billingData.setTax_rate_credit(otherDetails.getString("tax_rate_credit"));
                billingData.setBill_value("");
                billingData.setLabel_value("");
                billingData.setBilling_type("taxes");
                billingData.setPriority_id("30");
                billingData.setPrice_unit("Rs");
                billingData.setTax_name(taxInfo.getString("tax_name"));
                billingData.setBilling_id(taxInfo.getString("sync_id"));
                billingData.setBilling_name(taxInfo.getString("tax_name") + " @ " + billingData.getTax_percentage() + " %");
                GlobalClass.menus.getBillingDataArrayList().add(billingData);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Only the first existing "discounts" entry is removed before the user's discount may be
        // added again below.
        for (int b = 0; b < GlobalClass.menus.getBillingDataArrayList().size(); b++) {
            if (GlobalClass.menus.getBillingDataArrayList().get(b).getBilling_type().equals("discounts")) {
                GlobalClass.menus.getBillingDataArrayList().remove(GlobalClass.menus.getBillingDataArrayList().get(b));
                break;
            }
        }

        // The user's discount is added only when it lists the current branch's sync id and its
        // status is "Active". Percentage discounts carry their rate in tax_percentage and show it
        // in the name, for example "Loyalty @ 10 %". Other types carry the amount in bill_value
        // instead.
        if (UserHelper.getCurrentUser().getDiscountData() != null) {
            ArrayList<String> discountLocations = UserHelper.getCurrentUser().getDiscountData().getDiscount_locations();
            DiscountData discountData = UserHelper.getCurrentUser().getDiscountData();
            for (String dis : discountLocations) {
                if (dis.equals(GlobalClass.branchData.getSync_id())) {
                    BillingData billingData = new BillingData();

                    if (discountData.getStatus().equals("Active")) {

                        billingData.setBilling_id(discountData.getDiscount_id());
                        billingData.setBilling_name(discountData.getDiscount_name());
                        billingData.setBilling_type("discounts");

                        if (discountData.getDiscount_type().equals("Percentage")) {
                            billingData.setTax_percentage(discountData.getDiscount_amount());
                            billingData.setBill_value("");
                            billingData.setBilling_name(discountData.getDiscount_name() + " @ " + billingData.getTax_percentage() + " %");
                        } else {
                            billingData.setTax_percentage("");
                            billingData.setBill_value(discountData.getDiscount_amount());
                        }
                        billingData.setBill_value_limitizer(discountData.getSale_based());
                        billingData.setPrice_unit("Rs.");
                        billingData.setLabel_value("");
                        // Priority ids used in this method are 0 for discounts, 30 for taxes and
                        // 40 for net payable.
                        billingData.setPriority_id("0");

                        GlobalClass.menus.getBillingDataArrayList().add(billingData);
                    }
                }
            }
        }

        BillingData billingData = new BillingData();

        billingData.setBilling_id("3");
        billingData.setBilling_name("Net Payable");
        billingData.setTax_percentage("");
        billingData.setBill_value("1130");
        billingData.setLabel_value("");
        billingData.setBilling_type("net_payable");
        billingData.setPriority_id("40");
        billingData.setPrice_unit("Rs.");

        GlobalClass.menus.getBillingDataArrayList().add(billingData);

        // Loading a branch's billing data also resets the coupon, reward points and every note's
        // allowed value.
        GlobalClass.coupon_code = "";
        GlobalClass.usedRewardPoints = 0;
        GlobalClass.placeRewardPoints = 0;

        for (OtherDetailsData otherDetailsData : GlobalClass.getAddNoteDataArrayList()) {
            otherDetailsData.setAllowed_value("");
        }

        loadingApiDialog.dismiss();

        // Decide whether the branch is on holiday or open right now
        boolean isHoliday = false;
        boolean isOpen = false;

        try {

            // Formatting the current time to "HH:mm" and parsing it back drops the date and the
            // seconds, so it compares on the same footing as the opening and closing strings,
            // which parse with no date part.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String time = sdf.format(new Date());
            System.out.println(time);
            Date currentTime = sdf.parse(time);

            Calendar calender = Calendar.getInstance();
            Date todayDate = calender.getTime();
            // The day name is formatted in English, so branch timing day names and holiday
            // matching both depend on full English day names such as "Monday".
            final String currentDay = new SimpleDateFormat("EEEE",
                    Locale.ENGLISH).format(todayDate.getTime());
            Log.e("Current Day", currentDay);

            SimpleDateFormat sdfHoliday = new SimpleDateFormat("yyyy-MM-dd");
            String todayDateString = sdfHoliday.format(calender.getTime());

            try {
                todayDate = sdfHoliday.parse(todayDateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // A holiday matches only when its yyyy-MM-dd date equals today. The weekday check runs
            // first, and the exact date comparison decides.
            for (String holiday : GlobalClass.branchData.getHoliday()) {
                Date holidayDate = sdfHoliday.parse(holiday);
                String holidayDay = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(holidayDate.getTime());
                if (currentDay.equals(holidayDay)) {
                    if (todayDate.compareTo(holidayDate) == 0) {
                        isHoliday = true;
                        break;
                    }
                }
            }

            if (!isHoliday) {
                for (BranchTimings branchTimings : GlobalClass.branchData.getBranchTimingsArrayList()) {
                    if (branchTimings.getDayName().equals(currentDay)) {
                        for (DayTimingModel dayTimingModel : branchTimings.getDayTimingModelArrayList()) {
                            Date open_time = sdf.parse(dayTimingModel.getOpening());
                            Date close_time = sdf.parse(dayTimingModel.getClosing());

                            // A window counts as open from its opening minute through its closing
                            // minute, both included. With 09:00–17:00, 17:00 is open and 17:01 is
                            // closed. When the current time falls outside one window, the loop
                            // moves on to the day's next window, and isOpen keeps the result of
                            // the last window checked.
                            if (currentTime.before(open_time)) {
                                isOpen = false;
                                Log.e("branch1", "closed");
                            } else if (currentTime.after(open_time)) {
                                isOpen = true;
                                Log.e("branch2", "open");
                            } else if (currentTime.equals(open_time)) {
                                isOpen = true;
                                Log.e("branch3", "open");
                            }

                            if (isOpen) {
                                if (currentTime.before(close_time)) {
                                    isOpen = true;
                                    Log.e("branch4", "open");
                                    break;
                                } else if (currentTime.after(close_time)) {
                                    isOpen = false;
                                    Log.e("branch5", "closed");
                                } else if (currentTime.equals(close_time)) {
                                    isOpen = true;
                                    Log.e("branch6", "open");
                                    break;
                                }
                            }
                        }
                        // Only the first timing entry whose day name matches is used; later
                        // entries for the same day are never looked at.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!isHoliday) {
            if (isOpen) {
                getAllUserOrders();
            } else {
                showClosedDialog("Info", "This branch is currently closed, but you can still look around!");
            }
        } else {
            showClosedDialog("Holiday", "This branch is currently closed due to holiday, but you can still look around!");
        }
    }


    private void getAllUserOrders() {
        // Users of type 3 skip the orders request and go to the dashboard with an empty order
        // list.
        if (UserHelper.getCurrentUser().getType() == 3) {
            GlobalClass.ordersArrayView = new ArrayList<>();
            getSupportFragmentManager().beginTransaction().add(R.id.framelayout, new DashboardFragment()).addToBackStack(null).commit();
        } else {
            loadingApiDialog();
            ApiClient.getClient().allUserOrders(GlobalClass.API_KEY, GlobalClass.SECRET_KEY, UserHelper.getAccessToken(), UserHelper.getCurrentUser().getEmail(), "Android").enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    try {
                        loadingApiDialog.dismiss();
                        GlobalClass.ordersArrayView = parseOrders(response.body().toString());
                        getSupportFragmentManager().beginTransaction().add(R.id.framelayout, new DashboardFragment()).addToBackStack(null).commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    loadingApiDialog.dismiss();
                    showErrorDialog();
                }
            });
        }
    }

    /**
     * Active orders are read first and labelled "Current Orders", then past orders are labelled
     * "Past Orders". A missing array counts as empty. On a JSONException, the orders parsed up to
     * that point are returned.
     */
    private ArrayList<MyOrdersData> parseOrders(String response) {

        ArrayList<MyOrdersData> myOrdersDataArrayList = new ArrayList<>();

        try {
            JSONObject jsonObjectOrders = new JSONObject(response);

            JSONArray orders = new JSONArray();
            JSONArray past_orders = new JSONArray();

            if (jsonObjectOrders.has("active_orders")) {
                orders = jsonObjectOrders.getJSONArray("active_orders");
            }

            if (jsonObjectOrders.has("past_orders")) {
                past_orders = jsonObjectOrders.getJSONArray("past_orders");
            }

            for (int j = 0; j < orders.length(); j++) {
                JSONObject orderObject = orders.getJSONObject(j);
                MyOrdersData myOrdersData = new MyOrdersData();

                if (!orderObject.isNull("order_id")) {
                    myOrdersData.setOrder_id(orderObject.getString("order_id"));
                }

                // branch, total_sale and order_complete_time are read without null checks. If any
                // of them is absent, parsing stops at this order.
                myOrdersData.setBranch(orderObject.getString("branch"));
                myOrdersData.setTotal_sale(orderObject.getString("total_sale"));
                if (!orderObject.isNull("order_start_time")) {
                    myOrdersData.setOrder_start_time(orderObject.getString("order_start_time"));
                }
                myOrdersData.setOrder_complete_time(orderObject.getString("order_complete_time"));
                // productsList is reset to an empty list so it is never null, even for orders
                // without products.
                myOrdersData.productsList = new ArrayList<>();

                if (!orderObject.isNull("products")) {
                    // "products" holds a JSON array encoded as a string, so it is parsed and then
                    // handed to Gson as a list of strings.
                    String productsString = orderObject.getString("products");
                    JSONArray productsArray = new JSONArray(productsString);

                    Type type = new TypeToken<ArrayList<String>>() {
                    }.getType();
                    myOrdersData.setProductsList(new Gson().fromJson(productsArray.toString(), type));
                }

                // order_start_time also fills the acceptance time; there is no separate acceptance
                // field.
                if (!orderObject.isNull("order_start_time")) {
                    myOrdersData.setOnline_order_acceptance_time(orderObject.getString("order_start_time"));
                }

                if (!orderObject.isNull("online_order_ready_time")) {
                    myOrdersData.setOnline_order_ready_time(orderObject.getString("online_order_ready_time"));
                }

                if (!orderObject.isNull("online_order_rejected_time")) {
                    myOrdersData.setOnline_order_rejected_time(orderObject.getString("online_order_rejected_time"));
                }

                if (!orderObject.isNull("online_order_rejection_reason")) {
                    myOrdersData.setOnline_order_rejection_reason(orderObject.getString("online_order_rejection_reason"));
                }

                if (!orderObject.isNull("online_order_status")) {
                    myOrdersData.setOnline_order_status(orderObject.getString("online_order_status"));
                }

                if (!orderObject.isNull("product_info")) {
                    JSONArray productsArray = orderObject.getJSONArray("product_info");

                    Type type = new TypeToken<ArrayList<OrderProducts>>() {
                    }.getType();
                    myOrdersData.setOrderProductsArrayList(new Gson().fromJson(productsArray.toString(), type));
                }

                myOrdersData.setOrder_status("Current Orders");
                myOrdersDataArrayList.add(myOrdersData);
            }

            for (int j = 0; j < past_orders.length(); j++) {
                JSONObject orderObject = past_orders.getJSONObject(j);
                MyOrdersData myOrdersData = new MyOrdersData();

                if (!orderObject.isNull("order_id")) {
                    myOrdersData.setOrder_id(orderObject.getString("order_id"));
                }

                myOrdersData.setBranch(orderObject.getString("branch"));
                myOrdersData.setTotal_sale(orderObject.getString("total_sale"));
                if (!orderObject.isNull("order_start_time")) {
                    myOrdersData.setOrder_start_time(orderObject.getString("order_start_time"));
                }
                myOrdersData.setOrder_complete_time(orderObject.getString("order_complete_time"));
                myOrdersData.productsList = new ArrayList<>();

                if (!orderObject.isNull("products")) {
                    String productsString = orderObject.getString("products");
                    JSONArray productsArray = new JSONArray(productsString);

                    Type type = new TypeToken<ArrayList<String>>() {
                    }.getType();
                    myOrdersData.setProductsList(new Gson().fromJson(productsArray.toString(), type));
                }

                if (!orderObject.isNull("order_start_time")) {
                    myOrdersData.setOnline_order_acceptance_time(orderObject.getString("order_start_time"));
                }

                if (!orderObject.isNull("online_order_ready_time")) {
                    myOrdersData.setOnline_order_ready_time(orderObject.getString("online_order_ready_time"));
                }

                if (!orderObject.isNull("online_order_rejected_time")) {
                    myOrdersData.setOnline_order_rejected_time(orderObject.getString("online_order_rejected_time"));
                }

                if (!orderObject.isNull("online_order_rejection_reason")) {
                    myOrdersData.setOnline_order_rejection_reason(orderObject.getString("online_order_rejection_reason"));
                }

                if (!orderObject.isNull("online_order_status")) {
                    myOrdersData.setOnline_order_status(orderObject.getString("online_order_status"));
                }

                if (!orderObject.isNull("product_info")) {
                    JSONArray productsArray = orderObject.getJSONArray("product_info");

                    Type type = new TypeToken<ArrayList<OrderProducts>>() {
                    }.getType();
                    myOrdersData.setOrderProductsArrayList(new Gson().fromJson(productsArray.toString(), type));
                }

                myOrdersData.setOrder_status("Past Orders");
                myOrdersDataArrayList.add(myOrdersData);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return myOrdersDataArrayList;
    }

    private void showClosedDialog(String info, String message) {
        Dialog dialog = new Dialog(this);
        View layout_dialog = LayoutInflater.from(this).inflate(R.layout.branch_close_layout, null);
        dialog.setContentView(layout_dialog);
        dialog.getWindow().setBackgroundDrawable(null);

        TextView okButtonTV = layout_dialog.findViewById(R.id.ok_button);
        TextView infoTV = layout_dialog.findViewById(R.id.info_tv);
        TextView messageTV = layout_dialog.findViewById(R.id.message_tv);
        infoTV.setText(info);
        messageTV.setText(message);

        okButtonTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The OK button still continues to the orders and dashboard, so a closed branch
                // can be browsed.
                getAllUserOrders();
                dialog.dismiss();
            }
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The division truncates before scaling. A 1080-pixel-wide screen gives 10 * 80 = 800, a
        // little under 80%.
        lp.width = (width / 100) * 80;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        dialog.show();
    }

    private void branchesApi() {
        loadingApiDialog();

        ApiClient.getClient().branches(GlobalClass.API_KEY, GlobalClass.SECRET_KEY, UserHelper.getAccessToken(), "Android").enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // The loading dialog is dismissed only after getBranchDetails has processed the
                // response.
                getBranchDetails(response.body().toString());
                loadingApiDialog.dismiss();
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                showErrorDialog();
            }
        });
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        // Without either location permission, setup stops here. The camera is not moved and no
        // move listener is set.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        this.googleMap.setMyLocationEnabled(true);
        this.googleMap.setMaxZoomPreference(21);

        LatLng camera = new LatLng(GlobalClass.latitude, GlobalClass.longitude);
        // The map opens at zoom level 13, centred on the stored global coordinates.
        this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(camera, 13));
        // Every camera move writes the map centre back to the global latitude and longitude, so
        // the centre of the map becomes the current location.
        this.googleMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
                LatLng cameraPosition = googleMap.getCameraPosition().target;
                GlobalClass.latitude = cameraPosition.latitude;
                GlobalClass.longitude = cameraPosition.longitude;
            }
        });
    }

}
