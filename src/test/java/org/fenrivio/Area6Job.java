/*
 * Helpers shared by the area-6 tests for setting up a lender and stepping through chains of
 * screens. lender() creates the account in the backend, logs it in, and copies country and wallet
 * into the static UserInformatuion fields. hold() adds held loan limits and keeps BOUNCED_AMOUNT
 * equal to their sum. tap() and next() move from an activity to the one it started, started()
 * inspects the queue of started intents, and pick() ticks list rows.
 */
package org.fenrivio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.fenrivio.utils.UserInformatuion;

import java.util.Map;

/** Area-6 jobs: a logged-in lender as the dashboard leaves it, and the screens a job opens in turn. */
public abstract class Area6Job extends JobTest {

    protected Map<String, String> lender(String country, String wallet, String type, String... more) {
        Map<String, String> a = backend.newAccount(more);
        a.put("Country", country);
        // Only "India" maps to IN; every other country, a misspelt one included, becomes US.
        a.put("AlphaCode", country.equals("India") ? "IN" : "US");
        a.put("Wallet", wallet);
        a.put("NEW_USER_TYPE", type);
        a.put("User_Type", type);
        loggedIn(a);
        // The same values are written both to the account and to these statics, so the screens and
        // the backend see one country and one balance.
        UserInformatuion.sCountryName = country;
        UserInformatuion.walletAmount = wallet;
        return a;
    }

    /** A held (bounced) loan limit of the account. */
    protected void hold(Map<String, String> a, String pid, String amount) {
        backend.list("bounced", a.get("userid")).add(new java.util.HashMap<>(Map.of(
                "PID", pid, "BOUNCED_LOAN_Amount", amount, "TIME_REMAINING", "5 days")));
        // The running total parses the current BOUNCED_AMOUNT, so that field must already hold a
        // number. Starting from 0.00, holds of 150.00 and 200.00 leave "350.00", and Locale.US
        // keeps the decimal separator a dot.
        double sum = Double.parseDouble(a.get("BOUNCED_AMOUNT")) + Double.parseDouble(amount);
        a.put("BOUNCED_AMOUNT", String.format(java.util.Locale.US, "%.2f", sum));
    }

    /** Opens the screen that the activity has started. */
    protected static <T extends Activity> T next(Activity from, Class<T> c) {
        // waitForStart takes the started intent off the queue, and the next activity is built from
        // that same intent, extras included.
        return start(c, waitForStart(from, c));
    }

    /** Waits until the view shows some text (the screen has parsed its reply), then clicks the button. */
    protected static void clickWhenShown(Activity a, int shown, int button) {
        waitFor("text of " + a.getResources().getResourceEntryName(shown), () -> text(a, shown).length() > 0);
        click(a, button);
    }

    /** Clicks the control until it opens the screen (its listener is set once the screen's replies are in). */
    protected static <T extends Activity> T tap(Activity from, int id, Class<T> c) {
        // The click is repeated inside the wait because a click made before the listener is set
        // does nothing, and started() is checked after each click, so the clicking stops at the
        // first one that works.
        waitFor("tap opening " + c.getSimpleName(), () -> {
            click(from, id);
            return started(from, c);
        });
        return next(from, c);
    }

    /** Ticks rows of the held-limit list. */
    protected static void pick(Activity step, int... rows) {
        androidx.recyclerview.widget.RecyclerView rv = step.findViewById(R.id.my_recycler_view);
        waitFor("held limits", () -> {
            // Each round moves the clock 20 ms so that delayed posts can fill the list. Rows are
            // found among the RecyclerView's children, so only rows already laid out can be
            // picked.
            idleFor(20);
            return rv.getChildCount() > 0;
        });
        for (int r : rows) {
            rv.getChildAt(r).findViewById(R.id.chkSelected).performClick();
        }
    }

    /** Lets the clock run (the screens' delayed steps) until the backend is called with the method. */
    protected void idleUntilCall(String method) {
        waitFor("call " + method, () -> {
            // Each round moves the looper clock a full second, which fires delayed steps that a
            // plain idle would leave pending.
            idleFor(1000);
            return backend.calls.contains(method);
        });
    }

    protected static boolean started(Activity from, Class<?> c) {
        Intent i = shadowOf(from).peekNextStartedActivity();
        // Intents for other screens queued ahead of the wanted one are dropped, while the wanted
        // one is only peeked, so next() can still take it.
        while (i != null && !i.getComponent().getClassName().equals(c.getName())) {
            shadowOf(from).getNextStartedActivity();
            i = shadowOf(from).peekNextStartedActivity();
        }
        return i != null;
    }
}
