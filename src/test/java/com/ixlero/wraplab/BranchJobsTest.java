/*
 * Drives OrderTypeActivity under Robolectric through branch choice, delivery zones, opening-hour
 * rows, My Orders, back and exit, and teardown. A test may first edit the fixture JSON in
 * server.data(). It then calls start from the base class, taps views inside whatever dialog
 * ShadowDialog.getLatestDialog returns, and waits with idleUntil, because lists and fragments fill
 * in after background work. Results are read from the activity's fragment slot and from static
 * GlobalClass state such as branchData. The helpers timingRows and paymentTypes therefore only
 * work after a branch has been chosen. That static state outlives each start, which is why one
 * test clears branchData between rounds.
 */
package com.ixlero.wraplab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlero.wraplab.Branches.BranchesFragment;
import com.ixlero.wraplab.Cart.BillingData;
import com.ixlero.wraplab.Dashboard.DashboardFragment;
import com.ixlero.wraplab.Event.GlobalBus;
import com.ixlero.wraplab.GlobalClass.GlobalClass;
import com.ixlero.wraplab.LoginScreen.UserHelper;
import com.ixlero.wraplab.OrderTypePage.BranchTimings;
import com.ixlero.wraplab.OrderTypePage.OrderTypeActivity;
import com.ixlero.wraplab.OrderTypePage.PaymentOptions;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Choosing a branch, my orders, back and exit. */
public class BranchJobsTest extends JobTestBase {

    @Test
    public void homeDeliveryToASavedAddressOpensTheCoveringBranchsMenu() throws Exception {
        // Home delivery works on the current user's saved addresses, so this test starts with a
        // name and email instead of the nulls the take-away tests pass.
        OrderTypeActivity activity = start("Ali", "ali@example.com");
        tapText(activity.findViewById(R.id.ordertyperecyclerview), "Home Delivery");
        // Tapping the card opens the address dialog, which is the newest dialog at this point.
        Dialog addresses = ShadowDialog.getLatestDialog();
        RecyclerView list = addresses.findViewById(R.id.addressRecyclerView);
        // The address rows are bound after the dialog appears, so the test waits for at least one
        // child before clicking the first address.
        idleUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        // Choosing the address settles the covering branch and loads its menu, and the wait ends
        // once DashboardFragment fills the fragment slot.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof DashboardFragment);
        Fragment dashboard = activity.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        assertTrue(dashboard instanceof DashboardFragment);
        assertEquals("B1", GlobalClass.branchData.getSync_id());
        idleUntil(() -> texts(dashboard.getView()).contains("Chicken Wrap"));
        assertTrue(texts(dashboard.getView()).contains("Chicken Wrap"));
        assertEquals("100", GlobalClass.deliveryFees);
        // the bill: the branch's tax, the user's loyalty discount there, and the net payable line
        List<String> bill = new ArrayList<>();
        // Each bill line becomes a type:name string, so containsAll checks the three expected
        // lines regardless of their order or of any other lines.
        for (BillingData line : GlobalClass.menus.getBillingDataArrayList())
            bill.add(line.getBilling_type() + ":" + line.getBilling_name());
        assertTrue(bill.containsAll(Arrays.asList("taxes:GST @ 16 %", "discounts:Loyal customer @ 10 %", "net_payable:Net Payable")));
        // assertEquals on a list also checks that the payment types keep the branch's order.
        assertEquals(Arrays.asList("Cash on delivery", "Card on delivery"), paymentTypes());
        assertEquals(3, GlobalClass.ordersArrayView.size());
    }

