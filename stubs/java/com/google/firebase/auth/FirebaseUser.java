// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served by any registry here),
// written from the app's calls. No instance is ever handed out, since nobody is signed in.
package com.google.firebase.auth;

public abstract class FirebaseUser {

    public abstract String getEmail();

    public abstract String getDisplayName();
}
