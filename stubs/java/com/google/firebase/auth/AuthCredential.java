// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served by any registry here),
// written from the app's calls.
package com.google.firebase.auth;

public class AuthCredential {

    AuthCredential() {
    }
}
