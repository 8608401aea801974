/*
 * Drives the app from the launcher as a guest into a Riverside branch's dashboard, then checks the
 * menu, the search, the quantity sheet, product details, the auto-applied coupon, banners and
 * branch info. The checks read the replacement server's data and the app's static GlobalClass
 * state. openMenu is the shared path into each test, and top() and home() locate the fragments the
 * test works with at each step. Tests that edit server.data() do so before the next openMenu,
 * because each openMenu call starts again from the launcher and fetches the branch data afresh.
 */
package com.ixlero.wraplab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixlero.wraplab.Branches.BranchInfoFragment;
import com.ixlero.wraplab.Cart.BillingData;
import com.ixlero.wraplab.Cart.CartData;
import com.ixlero.wraplab.CartItemDetails.ItemDetailFragment;
import com.ixlero.wraplab.Dashboard.HomeFragment;
import com.ixlero.wraplab.GlobalClass.GlobalClass;
import com.ixlero.wraplab.OrderTypePage.OrderTypeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The dashboard of a chosen branch. */
public class DashboardJobsTest extends JobTestBase {
    /**
     * Set by each openMenu call and read by top() and home(), including inside idleUntil lambdas;
     * a second openMenu replaces it with a new activity.
     */
    OrderTypeActivity activity;

    /** Continues as guest and takes the named Riverside branch for take-away; answers its menu tab. */
    private View openMenu(String branchName) throws Exception {
        activity = start(null, null);
        takeAwayIn(activity, "Riverside");
        // The branch list must be in the frame before its branch name can be tapped.
        idleUntil(() -> top() != null);
        tapText(top().getView(), branchName);
        // After the tap, either the dashboard appears directly or a dialog with an OK button comes
        // first; the wait ends on either outcome, and the OK is tapped only in the second case.
        idleUntil(() -> home() != null || ShadowDialog.getLatestDialog().findViewById(R.id.ok_button) != null);
        if (home() == null)
            ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        // Waiting on getView() as well is needed because the HomeFragment can be attached before
        // its view exists.
        idleUntil(() -> home() != null && home().getView() != null);
        return home().getView();
    }

