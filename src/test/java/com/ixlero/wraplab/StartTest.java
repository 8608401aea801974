package com.ixlero.wraplab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.ixlero.wraplab.LoginScreen.LoginActivity;
import com.ixlero.wraplab.LoginScreen.User;
import com.ixlero.wraplab.LoginScreen.UserHelper;
import com.ixlero.wraplab.OrderTypePage.OrderTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSignInFormAndGuestOpensOrderTypes() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.email_et));

        ((EditText) activity.findViewById(R.id.full_name_et)).setText("Sara Khan");
        activity.findViewById(R.id.sign_in_btn).performClick();
        assertEquals("Please Enter Email", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(UserHelper.getCurrentUser().isLogin());

        activity.findViewById(R.id.guest_btn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderTypeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        User user = UserHelper.getCurrentUser();
        assertEquals(3, user.getType());
    }

    @Test
    public void signedInUserGoesStraightToOrderTypes() {
        User user = new User();
        user.setLogin(true);
        user.setType(1);
        UserHelper.saveCurrentUser(user);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(OrderTypeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
