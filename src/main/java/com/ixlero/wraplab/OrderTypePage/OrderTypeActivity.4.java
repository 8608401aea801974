package com.ixlero.wraplab.OrderTypePage;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.ixlero.wraplab.Branches.BranchData;
import com.ixlero.wraplab.Branches.BranchesFragment;
import com.ixlero.wraplab.GlobalClass.GlobalClass;
import com.ixlero.wraplab.LoginScreen.LoginActivity;
import com.ixlero.wraplab.LoginScreen.UserHelper;
import com.ixlero.wraplab.Order.MyOrdersData;
import com.ixlero.wraplab.Order.OrderStatusArray;
import com.ixlero.wraplab.R;
import java.util.ArrayList;

/**
 * Order type picker screen. Tapping a type records it in GlobalClass and then opens the delivery
 * address dialog, the take-away branch flow, the current orders dialog or the login screen,
 * depending on the type string.
 */
public class OrderTypeActivity extends AppCompatActivity implements OrderClick, OnMapReadyCallback, AdressAdapter.AddressClick, com.ixlero.wraplab.Order.OrderClick, CityAdapter.CityModelClick {
    ArrayList<OrderType> orderTypeArrayList = new ArrayList<>();
    ArrayList<OrderStatusArray> orderStatusArrayArrayList = new ArrayList<>();
    ArrayList<MyOrdersData> myOrdersDataArrayList = new ArrayList<>();

    RecyclerView ordertyperecyclerview,addressRecyclerView,order_status_list,my_order_list;
    TextView create_address,order_found_tv;
    OrderTypeAdapter ordertypeadapter;
    AdressAdapter adressAdapter;
    Dialog delivery_address;
    Dialog my_order_dialog;
    ImageView no_order_found_iv;

    Dialog loadingApiDialog;
    SwipeRefreshLayout OrderSwipeRefresh;
    boolean isEmpty;

    private void createLayout() {

        LinearLayoutManager lnrMgr = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        ordertypeadapter = new OrderTypeAdapter(getApplicationContext(), orderTypeArrayList, this);

        ordertyperecyclerview.setLayoutManager(lnrMgr);
        ordertyperecyclerview.setAdapter(ordertypeadapter);
        ordertypeadapter.notifyDataSetChanged();
    }