    /**
     * Holds whichever fragment currently fills the activity's frame: the branch list, the
     * dashboard, the item details or the branch info, depending on the step.
     */
    private Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.framelayout);
    }

    /**
     * Returns null until the dashboard is added and its own child frame holds a HomeFragment, so
     * idleUntil can poll it without failing.
     */
    private HomeFragment home() {
        Fragment dashboard = top();
        // The isAdded check keeps the lookup from reading the child fragment manager of a
        // dashboard that is not yet attached.
        if (dashboard == null || !dashboard.isAdded())
            return null;
        Fragment home = dashboard.getChildFragmentManager().findFragmentById(R.id.dashboard_frame);
        return home instanceof HomeFragment ? (HomeFragment) home : null;
    }

    @Test
    public void menuShowsBannersCategoriesAndPricedProducts() throws Exception {
        View menu = openMenu("Riverside Central");
        // The stub data holds two banners, so the slider adapter must report a count of 2.
        assertEquals(2, ((ViewPager) menu.findViewById(R.id.dashboard_img_slider)).getAdapter().getCount());
        RecyclerView categories = menu.findViewById(R.id.category_list);
        // The categories are checked in the order GlobalClass.menus keeps them, not in the order
        // the RecyclerView shows them.
        assertEquals(Arrays.asList("Wraps", "Drinks", "Sides"), names(GlobalClass.menus.getCategoryDataArrayList()));
        RecyclerView products = menu.findViewById(R.id.product_list);
        List<String> shown = texts(products);
        // Prices appear with "Rs. " and two decimals, for example 522 is shown as "Rs. 522.00".
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Chicken Wrap", "Rs. 522.00", "Beef Wrap", "Rs. 580.00", "Shake", "Rs. 250.00", "Fries", "Rs. 200.00")));
        // Falafel Wrap must be listed above Shake, so the wraps come before the drinks.
        assertTrue(shown.indexOf("Falafel Wrap") < shown.indexOf("Shake"));
        // The first category starts out selected, and tapping "Sides" moves the selection to index
        // 2.
        assertTrue(GlobalClass.menus.getCategoryDataArrayList().get(0).isSelected());
        tapText(categories, "Sides");
        assertTrue(GlobalClass.menus.getCategoryDataArrayList().get(2).isSelected());
        // The list-type toggle swaps the product list's layout manager.
        menu.findViewById(R.id.listType_iv).performClick();
        assertTrue(products.getLayoutManager() instanceof androidx.recyclerview.widget.LinearLayoutManager);
    }

    /**
     * Collects the category names in list order so they can be compared against a fixed list.
     */
    private static List<String> names(List<com.ixlero.wraplab.Dashboard.CategoryData> categories) {
        List<String> names = new ArrayList<>();
        for (com.ixlero.wraplab.Dashboard.CategoryData category : categories)
            names.add(category.getCategory_name());
        return names;
    }

    @Test
    public void searchFiltersByNameIgnoringCase() throws Exception {
        View menu = openMenu("Riverside Central");
        // The search layout opens only after the bar has focus and receives the click.
        menu.findViewById(R.id.search_bar).requestFocus();
        menu.findViewById(R.id.search_bar).performClick();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.search_layout).getVisibility());
        RecyclerView results = menu.findViewById(R.id.search_list);
        ((EditText) menu.findViewById(R.id.search_bar)).setText("WRAP");
        // "WRAP" in capitals must still match the three wraps; the wait allows for filtering that
        // finishes on a later looper pass.
        idleUntil(() -> results.getChildCount() == 3);
        assertTrue(texts(results).containsAll(Arrays.asList("Chicken Wrap", "Beef Wrap", "Falafel Wrap")));
        // Closing the search sets the layout to GONE, not INVISIBLE.
        menu.findViewById(R.id.close_search_bar).performClick();
        assertEquals(View.GONE, menu.findViewById(R.id.search_layout).getVisibility());
    }

    @Test
    public void addToCartFromTheQuantitySheet() throws Exception {
        View menu = openMenu("Riverside Central");
        // Mint Lemonade opens a quantity sheet as a dialog instead of the details page.
        tapText(menu.findViewById(R.id.product_list), "Mint Lemonade");
        Dialog sheet = ShadowDialog.getLatestDialog();
        // One tap on plus takes the quantity from 1 to 2.
        sheet.findViewById(R.id.plusTv).performClick();
        assertTrue(texts(sheet.getWindow().getDecorView()).contains("2"));
        sheet.findViewById(R.id.add_cart_btn).performClick();
        assertEquals("Added to cart", ShadowToast.getTextOfLatestToast());
        // The cart is emptied in the base setup, so index 0 is the line this tap created.
        CartData line = GlobalClass.cartDataArrayList.get(0);
        assertEquals("P6", line.getProduct_id());
        assertEquals("2", line.getProduct_quantity());

        // a line of 98 takes 5 more and stops at 99
        line.setProduct_quantity("98");
        // The line is the same object held in the cart list, so setting its quantity changes the
        // cart without any UI step.
        tapText(menu.findViewById(R.id.product_list), "Mint Lemonade");
        Dialog again = ShadowDialog.getLatestDialog();
        // Four taps take the sheet from 1 to 5, which would bring 98 up to 103; the cap leaves the
        // line at 99.
        for (int i = 0; i < 4; i++)
            again.findViewById(R.id.plusTv).performClick();
        again.findViewById(R.id.add_cart_btn).performClick();
        assertEquals("99", line.getProduct_quantity());
    }

    @Test
    public void productDetailsAddTheChosenSizeAndAddOns() throws Exception {
        View menu = openMenu("Riverside Central");
        // Beef Wrap opens the details fragment in the frame instead of the quick sheet.
        tapText(menu.findViewById(R.id.product_list), "Beef Wrap");
        idleUntil(() -> top() instanceof ItemDetailFragment);
        View detail = top().getView();
        tapText(detail.findViewById(R.id.size_list), "Large");
        // The label has two spaces between name and price, and the tap needs that exact text.
        tapText(detail, "Cheese  Rs. 40");
        detail.findViewById(R.id.plus_iv).performClick();
        // The unit price of 540 (Large with Cheese) times a quantity of 2 gives the total of
        // 1080.00.
        assertTrue(texts(detail).contains("Rs. 1080.00"));
        detail.findViewById(R.id.add_to_cart_btn).performClick();
        assertEquals("Added to cart", ShadowToast.getTextOfLatestToast());
        CartData line = GlobalClass.cartDataArrayList.get(0);
        assertEquals("P2", line.getProduct_id());
        assertEquals("2", line.getProduct_quantity());
        assertEquals(540f, line.getUnit_price(), 0.001);
    }

    @Test
    public void aValidAutoCouponIsBilledAndAnExpiredOneIsNot() throws Exception {
        openMenu("Riverside Central");
        idleUntil(() -> couponLine() != null);
        // A valid automatic coupon adds a "discounts-coupon" billing line worth 50.
        assertEquals("50", couponLine().getBill_value());
        openMenu("Riverside North");
        // A coupon_check logged after the latest branch_menu shows that the check for this opening
        // has run.
        idleUntil(() -> server.requests.lastIndexOf("coupon_check") > server.requests.lastIndexOf("branch_menu"));
        // The North branch's coupon is checked but gets no billing line.
        assertEquals(null, couponLine());
        // a server error on the check bills no coupon
        server.failing.add("coupon_check");
        openMenu("Riverside Central");
        idleUntil(() -> server.requests.lastIndexOf("coupon_check") > server.requests.lastIndexOf("branch_menu"));
        // The failed check leaves no visible sign to wait on, so real time is allowed to pass and
        // the looper is then drained once more before asserting.
        Thread.sleep(500);
        // A condition that is already true makes idleUntil skip its loop and do only its final
        // idle.
        idleUntil(() -> true);
        assertEquals(null, couponLine());
    }

    @Test
    public void couponOutsideItsWeekdayOrTimeWindowIsNotBilledAndAValidOneComesFirst() throws Exception {
        // The first branch's first coupon info is edited in place; each later openMenu fetches it
        // again, so every edit applies to the next opening.
        JsonObject info = server.data().getAsJsonArray("branches").get(0).getAsJsonObject()
                .getAsJsonArray("coupons").get(0).getAsJsonObject().getAsJsonObject("info");
        info.addProperty("weekdays", "Yes");
        JsonArray days = new JsonArray();
        // Adding 86,400,000 ms names tomorrow's weekday, so today is never in the allowed list.
        days.add(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date(System.currentTimeMillis() + 86_400_000L)));
        info.add("week_days", days);
        openMenu("Riverside Central");
        // The wait on the coupon code shows the coupon was read, so the missing line is a
        // rejection and not a check that has not happened yet.
        idleUntil(() -> "WRAP50".equals(GlobalClass.coupon_code));
        assertEquals(null, couponLine());

        info.addProperty("weekdays", "No");
        info.addProperty("time_period", "Yes");
        String now = new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(new Date());
        // Before noon the window 13:00 to 23:00 excludes now; from noon on, 00:00 to 00:01
        // excludes it. For example, at 15:30 early is false and the window is 00:00 to 00:01.
        boolean early = now.compareTo("12:00") < 0;
        info.addProperty("time_from", early ? "13:00" : "00:00");
        info.addProperty("time_to", early ? "23:00" : "00:01");
        openMenu("Riverside Central");
        idleUntil(() -> "WRAP50".equals(GlobalClass.coupon_code));
        assertEquals(null, couponLine());

        info.addProperty("time_period", "No");
        // With both limits off and the type set to Percentage, the coupon is billed with a percent
        // label.
        info.addProperty("coupon_type", "Percentage");
        openMenu("Riverside Central");
        idleUntil(() -> couponLine() != null);
        assertEquals("Coupon Discount @ 50 %", couponLine().getBilling_name());
        // A valid coupon line is placed first in the billing list.
        assertEquals(couponLine(), GlobalClass.menus.getBillingDataArrayList().get(0));
    }

    @Test
    public void anEmptyMenuSaysSo() throws Exception {
        // Emptying the main menu's products leaves nothing to show for the branch.
        server.data().getAsJsonObject("menus").getAsJsonObject("main").add("products", new JsonArray());
        View menu = openMenu("Riverside North");
        assertEquals(View.VISIBLE, menu.findViewById(R.id.no_product_layout).getVisibility());
        // Besides the empty layout, a dialog states that no menu is active.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("No active menu found at this moment"));
    }

    @Test
    public void aBannerThatOpensItsProductShowsTheDetails() throws Exception {
        View menu = openMenu("Riverside Central");
        // Each slider child holds a dashboard_img; only the banner set to open its product changes
        // the frame.
        ViewPager slider = menu.findViewById(R.id.dashboard_img_slider);
        // the other banner's open_product is "No": tapping both opens only the Falafel Wrap
        for (int i = 0; i < slider.getChildCount(); i++)
            slider.getChildAt(i).findViewById(R.id.dashboard_img).performClick();
        idleUntil(() -> top() instanceof ItemDetailFragment);
        assertTrue(texts(top().getView()).contains("Falafel Wrap"));
    }

    @Test
    public void simpleProductsGoStraightToTheCartAndALineStopsAt99() throws Exception {
        // With simple_product_open set to "Yes", a tap on a simple product adds it to the cart
        // directly, with no sheet.
        server.data().getAsJsonObject("app_settings").getAsJsonObject("product_configuration_settings").addProperty("simple_product_open", "Yes");
        View menu = openMenu("Riverside Central");
        tapText(menu.findViewById(R.id.product_list), "Mint Lemonade");
        assertEquals("Added to cart", ShadowToast.getTextOfLatestToast());
        // A second tap raises the existing line to 2 instead of adding another line.
        tapText(menu.findViewById(R.id.product_list), "Mint Lemonade");
        assertEquals(1, GlobalClass.cartDataArrayList.size());
        assertEquals("2", GlobalClass.cartDataArrayList.get(0).getProduct_quantity());
        // From 99, a further tap leaves the quantity at 99.
        GlobalClass.cartDataArrayList.get(0).setProduct_quantity("99");
        tapText(menu.findViewById(R.id.product_list), "Mint Lemonade");
        assertEquals("99", GlobalClass.cartDataArrayList.get(0).getProduct_quantity());
    }

    @Test
    public void theSheetsInstructionsRowOpensTheDetails() throws Exception {
        View menu = openMenu("Riverside Central");
        tapText(menu.findViewById(R.id.product_list), "Mint Lemonade");
        // The sheet's instructions row leads to the details page of the same product.
        ShadowDialog.getLatestDialog().findViewById(R.id.instruction_layout).performClick();
        idleUntil(() -> top() instanceof ItemDetailFragment);
        assertTrue(texts(top().getView()).contains("Mint Lemonade"));
    }

    /**
     * Returns the first billing line of type "discounts-coupon", or null when the current menu has
     * none.
     */
    private static BillingData couponLine() {
        for (BillingData line : GlobalClass.menus.getBillingDataArrayList())
            if (line.getBilling_type().equals("discounts-coupon"))
                return line;
        return null;
    }

    @Test
    public void branchInfoShowsNameAddressHoursAndPayments() throws Exception {
        View menu = openMenu("Riverside Central");
        // The branch info icon replaces the dashboard in the frame with BranchInfoFragment.
        menu.findViewById(R.id.branch_info_icon).performClick();
        idleUntil(() -> top() instanceof BranchInfoFragment);
        List<String> info = texts(top().getView());
        assertTrue(info.toString(), info.containsAll(Arrays.asList("Riverside Central", "12 Mall Road, Riverside", "Cash on delivery", "Card on delivery")));
        // A branch open all week shows a single hours row covering Monday to Sunday.
        assertTrue(info.toString(), info.contains("Mon to Sun: 00:00 - 23:59"));
    }
}
