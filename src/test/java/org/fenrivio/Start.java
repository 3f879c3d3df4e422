/*
 * Runs the app by hand under Robolectric instead of testing it, with no assertions. It starts a
 * Backend on a free port, points the app at it, and builds the launcher activity from the
 * package's launch intent. It then prints every visible, non-empty text on that screen.
 */
package org.fenrivio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.fenrivio.server.Backend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (not one of the tests): runs the backend stand-in on a loopback port, points the app at it, opens the
 * launcher screen under Robolectric, the host, and prints what the screen shows.
 * Run: mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        Backend backend = new Backend().start(0);
        System.setProperty("fenrivio.server", backend.url());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("org.fenrivio");
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs at most 100 rounds of idle plus 20 ms, about two seconds, and stops as soon as the
        // backend sees its first call, so the screen has time to send its first request.
        for (int i = 0; i < 100 && backend.calls.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("Screen " + launcher.getSimpleName() + " (backend stand-in at " + backend.url() + "):");
        print(screen.getWindow().getDecorView(), "  ");
        backend.stop();
    }

    private static void print(View v, String indent) {
        // A view that is not visible hides its whole subtree, so nothing below it is printed.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            // Children are printed with the same indent as their parent, so the output is a flat
            // list in tree order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }
}
