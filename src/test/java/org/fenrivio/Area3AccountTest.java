/*
 * Tests the account page and the screens behind its option rows against the test backend. me
 * creates an account, logs it in and sets the country static. account opens the page and waits for
 * the profile card. row taps an option by its title string and starts the activity that tap
 * launched. The tests then check what the opened screen shows, or what it wrote back into the
 * account map that the test holds. Several tests reopen a screen after a change to confirm it
 * reads the stored values again.
 */
package org.fenrivio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import org.fenrivio.fragments.UADetailsFragment;
import org.fenrivio.fragments.UANotificationsFagment;
import org.fenrivio.fragments.UAPaymentstFragment;
import org.fenrivio.utils.UserInformatuion;
import org.junit.Test;

import java.util.Map;

/** The account page and the pages of its option rows: details, payments, notifications, logout. */
public class Area3AccountTest extends JobTest {

    /**
     * Only the country static is set here; the dashboard's target and grace statics are left as
     * they are.
     */
    Map<String, String> me(String... kv) {
        Map<String, String> a = backend.newAccount(kv);
        loggedIn(a);
        UserInformatuion.sCountryName = a.get("Country");
        return a;
    }

    /** Opens the account page and waits for its card and its 8 option rows. */
    static UserAccountActivity account(String name) {
        UserAccountActivity page = start(UserAccountActivity.class);
        // The name matching means the profile call has answered. The one-second idle that follows
        // lets the remaining main-thread work run, including building the eight rows that the doc
        // comment counts.
        waitFor("profile card", () -> name.equals(text(page, R.id.name)));
        idleFor(1000);
        return page;
    }

