/*
 * Shared fixtures for the area-5 screen tests. `user` seeds a backend account and copies its
 * country, wallet and minimum into the static UserInformatuion session. The other helpers start
 * screens, read sheets and lists, and pick dates under Robolectric. Call `user` before starting a
 * screen, because the screens read those session fields.
 */
package org.fenrivio;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.fenrivio.utils.UserInformatuion;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Map;

/** Helpers of the area-5 job tests. */
abstract class Area5Base extends JobTest {

    /** A logged-in account (mPIN 1234, minimum balance $1.50) with the session state that login and the dashboard leave. */
    Map<String, String> user(String country, String... fields) {
        Map<String, String> a = backend.newAccount("mpin", "1234", "Country", country, "Amount_Minimum", "1.50");
        // Arguments are key then value; a trailing key with no value is skipped by the i + 1
        // bound.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            a.put(fields[i], fields[i + 1]);
        }
        loggedIn(a);
        UserInformatuion.sCountryName = country;
        UserInformatuion.sTargetStatus = "TRUE";
        // This is read after the overrides, so a "Wallet" pair sets both the stored account and
        // the session balance.
        UserInformatuion.walletAmount = a.get("Wallet");
        UserInformatuion.wallettransfer = a.get("Amount_Minimum");
        return a;
    }

    /** Starts the screen that the activity opened, with the intent it used. */
    static <T extends Activity> T follow(Activity from, Class<T> c) {
        return start(c, waitForStart(from, c));
    }

    /** The message of the bottom sheet on show, or "". */
    static String sheet() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d == null ? null : d.findViewById(R.id.txtview_dialog_title);
        // A dismissed sheet stays the latest dialog, so isShowing is checked as well.
        return t == null || !d.isShowing() ? "" : t.getText().toString();
    }

    /** The list once its adapter holds n rows. */
    static RecyclerView rows(Activity a, int n) {
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // The wait needs an exact count; the null check covers a list whose adapter is only set
        // once its data arrives.
        waitFor(n + " rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
        return rv;
    }

    /** Row i of the list, bound as the list binds it. */
    static View row(RecyclerView rv, int i) {
        // A fresh holder of view type 0 is bound, so listeners attached while binding work without
        // laying the list out.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, i);
        return h.itemView;
    }

    /** Picks the day in the date picker that the view opens. */
    static void pick(Activity a, int id, LocalDate d) {
        click(a, id);
        DatePickerDialog p = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0 and LocalDate months at 1, so March (3) is passed as 2.
        p.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        p.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
    }
}
