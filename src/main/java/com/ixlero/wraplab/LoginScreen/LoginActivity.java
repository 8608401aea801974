/*
 * Entry screen that routes by the saved user. A stored user with the login flag set goes straight
 * on to OrderTypeActivity without drawing a layout. Otherwise sign-in builds a User from the typed
 * name and email, while the guest button builds an empty one. Either path saves that user through
 * UserHelper and then opens the order types.
 */
package com.ixlero.wraplab.LoginScreen;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixlero.wraplab.OrderTypePage.OrderTypeActivity;
import com.ixlero.wraplab.R;

/**
 * The start: a signed-in user goes straight to the order types; anyone else signs in with name
 * and email, or continues as a guest.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getCurrentUser never returns null, so this check is safe on a first launch; an empty
        // User has login false.
        if (UserHelper.getCurrentUser().isLogin()) {
            openOrderTypes();
            return;
        }
        setContentView(R.layout.activity_login);
        EditText full_name_et = findViewById(R.id.full_name_et);
        EditText email_et = findViewById(R.id.email_et);

        findViewById(R.id.sign_in_btn).setOnClickListener(v -> {
            String name = full_name_et.getText().toString().trim();
            String email = email_et.getText().toString().trim();
            // Email is checked before name, so when both are blank only the email message shows.
            if (email.isEmpty()) {
                Toast.makeText(this, "Please Enter Email", Toast.LENGTH_SHORT).show();
            } else if (name.isEmpty()) {
                Toast.makeText(this, "Please Enter Full Name", Toast.LENGTH_SHORT).show();
            } else {
                User user = new User();
                // The email doubles as the profile id for this kind of sign-in.
                user.setProfile_id(email);
                user.setEmail(email);
                user.setName(name);
                user.setLogin_type("email");
                user.setLogin(true);
                // Type 1 marks an email sign-in and type 3 (below) a guest; nothing here reads
                // these values back.
                user.setType(1);
                UserHelper.saveCurrentUser(user);
                openOrderTypes();
            }
        });

        findViewById(R.id.guest_btn).setOnClickListener(v -> {
            User user = new User();
            // The guest user keeps login false, so the next launch shows this screen again.
            user.setType(3);
            UserHelper.saveCurrentUser(user);
            openOrderTypes();
        });
    }

    private void openOrderTypes() {
        startActivity(new Intent(this, OrderTypeActivity.class));
        // finish() takes this screen off the back stack, so Back from the order types does not
        // return here.
        finish();
    }
}