    /** Taps the option row with the given title (again until it answers) and starts the screen it opens. */
    static <T extends Activity> T row(Activity page, int title, Class<T> target) {
        ViewGroup rows = page.findViewById(R.id.linear_scroller);
        // A one-element array lets the lambda pass the started intent back out, because a lambda
        // can only capture effectively final locals.
        Intent[] next = new Intent[1];
        // Repeated by waitFor. Each round clicks every row whose title matches and takes the next
        // started intent, and it succeeds only when that intent names target. An intent for any
        // other class is consumed and the row is tapped again.
        waitFor("row " + page.getString(title), () -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                View r = rows.getChildAt(i);
                if (page.getString(title).equals(((TextView) r.findViewById(R.id.txtview_feature_title)).getText().toString())) {
                    r.findViewById(R.id.linearLayout).performClick();
                }
            }
            next[0] = shadowOf(page).getNextStartedActivity();
            return next[0] != null && next[0].getComponent().getClassName().equals(target.getName());
        });
        // No LoginActivity is created: the logout checks only read shared preferences, so null is
        // returned for that target.
        return target == LoginActivity.class ? null : start(target, next[0]);
    }

    @Test
    public void accountPageShowsProfileKycAndOptions() {
        me("Name", "Asha Rao", "Mobile", "9000000001", "NEW_USER_TYPE", "RUNNER", "Status", "APPROVED", "PinCode", "560001",
                "EmailId", "asha@mail.example");
        UserAccountActivity page = account("Asha Rao");
        assertEquals("RUNNER", text(page, R.id.txtUserType));
        assertEquals("560001", text(page, R.id.pincode));
        waitFor("KYC status", () -> "Approved".equals(text(page, R.id.userKycStatus)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.linearLayoutKyc).getVisibility());
        // Exactly eight option rows are expected for this account.
        assertEquals(8, ((ViewGroup) page.findViewById(R.id.linear_scroller)).getChildCount());

        UADetailsFragment details = row(page, R.string.lbl_title_details, UADetailsFragment.class);
        waitFor("details", () -> "asha@mail.example".equals(text(details, R.id.txtEmail)));
        assertEquals("9000000001", text(details, R.id.txtMobile));
    }

    @Test
    public void logoutClearsTheStoredAccount() {
        me("Name", "Asha Rao");
        // A seeded "detail" value shows that the logout icon and the logout row clear different
        // stores. The icon keeps "detail", while the row leaves it empty; both remove "k1" from
        // "login".
        context().getSharedPreferences("detail", 0).edit().putString("userCondition", "premium").commit();
        UserAccountActivity page = account("Asha Rao");
        click(page, R.id.imgLogout);
        assertStarted(page, LoginActivity.class);
        assertNull(context().getSharedPreferences("login", 0).getString("k1", null));
        assertEquals("premium", context().getSharedPreferences("detail", 0).getString("userCondition", null));

        me("Name", "Asha Rao");
        page = account("Asha Rao");
        row(page, R.string.logout, LoginActivity.class);
        assertNull(context().getSharedPreferences("login", 0).getString("k1", null));
        assertTrue(context().getSharedPreferences("detail", 0).getAll().isEmpty());
    }

    @Test
    public void bankDetailsAreGivenThenShownUnderReview() {
        Map<String, String> a = me("Name", "Asha Rao");
        UserAccountActivity page = account("Asha Rao");
        // For an account with no bank details, the payments row opens BankUpdateScreen. After
        // details are stored, the same row opens UAPaymentstFragment, as the second tap below
        // shows.
        BankUpdateScreen bank = row(page, R.string.lbl_title_payments, BankUpdateScreen.class);
        type(bank, R.id.editTextBankUserName, "Asha Rao");
        click(bank, R.id.btnUpdateBank);
        // Only the holder name is filled, so submitting is refused with a toast and nothing is
        // sent.
        waitForToast("Please fill all field");
        type(bank, R.id.editTextBankAccount, "001122334455");
        type(bank, R.id.editTextBankName, "State Bank");
        type(bank, R.id.editTextBankIfsc, "SBIN0000001");
        click(bank, R.id.btnUpdateBank);
        waitForStart(bank, BankAccountDetalSucessScreen.class);
        // The backend records the new bank KYC status as IN_PROGRESS, which the payments page
        // later shows as "In Progress".
        assertEquals("IN_PROGRESS", a.get("BANK_KYC_STATUS"));

        page = account("Asha Rao");
        UAPaymentstFragment pay = row(page, R.string.lbl_title_payments, UAPaymentstFragment.class);
        waitFor("bank details", () -> "001122334455".equals(text(pay, R.id.accountNo)));
        assertEquals("In Progress", text(pay, R.id.txtBankStatus));
        assertEquals("SBIN0000001", text(pay, R.id.ifsccode));
        // The foreign-payout section stays hidden for this account. The next test shows it
        // appearing for an account in Kenya.
        assertEquals(View.GONE, pay.findViewById(R.id.linearLayoutForegin).getVisibility());
    }

    @Test
    public void bitcoinAddressIsSetFromThePayoutPage() {
        // Approved bank details but no bitcoin address, so the page shows the not-found text along
        // with the foreign section.
        Map<String, String> a = me("BANK_KYC_STATUS", "APPROVED", "Bank_Account", "998877", "Country", "Kenya");
        UAPaymentstFragment pay = start(UAPaymentstFragment.class);
        waitFor("no address", () -> "Bitcoin address not found. kindly update.".equals(text(pay, R.id.txtAddress)));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.linearLayoutForegin).getVisibility());
        click(pay, R.id.btn_update_bitcoin);
        BitCoinUpdateAddress btc = start(BitCoinUpdateAddress.class, waitForStart(pay, BitCoinUpdateAddress.class));
        click(btc, R.id.btnUpdateBitCoin);
        waitForToast("Please enter your Bitcoin address");
        type(btc, R.id.editTextBitCoinAddress, "1BoatSLRHtKNngkdXEeobR76b53LETtpyT");
        click(btc, R.id.btnUpdateBitCoin);
        waitForToast("Your Bitcoin Address is Updated");
        // After a successful update, the screen finishes itself instead of staying open.
        assertTrue(btc.isFinishing());

        UAPaymentstFragment again = start(UAPaymentstFragment.class);
        // Compared against the BitCoin_Address field the backend stored, so the reopened page must
        // read the address back. Once an address is present, the update button is hidden.
        waitFor("address", () -> a.get("BitCoin_Address").equals(text(again, R.id.txtAddress)));
        assertEquals(View.GONE, again.findViewById(R.id.btn_update_bitcoin).getVisibility());
    }

    @Test
    public void notificationChoicesAreKept() {
        // The blog switch starts at "0", and the wallet switch is expected to load checked. One
        // click on each therefore turns blog to "1" and wallet to "0". Limit approval is not
        // touched and stays "1".
        Map<String, String> a = me("Name", "Asha Rao", "Notify_Business_Blog", "0");
        UserAccountActivity page = account("Asha Rao");
        UANotificationsFagment n = row(page, R.string.lbl_title_notify, UANotificationsFagment.class);
        Switch blog = n.findViewById(R.id.switch_bussiness_blog_updates);
        Switch wallet = n.findViewById(R.id.switch_wallet_update);
        waitFor("settings", () -> wallet.isChecked());
        assertFalse(blog.isChecked());
        blog.performClick();
        wallet.performClick();
        click(n, R.id.btn_update_bankdetails);
        waitForToast("Your Notification Setting Successfuly Updated");
        assertEquals("1", a.get("Notify_Business_Blog"));
        assertEquals("0", a.get("Notify_Wallet_Balance"));
        assertEquals("1", a.get("Notify_Limit_Approval"));

        // A fresh screen must load the toggled values from the backend, not from the instance
        // above.
        UANotificationsFagment again = start(UANotificationsFagment.class);
        waitFor("kept", () -> ((Switch) again.findViewById(R.id.switch_bussiness_blog_updates)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.switch_wallet_update)).isChecked());
    }

    @Test
    public void profilePictureFromGalleryIsUploaded() throws Exception {
        Map<String, String> a = me("Name", "Asha Rao");
        // Granted up front so the photo picker goes straight to the chooser without a permission
        // request.
        shadowOf((android.app.Application) context()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        UserAccountActivity page = account("Asha Rao");
        click(page, R.id.imgEdit);
        android.widget.ListView menu = (android.widget.ListView) shadowOf((android.app.Application) context())
                .getLatestPopupWindow().getContentView();
        // Item position 1 of the popup picks the gallery, which starts a chooser around an
        // ACTION_GET_CONTENT intent for a result.
        menu.performItemClick(null, 1, 1);
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // A 40 by 40 PNG in a temp file is returned as the chooser's result URI, standing for the
        // picked picture.
        java.io.File f = java.io.File.createTempFile("pic", ".png");
        android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(f));
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(f)));
        waitForToast("Your Profile Picture is Updated");
        Map<String, String> sent = waitForCall("loan001_updateprofilepicture");
        assertEquals(a.get("userid"), sent.get("userid"));
        assertFalse(sent.get("base64_value").isEmpty());
        // The base64 value that was sent must also be what the backend stored first in the user's
        // images list.
        assertEquals(sent.get("base64_value"), backend.list("images", a.get("userid")).get(0).get("base64"));
        // The picture address that the account page loads serves the new picture.
        java.net.URL url = new java.net.URL(org.fenrivio.application.StartupApplication.rewrite(a.get("PIC_URL")));
        // The downloaded bytes must equal the sent value decoded with the MIME decoder, which
        // tolerates line breaks in base64. This proves the picture survives the round trip through
        // the rewritten address.
        try (java.io.InputStream in = url.openStream()) {
            assertArrayEquals(java.util.Base64.getMimeDecoder().decode(sent.get("base64_value")), in.readAllBytes());
        }
    }
}
