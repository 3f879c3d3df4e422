/*
 * Shared helpers for the recovery, verification and KYC tests: making a logged-in account, reading
 * what was sent to it, and waiting on sheets, text and picture choosers.
 */
package org.fenrivio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import org.fenrivio.utils.UserInformatuion;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

/** Area 1b (recovery, verification, KYC): an account in the stand-in and what it was sent. */
public abstract class Area1bBase extends JobTest {

    /** A new account, logged in as LoginActivity leaves it (India unless the fields say otherwise). */
    protected Map<String, String> me(String... fields) {
        Map<String, String> a = backend.newAccount(fields);
        loggedIn(a);
        // The UserInformatuion fields are static, so each call overwrites them, abc with null,
        // letting one test call me() more than once.
        UserInformatuion.sCountryName = a.get("Country");
        UserInformatuion.abc = null;
        UserInformatuion.newuserid = a.get("userid");
        UserInformatuion.smobileNumber = a.get("Mobile");
        return a;
    }

    /** The text of the last mail, or SMS, the stand-in sent to the account. */
    protected String last(String list, Map<String, String> a) {
        List<Map<String, String>> l = backend.list(list, a.get("userid"));
        // Returns the last entry's toString, so assertions search it for key=value text; an empty
        // list gives the empty string.
        return l.isEmpty() ? "" : l.get(l.size() - 1).toString();
    }

    /** The message of the bottom sheet last shown. */
    protected static String sheet() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed dialog counts as no sheet, so waitForSheet waits until the message is
        // actually showing.
        return d != null && d.isShowing() ? ((TextView) d.findViewById(R.id.txtview_dialog_title)).getText().toString() : "";
    }

    protected static void waitForSheet(String message) {
        waitFor("sheet " + message, () -> message.equals(sheet()));
    }

    protected static void waitForText(Activity a, int id, String part) {
        waitFor(part, () -> text(a, id).contains(part));
    }

    /** Answers the picture chooser that the screen opened last with a JPEG file. */
    protected static void pickPicture(Activity a) throws Exception {
        File f = File.createTempFile("pick", ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Must follow the tap that opened the chooser; the file's Uri comes back as the result
        // data.
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }
}
