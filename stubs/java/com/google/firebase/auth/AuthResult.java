// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served by any registry here),
// written from the app's calls. The app only names it as the type of a sign-in task.
package com.google.firebase.auth;

public interface AuthResult {
}
