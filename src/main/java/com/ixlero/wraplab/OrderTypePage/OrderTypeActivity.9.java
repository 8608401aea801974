package com.ixlero.wraplab.OrderTypePage;

import android.app.Dialog;
import android.location.Location;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.gson.JsonElement;
import com.ixlero.wraplab.Api.ApiClient;
import com.ixlero.wraplab.Branches.BranchData;
import com.ixlero.wraplab.Branches.InfoObject;
import com.ixlero.wraplab.Branches.RecieptSettings;
import com.ixlero.wraplab.Event.Events;
import com.ixlero.wraplab.GlobalClass.GlobalClass;
import com.ixlero.wraplab.LoginScreen.UserHelper;
import com.ixlero.wraplab.Order.MyOrdersAdapter;
import com.ixlero.wraplab.Order.MyOrdersData;
import com.ixlero.wraplab.Order.OrderStatusAdapter;
import com.ixlero.wraplab.Order.OrderStatusArray;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the address, order-status and city list clicks. Its results are written into GlobalClass
 * static fields that other screens read.
 */
public class OrderTypeActivity  extends AppCompatActivity implements OrderClick ,OnMapReadyCallback, AdressAdapter.AddressClick, com.ixlero.wraplab.Order.OrderClick, CityAdapter.CityModelClick {
    AdressAdapter adressAdapter;
    MyOrdersAdapter myOrdersAdapter;
    OrderStatusAdapter orderStatusAdapter;
    ArrayList<OrderStatusArray> orderStatusArrayArrayList = new ArrayList<>();
    ArrayList<MyOrdersData> myOrdersDataArrayList = new ArrayList<>();
    ArrayList<CityModel> dummyArrayList = new ArrayList<>();
    CityAdapter cityAdapter;
    RecyclerView my_order_list;
    TextView order_found_tv;
    ImageView no_order_found_iv;
    String city = "";
    String address;
    String zipcode;
    Dialog loadingApiDialog, delivery_address;
    boolean isEmpty;

