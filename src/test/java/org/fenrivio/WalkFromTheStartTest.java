/*
 * Walks the app's first screens by touch under Robolectric, starting each screen from the intent
 * the one before it fired and touching every enabled control with a click listener in its window.
 * The walk goes from NewPage through LoanNeeded to SignupActivity, then back to the login intent
 * that NewPage also fired, and after sign-in on to DashboardActivity and UserAccountActivity.
 * touchEach gathers the controls from the window's view tree and hands each one to touch. touch
 * scrolls the control into sight, asserts it is fully drawn and sends a down and an up at its
 * middle. Only the dashboard's pass also walks the dialogs that its touches open.
 */
package org.fenrivio;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The way in from the start on a phone of 360 x 740 dp, by touch: each control that the screens on the way and the
 * dashboard's dialogs listen to has a size, lies on the screen (scrolled to where it can) and takes a touch at its
 * middle.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class WalkFromTheStartTest extends Area2Test {

    @Test
    public void everyControlOnTheWayInIsShownAndTakesATouch() {
        deviceData();
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        // The returned map gives the user id typed at login; the password typed there matches the
        // 4321 given here.
        Map<String, String> a = backend.newAccount("mpin", "4321", "NEW_USER_TYPE", "CONFIRM", "User_Type", "CONFIRM");
        NewPage page = start(NewPage.class);
        touchEach(page, false);
        // Both intents are taken now, as opened drains the started-activity queue; the login
        // intent is held until the choice path has been walked.
        Map<String, Intent> opened = opened(page, LoanNeeded.class, LoginActivity.class);
        LoanNeeded choice = start(LoanNeeded.class, opened.get(LoanNeeded.class.getName()));
        touchEach(choice, false);
        SignupActivity chat = start(SignupActivity.class, waitForStart(choice, SignupActivity.class));
        // Polls every 500 ms until the first question's button is in the layout.
        waitFor("the chat's first question", () -> {
            idleFor(500);
            return chat.findViewById(R.id.btn_filldetails) != null;
        });
        touchEach(chat, false);
        LoginActivity login = start(LoginActivity.class, opened.get(LoginActivity.class.getName()));
        touchEach(login, false);
        type(login, R.id.edittext_email, a.get("userid"));
        type(login, R.id.edittext_password, "4321");
        touch(login.findViewById(R.id.btn_login));
        // Sign-in counts as done once the detail preferences hold userCondition.
        waitFor("profile", () -> context().getSharedPreferences("detail", 0).contains("userCondition"));
        idleFor(4000);
        DashboardActivity dashboard = start(DashboardActivity.class, waitForStart(login, DashboardActivity.class));
        waitForCall("loan001_notification");
        // Only on this screen are dialogs walked too.
        touchEach(dashboard, true);
        UserAccountActivity account = start(UserAccountActivity.class, waitForStart(dashboard, UserAccountActivity.class));
        idleFor(5000); // its options come in one by one
        touchEach(account, false);
    }

    /** Waits until the screen has started all the given screens, and returns their intents by class name. */
    private static Map<String, Intent> opened(Activity from, Class<?>... targets) {
        Map<String, Intent> found = new HashMap<>();
        try {
            waitFor("screens started", () -> {
                // Each poll empties the queue of started intents; a later intent for the same
                // class replaces the earlier one in the map.
                for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                    found.put(i.getComponent().getClassName(), i);
                }
                return Arrays.stream(targets).allMatch(t -> found.containsKey(t.getName()));
            });
        } catch (AssertionError e) {
            // A waitFor timeout, caught as AssertionError, becomes a failure naming the screens
            // that were started and those asked for.
            fail(from.getClass().getSimpleName() + " started only " + found.keySet() + " of " + Arrays.toString(targets));
        }
        return found;
    }

    /** Touches every control of the screen; with dialogs, also every control of each dialog that a touch opens. */
    private static void touchEach(Activity a, boolean dialogs) {
        idleFor(100);
        // The list is taken once, before any touch, so a control that a touch hides is skipped by
        // the isShown check and a control that a touch adds is never reached.
        List<View> controls = controls(a.getWindow());
        assertTrue(a.getClass().getSimpleName() + " shows no control", !controls.isEmpty());
        for (View v : controls) {
            if (!v.isShown()) {
                continue;
            }
            // A dialog counts only if the latest dialog changed with this touch and is still
            // showing.
            Dialog before = ShadowDialog.getLatestDialog();
            touch(v);
            Dialog d = ShadowDialog.getLatestDialog();
            if (dialogs && d != before && d != null && d.isShowing()) {
                for (View c : controls(d.getWindow())) {
                    // Rechecked for each control, since a touch inside may close the dialog.
                    if (c.isShown() && d.isShowing()) {
                        touch(c);
                    }
                }
                // Closed so it does not cover the screen's next control.
                d.dismiss();
            }
        }
    }

    private static List<View> controls(Window w) {
        List<View> found = new ArrayList<>();
        controls(w.getDecorView(), found);
        return found;
    }

    private static void controls(View v, List<View> found) {
        // A view that is not VISIBLE hides its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.hasOnClickListeners() && v.isEnabled()) {
            found.add(v);
        }
        // Lists and spinners are not walked into, so their rows are not touched one by one.
        if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                controls(((ViewGroup) v).getChildAt(i), found);
            }
        }
    }

    /** Scrolls the control into sight as a finger would, checks where it is drawn, and touches its middle. */
    private static void touch(View v) {
        Context screen = v.getContext();
        // A dialog's views may carry a wrapped context; unwrapping finds the activity for the
        // name, e.g. LoginActivity.btn_login, or LoginActivity.ImageView for a view without an id.
        while (!(screen instanceof Activity) && screen instanceof ContextWrapper) {
            screen = ((ContextWrapper) screen).getBaseContext();
        }
        String name = screen.getClass().getSimpleName() + "." + (v.getId() == View.NO_ID
                ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId()));
        // Asks scrolling parents to bring the whole control into sight at once, with no smooth
        // scroll.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        idleFor(100);
        assertTrue(name + " is " + v.getWidth() + " x " + v.getHeight() + " px", v.getWidth() > 0 && v.getHeight() > 0);
        Rect shown = new Rect();
        // A visible part smaller than the control, as when it is clipped by a scroll edge, fails.
        assertTrue(name + " is off the screen", v.getGlobalVisibleRect(shown)
                && shown.width() == v.getWidth() && shown.height() == v.getHeight());
        boolean[] reached = {false};
        // Returns false so the view still handles the touch and fires its click.
        v.setOnTouchListener((view, event) -> {
            reached[0] = true;
            return false;
        });
        int[] window = new int[2];
        v.getRootView().getLocationOnScreen(window);
        float x = shown.exactCenterX() - window[0];
        float y = shown.exactCenterY() - window[1];
        // Down and up share one down time, with the up 50 ms later, a short tap.
        long now = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        v.setOnTouchListener(null);
        // False when another view took the touch, as a cover over the control would.
        assertTrue(name + " does not take a touch at its middle", reached[0]);
        idleFor(100);
    }
}
