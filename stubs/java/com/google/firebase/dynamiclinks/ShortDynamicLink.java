// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links, not served by any
// registry here), written from the app's calls. No short link is ever made here.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/**
 * Lacks the library's getWarnings method.
 */
public interface ShortDynamicLink {

    Uri getShortLink();

    Uri getPreviewLink();
}
