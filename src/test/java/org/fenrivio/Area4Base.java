/*
 * Shared setup for the wallet tests: me() logs in a fresh account and seeds the static
 * UserInformatuion fields that the screens read. The static helpers read bottom-sheet text,
 * visibility and list sizes from started activities. Because the UserInformatuion fields are
 * static they outlive a test, so me() resets every one the wallet screens depend on. Calling me()
 * again mid-test switches the login to a new account.
 */
package org.fenrivio;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.fenrivio.utils.UserInformatuion;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

/** Area 4 (wallet, top-up, promo codes, send money): the logged-in account as the dashboard leaves it. */
public abstract class Area4Base extends JobTest {

    /** Logs in a new account of the country with the wallet balance (dollars), as the dashboard sets it up. */
    protected Map<String, String> me(String country, String wallet) {
        Map<String, String> a = backend.newAccount("Country", country, "Wallet", wallet);
        loggedIn(a);
        UserInformatuion.sCountryName = country;
        UserInformatuion.walletAmount = wallet;
        // Mirrors the transferable amount: the wallet less the account's Amount_Minimum. For
        // example, a wallet of 100 with a minimum of 10 gives "90.0".
        UserInformatuion.wallettransfer = String.valueOf(Double.parseDouble(wallet) - Double.parseDouble(a.get("Amount_Minimum")));
        // Cleared so that a scan left by an earlier test is not taken for this one's.
        UserInformatuion.barcode = null;
        UserInformatuion.flagImage = null;
        UserInformatuion.flagImage1 = null;
        idleFor(10001); // the device has been up a while: the screens' 10 s repeat-tap guards count from boot
        return a;
    }

    protected double wallet(Map<String, String> a) {
        return Double.parseDouble(a.get("Wallet"));
    }

    /** The message of the bottom sheet last shown. */
    protected static String sheet() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d.isShowing() ? ((TextView) d.findViewById(R.id.txtview_dialog_title)).getText().toString() : "(no sheet)";
    }

    protected static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected static int rows(Activity a, int id) {
        RecyclerView r = a.findViewById(id);
        // A list with no adapter yet counts as 0, so a waitFor can poll before the list has
        // loaded.
        return r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
    }

    /** A money exchanger the stand-in knows. */
    protected void exchanger(String name, String pincode, String country) {
        Map<String, String> x = new LinkedHashMap<>();
        x.put("Middle_Name", name);
        x.put("Last_Name", "1 Main Road");
        x.put("Mobile", "9000000001");
        x.put("Pincode", pincode);
        x.put("Country", country);
        x.put("Latitude", "12.9");
        x.put("Longitude", "77.6");
        x.put("DSA_Code", "DSA" + pincode);
        backend.list("dsa", "all").add(x);
    }

    /** Clicks the view of the list's row. */
    protected static void clickRow(Activity a, int list, int row, int view) {
        idleFor(50);
        RecyclerView r = a.findViewById(list);
        // Robolectric does not lay views out by itself. Without this measure and layout pass no
        // view holder exists, and findViewHolderForAdapterPosition returns null.
        r.measure(0, 0);
        r.layout(0, 0, 1080, 1920);
        r.findViewHolderForAdapterPosition(row).itemView.findViewById(view).performClick();
    }
}