    @Override
    public void onAddressCLick(AddressData addressData, int position) {
        // Single selection: every address is cleared before the clicked one is marked.
        for (AddressData addressData1 : GlobalClass.addressDataArrayList) {
            addressData1.setSelected(false);
        }
        addressData.setSelected(true);
        adressAdapter.setData(GlobalClass.addressDataArrayList);
        // Everything below runs 400 ms later on the thread that created this Handler, after the
        // adapter refresh above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Double.valueOf throws on a missing or non-numeric coordinate, and that would
                // stop this Runnable before any branch is chosen.
                GlobalClass.latitude = Double.valueOf(addressData.getLatitude());
                GlobalClass.longitude = Double.valueOf(addressData.getLongitude());
                address = addressData.getStreet_address_1();
                GlobalClass.addressInformation = addressData.getStreet_address_1();
                GlobalClass.optionalAddress = addressData.getStreet_address_2();
                city = addressData.getCity();
                GlobalClass.city_id = addressData.getCity_id();
                zipcode = addressData.getZip_code();
                loadingApiDialog();
                ArrayList<BranchData> localArrayList = new ArrayList<>();
                for (BranchData branchData : GlobalClass.branchDataArrayList){
                    // The break stops after the first matching id, so a branch is added at most
                    // once even if its id repeats. Order follows GlobalClass.branchDataArrayList.
                    for (String delivery_id : GlobalClass.parentOrderType.getAvailabilityData().getDelivery_branches()){
                        if (delivery_id.equals(branchData.getSync_id())){
                            localArrayList.add(branchData);
                            break;
                        }
                    }
                }
                // Pick the first delivery branch with a zone that covers the selected address
                boolean move_to_home = false;
                // The first branch in localArrayList with a covering zone wins. When zones
                // overlap, this list order decides which branch is chosen.
                for (BranchData branchData : localArrayList) {
                    for (DeliveryZone deliveryZone : GlobalClass.parentOrderType.getAppSettings().getDeliveryZoneArrayList()) {
                        if (branchData.getSync_id().equals(deliveryZone.getBranch_id())) {
                            // Only "delivery_zone" and "radius" are handled; a zone of any other
                            // type never matches.
                            if (deliveryZone.getDelivery_type().equals("delivery_zone")) {
                                if (deliveryZone.getZoneDataArrayList().size() > 0) {
                                    for (ZoneData zoneData : deliveryZone.getZoneDataArrayList()) {
                                        // Only the first coordinate set of each zone is tested
                                        // against the address.
                                        boolean isPolyCheck = GlobalClass.checkLatLong(zoneData.getZoneCoordinatesArrayList().get(0).getLatLongDataArrayList(), GlobalClass.latitude, GlobalClass.longitude);
                                        if (isPolyCheck) {
                                            move_to_home = true;
                                            GlobalClass.branchData = branchData;
                                            // The polygon path sets only the fees. deliveryUnit
                                            // and deliveryDistance keep whatever values they held
                                            // before.
                                            GlobalClass.deliveryFees = deliveryZone.getDelivery_fees();
                                            // This break leaves only the zone loop. The
                                            // move_to_home checks below carry it out of the
                                            // delivery-zone and branch loops.
                                            break;
                                        }
                                    }
                                }
                            } else if (deliveryZone.getDelivery_type().equals("radius")) {
                                String delivery_unit = deliveryZone.getUnit();
                                double lat = Double.parseDouble(branchData.getLatitude());
                                double longi = Double.parseDouble(branchData.getLongitude());
                                float[] datas = new float[1];
                                Location.distanceBetween(GlobalClass.latitude, GlobalClass.longitude, lat, longi, datas);
                                double radius = (double) datas[0];
                                Log.e("radius", "" + radius);
                                // distanceBetween returns metres, so "K" gives kilometres, "N"
                                // gives nautical miles, and any other unit gives statute miles.
                                // For example, 2414 m / 1609.344 is about 1.5 miles, which is then
                                // compared with the zone radius in the same unit.
                                if (delivery_unit.equals("K")) {
                                    radius = radius / 1000;
                                } else if (delivery_unit.equals("N")) {
                                    radius = radius / 1851.999;
                                } else {
                                    radius = radius / 1609.344;
                                }
                                // The radius is parsed from a string, and a non-numeric value
                                // throws NumberFormatException. Equality counts as inside the
                                // zone.
                                if (radius <= Double.parseDouble(deliveryZone.getRadius())) {
                                    move_to_home = true;
                                    GlobalClass.branchData = branchData;
                                    GlobalClass.deliveryUnit = deliveryZone.getUnit();
                                    GlobalClass.deliveryFees = deliveryZone.getDelivery_fees();
                                    GlobalClass.deliveryDistance = radius;
                                    break;
                                }
                            }
                            if (move_to_home) {
                                break;
                            }
                        }
                    }
                    if (move_to_home) {
                        break;
                    }
                }
                if (move_to_home) {
                    for (TimingParentData timingParentData : GlobalClass.parentOrderType.timingParentDataArrayList) {
                        if (GlobalClass.branchData.getSync_id().equals(timingParentData.getBranch_id())) {
                            // ArrayList.clone is shallow. Removing days from the branch's list
                            // later leaves the timing source list intact, but the BranchTimings
                            // objects themselves are shared.
                            GlobalClass.branchData.setBranchTimingsArrayList((ArrayList<BranchTimings>) timingParentData.getTimingChildData().getBranchTimingsArrayList().clone());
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
                    // Only branch_timingArray is reset here. closeArray, groupedArray and
                    // singleArray are appended to, so they carry over whatever an earlier run left
                    // on the same BranchData object.
                    GlobalClass.branchData.branch_timingArray = new ArrayList<>();
                    // The loop walks a clone because days are removed from the original list
                    // inside it; removing while iterating the same ArrayList would throw
                    // ConcurrentModificationException. A day goes to the closed list only when
                    // both its open and close times are empty.
                    for (BranchTimings branchTimings : (ArrayList<BranchTimings>) GlobalClass.branchData.getBranchTimingsArrayList().clone()) {
                        if (branchTimings.getRestuarantOpenTime().isEmpty() && branchTimings.getRestuarantCloseTime().isEmpty()) {
                            GlobalClass.branchData.getCloseArray().add(branchTimings);
                            GlobalClass.branchData.getBranchTimingsArrayList().remove(branchTimings);
                        }
                    }
                    ArrayList<BranchTimings> singleArray = (ArrayList<BranchTimings>) GlobalClass.branchData.getBranchTimingsArrayList().clone();
                    // contains() keeps an entry from being added to groupedArray more than once.
                    // Each entry that is added is also taken out of singleArray, so a day ends up
                    // in only one of the two lists.
                    for (int i = 0; i < GlobalClass.branchData.getBranchTimingsArrayList().size() - 1; i++) {
                        for (int j = 0; j < GlobalClass.branchData.getBranchTimingsArrayList().size() - i - 1; j++) {
                            BranchTimings branchTimings = GlobalClass.branchData.getBranchTimingsArrayList().get(i);
                            BranchTimings branchTimings1 = GlobalClass.branchData.getBranchTimingsArrayList().get(j + 1);
                            if (branchTimings.getRestuarantOpenTime().equals(branchTimings1.getRestuarantOpenTime()) && branchTimings.getRestuarantCloseTime().equals(branchTimings1.getRestuarantCloseTime())) {
                                if (!GlobalClass.branchData.getGroupedArray().contains(branchTimings)) {
                                    GlobalClass.branchData.getGroupedArray().add(branchTimings);
                                    singleArray.remove(branchTimings);
                                }
                            }
                        }
                    }
                    // singleArray is iterated while matches are removed from tempArray instead,
                    // for the same ConcurrentModificationException reason as above.
                    ArrayList<BranchTimings> tempArray = (ArrayList<BranchTimings>) singleArray.clone();
                    if (singleArray.size() > 0 && GlobalClass.branchData.getGroupedArray().size() > 0) {
                        for (BranchTimings branchTimings : singleArray) {
                            // A remaining single day joins the group only if its hours equal those
                            // of the first grouped day.
                            BranchTimings branchTimings1 = GlobalClass.branchData.getGroupedArray().get(0);
                            if (branchTimings.getRestuarantOpenTime().equals(branchTimings1.getRestuarantOpenTime()) && branchTimings.getRestuarantCloseTime().equals(branchTimings1.getRestuarantCloseTime())) {
                                GlobalClass.branchData.getGroupedArray().add(branchTimings);
                                tempArray.remove(branchTimings);
                            }
                        }
                    }
                    GlobalClass.branchData.getSingleArray().addAll(tempArray);
                    // This loop always leaves groupedArray with exactly one summary entry. On the
                    // first pass the list is replaced by one item, so the size becomes 1 and the
                    // loop ends. With several days the name is the first and last abbreviations
                    // joined by " to ", and the hours come from entry 0.
                    for (int k = 0; k < GlobalClass.branchData.getGroupedArray().size(); k++) {
                        if (GlobalClass.branchData.getGroupedArray().size() == 1) {
                            BranchTimings branchTimings = new BranchTimings();
                            branchTimings.setDayName(GlobalClass.branchData.getGroupedArray().get(0).getDayAbbreviation());
                            branchTimings.setRestuarantOpenTime(GlobalClass.branchData.getGroupedArray().get(k).getRestuarantOpenTime());
                            branchTimings.setRestuarantCloseTime(GlobalClass.branchData.getGroupedArray().get(k).getRestuarantCloseTime());
                            GlobalClass.branchData.getGroupedArray().removeAll(GlobalClass.branchData.getGroupedArray());
                            GlobalClass.branchData.getGroupedArray().add(branchTimings);
                        } else {
                            BranchTimings branchTimings = new BranchTimings();
                            branchTimings.setDayName(GlobalClass.branchData.getGroupedArray().get(0).getDayAbbreviation() + " to " + GlobalClass.branchData.getGroupedArray().get(GlobalClass.branchData.getGroupedArray().size() - 1).getDayAbbreviation());
                            branchTimings.setRestuarantOpenTime(GlobalClass.branchData.getGroupedArray().get(k).getRestuarantOpenTime());
                            branchTimings.setRestuarantCloseTime(GlobalClass.branchData.getGroupedArray().get(k).getRestuarantCloseTime());
                            GlobalClass.branchData.getGroupedArray().removeAll(GlobalClass.branchData.getGroupedArray());
                            GlobalClass.branchData.getGroupedArray().add(branchTimings);
                        }
                    }
                    String days = "";
                    // closeArray is also collapsed into one entry whose times are "Closed". With
                    // one closed day the name is its abbreviation. With more, the name is a comma
                    // list only when getHoliday() has more than one element; otherwise it is first
                    // " to " last. The list is replaced only at the last index, so the comma list
                    // is built from the intact entries.
                    for (int l = 0; l < GlobalClass.branchData.getCloseArray().size(); l++) {
                        if (GlobalClass.branchData.getCloseArray().size() == 1) {
                            BranchTimings branchTimings = new BranchTimings();
                            branchTimings.setDayName(GlobalClass.branchData.getCloseArray().get(0).getDayAbbreviation());
                            branchTimings.setRestuarantOpenTime("Closed");
                            branchTimings.setRestuarantCloseTime("Closed");
                            GlobalClass.branchData.getCloseArray().removeAll(GlobalClass.branchData.getCloseArray());
                            GlobalClass.branchData.getCloseArray().add(branchTimings);
                        } else {
                            if (GlobalClass.branchData.getHoliday().size() > 1) {
                                if (l == GlobalClass.branchData.getCloseArray().size() - 1) {
                                    days = days + GlobalClass.branchData.getCloseArray().get(l).getDayAbbreviation();
                                } else {
                                    days = days + GlobalClass.branchData.getCloseArray().get(l).getDayAbbreviation() + ",";
                                }
                            }
                            if (l == GlobalClass.branchData.getCloseArray().size() - 1) {
                                BranchTimings branchTimings = new BranchTimings();

                                if (!days.isEmpty()) {
                                    branchTimings.setDayName(days);
                                } else {
                                    branchTimings.setDayName(GlobalClass.branchData.getCloseArray().get(0).getDayAbbreviation() + " to " + GlobalClass.branchData.getCloseArray().get(GlobalClass.branchData.getCloseArray().size() - 1).getDayAbbreviation());
                                }
                                branchTimings.setRestuarantCloseTime("Closed");
                                branchTimings.setRestuarantOpenTime("Closed");
                                GlobalClass.branchData.getCloseArray().removeAll(GlobalClass.branchData.getCloseArray());
                                GlobalClass.branchData.getCloseArray().add(branchTimings);
                            }
                        }
                    }
                    // Display order is grouped days, then single days, then closed days.
                    GlobalClass.branchData.getBranch_timingArray().addAll(GlobalClass.branchData.getGroupedArray());
                    GlobalClass.branchData.getBranch_timingArray().addAll(GlobalClass.branchData.getSingleArray());
                    GlobalClass.branchData.getBranch_timingArray().addAll(GlobalClass.branchData.getCloseArray());
                    GlobalClass.branchData.paymentOptionsArrayList = new ArrayList<PaymentOptions>();
                    // Options with an empty branch list are skipped. An option is added once for
                    // every occurrence of this branch's id, so repeated ids add it repeatedly.
                    for (PaymentOptions paymentOptions : GlobalClass.parentOrderType.paymentOptionsArrayList) {
                        if (paymentOptions.getBranches().size() > 0) {
                            for (String branch_ids : paymentOptions.getBranches()) {
                                if (branch_ids.equals(GlobalClass.branchData.getSync_id())) {
                                    GlobalClass.branchData.getPaymentOptionsArrayList().add(paymentOptions);
                                }
                            }
                        }
                    }
                    // The loading dialog opened above stays up for the request; the failure paths
                    // in branchSettingsApi dismiss it.
                    branchSettingsApi();
                } else {
                    loadingApiDialog.dismiss();
                    showNotDelivery("Home Delivery", "Sorry! home delivery is not available for the given address. Please change address location or order type. Thank you.");
                }
                // The address dialog is dismissed whether or not a branch was found.
                delivery_address.dismiss();
            }
        }, 400);
    }

    private void branchSettingsApi() {
        Call<JsonElement> call = ApiClient.getClient().BranchSettings(GlobalClass.API_KEY, GlobalClass.SECRET_KEY, UserHelper.getAccessToken(), GlobalClass.branchData.getSync_id(), "Android");
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Retrofit gives a null body for non-2xx responses as well as empty ones, so both
                // take the error path.
                if (response.body() == null) {
                    loadingApiDialog.dismiss();
                    showErrorDialog();
                    return;
                }
                getBranchSettings(response.body().toString());
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                loadingApiDialog.dismiss();
                showErrorDialog();
            }
        });
    }

    private void getBranchSettings(String data) {
        // This is only a holder. Just currency, branch id, branch information and receipt settings
        // are copied onto GlobalClass.branchData, so the timings and payment options set earlier
        // are kept.
        BranchData branchData = new BranchData();
        // Every key is required. A missing key throws JSONException, which only prints the trace,
        // leaving GlobalClass.branchData unchanged and skipping hitMeuAPi.
        try {
            JSONObject jsonObject = new JSONObject(data);
            //Branch
            String branch_id = jsonObject.getString("branch_id");
            String currency = jsonObject.getString("currency");
            String location_name = jsonObject.getString("location_name");

            branchData.setBranch_id(branch_id);
            branchData.setCurrency(currency);
            branchData.setLocation_name(location_name);

            //BranchInformation Start
            BranchInformation branchInformation = new BranchInformation();
            JSONObject branchInformationObject = jsonObject.getJSONObject("branch_information");
            String location_type = branchInformationObject.getString("location_type");
            String location_number = branchInformationObject.getString("location_number");
            String country = branchInformationObject.getString("country");
            String state = branchInformationObject.getString("state");
            // These locals shadow the city and address fields; the fields are not changed here.
            String city = branchInformationObject.getString("city");
            String zip_code = branchInformationObject.getString("zip_code");
            String time_zone = branchInformationObject.getString("time_zone");
            String branch_currency = branchInformationObject.getString("currency");
            String location_code = branchInformationObject.getString("location_code");
            String address = branchInformationObject.getString("address");
            String country_label = branchInformationObject.getString("country_label");
            String state_label = branchInformationObject.getString("state_label");
            String city_label = branchInformationObject.getString("city_label");
            String print_server = branchInformationObject.getString("print_server");
            String print_server_ip = branchInformationObject.getString("print_server_ip");

            branchInformation.setLocation_type(location_type);
            branchInformation.setLocation_number(location_number);
            branchInformation.setCountry(country);
            branchInformation.setState(state);
            branchInformation.setCity(city);
            branchInformation.setZip_code(zip_code);
            branchInformation.setTime_zone(time_zone);
            branchInformation.setCurrency(branch_currency);
            branchInformation.setLocation_code(location_code);
            branchInformation.setAddress(address);
            branchInformation.setCountry_label(country_label);
            branchInformation.setState_label(state_label);
            branchInformation.setCity_label(city_label);
            branchInformation.setPrint_server(print_server);
            branchInformation.setPrint_server_ip(print_server_ip);

            branchData.setBranchInformation(branchInformation);
            //BranchInformation End

            //ReceiptSetting
            RecieptSettings recieptSettings = new RecieptSettings();
            JSONObject recieptSettingObj = jsonObject.getJSONObject("receipt_settings");
            JSONObject infoObj = recieptSettingObj.getJSONObject("info");
            InfoObject infoObject = new InfoObject();
            infoObject.setShow_branch(infoObj.getString("show_branch"));
            infoObject.setShow_address(infoObj.getString("show_address"));
            infoObject.setShow_telephone(infoObj.getString("show_telephone"));
            infoObject.setView_logo(infoObj.getString("view_logo"));
            infoObject.setKitchen_receipt_pay_now(infoObj.getString("kitchen_receipt_pay_now"));
            infoObject.setChoices_addons_kitchen_heading(infoObj.getString("choices_addons_kitchen_heading"));
            infoObject.setDefault_kitchen_receipt(infoObj.getString("default_kitchen_receipt"));
            infoObject.setCollate_kitchen_items(infoObj.getString("collate_kitchen_items"));
            infoObject.setChoices_addons(infoObj.getString("choices_addons"));
            infoObject.setTax_multi_print(infoObj.getString("tax_multi_print"));
            infoObject.setTax_charged(infoObj.getString("tax_charged"));
            infoObject.setShow_deleted_item(infoObj.getString("show_deleted_item"));
            infoObject.setOnline_orders(infoObj.getString("online_orders"));
            infoObject.setAuto_print(infoObj.getString("auto_print"));
            infoObject.setMulti_printer(infoObj.getString("multi_printer"));
            infoObject.setLogo(infoObj.getString("logo"));
            recieptSettings.setInfoObject(infoObject);
            recieptSettings.setText_top(recieptSettingObj.getString("text_top"));
            recieptSettings.setText_bottom(recieptSettingObj.getString("text_bottom"));
            branchData.setRecieptSettings(recieptSettings);
            //ReceiptSetting End
            GlobalClass.branchData.setCurrency(branchData.getCurrency());
            GlobalClass.branchData.setBranch_id(branchData.getBranch_id());
            GlobalClass.branchData.setBranchInformation(branchData.getBranchInformation());
            GlobalClass.branchData.setRecieptSettings(branchData.getRecieptSettings());
            hitMeuAPi();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOrderClick(OrderStatusArray orderStatusArray, int position) {
        for (OrderStatusArray orderStatusArray1 : orderStatusArrayArrayList) {
            orderStatusArray1.setSelected(false);
        }
        orderStatusArray.setSelected(true);
        orderStatusAdapter.setData(orderStatusArrayArrayList);
        // A new list is built on each click and filled with orders whose status equals the
        // selected status exactly.
        myOrdersDataArrayList = new ArrayList<>();
        for (MyOrdersData myOrdersData : GlobalClass.ordersArrayView) {
            if (myOrdersData.getOrder_status().equals(orderStatusArray.getStatus())) {
                myOrdersDataArrayList.add(myOrdersData);
            }
        }
        // An empty result shows the no-orders placeholder and hides the list.
        if (myOrdersDataArrayList.size() == 0) {
            no_order_found_iv.setVisibility(View.VISIBLE);
            order_found_tv.setVisibility(View.VISIBLE);
            my_order_list.setVisibility(View.GONE);
        } else {
            no_order_found_iv.setVisibility(View.GONE);
            order_found_tv.setVisibility(View.GONE);
            my_order_list.setVisibility(View.VISIBLE);
        }
        myOrdersAdapter.setData(myOrdersDataArrayList);
    }


    @Override
    public void onCityModelClick(CityModel cityModel, int position) {
        // Single selection: every city is cleared, then the clicked city's id is stored in
        // GlobalClass.branchCityId.
        for (CityModel cityModel1 : dummyArrayList) {
            cityModel1.setSelected(false);
        }
        GlobalClass.branchCityId =   cityModel.getId();
        cityModel.setSelected(true);
        cityAdapter.setData(dummyArrayList);
    }
    @Subscribe
    public void getMessage(Events.SelectHomeTab events) {
    }
}
