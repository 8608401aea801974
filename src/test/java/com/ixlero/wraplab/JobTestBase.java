package com.ixlero.wraplab;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.wraplab.Api.ApiClient;
import com.ixlero.wraplab.GlobalClass.GlobalClass;
import com.ixlero.wraplab.LoginScreen.LoginActivity;
import com.ixlero.wraplab.OrderTypePage.OrderTypeActivity;
import com.ixlero.wraplab.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs each job from the launcher against the replacement server on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public abstract class JobTestBase {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        ApiClient.BASE_URL = server.baseUrl();
        // the app's shared state lives as long as its process; each test is a fresh start
        GlobalClass.cartDataArrayList = new ArrayList<>();
        GlobalClass.branchData = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper (and its delayed posts) until the condition holds or 15 s pass. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in from the launcher (or continues as guest when email is null; a signed-in user goes straight on) and opens the order types. */
    protected OrderTypeActivity start(String name, String email) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        if (email == null) {
            login.findViewById(R.id.guest_btn).performClick();
        } else if (login.findViewById(R.id.email_et) != null) {
            ((EditText) login.findViewById(R.id.full_name_et)).setText(name);
            ((EditText) login.findViewById(R.id.email_et)).setText(email);
            login.findViewById(R.id.sign_in_btn).performClick();
        }
        Intent intent = shadowOf(login).getNextStartedActivity();
        OrderTypeActivity activity = Robolectric.buildActivity(OrderTypeActivity.class, intent).setup().get();
        RecyclerView cards = activity.findViewById(R.id.ordertyperecyclerview);
        idleUntil(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0);
        return activity;
    }

    /** Takes the Take Away card and continues with the city (Riverside has two branches, Hillview one). */
    protected static void takeAwayIn(OrderTypeActivity activity, String city) throws InterruptedException {
        tapText(activity.findViewById(R.id.ordertyperecyclerview), "Take Away");
        Dialog cities = ShadowDialog.getLatestDialog();
        RecyclerView cityList = cities.findViewById(R.id.city_RV);
        idleUntil(() -> cityList.getChildCount() == 2);
        tapText(cityList, city);
        cities.findViewById(R.id.continue_city).performClick();
    }

    /** Waits for the error dialog, checks that no loading dialog is left up, and taps its OK. */
    protected static void okTheErrorDialog() throws InterruptedException {
        idleUntil(() -> shownDialog("Something went wrong, please try again.") != null);
        assertNull(shownDialog("Loading..."));
        shownDialog("Something went wrong, please try again.").findViewById(R.id.ok_btn).performClick();
    }

    /** A showing dialog with the given text, or null. */
    protected static Dialog shownDialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text))
                return dialog;
        return null;
    }

    /** The visible texts under a view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE)
            return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    protected static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Taps the view under root whose text is the given text. */
    protected static void tapText(View root, String text) {
        View view = find(root, text);
        if (view == null)
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        while (!view.isClickable() && view.getParent() instanceof View)
            view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }
}
