/*
 * Checks the dashboard against the account the fake backend holds. It covers the summary figures
 * and currency, the defaulter and money-back redirects, the auto-loan switch behind the mPin, the
 * interest-rate popups, the campaign and target dialogs, the version notice and server
 * notifications. Each test seeds the account with login(...) and opens the screen through
 * dashboard(). It reads the result from views, dialog(), backend.calls with its parallel
 * callParams, or the account map. Several tests call login and dashboard again in one test to move
 * the same account to another state.
 */
package org.fenrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.fenrivio.utils.UserInformatuion;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Area2DashboardTest extends Area2Test {

    @Test
    public void dashboardShowsTheAccountSummary() {
        // A Canada account with every summary figure set, so each one can be matched to its own
        // view below.
        login("Country", "Canada", "CountryId", "38", "NEW_USER_TYPE", "CONFIRM", "User_Type", "CONFIRM",
                "Wallet", "250.00", "LOAN_LIMIT_USED", "12.5", "LOAN_LIMIT_TOTAL", "100", "LOAN_LIMIT_TAKEN", "40",
                "TOTAL_LENDING_AMOUNT", "75", "AUTO_LOAN", "1", "INVOICE_1", "INV-9", "INVOICE_2", "INV-10");
        DashboardActivity d = dashboard();
        // The figures arrive asynchronously, so the test waits until the wallet text is filled.
        waitFor("wallet", () -> !text(d, R.id.txtview_dollar_amt).isEmpty());
        assertTrue(backend.calls.containsAll(Arrays.asList("loan001_checkuserbyid", "loan001_getappversiononly",
                "loan001_checkconfirmstatus", "loan001_getwalletsumbyid", "loan001_investsummarybyid")));
        assertEquals("Wow! Running Awesome", text(d, R.id.txtAccountStatus));
        assertEquals("250.00", text(d, R.id.txtview_dollar_amt));
        assertEquals("$", text(d, R.id.txtDollarValue));
        assertEquals("$12.5", text(d, R.id.txtClosedLimit));
        assertEquals("100", text(d, R.id.txtValue1));
        assertEquals("40", text(d, R.id.txtlaontaken));
        assertEquals("75", text(d, R.id.txtview_investment));
        // AUTO_LOAN "1" is shown as " On", leading space included.
        assertEquals(" On", text(d, R.id.txtOff));
        // The investment total is also copied into the static UserInformatuion.InvestmentAmount.
        assertEquals("75", UserInformatuion.InvestmentAmount);
        assertTrue(shown(d.findViewById(R.id.confirmFeature)) && shown(d.findViewById(R.id.not_runner)));
        // Each of the two invoices is fetched by its own call.
        waitFor("both invoices", () -> Collections.frequency(backend.calls, "loan001_paypal_invoice_get") == 2);
        // Reads under the backend's monitor so both lists are taken together. Entry i of
        // callParams holds the parameters of entry i of calls. The ids are compared as a set
        // because the two calls may come in either order.
        synchronized (backend) {
            assertEquals(Set.of("INV-9", "INV-10"), new HashSet<>(Arrays.asList(
                    backend.callParams.get(backend.calls.indexOf("loan001_paypal_invoice_get")).get("Invoice_Id"),
                    backend.callParams.get(backend.calls.lastIndexOf("loan001_paypal_invoice_get")).get("Invoice_Id"))));
        }
    }

    @Test
    public void indiaSeesRupeesAndGatesLeadWhereTheCodeSays() {
        // With no country given, the account is shown in rupees: a wallet of 2 is displayed as
        // 136.00.
        login("NEW_USER_TYPE", "SEMI", "Wallet", "2", "Account_Status", "DEFAULTER", "DEFAULT_DAYS", "95");
        DashboardActivity d = dashboard();
        waitFor("wallet", () -> !text(d, R.id.txtview_dollar_amt).isEmpty());
        assertEquals("136.00", text(d, R.id.txtview_dollar_amt));
        assertEquals("₹", text(d, R.id.txtDollarValue));
        assertEquals("Oops! Will be defaulter after 6 Days", text(d, R.id.txtAccountStatus));
        // For a defaulter, choosing the upload tab shows the disabled-withdrawal dialog.
        d.bottomnavigation.setSelectedItemId(R.id.upload);
        assertEquals("Oops! Your account is now in defaulter zone. Hence your account withdrawal and transfer option is disabled.",
                text(dialog(), R.id.txtview_dialog_title));

        // At 120 default days the same account is redirected to TerminatedScreen.
        login("DEFAULT_DAYS", "120", "Account_Status", "DEFAULTER");
        waitForStart(dashboard(), TerminatedScreen.class);

        // A PREMIUM account is redirected to the money-back gate, and its user info is fetched.
        login("NEW_USER_TYPE", "PREMIUM", "User_Type", "PREMIUM");
        waitForStart(dashboard(), IfUserinMoneyBack.class);
        waitForCall("loan001_getuserinfobyid");
    }

    @Test
    public void autoLoanSwitchesWithTheMpin() {
        Map<String, String> a = login("NEW_USER_TYPE", "RUNNER", "mpin", "4321");
        DashboardActivity d = dashboard();
        d.switchButton.performClick();
        Dialog pin = dialog();
        // A two-digit mPin and a wrong four-digit one get differently worded toasts, each asserted
        // exactly. AUTO_LOAN stays "0" after both.
        type(pin, R.id.editText_Mpin, "12");
        click(pin, R.id.btnCheckMpin);
        waitForToast("Oops! Yor Entered Wrong mPin");
        type(pin, R.id.editText_Mpin, "9999");
        click(pin, R.id.btnCheckMpin);
        waitForToast("Oops! You Entered Wrong mPin");
        assertEquals("0", a.get("AUTO_LOAN"));

        d.switchButton.performClick();
        Dialog pin2 = dialog();
        type(pin2, R.id.editText_Mpin, "4321");
        click(pin2, R.id.btnCheckMpin);
        // The mPin dialog is replaced by a confirmation dialog. The wait ends only when the latest
        // dialog is a different one carrying the disbursal text.
        waitFor("confirmation", () -> dialog() != pin2 && dialog().findViewById(R.id.txtDisbursedText) != null);
        assertEquals("    Your action is updated and your Circle Loan Disbursal Process is ON", text(dialog(), R.id.txtDisbursedText));
        assertEquals("1", a.get("AUTO_LOAN"));
        waitFor("switch on", () -> text(d, R.id.txtOff).equals(" On"));
    }

    @Test
    public void interestRatePopupAgreeSetsTheNewRate() {
        // POPUP_SHOW "1" opens the rate popup. Agreeing sends rate "2" in place of "5" and clears
        // POPUP_SHOW to "0".
        Map<String, String> a = login("POPUP_SHOW", "1", "Interest_Rate", "5");
        dashboard();
        click(dialog(), R.id.btnAgree);
        assertEquals("2", waitForCall("loan001_updateuserinterest").get("Interest_Rate"));
        assertEquals("2", a.get("Interest_Rate"));
        assertEquals("0", a.get("POPUP_SHOW"));
    }

    @Test
    public void accountWithNoInterestRateChoosesOne() {
        // A rate of "0" opens the chooser at once. Submitting with nothing picked gives a toast,
        // and txt_6 is the choice that sends rate "3".
        Map<String, String> a = login("Interest_Rate", "0");
        DashboardActivity d = dashboard();
        Dialog chooser = dialog();
        click(chooser, R.id.btnSubmit);
        waitForToast("Please Select Investment Return & Loan Interest");
        click(chooser, R.id.txt_6);
        click(chooser, R.id.btnSubmit);
        assertEquals("3", waitForCall("loan001_unserinterestrate").get("Interest_Rate"));
        assertEquals("3", a.get("Interest_Rate"));
        assertFalse(chooser.isShowing());
        android.content.Intent i;
        // Drains every activity the dashboard started and checks none of them is the server-error
        // screen.
        while ((i = org.robolectric.Shadows.shadowOf(d).getNextStartedActivity()) != null) {
            assertFalse(i.getComponent().getClassName().endsWith("ServerNoTFound"));
        }
    }

    @Test
    public void campaignIsJoinedOnceAndThenShownAsJoined() {
        Map<String, String> a = login("CountryId", "38");
        // The campaign id comes from the "campaign.<CountryId>" setting, so country 38 joins
        // campaign 7.
        backend.settings.put("campaign.38", "7");
        DashboardActivity d = dashboard();
        d.findViewById(R.id.imgCar).performClick();
        waitForCall("loan001_getuserinfobyid");
        click(dialog(), R.id.btnYes);
        waitForToast("Wow! you Campaign Activated");
        assertEquals("7", waitForCall("loan001_applyforcampaign").get("campaignid"));
        assertEquals("1", a.get("Campaign_Signup1"));
        d.findViewById(R.id.imgCar).performClick();
        // After joining, the same tap shows a dialog without the Yes button.
        waitFor("joined dialog", () -> dialog().findViewById(R.id.btnYes) == null);
    }

    @Test
    public void targetProgrammeOpensTargetStatus() {
        login();
        DashboardActivity d = dashboard();
        d.findViewById(R.id.imgCar1).performClick();
        Dialog house = dialog();
        assertTrue(text(house, R.id.txt_Target).contains("Nainital Celebration Program"));
        click(house, R.id.btnSkip1);
        Target_Status target = start(Target_Status.class, waitForStart(d, Target_Status.class));
        // A fresh account's target figures show ₹0.00 for loans done.
        waitFor("target figures", () -> text(target, R.id.txt_Loan_Done).equals("₹0.00"));
    }

    @Test
    public void newVersionNoticeOnlyWhenTheServerIsNewer() {
        login();
        dashboard();
        // With no Version_Info set, the full version list is never fetched.
        assertFalse(backend.calls.contains("loan001_getappversion"));
        backend.settings.put("Version_Info", "1.5");
        // Once Version_Info is "1.5" and one release note exists, the next dashboard fetches the
        // list and shows it in a one-row notice.
        backend.list("versions", "app").add(Map.of("Version_Data", "Faster transfers"));
        dashboard();
        waitForCall("loan001_getappversion");
        Dialog notice = dialog();
        androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) notice.findViewById(R.id.recyclerView);
        waitFor("release notes", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void serverNotificationIsShownOnce() {
        Map<String, String> a = login();
        // A mutable copy, because a Map.of map cannot be changed.
        backend.list("notifications", a.get("userid")).add(new java.util.HashMap<>(Map.of("notification_title", "Hello",
                "notification_description", "Your limit grew", "notification_message", "limit")));
        dashboard();
        Dialog n = dialog();
        assertEquals("Hello", text(n, R.id.txt1));
        assertEquals("Your limit grew", text(n, R.id.txt2));
        click(n, R.id.btnUpdateNow);
        assertFalse(n.isShowing());
        dashboard();
        // A second dashboard opens no new dialog, so the latest one is still the notice already
        // dismissed.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() == n);
    }
}
