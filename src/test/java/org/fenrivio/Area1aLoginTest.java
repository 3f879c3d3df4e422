/*
 * Drives LoginActivity with typed ids and mPINs and checks which screen each server reply leads
 * to. openLogin seeds device data and a fixed ANDROID_ID before every test starts the screen.
 * logIn fills both fields and taps the button. Assertions then read backend.calls and
 * backend.callParams for the requests made, shared preferences for what was stored, and the newest
 * dialog for bottom-sheet messages.
 */
package org.fenrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

public class Area1aLoginTest extends JobTest {

    private LoginActivity login;

    @Before
    public void openLogin() {
        deviceData();
        // The ANDROID_ID is set before the activity starts; goodLoginReachesDashboard expects the
        // account's deviceid to equal this value after login.
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        login = start(LoginActivity.class);
    }

    private void logIn(String id, String mpin) {
        type(login, R.id.edittext_email, id);
        type(login, R.id.edittext_password, mpin);
        click(login, R.id.btn_login);
    }

    /**
     * Returns true only when a newest dialog exists and its title view shows exactly this message.
     * A missing dialog or title gives false instead of throwing, so this can be polled inside
     * waitFor.
     */
    private static boolean sheetShows(String message) {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d == null ? null : d.findViewById(R.id.txtview_dialog_title);
        return t != null && t.getText().toString().equals(message);
    }

    @Test
    public void goodLoginReachesDashboard() {
        Map<String, String> a = backend.newAccount("mpin", "4321", "NEW_USER_TYPE", "PREMIUM", "IsPremium", "true");
        logIn(a.get("userid"), "4321");
        waitFor("profile", () -> context().getSharedPreferences("detail", 0).contains("userCondition"));
        // The profile reply has been stored by this point. idleFor then lets 4000 ms of time pass
        // before the move to the dashboard is checked.
        idleFor(4000);
        waitForStart(login, DashboardActivity.class);
        assertEquals("true", context().getSharedPreferences("detail", 0).getString("userCondition", null));
        // The device information is read from the parameters of the first loan001_authlogin_1
        // call, found by that call's position in backend.calls.
        assertEquals("robolectric", backend.callParams.get(backend.calls.indexOf("loan001_authlogin_1")).get("deviceinformation"));
        assertEquals("a1b2c3d4", a.get("deviceid"));
        assertTrue(login.isFinishing());
        assertFalse(context().getSharedPreferences("login", 0).contains("k2"));
    }

    @Test
    public void loginChecksItsFieldsBeforeAskingTheServer() {
        // Each of the three attempts fails a local check in turn: empty fields, an id of the wrong
        // form, then an mPIN of the wrong form. The final assertion proves that none of them
        // reached the server.
        logIn("", "");
        waitForToast("All Field are Mandatory");
        logIn("1234", "1234");
        waitForToast("Please Enter Correct Lendwise Account Id");
        logIn("10000001", "123");
        waitForToast("Please Enter Correct mPin");
        assertTrue(backend.calls.isEmpty());
    }

    @Test
    public void eachRefusalLeadsWhereTheReplySays() {
        logIn("99999999", "1234");
        waitForToast("You entered wrong Lendwise  Account Id");
        // Each row pairs an AccountState with a Country, and targets holds the expected screen at
        // the same index. For example, index 2 (inactive in India) leads to VerifyYourAccount1 and
        // is the only row that gets an sms.
        String[][] cases = {{"block", "India"}, {"device_block", "India"}, {"inactive", "India"}, {"inactive", "Canada"}};
        Class<?>[] targets = {BlockUserId.class, SecuritySystem.class, VerifyYourAccount1.class, IfUserNotActive.class};
        for (int i = 0; i < cases.length; i++) {
            String id = backend.newAccount("AccountState", cases[i][0], "Country", cases[i][1]).get("userid");
            logIn(id, "1234");
            waitForStart(login, targets[i]);
            assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)); // no loader left over the login
            // An inactive account in India is sent the code that VerifyYourAccount1 asks for.
            assertEquals(i == 2 ? 1 : 0, backend.list("sms", id).size());
        }
        // The remaining replies hinge on other fields. target_status FALSE leads to
        // WorkingCondition, AccountType 2 to a refusal sheet, and a MONEYBACK user with
        // target_status FALSE still reaches the dashboard.
        logIn(backend.newAccount("target_status", "FALSE").get("userid"), "1234");
        waitForStart(login, WorkingCondition.class);
        logIn(backend.newAccount("AccountType", "2").get("userid"), "1234");
        waitFor("sheet", () -> sheetShows("not registered as a pocket loan"));
        logIn(backend.newAccount("NEW_USER_TYPE", "MONEYBACK", "target_status", "FALSE").get("userid"), "1234");
        waitFor("profile", () -> context().getSharedPreferences("detail", 0).contains("userCondition"));
        idleFor(4000);
        waitForStart(login, DashboardActivity.class);
    }

    @Test
    public void fiveWrongMpinsLockTheDevice() {
        String id = backend.newAccount().get("userid");
        // left counts down from 4 to 1, so each of the first four wrong mPINs shows how many
        // attempts remain. The fifth, outside the loop, opens SecuritySystem.
        for (int left = 4; left >= 1; left--) {
            logIn(id, "0000");
            String expected = "Oops! You attempted with wrong mPIN.You have " + left + " attempts left.";
            waitFor(expected, () -> sheetShows(expected));
        }
        logIn(id, "0000");
        waitForStart(login, SecuritySystem.class);
    }

    @Test
    public void invalidAccountAuthenticatesByMail() {
        String id = backend.newAccount("AccountState", "invalid").get("userid");
        logIn(id, "1234");
        // waitForStart returns the started intent, which carries the user id into AuthenticateNow
        // when that screen is started by hand.
        Intent auth = waitForStart(login, AuthenticateNow.class);
        assertEquals(id, auth.getStringExtra("userid"));
        AuthenticateNow screen = start(AuthenticateNow.class, auth);
        click(screen, R.id.btn_Home);
        waitForStart(screen, InvalidUser.class);
        assertEquals(1, backend.list("mail", id).size());
        backend.account(id).put("AccountState", "active"); // the server now answers false
        click(screen, R.id.btn_Home);
        // Waiting until loan001_authbyid has been called twice confirms the second tap reached the
        // server before settle drains the remaining work.
        waitFor("second call", () -> java.util.Collections.frequency(backend.calls, "loan001_authbyid") == 2);
        settle();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)); // no loader left over the screen
    }

    @Test
    public void rememberMeKeepsTheIdTypedLast() {
        ((android.widget.CheckBox) login.findViewById(R.id.rememberMeCheckBox)).setChecked(true);
        logIn("1234", "1234");
        // This id is typed after the failed login and never submitted. A freshly started
        // LoginActivity still shows it, so the remembered id follows the field's text, not the
        // last login attempt.
        type(login, R.id.edittext_email, "10000001");
        assertEquals("10000001", text(start(LoginActivity.class), R.id.edittext_email));
    }

    @Test
    public void createAccountOpensLoanChoice() {
        click(login, R.id.createAccount);
        waitForStart(login, LoanNeeded.class);
    }
}