    @Override
    public void onOrderClick(OrderType orderType, int position) {

        // Clears every flag before setting the tapped one, so at most one order type is shown as
        // selected.
        for(OrderType order_type:orderTypeArrayList)
            order_type.setSelected(false);
        orderType.setSelected(true);
        ordertypeadapter.setData(orderTypeArrayList);

        // The chosen type is kept globally, and any branch picked earlier is dropped so it does
        // not carry over to the new type.
        GlobalClass.orderType = orderType;
        GlobalClass.branchData=null;

        // getType() must be non-null here because equals is called on it. A type matching none of
        // the four strings only updates the selection and globals.
        if(orderType.getType().equals("homeDelivery")) {

            GlobalClass.cityModelArrayList=GlobalClass.parentOrderType.getCitiesData().getDelivery_cities();

            delivery_address = new Dialog(OrderTypeActivity.this);

            View vi = LayoutInflater.from(OrderTypeActivity.this).inflate(R.layout.address_box, null);
            delivery_address.setContentView(vi);
            // A BitmapDrawable with no bitmap draws nothing, so the window behind the inflated
            // layout stays transparent.
            delivery_address.getWindow().setBackgroundDrawable(new BitmapDrawable());

            addressRecyclerView = vi.findViewById(R.id.addressRecyclerView);
            create_address = vi.findViewById(R.id.create_address);
            ImageView no_address_foundIV = vi.findViewById(R.id.no_address_foundIV);
            TextView no_address_foundTV = vi.findViewById(R.id.no_address_foundTV);

            create_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    enableMyLocationIfPermitted();
                }
            });

            DisplayMetrics displayMetrics =new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height= displayMetrics.heightPixels;
            int width=displayMetrics.widthPixels;

            WindowManager.LayoutParams layPar = delivery_address.getWindow().getAttributes();
            // Division happens first in integer arithmetic. For example, 1920 / 100 * 70 gives 19
            // * 70 = 1330, and a width of 1080 / 100 * 90 gives 900.
            layPar.height = height/100*70;
            layPar.width = width/100*90;
            layPar.gravity = Gravity.CENTER_HORIZONTAL;

            delivery_address.getWindow().setAttributes(layPar);

            // The address list is re-read from the current user each time the dialog opens. An
            // empty list still binds the adapter but shows the placeholder image and text.
            GlobalClass.addressDataArrayList= UserHelper.getCurrentUser().getAddressDataArrayList();
            if (GlobalClass.addressDataArrayList.size() == 0) {
                no_address_foundIV.setVisibility(View.VISIBLE);
                no_address_foundTV.setVisibility(View.VISIBLE);
            } else {
                no_address_foundIV.setVisibility(View.GONE);
                no_address_foundTV.setVisibility(View.GONE);
            }

            LinearLayoutManager lnrMgr = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            adressAdapter = new AdressAdapter(getApplicationContext(), GlobalClass.addressDataArrayList, this);

            addressRecyclerView.setLayoutManager(lnrMgr);
            addressRecyclerView.setAdapter(adressAdapter);
            adressAdapter.notifyDataSetChanged();

            delivery_address.show();

        } else if (orderType.getType().equals("takeAway")) {

            GlobalClass.cityModelArrayList=GlobalClass.parentOrderType.getCitiesData().getDine_in_cities();

            // With more than one take-away city the user picks one in a dialog. With exactly one,
            // its id is used directly. With none, branchCityId keeps its earlier value.
            if (GlobalClass.cityModelArrayList.size() > 1)
                showCityDialog(GlobalClass.parentOrderType);
            else {

                if (GlobalClass.cityModelArrayList.size() == 1)
                    GlobalClass.branchCityId = GlobalClass.cityModelArrayList.get(0).getId();

                ArrayList<BranchData> branch = new ArrayList<>();

                for (BranchData branchData : GlobalClass.branchDataArrayList)
                    for (String branch_id : GlobalClass.parentOrderType.getAvailabilityData().getTake_away_branches())
                        if (branchData.getSync_id().equals(branch_id)) {
                            // The break stops after the first matching id, so a branch is added
                            // once even if its id repeats in the availability list. Order follows
                            // branchDataArrayList.
                            branch.add(branchData);
                            break;
                        }

                // Exactly one branch skips the picker and builds that branch's data here. Zero or
                // several branches open BranchesFragment instead.
                if (branch.size() == 1) {

                    loadingApiDialog();
                    GlobalClass.branchData = branch.get(0);

                    // Copies timings and limits from the first timing entry whose branch id
                    // matches. The list is cloned because entries are removed from it below. The
                    // clone is shallow, so the BranchTimings objects stay shared.
                    for (TimingParentData timingParentData:GlobalClass.parentOrderType.timingParentDataArrayList) {

                        if(GlobalClass.branchData.getSync_id().equals(timingParentData.getBranch_id())) {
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

                    // Fresh list on every pass. It is filled at the end with grouped rows, then
                    // single rows, then closed rows.
                    GlobalClass.branchData.branch_timingArray = new ArrayList<>();

                    /* Close Arraylist from branchTimingsArrayList */
                    for (BranchTimings branchTimings : (ArrayList<BranchTimings>) GlobalClass.branchData.getBranchTimingsArrayList().clone())
                        if (branchTimings.getRestuarantOpenTime().isEmpty() && branchTimings.getRestuarantCloseTime().isEmpty()) {
                            // A day counts as closed only when both open and close times are
                            // empty. The loop walks a clone so that removing from the real list
                            // does not break iteration.
                            GlobalClass.branchData.getCloseArray().add(branchTimings);
                            GlobalClass.branchData.getBranchTimingsArrayList().remove(branchTimings);
                        }

                    /* Timing Arraylist from branchTimingsArrayList */
                    ArrayList<BranchTimings> singleArray = (ArrayList) GlobalClass.branchData.getBranchTimingsArrayList().clone();

                    /* Getting Grouped Arraylist from branchData.getBranchTimingsArrayList()*/
                    for (int i = 0; i < GlobalClass.branchData.getBranchTimingsArrayList().size() - 1; i++)
                        for (int j = 0; j < GlobalClass.branchData.getBranchTimingsArrayList().size() - i - 1; j++)
                            if (GlobalClass.branchData.getBranchTimingsArrayList().get(i).getRestuarantOpenTime().equals(GlobalClass.branchData.getBranchTimingsArrayList().get(j + 1).getRestuarantOpenTime()) && GlobalClass.branchData.getBranchTimingsArrayList().get(i).getRestuarantCloseTime().equals(GlobalClass.branchData.getBranchTimingsArrayList().get(j + 1).getRestuarantCloseTime()))
                                if (!GlobalClass.branchData.getGroupedArray().contains(GlobalClass.branchData.getBranchTimingsArrayList().get(i))) {
                                    // The contains check keeps an entry from being added to the
                                    // grouped list more than once when it matches several others.
                                    GlobalClass.branchData.getGroupedArray().add(GlobalClass.branchData.getBranchTimingsArrayList().get(i));
                                    singleArray.remove(GlobalClass.branchData.getBranchTimingsArrayList().get(i));
                                }

                    /* Getting Single Arraylist from branchData.getBranchTimingsArrayList()*/
                    ArrayList<BranchTimings> sindArray = (ArrayList) singleArray.clone();
                    if (singleArray.size() > 0) {
                        for (BranchTimings branchTimings1 : singleArray)
                            if (branchTimings1.getRestuarantOpenTime().equals(GlobalClass.branchData.getGroupedArray().get(0).getRestuarantOpenTime()) && branchTimings1.getRestuarantCloseTime().equals(GlobalClass.branchData.getGroupedArray().get(0).getRestuarantCloseTime())) {
                                // A leftover day whose hours equal the first grouped day's hours
                                // joins the group.
                                GlobalClass.branchData.getGroupedArray().add(branchTimings1);
                                sindArray.remove(branchTimings1);
                            }
                    }

                    GlobalClass.branchData.getSingleArray().addAll(sindArray);

                    /* Calculating Timtings Arraylist */
                    for (int i = 0; i < GlobalClass.branchData.getGroupedArray().size(); i++) {
                        if (GlobalClass.branchData.getGroupedArray().size() == 1) {
                            BranchTimings branchTimings = new BranchTimings();
                            branchTimings.setDayName(GlobalClass.branchData.getGroupedArray().get(0).getDayAbbreviation());
                            branchTimings.setRestuarantOpenTime(GlobalClass.branchData.getGroupedArray().get(i).getRestuarantOpenTime());
                            branchTimings.setRestuarantCloseTime(GlobalClass.branchData.getGroupedArray().get(i).getRestuarantCloseTime());
                            GlobalClass.branchData.getGroupedArray().removeAll(GlobalClass.branchData.getGroupedArray());
                            GlobalClass.branchData.getGroupedArray().add(branchTimings);
                        } else {

                            BranchTimings branchTimings = new BranchTimings();
                            branchTimings.setDayName(GlobalClass.branchData.getGroupedArray().get(0).getDayAbbreviation() + " to " + GlobalClass.branchData.getGroupedArray().get(GlobalClass.branchData.getGroupedArray().size() - 1).getDayAbbreviation());
                            branchTimings.setRestuarantOpenTime(GlobalClass.branchData.getGroupedArray().get(i).getRestuarantOpenTime());
                            branchTimings.setRestuarantCloseTime(GlobalClass.branchData.getGroupedArray().get(i).getRestuarantCloseTime());
                            GlobalClass.branchData.getGroupedArray().removeAll(GlobalClass.branchData.getGroupedArray());
                            GlobalClass.branchData.getGroupedArray().add(branchTimings);
                        }
                    }

                    /* Adding Holiday Tag */
                    String days="";
                    // Closed days collapse into a single "Closed" row on the last pass.
                    for (int i = 0; i < GlobalClass.branchData.getCloseArray().size(); i++) {
                        if (GlobalClass.branchData.getCloseArray().size() == 1) {
                            BranchTimings branchTimings = new BranchTimings();
                            branchTimings.setDayName(GlobalClass.branchData.getCloseArray().get(0).getDayAbbreviation());
                            branchTimings.setRestuarantOpenTime("Closed");
                            branchTimings.setRestuarantCloseTime("Closed");
                            GlobalClass.branchData.getCloseArray().removeAll(GlobalClass.branchData.getCloseArray());
                            GlobalClass.branchData.getCloseArray().add(branchTimings);
                        } else {

                            // When more than one holiday is listed, the names are joined with
                            // commas and no trailing comma; three closed days X, Y and Z give
                            // "X,Y,Z". Otherwise the row reads "first to last".
                            if (GlobalClass.branchData.getHoliday().size() > 1)
                                if (i == GlobalClass.branchData.getCloseArray().size() - 1)
                                    days += GlobalClass.branchData.getCloseArray().get(i).getDayAbbreviation() ;
                                else
                                    days += GlobalClass.branchData.getCloseArray().get(i).getDayAbbreviation() + "," ;

                            if (i == GlobalClass.branchData.getCloseArray().size() - 1) {
                                BranchTimings branchTimings = new BranchTimings();
                                if (!days.isEmpty())
                                    branchTimings.setDayName(days);
                                else
                                    branchTimings.setDayName(GlobalClass.branchData.getCloseArray().get(0).getDayAbbreviation() + " to " + GlobalClass.branchData.getCloseArray().get(GlobalClass.branchData.getCloseArray().size() - 1).getDayAbbreviation());

                                branchTimings.setRestuarantCloseTime("Closed");
                                branchTimings.setRestuarantOpenTime("Closed");
                                GlobalClass.branchData.getCloseArray().removeAll(GlobalClass.branchData.getCloseArray());
                                GlobalClass.branchData.getCloseArray().add(branchTimings);
                            }
                        }
                    }

                    // Row order here is the display order: shared hours first, then days with
                    // their own hours, then closed days.
                    GlobalClass.branchData.getBranch_timingArray().addAll(GlobalClass.branchData.getGroupedArray());
                    GlobalClass.branchData.getBranch_timingArray().addAll(GlobalClass.branchData.getSingleArray());
                    GlobalClass.branchData.getBranch_timingArray().addAll(GlobalClass.branchData.getCloseArray());

                    GlobalClass.branchData.paymentOptionsArrayList=new ArrayList<>();
                    // Only options that list this branch's sync id are kept, and an option with an
                    // empty branch list is never kept. An option whose list repeats the id is
                    // added once per repeat.
                    for(PaymentOptions paymentOptions:GlobalClass.parentOrderType.getPaymentOptionsArrayList())
                        if(paymentOptions.getBranches().size()>0) {
                            for(String branch_id:paymentOptions.getBranches())
                                if(branch_id.equals(GlobalClass.branchData.getSync_id()))
                                    GlobalClass.branchData.getPaymentOptionsArrayList().add(paymentOptions);
                        }

                    // Runs only after branchData is fully built, with the loading dialog already
                    // showing.
                    branchSettingsApi();

                } else {

                    BranchesFragment fragment = new BranchesFragment();
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(R.id.framelayout, fragment);
                    // On the back stack, so Back removes the branch list and returns to the order
                    // types.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }

            }

        } else if (orderType.getType().equals("myOrders")) {

            my_order_dialog = new Dialog(OrderTypeActivity.this);
            my_order_dialog.setCancelable(false);
            View vi = LayoutInflater.from(OrderTypeActivity.this).inflate(R.layout.myorder_dialog, null);
            // requestWindowFeature has to come before setContentView, or Android throws.
            my_order_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            my_order_dialog.setContentView(vi);
            my_order_dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

            order_status_list=vi.findViewById(R.id.order_status_list);
            my_order_list=vi.findViewById(R.id.my_order_list);
            OrderSwipeRefresh=vi.findViewById(R.id.OrderSwipeRefresh);
            NestedScrollView order_scrollView=vi.findViewById(R.id.order_scrollView);
            ConstraintLayout back_from_my_order=vi.findViewById(R.id.back_from_my_order);
            no_order_found_iv=vi.findViewById(R.id.no_order_found_iv);
            order_found_tv=vi.findViewById(R.id.order_found_tv);

            orderStatusArrayArrayList=new ArrayList<>();
            orderStatusArrayArrayList=GlobalClass.getOrderStatusArrayArrayList();

            myOrdersDataArrayList=new ArrayList<>();
            // Only orders whose status is "Current Orders" are listed in this dialog.
            for(MyOrdersData myOrdersData:GlobalClass.ordersArrayView)
                if(myOrdersData.getOrder_status().equals("Current Orders"))
                    myOrdersDataArrayList.add(myOrdersData);

            OrderSwipeRefresh.setColorSchemeResources(R.color.App_theme_color,R.color.App_theme_color,R.color.App_theme_color,R.color.App_theme_color);
            OrderSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getOrders();
                }
            });

            orderStatusLayout();
            myOrdersLayout();

            order_scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    int scrollY = order_scrollView.getScrollY();
                    // Pull-to-refresh works only when the scroll view is at the top, so scrolling
                    // back up through the list does not trigger a reload.
                    OrderSwipeRefresh.setEnabled(scrollY == 0);
                }
            });

            back_from_my_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    my_order_dialog.dismiss();
                }
            });

            DisplayMetrics displayMetrics =new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height= displayMetrics.heightPixels;
            int width=displayMetrics.widthPixels;

            WindowManager.LayoutParams layPar1 = my_order_dialog.getWindow().getAttributes();
            // The orders dialog fills the screen, unlike the 70% by 90% address dialog.
            layPar1.height =WindowManager.LayoutParams.MATCH_PARENT;
            layPar1.width =WindowManager.LayoutParams.MATCH_PARENT;
            layPar1.gravity = Gravity.CENTER_HORIZONTAL;

            my_order_dialog.getWindow().setAttributes(layPar1);
            my_order_dialog.show();
            // The dialog becomes cancelable only once it is shown.
            my_order_dialog.setCancelable(true);

        } else if(orderType.getType().equals("sign_in")) {
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            // Finishing this screen keeps Back on the login screen from returning to the order
            // type list.
            finish();
        }

    }


}
