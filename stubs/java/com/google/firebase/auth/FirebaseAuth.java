// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served by any registry here),
// written from the app's calls. It signs nobody in: there is never a current user, and every
// sign-in task fails.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Nobody is ever signed in. */
    public FirebaseUser getCurrentUser() {
        return null;
    }

    /** Completes unsuccessfully at once; listeners get the failure on the main thread. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        source.setException(new Exception("Firebase Auth is not available here"));
        return source.getTask();
    }

    public void signOut() {
    }
}
