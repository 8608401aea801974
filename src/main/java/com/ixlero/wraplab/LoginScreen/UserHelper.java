package com.ixlero.wraplab.LoginScreen;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixlero.wraplab.GlobalClass.GlobalClass;

import java.util.UUID;

/**
 * Keeps the current user in SharedPreferences as Gson text.
 */
public class UserHelper {
    private static final String PREFERENCES = "user_preferences";
    private static final String CURRENT_USER = "current_user";
    private static final String ACCESS_TOKEN = "access_token";

    private static SharedPreferences preferences() {
        return GlobalClass.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * The stored user, or a new empty one when none is stored; never null.
     */
    public static User getCurrentUser() {
        String json = preferences().getString(CURRENT_USER, null);
        if (json == null)
            return new User();
        return new Gson().fromJson(json, User.class);
    }

    public static void saveCurrentUser(User user) {
        preferences().edit().putString(CURRENT_USER, new Gson().toJson(user)).apply();
    }

    /**
     * This install's token for the server, made once and kept.
     */
    public static String getAccessToken() {
        String token = preferences().getString(ACCESS_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences().edit().putString(ACCESS_TOKEN, token).apply();
        }
        return token;
    }
}
