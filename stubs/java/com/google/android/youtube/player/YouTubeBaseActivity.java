// Stand-in for the YouTube Android Player API (com.google.android.youtube.player, not served by any
// registry here), for the screen that plays a video. A plain Activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
