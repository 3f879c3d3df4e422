// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links, not served by any
// registry here), written from the app's calls. Long links are assembled locally; shortening needs
// the service, so it always fails.
package com.google.firebase.dynamiclinks;

public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    /**
     * Needs no FirebaseApp, unlike the library, which throws then.
     */
    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
