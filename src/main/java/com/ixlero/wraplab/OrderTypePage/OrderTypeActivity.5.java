package com.ixlero.wraplab.OrderTypePage;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.gson.JsonElement;
import com.ixlero.wraplab.Api.ApiClient;
import com.ixlero.wraplab.Branches.BranchData;
import com.ixlero.wraplab.Branches.BranchesFragment;
import com.ixlero.wraplab.GlobalClass.GlobalClass;
import com.ixlero.wraplab.LoginScreen.UserHelper;
import com.ixlero.wraplab.Order.MyOrdersAdapter;
import com.ixlero.wraplab.Order.MyOrdersData;
import com.ixlero.wraplab.Order.OrderStatusAdapter;
import com.ixlero.wraplab.Order.OrderStatusArray;
import com.ixlero.wraplab.R;
import java.util.ArrayList;
import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderTypeActivity extends AppCompatActivity implements OrderClick, OnMapReadyCallback, AdressAdapter.AddressClick, com.ixlero.wraplab.Order.OrderClick, CityAdapter.CityModelClick {
    SwipeRefreshLayout OrderSwipeRefresh;
    CityAdapter cityAdapter;
    boolean isEmpty;
    Dialog loadingApiDialog;
    MyOrdersAdapter myOrdersAdapter;
    RecyclerView my_order_list;
    ImageView no_order_found_iv;
    OrderStatusAdapter orderStatusAdapter;
    TextView order_found_tv;
    RecyclerView order_status_list;
    ArrayList<OrderStatusArray> orderStatusArrayArrayList = new ArrayList<>();
    ArrayList<MyOrdersData> myOrdersDataArrayList = new ArrayList<>();
    ArrayList<CityModel> dummyArrayList = new ArrayList<>();

    private void showCityDialog(ParentOrderType parentOrderType) {
        Dialog mBottomSheetDialog = new Dialog(OrderTypeActivity.this);
        // inflating city dialog layout
        View sheetView = LayoutInflater.from(OrderTypeActivity.this)
                .inflate(R.layout.select_city_layout, null);
        // initialising the layout to dialog
        mBottomSheetDialog.setContentView(sheetView);
        // Clears the dialog window's default background so only the inflated layout is drawn.
        mBottomSheetDialog.getWindow().setBackgroundDrawable(null);
        // finding parent layouts by id
        CardView parentCardView = sheetView.findViewById(R.id.parentCardView);
        LinearLayout city_header = sheetView.findViewById(R.id.city_header);
        TextView city_header_tv = sheetView.findViewById(R.id.city_header_label);
        ConstraintLayout homeSearchCl = sheetView.findViewById(R.id.homeSearchCl);
        EditText searchEt = sheetView.findViewById(R.id.searchEt);
        Button continue_city = sheetView.findViewById(R.id.continue_city);
        RecyclerView city_RV = sheetView.findViewById(R.id.city_RV);
        // dummyArrayList starts as the same list object as the take-away cities. Only take-away
        // cities are offered here, whatever the order type.
        dummyArrayList = parentOrderType.getCitiesData().getTake_away_cities();
        city_RV.setLayoutManager(new LinearLayoutManager(OrderTypeActivity.this, LinearLayoutManager.VERTICAL, false));
        cityAdapter = new CityAdapter(OrderTypeActivity.this, dummyArrayList, this);
        city_RV.setAdapter(cityAdapter);
        cityAdapter.notifyDataSetChanged();
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text restores the full take-away list. Otherwise a fresh list holds the
                // cities whose name contains the text, ignoring case, so the source list is never
                // changed.
                if (searchEt.getText().length() > 0) {
                    dummyArrayList = new ArrayList<>();
                    for (CityModel name : parentOrderType.getCitiesData().getTake_away_cities()) {
                        if (name.getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                            dummyArrayList.add(name);
                        }
                    }
                } else {
                    dummyArrayList = parentOrderType.getCitiesData().getTake_away_cities();
                }
                cityAdapter.setData(dummyArrayList);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        continue_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isSelectedCity = false;
                // Only the currently filtered list is checked, so a city that is selected but
                // hidden by the search text does not count. With no city selected the button does
                // nothing.
                for (CityModel cityModel : dummyArrayList) {
                    if (cityModel.isSelected()) {
                        isSelectedCity = true;
                        break;
                    }
                }
                if (isSelectedCity) {
                    ArrayList<BranchData> branchDataArrayList = new ArrayList<>();
                    for (BranchData branchData : GlobalClass.branchDataArrayList) {
                        // Branches are matched on GlobalClass.branchCityId, not on the CityModel
                        // found above.
                        if (branchData.getCity().equals(GlobalClass.branchCityId)) {
                            branchDataArrayList.add(branchData);
                        }
                    }
                    // When the city has exactly one branch, it is chosen automatically. Zero or
                    // several branches open BranchesFragment instead.
                    if (branchDataArrayList.size() == 1) {
                        // dismiss the dialog
                        mBottomSheetDialog.dismiss();
                        // show api loading dialog
                        loadingApiDialog();
                        // assigned data to global variable.
                        GlobalClass.branchData = branchDataArrayList.get(0);
                        // check branch timings array is empty or not
                        if (!GlobalClass.parentOrderType.timingParentDataArrayList.isEmpty()) {
                            for (TimingParentData timingParentData : GlobalClass.parentOrderType.timingParentDataArrayList) {
                                if (GlobalClass.branchData.getSync_id().equals(timingParentData.getBranch_id())) {
                                    // Cloned so that removing closed days further down leaves the
                                    // list held in parentOrderType untouched. The BranchTimings
                                    // objects themselves are shared. Only the first timing entry
                                    // whose branch id equals the branch sync id is applied. With
                                    // no match, the branch keeps the timings it already had.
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
                        }
                        // Rebuilt as a new list here. It ends up holding the grouped entries, then
                        // the single entries, then the closed entries, in that order. The loop
                        // below walks a clone because it removes closed days from the list it
                        // reads, which would otherwise throw ConcurrentModificationException.
                        GlobalClass.branchData.branch_timingArray = new ArrayList<BranchTimings>(); // it will have all timings
                        // copied globalArray to run groupedArray looping and copying leftovers.
                        for (BranchTimings branchTimings1 : (ArrayList<BranchTimings>) GlobalClass.branchData.getBranchTimingsArrayList().clone()) {
                            // here identifying days for closed
                            if (branchTimings1.getRestuarantOpenTime().isEmpty() && branchTimings1.getRestuarantCloseTime().isEmpty()) {
                                // if this condition true means this day is closed so we are saving this day into closed array list. ex Sunday is closed.
                                GlobalClass.branchData.getCloseArray().add(branchTimings1);
                                // we are removing closed day from globalArray
                                GlobalClass.branchData.getBranchTimingsArrayList().remove(branchTimings1);
                            }
                        }

                        // days whose timings match are moved to groupedArray, the leftovers stay in cloneGlobalArray
                        ArrayList<BranchTimings> cloneGlobalArray = (ArrayList<BranchTimings>) GlobalClass.branchData.getBranchTimingsArrayList().clone();
                        // Entry i is compared with the entries at indices 1 through size-i-1. When
                        // both open and close times match, i joins groupedArray and leaves
                        // cloneGlobalArray. The contains() check keeps an entry from being added
                        // twice when it matches several others. With fewer than two open days the
                        // outer loop does not run.
                        for (int i = 0; i < GlobalClass.branchData.getBranchTimingsArrayList().size() - 1; i++) {
                            for (int j = 0; j < GlobalClass.branchData.getBranchTimingsArrayList().size() - i - 1; j++) {
                                if (GlobalClass.branchData.getBranchTimingsArrayList().get(i).getRestuarantOpenTime().equals(GlobalClass.branchData.getBranchTimingsArrayList().get(j + 1).getRestuarantOpenTime())) {
                                    if (GlobalClass.branchData.getBranchTimingsArrayList().get(i).getRestuarantCloseTime().equals(GlobalClass.branchData.getBranchTimingsArrayList().get(j + 1).getRestuarantCloseTime())) {
                                        if (!GlobalClass.branchData.getGroupedArray().contains(GlobalClass.branchData.getBranchTimingsArrayList().get(i))) {
                                            GlobalClass.branchData.getGroupedArray().add(GlobalClass.branchData.getBranchTimingsArrayList().get(i));
                                            cloneGlobalArray.remove(GlobalClass.branchData.getBranchTimingsArrayList().get(i));
                                        }
                                    }
                                }
                            }
                        }

                        // singleArray is a separate copy so that entries can be removed from it
                        // while iterating cloneGlobalArray.
                        ArrayList<BranchTimings> singleArray = (ArrayList<BranchTimings>) cloneGlobalArray.clone();
                        if (cloneGlobalArray.size() > 0) {
                            for (BranchTimings branchTimings2 : cloneGlobalArray) {
                                // Leftovers whose hours equal those of the first grouped entry
                                // join the group. The rest become single-day entries.
                                if (branchTimings2.getRestuarantOpenTime().equals(GlobalClass.branchData.getGroupedArray().get(0).getRestuarantOpenTime())) {
                                    if (branchTimings2.getRestuarantCloseTime().equals(GlobalClass.branchData.getGroupedArray().get(0).getRestuarantCloseTime())) {
                                        GlobalClass.branchData.getGroupedArray().add(branchTimings2);
                                        singleArray.remove(branchTimings2);
                                    }
                                }
                            }
                        }
                        GlobalClass.branchData.getSingleArray().addAll(singleArray);

                        // This loop body runs only once. The first pass replaces the whole
                        // groupedArray with one entry, so the size drops to 1 and x = 1 ends the
                        // loop. The hours come from the first grouped entry. The label is that
                        // entry's abbreviation, or the first and last abbreviations joined by " to
                        // " when several days were grouped. An empty groupedArray skips the loop.
                        for (int x = 0; x < GlobalClass.branchData.getGroupedArray().size(); x++) {
                            // now replacing grouped days with one entry labelled by the first and last day abbreviation
                            if (GlobalClass.branchData.getGroupedArray().size() == 1) {
                                // we will pass single day i. e sunday
                                BranchTimings branchTimings = new BranchTimings();
                                branchTimings.setDayName(GlobalClass.branchData.getGroupedArray().get(0).getDayAbbreviation());
                                branchTimings.setRestuarantOpenTime(GlobalClass.branchData.getGroupedArray().get(x).getRestuarantOpenTime());
                                branchTimings.setRestuarantCloseTime(GlobalClass.branchData.getGroupedArray().get(x).getRestuarantCloseTime());
                                GlobalClass.branchData.getGroupedArray().removeAll(GlobalClass.branchData.getGroupedArray());
                                GlobalClass.branchData.getGroupedArray().add(branchTimings);
                            } else {
                                BranchTimings branchTimings = new BranchTimings();
                                branchTimings.setDayName(GlobalClass.branchData.getGroupedArray().get(0).getDayAbbreviation() + " to " + GlobalClass.branchData.getGroupedArray().get(GlobalClass.branchData.getGroupedArray().size() - 1).getDayAbbreviation());
                                branchTimings.setRestuarantOpenTime(GlobalClass.branchData.getGroupedArray().get(x).getRestuarantOpenTime());
                                branchTimings.setRestuarantCloseTime(GlobalClass.branchData.getGroupedArray().get(x).getRestuarantCloseTime());
                                GlobalClass.branchData.getGroupedArray().removeAll(GlobalClass.branchData.getGroupedArray());
                                GlobalClass.branchData.getGroupedArray().add(branchTimings);
                            }
                        }
                        String closedHolidays = "";
                        // now closed day array job
                        for (int x = 0; x < GlobalClass.branchData.getCloseArray().size(); x++) {

                            // A single closed day becomes one entry with "Closed" as both times.
                            // This also ends the loop, because the size is now 1.
                            if (GlobalClass.branchData.getCloseArray().size() == 1) {
                                BranchTimings branchTimings = new BranchTimings();
                                branchTimings.setDayName(GlobalClass.branchData.getCloseArray().get(0).getDayAbbreviation());
                                branchTimings.setRestuarantOpenTime("Closed");
                                branchTimings.setRestuarantCloseTime("Closed");
                                GlobalClass.branchData.getCloseArray().removeAll(GlobalClass.branchData.getCloseArray());
                                GlobalClass.branchData.getCloseArray().add(branchTimings);
                            } else {
                                // With several closed days, a comma list is built only when
                                // getHoliday() has more than one element. Three closed days give
                                // their three abbreviations joined by commas, with none after the
                                // last.
                                if (GlobalClass.branchData.getHoliday().size() > 1) {
                                    if (x == GlobalClass.branchData.getCloseArray().size() - 1) {
                                        closedHolidays += GlobalClass.branchData.getCloseArray().get(x).getDayAbbreviation();
                                    } else {
                                        closedHolidays += GlobalClass.branchData.getCloseArray().get(x).getDayAbbreviation() + ",";
                                    }
                                }

                                // The array is collapsed only at the last index, so the earlier
                                // get(x) calls still read the original days. Without a comma list,
                                // the label is the first and last abbreviation joined by " to ".
                                if (x == GlobalClass.branchData.getCloseArray().size() - 1) {
                                    BranchTimings branchTimings = new BranchTimings();
                                    if (!closedHolidays.isEmpty()) {
                                        branchTimings.setDayName(closedHolidays);
                                    } else {
                                        branchTimings.setDayName(GlobalClass.branchData.getCloseArray().get(0).getDayAbbreviation() + " to " + GlobalClass.branchData.getCloseArray().get(GlobalClass.branchData.getCloseArray().size() - 1).getDayAbbreviation());
                                    }
                                    branchTimings.setRestuarantCloseTime("Closed");
                                    branchTimings.setRestuarantOpenTime("Closed");

                                    // if there are multiple or single days in closed day array we will pass it to close day array
                                    GlobalClass.branchData.getCloseArray().removeAll(GlobalClass.branchData.getCloseArray());
                                    GlobalClass.branchData.getCloseArray().add(branchTimings);
                                }
                            }
                        }
                        // adding grouped applied days into final array

                        GlobalClass.branchData.getBranch_timingArray().addAll(GlobalClass.branchData.getGroupedArray());
                        // adding single applied days into final array

                        GlobalClass.branchData.getBranch_timingArray().addAll(GlobalClass.branchData.getSingleArray());
                        // adding closed days into final array
                        GlobalClass.branchData.getBranch_timingArray().addAll(GlobalClass.branchData.getCloseArray());

                        // Reset so the options reflect only this branch. An option is added once
                        // for each matching id in its branch list, so a repeated id adds it twice.
                        // Options with an empty branch list are never added.
                        GlobalClass.branchData.paymentOptionsArrayList = new ArrayList<>();
                        for (PaymentOptions paymentOptions : GlobalClass.parentOrderType.getPaymentOptionsArrayList()) {
                            if (paymentOptions.getBranches().size() > 0) {
                                for (String branch_id : paymentOptions.getBranches()) {
                                    if (branch_id.equals(GlobalClass.branchData.getSync_id())) {
                                        GlobalClass.branchData.getPaymentOptionsArrayList().add(paymentOptions);
                                    }
                                }
                            }
                        }
                        // Called only after timings and payment options have been attached to
                        // GlobalClass.branchData.
                        branchSettingsApi();
                    } else {
                        // dismiss the dialog
                        mBottomSheetDialog.dismiss();
                        // open branches fragment
                        androidx.fragment.app.Fragment fragment;
                        fragment = new BranchesFragment();
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.add(R.id.framelayout, fragment);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                    }

                }
            }
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        mBottomSheetDialog.show();

        // The attributes are applied after show(), sizing the dialog to about 90% of the screen
        // width and 70% of its height, centred horizontally.
        WindowManager.LayoutParams params = mBottomSheetDialog.getWindow().getAttributes();
        // Integer division happens first, so the size is rounded down to whole hundreds of pixels
        // before scaling. A 1080 px width gives 10 * 90 = 900, not 972. A 2340 px height gives 23
        // * 70 = 1610.
        params.width = width / 100 * 90;
        params.height = height / 100 * 70;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        mBottomSheetDialog.getWindow().setAttributes(params);
    }

    /**
     * Fetches all orders of the current user and stores them in GlobalClass.ordersArrayView. Only
     * the orders whose status equals the selected status tab are shown.
     */
    private void getOrders() {
        loadingApiDialog();
        ApiClient.getClient().allUserOrders(GlobalClass.API_KEY, GlobalClass.SECRET_KEY, UserHelper.getAccessToken(), UserHelper.getCurrentUser().getEmail(), "Android")
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        try {
                            // Dismissed before parsing so the loading dialog and the refresh
                            // spinner stop even when parsing throws. Any exception in this block,
                            // including one from a missing body, is only printed.
                            loadingApiDialog.dismiss();
                            OrderSwipeRefresh.setRefreshing(false);
                            GlobalClass.ordersArrayView = parseOrders(response.body().toString());
                            // With no status selected this stays empty, and only orders whose
                            // status is the empty string are listed.
                            String status = "";
                            for (OrderStatusArray orderStatusArray : orderStatusArrayArrayList) {
                                if (orderStatusArray.isSelected()) {
                                    status = orderStatusArray.getStatus();
                                    break;
                                }
                            }

                            myOrdersDataArrayList = new ArrayList<>();
                            for (MyOrdersData myOrdersData : GlobalClass.ordersArrayView) {
                                if (myOrdersData.getOrder_status().equals(status)) {
                                    myOrdersDataArrayList.add(myOrdersData);
                                }
                            }
                            myOrdersLayout();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        loadingApiDialog.dismiss();
                        OrderSwipeRefresh.setRefreshing(false);
                        showErrorDialog();
                    }
                });
    }

    /**
     * Clears every selection and marks the first status, so exactly one tab is selected whenever
     * the list is non-empty. That tab is the status getOrders filters by. The tabs are laid out in
     * a two-column grid.
     */
    private void orderStatusLayout() {
        if (orderStatusArrayArrayList.size() > 0) {
            for (OrderStatusArray orderStatusArray1 : orderStatusArrayArrayList) {
                orderStatusArray1.setSelected(false);
            }
            orderStatusArrayArrayList.get(0).setSelected(true);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        order_status_list.setLayoutManager(gridLayoutManager);
        order_status_list.setItemAnimator(new DefaultItemAnimator());
        orderStatusAdapter = new OrderStatusAdapter(getApplicationContext(), orderStatusArrayArrayList, this);
        order_status_list.setAdapter(orderStatusAdapter);
        orderStatusAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the empty-state image and text when no orders match. A new adapter is created on every
     * call.
     */
    private void myOrdersLayout() {
        if (myOrdersDataArrayList.size() == 0) {
            no_order_found_iv.setVisibility(View.VISIBLE);
            order_found_tv.setVisibility(View.VISIBLE);
        } else {
            no_order_found_iv.setVisibility(View.GONE);
            order_found_tv.setVisibility(View.GONE);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        my_order_list.setLayoutManager(linearLayoutManager);
        my_order_list.setItemAnimator(new DefaultItemAnimator());
        myOrdersAdapter = new MyOrdersAdapter(getApplicationContext(), myOrdersDataArrayList);
        my_order_list.setAdapter(myOrdersAdapter);
        myOrdersAdapter.notifyDataSetChanged();
    }
}
