/*
 * Covers the launcher and the order-type screen against the replacement server: signing in,
 * continuing as guest, reading the order-type payload into GlobalClass.parentOrderType, the user's
 * discount and reward data, branch timings, the profile dialog and logging out. Each test edits
 * server.data() before the screens fetch it, adds paths to server.failing to force error replies,
 * and watches server.requests to see which calls were made. The user saved through UserHelper
 * outlives each activity, so a later LoginActivity or OrderTypeActivity starts from the state that
 * earlier steps left behind.
 */
package com.ixlero.wraplab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ixlero.wraplab.GlobalClass.GlobalClass;
import com.ixlero.wraplab.LoginScreen.LoginActivity;
import com.ixlero.wraplab.LoginScreen.User;
import com.ixlero.wraplab.LoginScreen.UserHelper;
import com.ixlero.wraplab.OrderTypePage.BranchTimings;
import com.ixlero.wraplab.OrderTypePage.OrderTypeActivity;
import com.ixlero.wraplab.OrderTypePage.ParentOrderType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Sign in, guest, order types and settings, profile, log out. */
public class OrderTypeJobsTest extends JobTestBase {

    @Test
    public void signInSavesTheServersUserAndShowsTheCards() throws Exception {
        // deepCopy gives a separate address with new coordinates, so the original stays unchanged
        // when the copy is appended.
        JsonObject west = server.data().getAsJsonArray("customers").get(0).getAsJsonObject().getAsJsonArray("addresses").get(0).getAsJsonObject().deepCopy();
        west.addProperty("latitude", "40.71");
        west.addProperty("longitude", "-74.01");
        server.data().getAsJsonArray("customers").get(0).getAsJsonObject().getAsJsonArray("addresses").add(west);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.full_name_et)).setText("Ali");
        // Signing in with no email only shows a toast; the activity stays open.
        login.findViewById(R.id.sign_in_btn).performClick();
        assertEquals("Please Enter Email", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        OrderTypeActivity activity = start("Ali", "ali@example.com");
        User user = UserHelper.getCurrentUser();
        assertEquals("1", user.getCustomer_id());
        assertEquals("U1", user.getSync_id());
        assertEquals("Male", user.getGender());
        assertEquals("Loyal customer", user.getDiscountData().getDiscount_name());
        assertEquals(Arrays.asList("B1"), user.getDiscountData().getDiscount_locations());
        // the address without coordinates is left out, the one west of Greenwich is kept
        assertEquals(4, user.getAddressDataArrayList().size());
        assertEquals("Riverside", user.getAddressDataArrayList().get(0).getCity());
        // The push token is sent on its own request; once that request is logged, the server's
        // customer record must hold the app's token.
        idleUntil(() -> server.requests.contains("push_token"));
        assertTrue(server.data().getAsJsonArray("customers").get(0).getAsJsonObject().getAsJsonArray("push_tokens").contains(new JsonPrimitive(GlobalClass.push_token)));
        List<String> screen = screen(activity);
        assertTrue(screen.containsAll(Arrays.asList("Log out", "Home Delivery", "Take Away", "My Orders")));

        // With a signed-in user saved, a fresh LoginActivity forwards to OrderTypeActivity at
        // once.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(OrderTypeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aServerErrorOnOpeningShowsTheErrorDialog() throws Exception {
        start("Ali", "ali@example.com");
        // Clearing before each add makes exactly one path fail on each opening, and each failure
        // must end in the error dialog with no loading dialog left up.
        for (String path : new String[]{"user_login", "branches", "order_type"}) {
            server.failing.clear();
            server.failing.add(path);
            Robolectric.buildActivity(OrderTypeActivity.class).setup();
            okTheErrorDialog();
        }
    }

    @Test
    public void guestSeesTheSignInCardWithoutALoginRequest() throws Exception {
        OrderTypeActivity activity = start(null, null);
        // A guest triggers no user_login request, and the log-out control is INVISIBLE.
        assertFalse(server.requests.contains("user_login"));
        assertEquals(3, UserHelper.getCurrentUser().getType());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.constraintLayout).getVisibility());
        List<String> screen = screen(activity);
        assertTrue(screen.containsAll(Arrays.asList("Home Delivery", "Take Away", "Sign In")));
        // For a guest, the Sign In card appears in place of My Orders.
        assertFalse(screen.contains("My Orders"));
        tapText(activity.findViewById(R.id.ordertyperecyclerview), "Sign In");
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void orderTypePayloadFillsTheSettingsAndTheSlider() throws Exception {
        OrderTypeActivity activity = start(null, null);
        ParentOrderType parent = GlobalClass.parentOrderType;
        // Each count below mirrors the stub payload: branch lists, cities, advertisements,
        // delivery zones with four corner points, three timing sets and two payment options.
        assertEquals(Arrays.asList("B1", "B2"), parent.getAvailabilityData().getDelivery_branches());
        assertEquals(Arrays.asList("B1", "B2", "B3"), parent.getAppSettings().TakeAwayBranches);
        assertEquals(2, parent.getCitiesData().getTake_away_cities().size());
        assertEquals(2, parent.getAppSettings().getGeneralSettings().getAdvertisementsArrayList().size());
        assertEquals(2, parent.getAppSettings().getDeliveryZoneArrayList().size());
        assertEquals(4, parent.getAppSettings().getDeliveryZoneArrayList().get(0).getZoneDataArrayList().get(0).getZoneCoordinatesArrayList().get(0).getLatLongDataArrayList().size());
        assertEquals(3, parent.getTimingParentDataArrayList().size());
        // Only the third timing set carries a holiday in the stub data.
        assertEquals(Arrays.asList("2026-01-01"), parent.getTimingParentDataArrayList().get(2).getHoliday());
        assertEquals(2, parent.getPaymentOptionsArrayList().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.slider_constraint).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.indicator).getVisibility());
    }

    @Test
    public void aHolidayBlanksThatWeekdaysHoursAndARewardProgramIsRead() throws Exception {
        // English date and day names match the format used by the server data and the timings.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        String weekday = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date());
        JsonArray holidays = new JsonArray();
        holidays.add(today);
        server.data().getAsJsonArray("branches").get(0).getAsJsonObject().add("holidays", holidays);
        JsonObject info = server.data().getAsJsonArray("customers").get(0).getAsJsonObject().getAsJsonObject("info");
        info.remove("discount_programs");
        JsonObject reward = new JsonObject();
        // Every numeric reward field is set to "1" so the reward program can be read in full.
        for (String key : new String[]{"status", "minimum_points_option", "maximum_points_option", "point_redemption_limit", "amount_per_point",
                "red_amount_per_point", "expire_time_span", "number", "minimum_points_required", "maximum_points_used", "redemption_time_period",
                "redemption_time_period_point", "points_generate_after", "redemption_type", "total_points_available", "rem_points_used_time_period"})
            reward.addProperty(key, "1");
        reward.addProperty("reward_name", "Wrap points");
        // The locations arrive as a JSON array inside a string and must come out as a list of
        // branch ids.
        reward.addProperty("locations", "[\"B1\",\"B2\"]");
        info.add("reward_programs", reward);

        start("Ali", "ali@example.com");
        User user = UserHelper.getCurrentUser();
        assertEquals("Wrap points", user.getRewardPointData().getReward_name());
        assertEquals(Arrays.asList("B1", "B2"), user.getRewardPointData().getLocationBasedList());
        // For the first branch, today's weekday has a blank opening time because of the holiday,
        // while every other day keeps "00:00".
        for (BranchTimings timings : GlobalClass.parentOrderType.getTimingParentDataArrayList().get(0).getTimingChildData().getBranchTimingsArrayList())
            assertEquals(timings.getDayName(), timings.getDayName().equals(weekday) ? "" : "00:00", timings.getRestuarantOpenTime());
    }

    @Test
    public void anUnknownUserIsSignedOut() throws Exception {
        // A saved, logged-in user whose sync id "U99" is not among the server's customers.
        User user = new User();
        user.setType(3);
        user.setLogin(true);
        user.setSync_id("U99");
        UserHelper.saveCurrentUser(user);
        OrderTypeActivity activity = Robolectric.buildActivity(OrderTypeActivity.class).setup().get();
        // The wait ends on either outcome, since signing out may start another activity or finish
        // this one.
        idleUntil(() -> shadowOf(activity).getNextStartedActivity() != null || activity.isFinishing());
        assertEquals("You have been logged out", ShadowToast.getTextOfLatestToast());
        assertFalse(UserHelper.getCurrentUser().isLogin());
    }

    @Test
    public void profileDialogValidatesAndSaves() throws Exception {
        start("Nina", "nina@example.com");
        // After Nina signs in, the profile dialog is left showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText name = dialog.findViewById(R.id.fullNameEt);
        EditText contact = dialog.findViewById(R.id.contactValueEt);
        // Checks run in order: the name first, then the contact number, each with its own toast.
        name.setText("");
        dialog.findViewById(R.id.btn_continue).performClick();
        assertEquals("Please Enter Full Name", ShadowToast.getTextOfLatestToast());
        name.setText("Nina Shah");
        dialog.findViewById(R.id.btn_continue).performClick();
        assertEquals("Please Enter Contact Number", ShadowToast.getTextOfLatestToast());

        // a number the server refuses: its validation message
        contact.setText("12");
        // The server rejects "12", and its validation message is shown while the dialog stays
        // open.
        dialog.findViewById(R.id.btn_continue).performClick();
        idleUntil(() -> "The phone must be 7 to 15 digits.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("The phone must be 7 to 15 digits.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        contact.setText("03001112223");

        dialog.findViewById(R.id.female).performClick();
        // A failed update shows the error dialog and keeps the profile dialog open, so the same
        // input can be sent again.
        server.failing.add("update_user_profile");
        dialog.findViewById(R.id.btn_continue).performClick();
        okTheErrorDialog();
        assertTrue(dialog.isShowing());
        server.failing.clear();
        dialog.findViewById(R.id.btn_continue).performClick();
        // A successful save closes the dialog, stores the name and number locally and sends the
        // chosen gender to the server.
        idleUntil(() -> !dialog.isShowing());
        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast());
        User user = UserHelper.getCurrentUser();
        assertEquals("03001112223", user.getContact_no());
        assertEquals("Nina Shah", user.getName());
        // Index 1 of the stub customers is the one signed in here.
        JsonObject customer = server.data().getAsJsonArray("customers").get(1).getAsJsonObject();
        assertEquals("Female", customer.getAsJsonObject("info").get("gender").getAsString());
    }

    @Test
    public void logOutSignsTheUserOut() throws Exception {
        OrderTypeActivity activity = start("Ali", "ali@example.com");
        // While logout fails, the user stays signed in after the error dialog is dismissed.
        server.failing.add("logout");
        activity.findViewById(R.id.constraintLayout).performClick();
        okTheErrorDialog();
        assertTrue(UserHelper.getCurrentUser().isLogin());
        server.failing.clear();
        // A successful logout finishes the activity, clears the saved login and starts
        // LoginActivity.
        activity.findViewById(R.id.constraintLayout).performClick();
        idleUntil(() -> activity.isFinishing());
        assertEquals("You have been logged out", ShadowToast.getTextOfLatestToast());
        assertFalse(UserHelper.getCurrentUser().isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
