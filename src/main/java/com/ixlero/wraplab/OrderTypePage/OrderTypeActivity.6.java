package com.ixlero.wraplab.OrderTypePage;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.gson.JsonElement;
import com.ixlero.wraplab.Api.ApiClient;
import com.ixlero.wraplab.Branches.BranchData;
import com.ixlero.wraplab.GlobalClass.GlobalClass;
import com.ixlero.wraplab.LoginScreen.UserHelper;
import com.ixlero.wraplab.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderTypeActivity extends AppCompatActivity implements OrderClick, OnMapReadyCallback, AdressAdapter.AddressClick, com.ixlero.wraplab.Order.OrderClick, CityAdapter.CityModelClick {

    Dialog loadingApiDialog, mapDialog;
    MapView mMapView;
    TextView continue_btn;
    String zipcode, address;

    /**
     * Shows the map picker. On continue it reverse-geocodes the chosen point and looks for a
     * delivery branch whose polygon zone or radius covers it.
     */
    private void mapDialog() {
        // custom dialog
        mapDialog = new Dialog(this);
        mapDialog.setCancelable(false);
        View view = LayoutInflater.from(this).inflate(R.layout.map_layout,null);
        mapDialog.setContentView(view);
        mapDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        mMapView = (MapView) mapDialog.findViewById(R.id.map);
        MapsInitializer.initialize(this);
        // A MapView outside a fragment does not receive lifecycle calls by itself, so onCreate and
        // onResume are forwarded here before the map is requested.
        mMapView.onCreate(mapDialog.onSaveInstanceState());
        mMapView.onResume();
        // The map is delivered to this activity's onMapReady callback.
        mMapView.getMapAsync(this);

        continue_btn = view.findViewById(R.id.continue_btn);
        continue_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A zero latitude or longitude is taken to mean that no point has been picked on
                // the map.
                if (GlobalClass.latitude!=0 && GlobalClass.longitude!=0){

                    Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
                    List<Address> addresses = null;
                    try {
                        addresses = geocoder.getFromLocation(GlobalClass.latitude, GlobalClass.longitude, 1);
                        // When the geocoder finds no match, or on IOException, address and zipcode
                        // keep whatever they held before.
                        if (addresses.size() > 0) {
                            address = addresses.get(0).getAddressLine(0);
                            zipcode = addresses.get(0).getPostalCode();
                        }
                    } catch (IOException e ) {
                        e.printStackTrace();
                    }
                    // Only branches listed in the delivery availability are considered. The inner
                    // break stops a branch from being added twice when its id appears more than
                    // once.
                    ArrayList<BranchData> filteredArray= new ArrayList<>();
                    for (BranchData branchData : GlobalClass.branchDataArrayList){
                        for (String delivery_id : GlobalClass.parentOrderType.getAvailabilityData().getDelivery_branches()){
                            if (delivery_id.equals(branchData.sync_id)){
                                filteredArray.add(branchData);
                                break;
                            }
                        }
                    }

                    boolean isHomeDelivery = false;
                    // The first branch and zone that cover the point win, and the labelled break
                    // skips everything after them. The order of branchDataArrayList and of the
                    // zone list therefore decides which branch serves the address.
                    outerloop:
                    for (BranchData branchData : filteredArray){
                        for (DeliveryZone deliveryZone : GlobalClass.parentOrderType.getAppSettings().getDeliveryZoneArrayList()){
                            if (branchData.getSync_id().equals(deliveryZone.getBranch_id())){
                                if (deliveryZone.getDelivery_type().equals("delivery_zone")){
                                    if (deliveryZone.getZoneDataArrayList().size()>0){
                                        for (ZoneData zoneData : deliveryZone.getZoneDataArrayList()){
                                            // Only the first coordinate ring of each zone is
                                            // tested against the selected point.
                                            ArrayList<LatLongData> arrayList = zoneData.getZoneCoordinatesArrayList().get(0).getLatLongDataArrayList();
                                            boolean flag = GlobalClass.checkLatLong(arrayList,GlobalClass.latitude,GlobalClass.longitude);
                                            if (flag){
                                                GlobalClass.branchData = branchData;
                                                GlobalClass.deliveryFees = deliveryZone.getDelivery_fees();
                                                isHomeDelivery = true;
                                                break outerloop;
                                            }
                                        }
                                    }
                                }
                                else if (deliveryZone.getDelivery_type().equals("radius")) {
                                    String unit = deliveryZone.getUnit();
                                    double restLat = Double.parseDouble(branchData.getLatitude());
                                    double restLong = Double.parseDouble(branchData.getLongitude());

                                    float[] distance = new float[1];
                                    Location.distanceBetween(GlobalClass.latitude,GlobalClass.longitude,restLat, restLong, distance);
                                    // convert meters to the zone's unit (kilometers, nautical miles or miles)
                                    double distanceInMeters = distance[0];
                                    // Any unit other than "K" or "N" is treated as miles. For
                                    // example, 5000 m gives 5.0 in K, about 2.70 in N and about
                                    // 3.11 in miles.
                                    if (unit.equals("K")){
                                        distanceInMeters = distanceInMeters / 1000.0;
                                    }else if (unit.equals("N")){
                                        distanceInMeters = distanceInMeters / 1851.999;
                                    }else {
                                        distanceInMeters = distanceInMeters / 1609.344;
                                    }
                                    // The comparison is inclusive, so an address exactly on the
                                    // radius counts as deliverable. deliveryDistance stores the
                                    // converted value in the zone's unit, not in meters.
                                    if (distanceInMeters <= Double.parseDouble(deliveryZone.getRadius())){
                                        GlobalClass.branchData = branchData;
                                        GlobalClass.deliveryUnit = deliveryZone.getUnit();
                                        GlobalClass.deliveryFees = deliveryZone.getDelivery_fees();
                                        GlobalClass.deliveryDistance = distanceInMeters;
                                        isHomeDelivery = true;
                                        break outerloop;
                                    }

                                }
                            }
                        }
                    }

                    // setBranchTimingDetails works on the GlobalClass.branchData chosen above and
                    // ends by opening the address info dialog.
                    if (isHomeDelivery){
                        setBranchTimingDetails();
                        mapDialog.dismiss();

                    }
                    else {
                        showNotDelivery("Home Delivery","Sorry! home delivery is not available for the given address. Please change address location or order type. Thank you.");
                    }
                }else {
                    showNotDelivery("Home Delivery","Sorry! home delivery is not available for the given address. Please change address location or order type. Thank you.");

                }
            }
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = mapDialog.getWindow().getAttributes();
        // Integer division truncates before scaling, so the dialog ends up slightly under 75% of
        // the height and 90% of the width. A 1920 px tall screen gives 1920/100 = 19, times 75 =
        // 1425 px rather than 1440.
        layoutParams.height = height/100 *75;
        layoutParams.width = width/100 * 90;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        mapDialog.getWindow().setAttributes(layoutParams);

        mapDialog.show();
        // Back and outside-touch cancellation is allowed only from this point on, after the dialog
        // is on screen.
        mapDialog.setCancelable(true);
    }

    private void showNotDelivery(String heading, String msg) {
        Dialog dialog = new Dialog(OrderTypeActivity.this);
        View view = LayoutInflater.from(OrderTypeActivity.this).inflate(R.layout.branch_close_layout, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(null);
        TextView ok_button = view.findViewById(R.id.ok_button);
        TextView info_tv = view.findViewById(R.id.info_tv);
        TextView message_tv = view.findViewById(R.id.message_tv);
        info_tv.setText(heading);
        message_tv.setText(msg);
        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The same truncation applies here: a 1080 px wide screen gives 10 * 80 = 800 px, a little
        // under 80%.
        layoutParams.width = width / 100 * 80;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }


    /**
     * Copies the chosen branch's timings, holidays, minimum orders and restrict times from
     * parentOrderType. It then builds the display rows (grouped, single, closed) and the branch's
     * payment options, and opens the address info dialog.
     */
    private void setBranchTimingDetails() {

        for (TimingParentData timingParentData : GlobalClass.parentOrderType.timingParentDataArrayList){
            if (GlobalClass.branchData.getSync_id().equals(timingParentData.getBranch_id())){
                // The cloned list is shallow, so the BranchTimings objects are shared with
                // parentOrderType. The removals below only change this branch's list.
                GlobalClass.branchData.setBranchTimingsArrayList((ArrayList<BranchTimings>)timingParentData.getTimingChildData().getBranchTimingsArrayList().clone());
                GlobalClass.branchData.setHoliday(timingParentData.getHoliday());
                GlobalClass.branchData.setDineInMinimumOrder(timingParentData.getTimingChildData().getDineInMinimumOrder());
                GlobalClass.branchData.setDineInRestrictTime(timingParentData.getTimingChildData().getDineInRestrictTime());
                GlobalClass.branchData.setTakeAwayMinimumOrder(timingParentData.getTimingChildData().getTakeAwayMinimumOrder());
                GlobalClass.branchData.setTakeAwayRestrictTime(timingParentData.getTimingChildData().getTakeAwayRestrictTime());
                GlobalClass.branchData.setDeliveryMinimumOrder(timingParentData.getTimingChildData().getDeliveryMinimumOrder());
                GlobalClass.branchData.setDeliveryRestrictTime(timingParentData.getTimingChildData().getDeliveryRestrictTime());
                GlobalClass.branchData.setReservationMinimumOrder(timingParentData.getTimingChildData().getReservationMinimumOrder());
                GlobalClass.branchData.setReservationRestrictTime(timingParentData.getTimingChildData().getReservationRestrictTime());

                break;
            }
        }

        GlobalClass.branchData.branch_timingArray = new ArrayList<>();

        // This walks a copy because matching entries are removed from the live list inside the
        // loop, and removing from an ArrayList while iterating it would throw
        // ConcurrentModificationException. A day whose open and close times are both empty counts
        // as closed.
        for (BranchTimings branchTimings : (ArrayList<BranchTimings>)GlobalClass.branchData.getBranchTimingsArrayList().clone()) {
            if (branchTimings.getRestuarantOpenTime().isEmpty() && branchTimings.getRestuarantCloseTime().isEmpty()) {
                GlobalClass.branchData.getCloseArray().add(branchTimings);

                GlobalClass.branchData.getBranchTimingsArrayList().remove(branchTimings);
            }
        }
        ArrayList<BranchTimings> sorted = (ArrayList<BranchTimings>) GlobalClass.branchData.getBranchTimingsArrayList().clone();

        // group similar days
        for (int i = 0; i < GlobalClass.branchData.getBranchTimingsArrayList().size()-1; i++) {
            for (int j = 0; j < GlobalClass.branchData.getBranchTimingsArrayList().size()-i-1; j++) {
                BranchTimings timings1 = GlobalClass.branchData.getBranchTimingsArrayList().get(i);
                BranchTimings timings2 = GlobalClass.branchData.getBranchTimingsArrayList().get(j+1);
                if (timings1.getRestuarantOpenTime().equals(timings2.getRestuarantOpenTime()) && timings1.getRestuarantCloseTime().equals(timings2.getRestuarantCloseTime()) && !GlobalClass.branchData.getGroupedArray().contains(timings1)){
                    GlobalClass.branchData.getGroupedArray().add(timings1);
                    sorted.remove(timings1);
                }

            }
        }

        ArrayList<BranchTimings> single = (ArrayList<BranchTimings>) sorted.clone();

        // Remaining days that share the first grouped day's hours join the group. The loop walks
        // sorted but removes from single, so the list being iterated is never modified.
        if (sorted.size()>0 && !GlobalClass.branchData.getGroupedArray().isEmpty()){
            for (BranchTimings timings : sorted){
                BranchTimings temp = GlobalClass.branchData.getGroupedArray().get(0);
                if (timings.getRestuarantOpenTime().equals(temp.getRestuarantOpenTime()) && timings.getRestuarantCloseTime().equals(temp.getRestuarantCloseTime())){
                    GlobalClass.branchData.getGroupedArray().add(timings);
                    single.remove(timings);
                }
            }
        }

        GlobalClass.branchData.getSingleArray().addAll(single);

        // After the first pass the grouped list holds exactly one summary row, so this loop body
        // runs only once. The row is labelled "first to last", e.g. "Mon to Fri", and takes the
        // open and close times of the first grouped entry.
        for (int i = 0; i < GlobalClass.branchData.getGroupedArray().size(); i++) {
            if (GlobalClass.branchData.getGroupedArray().size() == 1) {
                BranchTimings timings = new BranchTimings();
                timings.setDayName(GlobalClass.branchData.getGroupedArray().get(0).getDayAbbreviation());
                timings.setRestuarantOpenTime(GlobalClass.branchData.getGroupedArray().get(i).getRestuarantOpenTime());
                timings.setRestuarantCloseTime(GlobalClass.branchData.getGroupedArray().get(i).getRestuarantCloseTime());
                GlobalClass.branchData.getGroupedArray().removeAll(GlobalClass.branchData.getGroupedArray());
                GlobalClass.branchData.getGroupedArray().add(timings);
            } else {
                BranchTimings timings = new BranchTimings();
                timings.setDayName(GlobalClass.branchData.getGroupedArray().get(0).getDayAbbreviation() + " to " + GlobalClass.branchData.getGroupedArray().get(GlobalClass.branchData.getGroupedArray().size()-1).getDayAbbreviation());
                timings.setRestuarantOpenTime(GlobalClass.branchData.getGroupedArray().get(i).getRestuarantOpenTime());
                timings.setRestuarantCloseTime(GlobalClass.branchData.getGroupedArray().get(i).getRestuarantCloseTime());
                GlobalClass.branchData.getGroupedArray().removeAll(GlobalClass.branchData.getGroupedArray());
                GlobalClass.branchData.getGroupedArray().add(timings);
            }
        }

        // The closed days collapse into one row, written at the last index. A single day keeps its
        // abbreviation. Several days become a comma list such as "Sat,Sun" when the holiday list
        // has more than one entry, and a "first to last" range otherwise.
        String daysName = "";
        for (int i = 0; i < GlobalClass.branchData.getCloseArray().size() ;i++){
            if (GlobalClass.branchData.getCloseArray().size() == 1){

                BranchTimings timings1 = new BranchTimings();
                timings1.setDayName(GlobalClass.branchData.getCloseArray().get(0).getDayAbbreviation());
                timings1.setRestuarantOpenTime("Closed");
                timings1.setRestuarantCloseTime("Closed");
                GlobalClass.branchData.getCloseArray().removeAll(GlobalClass.branchData.getCloseArray());
                GlobalClass.branchData.getCloseArray().add(timings1);
            }
            else {
                if (GlobalClass.branchData.getHoliday().size() > 1) {
                    if (i == (GlobalClass.branchData.getCloseArray().size() - 1)) {
                        daysName += GlobalClass.branchData.getCloseArray().get(i).getDayAbbreviation();
                    } else {
                        daysName += GlobalClass.branchData.getCloseArray().get(i).getDayAbbreviation() + ",";
                    }
                }

                if (i == (GlobalClass.branchData.getCloseArray().size() - 1)) {
                    BranchTimings timings1 = new BranchTimings();
                    if (!daysName.isEmpty()){
                        timings1.setDayName(daysName);
                    }else {
                        timings1.setDayName(GlobalClass.branchData.getCloseArray().get(0).getDayAbbreviation() + " to " + GlobalClass.branchData.getCloseArray().get(GlobalClass.branchData.getCloseArray().size() - 1).getDayAbbreviation());

                    }
                    timings1.setRestuarantCloseTime("Closed");
                    timings1.setRestuarantOpenTime("Closed");
                    GlobalClass.branchData.getCloseArray().removeAll(GlobalClass.branchData.getCloseArray());
                    GlobalClass.branchData.getCloseArray().add(timings1);

                }
            }
        }

        // This fixes the display order: grouped summary first, then single days, then the closed
        // row.
        GlobalClass.branchData.getBranch_timingArray().addAll(GlobalClass.branchData.getGroupedArray());
        GlobalClass.branchData.getBranch_timingArray().addAll(GlobalClass.branchData.getSingleArray());
        GlobalClass.branchData.getBranch_timingArray().addAll(GlobalClass.branchData.getCloseArray());

        // A payment option is offered only when its branch list contains this branch's sync_id. An
        // option with an empty branch list is skipped.
        GlobalClass.branchData.paymentOptionsArrayList = new ArrayList<>();
        for (PaymentOptions paymentOptions_child : GlobalClass.parentOrderType.getPaymentOptionsArrayList()){
            if (paymentOptions_child.getBranches().size()>0){
                for (String branch_id :paymentOptions_child.getBranches()){
                    if (branch_id.equals(GlobalClass.branchData.getSync_id())){
                        GlobalClass.branchData.getPaymentOptionsArrayList().add(paymentOptions_child);
                    }
                }
            }
        }

        addressInfoDialog();
    }


    /**
     * Fetches the menu for GlobalClass.branchData, then chains to the billing call.
     */
    private void hitMeuAPi() {
        // fetch the branch menu
        Call<JsonElement> apiCall = ApiClient.getClient().BranchMenu(GlobalClass.API_KEY, GlobalClass.SECRET_KEY,UserHelper.getAccessToken(),GlobalClass.branchData.getSync_id(),"Android",UserHelper.getCurrentUser().getSync_id());
        apiCall.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    JSONObject obj = new JSONObject(response.body().toString());
                    // A status of "1" with text "no_user_found" means the session is no longer
                    // valid. The user is logged out and the menu is not parsed.
                    if (obj.getString("status").equals("1") && obj.getString("text").equals("no_user_found")){
                        loadingApiDialog.dismiss();
                        logout();
                        return;
                    }
                    GlobalClass.menus = GlobalClass.generateMenus(response.body().toString());

                    // Billing is requested only after the menu has been parsed, so the two calls
                    // run in sequence.
                    hitBillingAPI();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // On network failure the loading dialog is closed before the error dialog appears.
                loadingApiDialog.dismiss();
                showErrorDialog();

            }
        });
    }

    private void hitBillingAPI() {
        Call<JsonElement> apiCall = ApiClient.getClient().Billing(GlobalClass.API_KEY,GlobalClass.SECRET_KEY,GlobalClass.branchData.getSync_id(),UserHelper.getAccessToken(),"Android");
        apiCall.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                getBillingDetails(response.body().toString());
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                loadingApiDialog.dismiss();
                showErrorDialog();
            }
        });
    }
}
