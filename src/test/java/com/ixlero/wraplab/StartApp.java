/*
 * Starts the local API server, points ApiClient.BASE_URL at it and builds the launcher activity
 * under Robolectric. Then, depending on system properties, it clicks the guest or sign-in button
 * and builds whatever activity that click asked for. It advances the main looper so the new screen
 * can settle, and prints the visible texts of that screen and of any showing dialog, or else the
 * latest toast. Each screen is printed by the recursive printTexts walk.
 */
package com.ixlero.wraplab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlero.wraplab.Api.ApiClient;
import com.ixlero.wraplab.LoginScreen.LoginActivity;
import com.ixlero.wraplab.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as a person would: the replacement API server on this machine, then the launcher
 * activity, printing the texts on screen. -Dstart.guest=true continues as guest; -Dstart.email and
 * -Dstart.name sign in. Run by the README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start();
        // Uses the port the server picked at random, and is set before any activity is built.
        ApiClient.BASE_URL = server.baseUrl();
        System.out.println("API server (stubs/) at " + server.baseUrl());
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        print("Launcher: " + activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
        View next = null;
        // The guest property wins when both it and start.email are set. With neither set, next
        // stays null and only the launcher is printed.
        if (Boolean.getBoolean("start.guest")) {
            next = activity.findViewById(R.id.guest_btn);
        } else if (System.getProperty("start.email") != null) {
            ((EditText) activity.findViewById(R.id.full_name_et)).setText(System.getProperty("start.name", ""));
            ((EditText) activity.findViewById(R.id.email_et)).setText(System.getProperty("start.email"));
            next = activity.findViewById(R.id.sign_in_btn);
        }
        if (next != null) {
            next.performClick();
            // Robolectric only records the started intent and launches nothing, so the next
            // activity is built by hand from the intent's class name, with the same intent passed
            // in.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                Activity started = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
                // Runs 150 rounds, each advancing the main looper by 50 ms of simulated time,
                // about 7.5 s in all. Each round also sleeps 20 ms of real time, at least 3 s in
                // all, so work on other threads can finish and post back.
                for (int i = 0; i < 150; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                    Thread.sleep(20);
                }
                print("Screen: " + started.getClass().getSimpleName(), started.getWindow().getDecorView());
                // Only the most recent dialog is checked, and it is printed only while it is still
                // showing.
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing())
                    print("Dialog", dialog.getWindow().getDecorView());
            } else if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
        server.stop();
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        printTexts(root);
    }

    /**
     * A view that is not VISIBLE is skipped along with its whole subtree. A TextView or any
     * subclass prints its text, or its hint in brackets when the text is empty, and nothing when
     * both are empty.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0)
                System.out.println("  " + text);
            else if (hint != null && hint.length() > 0)
                System.out.println("  [" + hint + "]");
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
