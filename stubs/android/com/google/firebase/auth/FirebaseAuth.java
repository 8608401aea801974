/*
 * Stand-in for Firebase Authentication, which no registry here serves and which is a sign-in
 * service of its own: it holds the signed-in user of this process, and nobody signs in through it.
 */
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