    /** Stands in for the platform's geocoding service: the device's location is 14 Mall Road, Riverside. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * getFromLocation ignores the coordinates and maxResults it receives and always returns
         * one address, so the form prefill below can be compared with exact strings.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, "14 Mall Road, Riverside");
            address.setPostalCode("54000");
            return Collections.singletonList(address);
        }
    }

    /**
     * The Config annotation applies the geocoder shadow to this test only.
     */
    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void homeDeliveryToANewAddressSavesItAndOpensTheMenu() throws Exception {
        OrderTypeActivity activity = start("Ali", "ali@example.com");
        // a denied location permission is asked for once, not again and again
        tapText(activity.findViewById(R.id.ordertyperecyclerview), "Home Delivery");
        ShadowDialog.getLatestDialog().findViewById(R.id.create_address).performClick();
        // The permission request made on the first tap is kept. After a denial is reported,
        // assertSame shows that the last requested permission is still that same object, so no
        // second request was made.
        Object asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(112, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
        // The dialog left open by the denied attempt is closed, so the next getLatestDialog call
        // returns the dialogs of the second attempt.
        ShadowDialog.getLatestDialog().dismiss();

        // Granting permission, switching on high-accuracy location mode and setting a last known
        // GPS fix give the map dialog a device location to use.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Settings.Secure.putInt(activity.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.52);
        location.setLongitude(74.34);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        tapText(activity.findViewById(R.id.ordertyperecyclerview), "Home Delivery");
        ShadowDialog.getLatestDialog().findViewById(R.id.create_address).performClick();
        Dialog map = ShadowDialog.getLatestDialog();
        // Continue on the map opens the address form, prefilled from the geocoder's address line
        // and postal code.
        map.findViewById(R.id.continue_btn).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        assertEquals("14 Mall Road, Riverside", ((EditText) form.findViewById(R.id.apartment)).getText().toString());
        assertEquals("54000", ((EditText) form.findViewById(R.id.zip_code)).getText().toString());
        ((EditText) form.findViewById(R.id.street)).setText("Mall Road");
        // While the save path fails, the error dialog is confirmed and the user's local address
        // list stays at three entries.
        server.failing.add("user_address");
        form.findViewById(R.id.save_address).performClick();
        okTheErrorDialog();
        assertEquals(3, UserHelper.getCurrentUser().getAddressDataArrayList().size());
        server.failing.clear();
        // With failures cleared, the same form is saved again, which leads on to the menu of
        // branch B1.
        form.findViewById(R.id.save_address).performClick();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof DashboardFragment);
        assertEquals("B1", GlobalClass.branchData.getSync_id());
        assertEquals(4, UserHelper.getCurrentUser().getAddressDataArrayList().size());
        // The first customer record in the server fixture is also checked, so the save has to
        // reach the server data and not only the local user.
        assertEquals(5, server.data().getAsJsonArray("customers").get(0).getAsJsonObject().getAsJsonArray("addresses").size());
    }

