/*
 * Stand-in for Facebook's SDK entry point (see AccessToken in this folder): it keeps the
 * application context that sdkInitialize was given.
 */
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
