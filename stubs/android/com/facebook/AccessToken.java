/*
 * Stand-in for Facebook's sign-in SDK: the real one needs an app id and reaches Facebook's
 * servers, which no machine here may. It holds the current access token of this process.
 */
package com.facebook;

public class AccessToken {
    private static AccessToken current;

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }
}