    @Test
    public void anAddressOutsideEveryZoneIsRefused() throws Exception {
        OrderTypeActivity activity = start("Ali", "ali@example.com");
        // The third saved address lies in no delivery zone, so choosing it must show a refusal
        // dialog titled Home Delivery and leave the fragment slot empty.
        tapText(activity.findViewById(R.id.ordertyperecyclerview), "Home Delivery");
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.addressRecyclerView);
        idleUntil(() -> list.getChildCount() > 2);
        list.getChildAt(2).performClick();
        idleUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Home Delivery"));
        // The second text in the dialog's view tree is the refusal message.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(1).startsWith("Sorry! home delivery is not available"));
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.framelayout));
    }

    @Test
    public void takeAwayInAOneBranchCityGoesStraightToItsMenu() throws Exception {
        // Take away needs no user, so start gets nulls.
        OrderTypeActivity activity = start(null, null);
        tapText(activity.findViewById(R.id.ordertyperecyclerview), "Take Away");
        Dialog cities = ShadowDialog.getLatestDialog();
        RecyclerView cityList = cities.findViewById(R.id.city_RV);
        ((EditText) cities.findViewById(R.id.searchEt)).setText("HILL");
        idleUntil(() -> cityList.getChildCount() == 1);
        assertEquals(Arrays.asList("Hillview"), texts(cityList));
        // Continue with no city picked must leave the city dialog open.
        cities.findViewById(R.id.continue_city).performClick();
        assertTrue(cities.isShowing());
        tapText(cityList, "Hillview");
        cities.findViewById(R.id.continue_city).performClick();
        // Whether a closed-branch dialog comes first depends on the clock, so the wait accepts
        // either outcome and OK is pressed if the menu has not opened yet.
        idleUntil(() -> dashboardOrClosedDialog(activity));
        if (activity.getSupportFragmentManager().findFragmentById(R.id.framelayout) == null) {
            ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
            idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.framelayout) != null);
        }
        assertEquals("B3", GlobalClass.branchData.getSync_id());
        // Mon-Thu share hours, Friday has its own, Saturday and Sunday are closed
        assertEquals(Arrays.asList("Mon to Thu 11:00-22:00", "Friday 14:00-22:00", "Sat to Sun Closed-Closed"), timingRows());
        // This branch offers only cash on delivery, while B1 offers two options.
        assertEquals(Arrays.asList("Cash on delivery"), paymentTypes());
    }

    @Test
    public void aOneBranchCityWhoseBranchOpensTwoDaysWithDifferentHoursGetsTwoRows() throws Exception {
        // Branch index 2 is the one the Hillview take-away reaches. Its weekdays become closed
        // with empty labels, and its weekend gets two different spans.
        JsonObject week = server.data().getAsJsonArray("branches").get(2).getAsJsonObject().getAsJsonObject("timings").getAsJsonObject("timings");
        JsonObject closed = JsonParser.parseString("{\"label\":{\"opening\":\"\",\"closing\":\"\"},\"hours\":[]}").getAsJsonObject();
        for (String day : new String[]{"Monday", "Tuesday", "Wednesday", "Thursday", "Friday"})
            week.add(day, closed);
        week.add("Saturday", hours("10:00", "16:00"));
        week.add("Sunday", hours("12:00", "18:00"));
        OrderTypeActivity activity = start(null, null);
        takeAwayIn(activity, "Hillview");
        idleUntil(() -> dashboardOrClosedDialog(activity));
        assertEquals("B3", GlobalClass.branchData.getSync_id());
        // Open days come first, each with its own row. The run of closed days is grouped into one
        // row, with the empty labels shown as Closed.
        assertEquals(Arrays.asList("Saturday 10:00-16:00", "Sunday 12:00-18:00", "Mon to Fri Closed-Closed"), timingRows());
    }

    @Test
    public void twoSetsOfSharedHoursGetOneGroupedRowAndTheirOwnRows() throws Exception {
        // Branch index 0 gets Monday to Wednesday at 09:00-17:00 and Thursday to Sunday at
        // 10:00-20:00.
        JsonObject week = server.data().getAsJsonArray("branches").get(0).getAsJsonObject().getAsJsonObject("timings").getAsJsonObject("timings");
        for (String day : new String[]{"Monday", "Tuesday", "Wednesday"})
            week.add(day, hours("09:00", "17:00"));
        for (String day : new String[]{"Thursday", "Friday", "Saturday", "Sunday"})
            week.add(day, hours("10:00", "20:00"));
        OrderTypeActivity activity = start("Ali", "ali@example.com");
        tapText(activity.findViewById(R.id.ordertyperecyclerview), "Home Delivery");
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.addressRecyclerView);
        idleUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        idleUntil(() -> dashboardOrClosedDialog(activity));
        // Only the first run of shared hours is collapsed into a ranged row; Thursday to Sunday
        // each keep their own row even though their hours match.
        assertEquals(Arrays.asList("Mon to Wed 09:00-17:00", "Thursday 10:00-20:00", "Friday 10:00-20:00", "Saturday 10:00-20:00", "Sunday 10:00-20:00"), timingRows());
    }

    @Test
    public void aServerErrorOnTheMenuOrTheBillShowsTheErrorDialog() throws Exception {
        OrderTypeActivity activity = start(null, null);
        // Each round fails just one path, clearing the previous one first, and reuses the same
        // activity. Either failure must show the error dialog and leave the fragment slot empty.
        for (String path : new String[]{"branch_menu", "billing"}) {
            server.failing.clear();
            server.failing.add(path);
            takeAwayIn(activity, "Hillview");
            okTheErrorDialog();
            assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.framelayout));
        }
    }

    @Test
    public void leavingTheDashboardAndTheScreenEndsTheirTimersLocationUpdatesAndBus() throws Exception {
        // The activity from start is not used further. A second one is built with a controller
        // after location permission is granted, so its lifecycle can be driven to destroy.
        start(null, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        // Timer threads alive before the second activity exists form the baseline that later
        // snapshots subtract.
        List<Thread> timers = timerThreads();
        ActivityController<OrderTypeActivity> controller = Robolectric.buildActivity(OrderTypeActivity.class).setup();
        OrderTypeActivity activity = controller.get();
        // The GPS listener count is taken after setup, so it includes whatever this activity
        // registered; teardown must lower it by exactly one.
        int listeners = locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size();
        RecyclerView cards = activity.findViewById(R.id.ordertyperecyclerview);
        idleUntil(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0);
        // The timer thread added once the order-type cards have loaded is the slider's, and there
        // must be exactly one.
        List<Thread> sliderTimer = timerThreads();
        sliderTimer.removeAll(timers);
        takeAwayIn(activity, "Hillview");
        idleUntil(() -> dashboardOrClosedDialog(activity));
        if (activity.getSupportFragmentManager().findFragmentById(R.id.framelayout) == null)
            ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof DashboardFragment);
        // Showing the dashboard starts one more timer, kept as the banner timer once the baseline
        // and slider threads are removed.
        idleUntil(() -> timerThreads().size() > timers.size() + sliderTimer.size());
        List<Thread> bannerTimer = timerThreads();
        bannerTimer.removeAll(timers);
        bannerTimer.removeAll(sliderTimer);
        assertEquals(1, sliderTimer.size());
        assertEquals(1, bannerTimer.size());

        // Back removes the dashboard, which must end the banner timer while the slider timer keeps
        // running; join waits at most two seconds for a thread to finish.
        activity.onBackPressed();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.framelayout) == null);
        bannerTimer.get(0).join(2000);
        assertFalse(bannerTimer.get(0).isAlive());
        assertTrue(sliderTimer.get(0).isAlive());

        // Destroying the activity must end the slider timer, unregister the activity from the
        // event bus and remove one GPS listener.
        controller.pause().stop().destroy();
        sliderTimer.get(0).join(2000);
        assertFalse(sliderTimer.get(0).isAlive());
        assertFalse(GlobalBus.getBus().isRegistered(activity));
        assertEquals(listeners - 1, locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
    }

    /**
     * java.util.Timer names its threads Timer-N, so this collects every live timer thread into a
     * fresh list that callers may change with removeAll.
     */
    private static List<Thread> timerThreads() {
        List<Thread> timers = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if (thread.getName().startsWith("Timer-") && thread.isAlive())
                timers.add(thread);
        return timers;
    }

    @Test
    public void aBranchsOwnWeekdayHoursGetTheirRowTheSameEachTimeItIsChosen() throws Exception {
        // a day other than today, so the branch stays open now
        String day = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date()).equals("Wednesday") ? "Tuesday" : "Wednesday";
        // The chosen day gets 15:00-22:00 while the others keep 00:00-23:59; on a Wednesday, for
        // example, Tuesday is the one changed.
        server.data().getAsJsonArray("branches").get(0).getAsJsonObject().getAsJsonObject("timings").getAsJsonObject("timings").add(day, hours("15:00", "22:00"));
        OrderTypeActivity activity = start(null, null);
        takeAwayIn(activity, "Riverside");
        List<List<String>> chosen = new ArrayList<>();
        // The branch is chosen twice from the list, with back between rounds returning to
        // BranchesFragment. The two rounds' rows must match, so choosing again must not add or
        // reorder rows.
        for (int time = 0; time < 2; time++) {
            idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof BranchesFragment);
            View branches = activity.getSupportFragmentManager().findFragmentById(R.id.framelayout).getView();
            idleUntil(() -> texts(branches).contains("Riverside Central"));
            tapText(branches, "Riverside Central");
            idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof DashboardFragment);
            chosen.add(timingRows());
            activity.onBackPressed();
        }
        // The shared hours form one Mon to Sun row even though one day differs, and the changed
        // day follows as its own row.
        assertEquals(Arrays.asList("Mon to Sun 00:00-23:59", day + " 15:00-22:00"), chosen.get(0));
        assertEquals(chosen.get(0), chosen.get(1));
    }

    @Test
    public void takeAwayWithSeveralBranchesListsThemAndATapOpensTheMenu() throws Exception {
        OrderTypeActivity activity = start(null, null);
        // Riverside has two branches, so a branch list appears instead of the menu.
        takeAwayIn(activity, "Riverside");
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof BranchesFragment);
        Fragment branches = activity.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        idleUntil(() -> texts(branches.getView()).contains("Riverside North"));
        assertTrue(texts(branches.getView()).containsAll(Arrays.asList("Riverside Central", "Riverside North")));
        tapText(branches.getView(), "Riverside Central");
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof DashboardFragment);
        assertEquals("B1", GlobalClass.branchData.getSync_id());
        assertEquals(Arrays.asList("Cash on delivery", "Card on delivery"), paymentTypes());
    }

    @Test
    public void myOrdersShowsTheTabsAndEachTabsOrders() throws Exception {
        OrderTypeActivity activity = start("Ali", "ali@example.com");
        // My Orders opens a dialog with a tab list and an order list, and the first tab starts
        // with one order.
        tapText(activity.findViewById(R.id.ordertyperecyclerview), "My Orders");
        Dialog orders = ShadowDialog.getLatestDialog();
        RecyclerView tabs = orders.findViewById(R.id.order_status_list);
        RecyclerView list = orders.findViewById(R.id.my_order_list);
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals(Arrays.asList("Current Orders", "Past Orders"), texts(tabs));
        assertTrue(texts(list).contains("Order #1003 - Riverside Central"));
        // Past Orders must show two orders and keep the empty-list image hidden.
        tapText(tabs, "Past Orders");
        idleUntil(() -> list.getChildCount() == 2);
        assertTrue(texts(list).contains("Order #1001 - Riverside North"));
        assertEquals(View.GONE, orders.findViewById(R.id.no_order_found_iv).getVisibility());

        // pull to refresh: the current tab reloads from the server
        JsonObject order = server.data().getAsJsonArray("orders").get(1).getAsJsonObject().deepCopy();
        order.addProperty("order_id", "1004");
        server.data().getAsJsonArray("orders").add(order);
        // The refresh reloads the tab on screen, here Past Orders, so the list must grow to three.
        refresh(orders);
        idleUntil(() -> list.getChildCount() == 3);
        assertTrue(texts(list).contains("Order #1004 - Riverside Central"));
    }

    @Test
    public void pullToRefreshAfterAnEmptyTabShowsTheList() throws Exception {
        // Every order except the first is made active, so Past Orders starts empty, with the empty
        // image shown and the list gone.
        JsonArray orders = server.data().getAsJsonArray("orders");
        for (int i = 1; i < orders.size(); i++)
            orders.get(i).getAsJsonObject().addProperty("status", "active");
        OrderTypeActivity activity = start("Ali", "ali@example.com");
        tapText(activity.findViewById(R.id.ordertyperecyclerview), "My Orders");
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.my_order_list);
        idleUntil(() -> list.getChildCount() == 3);
        tapText(dialog.findViewById(R.id.order_status_list), "Past Orders");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.no_order_found_iv).getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        // After one order becomes past again, a refresh must bring the list back and hide the
        // empty image.
        orders.get(2).getAsJsonObject().addProperty("status", "past");
        refresh(dialog);
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.no_order_found_iv).getVisibility());
        assertTrue(texts(list).contains("Order #1001 - Riverside North"));
    }

    /**
     * Calls the listener that SwipeRefreshLayout keeps in its private mListener field, which has
     * the same effect as a swipe without faking touch events; it stops working if that field is
     * renamed.
     */
    private static void refresh(Dialog orders) throws Exception {
        SwipeRefreshLayout refresh = orders.findViewById(R.id.OrderSwipeRefresh);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    @Test
    public void backLeavesTheDashboardThenAsksBeforeExiting() throws Exception {
        OrderTypeActivity activity = start("Ali", "ali@example.com");
        tapText(activity.findViewById(R.id.ordertyperecyclerview), "Home Delivery");
        RecyclerView addresses = ShadowDialog.getLatestDialog().findViewById(R.id.addressRecyclerView);
        idleUntil(() -> addresses.getChildCount() > 0);
        addresses.getChildAt(0).performClick();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof DashboardFragment);
        // The first back only removes the dashboard and shows the order-type cards again. The
        // second back asks to confirm the exit, where No keeps the activity and Yes finishes it.
        activity.onBackPressed();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.framelayout) == null);
        assertTrue(texts(activity.findViewById(R.id.ordertyperecyclerview)).containsAll(Arrays.asList("Home Delivery", "Take Away", "My Orders")));
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(texts(exit.getWindow().getDecorView()).contains("Are you sure you want to exit?"));
        exit.findViewById(R.id.no_btn).performClick();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void radiusZonesMeasureInTheirUnit() throws Exception {
        // the second address is about 2.2 km (1.2 nautical miles, 1.4 miles) from Riverside North
        JsonObject zone = server.data().getAsJsonObject("app_settings").getAsJsonArray("delivery_zones").get(1).getAsJsonObject();
        // With a radius of 2, kilometres refuse the address, while nautical miles and miles accept
        // it and choose B2.
        zone.addProperty("radius", "2");
        String[][] cases = {{"K", "refused"}, {"N", "B2"}, {"M", "B2"}};
        for (String[] unit : cases) {
            zone.addProperty("unit", unit[0]);
            // branchData is static and survives each start, so it is cleared so that a refusal
            // shows as null and not as the previous round's branch.
            GlobalClass.branchData = null;
            OrderTypeActivity activity = start("Ali", "ali@example.com");
            tapText(activity.findViewById(R.id.ordertyperecyclerview), "Home Delivery");
            RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.addressRecyclerView);
            idleUntil(() -> list.getChildCount() > 1);
            list.getChildAt(1).performClick();
            idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.framelayout) != null
                    || texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Home Delivery"));
            // The unit letter is the assertion message, so a failure names the case that broke.
            assertEquals(unit[0], unit[1], GlobalClass.branchData == null ? "refused" : GlobalClass.branchData.getSync_id());
        }
    }

    @Test
    public void aHolidayOrAClosedBranchShowsItsDialogFirst() throws Exception {
        JsonObject branch = server.data().getAsJsonArray("branches").get(0).getAsJsonObject();
        JsonArray holidays = new JsonArray();
        // Today's date in yyyy-MM-dd form is added as a holiday, which must bring up the Holiday
        // dialog.
        holidays.add(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()));
        branch.add("holidays", holidays);
        assertEquals("Holiday", closedDialogTitle());

        branch.add("holidays", new JsonArray());
        // With holidays cleared and every day opening and closing at 00:00, the branch is closed
        // all week and the dialog title must be Info.
        JsonObject shut = JsonParser.parseString("{\"label\":{\"opening\":\"00:00\",\"closing\":\"00:00\"},\"hours\":[{\"opening\":\"00:00\",\"closing\":\"00:00\"}]}").getAsJsonObject();
        for (String day : new String[]{"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"})
            branch.getAsJsonObject("timings").getAsJsonObject("timings").add(day, shut);
        assertEquals("Info", closedDialogTitle());
    }

    /** Takes Riverside Central from the branch list, and answers the closed dialog's title once OK leads on to the menu. */
    private String closedDialogTitle() throws Exception {
        OrderTypeActivity activity = start(null, null);
        takeAwayIn(activity, "Riverside");
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.framelayout) != null);
        tapText(activity.getSupportFragmentManager().findFragmentById(R.id.framelayout).getView(), "Riverside Central");
        // The closed dialog is recognised by its OK button, and its title is read before OK is
        // pressed.
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ok_button) != null);
        Dialog closed = ShadowDialog.getLatestDialog();
        String title = ((TextView) closed.findViewById(R.id.info_tv)).getText().toString();
        closed.findViewById(R.id.ok_button).performClick();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof DashboardFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof DashboardFragment);
        return title;
    }

    private static boolean dashboardOrClosedDialog(OrderTypeActivity activity) {
        // Passes once the fragment slot is filled or a showing dialog has an OK button, because
        // whether a closed dialog comes first depends on the current time.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return activity.getSupportFragmentManager().findFragmentById(R.id.framelayout) != null
                || (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.ok_button) != null);
    }

    private static JsonObject hours(String opening, String closing) {
        // Builds a day entry whose label and single hours entry hold the same pair; for example,
        // 09:00 and 17:00 give a label of 09:00-17:00 and one hours entry of 09:00-17:00.
        String times = "{\"opening\":\"" + opening + "\",\"closing\":\"" + closing + "\"}";
        return JsonParser.parseString("{\"label\":" + times + ",\"hours\":[" + times + "]}").getAsJsonObject();
    }

    private static List<String> timingRows() {
        // Formats each BranchTimings row as the day name, the opening time, a dash and the closing
        // time; GlobalClass.branchData must already be set by a chosen branch.
        List<String> rows = new ArrayList<>();
        for (BranchTimings timings : GlobalClass.branchData.getBranch_timingArray())
            rows.add(timings.getDayName() + " " + timings.getRestuarantOpenTime() + "-" + timings.getRestuarantCloseTime());
        return rows;
    }

    private static List<String> paymentTypes() {
        // Lists the payment types in the branch's own order, also read from
        // GlobalClass.branchData.
        List<String> types = new ArrayList<>();
        for (PaymentOptions options : GlobalClass.branchData.getPaymentOptionsArrayList())
            types.add(options.getPayment_type());
        return types;
    }
}
