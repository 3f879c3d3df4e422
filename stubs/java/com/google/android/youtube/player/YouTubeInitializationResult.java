// Stand-in for the YouTube Android Player API (com.google.android.youtube.player, not served by any
// registry here), written from the app's calls.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    /** The YouTube service that the player needs is not on this device. */
    SERVICE_MISSING
}
