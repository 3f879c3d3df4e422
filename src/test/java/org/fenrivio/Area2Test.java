/*
 * Base class for the dashboard tests. Around each test it switches to real view animations. It
 * logs in an account and recreates the static values that LoginActivity leaves behind. It opens
 * the dashboard once that screen's profile calls are done, and it wraps lookups in dialogs and
 * views. Tests call login before dashboard so that the account and the statics exist when the
 * dashboard loads.
 */
package org.fenrivio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import org.fenrivio.utils.UserInformatuion;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Area 2 jobs: the dashboard as LoginActivity leaves the process, and its dialogs. */
public abstract class Area2Test extends JobTest {

    /**
     * The dashboard's icons bounce for ever; Robolectric's own runner of view animations would keep its frame loop
     * running, while real view animations only step as the views are drawn.
     */
    @org.junit.Before
    public void realViewAnimations() {
        org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true);
    }

    @org.junit.After
    public void robolectricViewAnimations() {
        // The setting is static in Robolectric, so it is reset after each test to keep it from
        // carrying into other tests in the same process.
        org.robolectric.shadows.ShadowView.setUseRealViewAnimations(false);
    }

    /** An account logged in with the static values that LoginActivity (and WorkingCondition) leave behind. */
    protected Map<String, String> login(String... fields) {
        Map<String, String> a = backend.newAccount(fields);
        loggedIn(a);
        UserInformatuion.sCountryName = a.get("Country");
        UserInformatuion.sTargetStatus = a.get("target_status");
        // Reset to "0" so a grace value set by an earlier test cannot redirect this test's
        // buttons. sTargetStatus is copied from the account's target_status field.
        UserInformatuion.sDiffernceGrace = "0";
        return a;
    }

    /** Opens the dashboard and waits until the profile has been parsed (its last call, the notification). */
    protected DashboardActivity dashboard() {
        synchronized (backend) {
            // Clears the recorded call names and their parameters together, so the wait below
            // matches a notification call made by this dashboard rather than one left from an
            // earlier screen.
            backend.calls.clear();
            backend.callParams.clear();
        }
        DashboardActivity d = start(DashboardActivity.class);
        waitForCall("loan001_notification");
        // A short idle after the final call lets the dashboard apply what it parsed before the
        // test reads its views.
        idleFor(100);
        return d;
    }

    /** The dialog shown last, once it is showing. */
    protected static Dialog dialog() {
        // Requires the latest dialog to be showing as well as present, because a dismissed dialog
        // stays the latest one.
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    protected static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    protected static void type(Dialog d, int id, String text) {
        ((android.widget.TextView) d.findViewById(id)).setText(text);
    }

    protected static String text(Dialog d, int id) {
        return ((android.widget.TextView) d.findViewById(id)).getText().toString();
    }

    protected static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    /** Whether a TextView of the screen shows the text. */
    protected static boolean shows(android.app.Activity a, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // findViewsWithText matches views whose text contains the string, ignoring case, so a
        // partial title is enough.
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    protected static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
