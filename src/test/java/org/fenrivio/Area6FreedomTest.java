/*
 * Upgrades lenders to FREEDOM through the wallet and hold-limit screens, using the lender, hold,
 * tap, next, clickWhenShown and pick helpers of Area6Job. Each test seeds a lender with a country,
 * wallet and user type, then walks from offer to summary to success. It finishes by reading the
 * account map for the new wallet, user type and bounced amount. The expected amounts fit a 677.00
 * cost outside India and 650.00 taken from the wallet in India.
 */
package org.fenrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;
import java.util.Map;

public class Area6FreedomTest extends Area6Job {

    @Test
    public void freedomFromWalletOutsideIndia() {
        Map<String, String> a = lender("United States", "700.00", "RUNNER");
        idleFor(10000);
        FreedomViaWallet via = start(FreedomViaWallet.class);
        assertEquals("700.00", text(via, R.id.txtview_dollar_amt));
        FreedomLender offer = tap(via, R.id.framelayout_viaWallet, FreedomLender.class);
        clickWhenShown(offer, R.id.txtDectableAmount, R.id.btnProceesed);
        // 700.00 − 677.00 leaves the 23.00 wallet checked after success.
        assertEquals("677.00", text(offer, R.id.txtDectableAmount));
        FreedomNewScreen summary = next(offer, FreedomNewScreen.class);
        clickWhenShown(summary, R.id.txtAmount, R.id.checkAgree);
        click(summary, R.id.btnLendNow);
        click(next(summary, FreedomLenderSuccessScreen.class), R.id.button_Login_Now);
        assertEquals("23.00", a.get("Wallet"));
        assertEquals("FREEDOM", a.get("NEW_USER_TYPE"));
        assertEquals("FREEDOM", a.get("User_Type"));
    }

    @Test
    public void freedomFromWalletInIndia() {
        Map<String, String> a = lender("India", "700.00", "RUNNER");
        idleFor(10000);
        FreedomViaWallet via = start(FreedomViaWallet.class);
        // The offer on a phone whose language writes decimals with a comma.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        IndianFreedom offer;
        try {
            offer = tap(via, R.id.framelayout_viaWallet, IndianFreedom.class);
            clickWhenShown(offer, R.id.txtTotalDetectableAmount, R.id.btnProceesed);
        } finally {
            // Restoring the default in finally keeps the comma locale out of later asserts and
            // tests, even when the offer fails to open.
            Locale.setDefault(before);
        }
        // The 650.00 taken from the 700.00 wallet, which leaves 50.00, appears as 44200 rupees,
        // which is 68 rupees per dollar.
        assertEquals("₹44200.00", text(offer, R.id.txtTotalDetectableAmount));
        IndianFreedomNewAccountScreen summary = next(offer, IndianFreedomNewAccountScreen.class);
        click(summary, R.id.checkAgree);
        click(summary, R.id.btnLendNow);
        next(summary, FreedomAccountSuccessScreen.class);
        assertEquals("50.00", a.get("Wallet"));
        assertEquals("FREEDOM", a.get("User_Type"));
    }

    @Test
    public void tooLittleInWalletOffersAddMoney() {
        Map<String, String> a = lender("United States", "600.00", "RUNNER");
        FreedomLender offer = start(FreedomLender.class);
        clickWhenShown(offer, R.id.txtDectableAmount, R.id.btnProceesed);
        // 600.00 is below the 677.00 cost, so proceeding is refused.
        waitForToast("You have insufficient balance, first load your wallet");
        click(offer, R.id.btn_AddoneytoWallet);
        waitForStart(offer, AddMoneytoWallet.class);
        FreedomViaWallet via = start(FreedomViaWallet.class);
        // The tap is repeated inside the wait until a dialog shows, so no single tap has to land
        // after the screen has loaded.
        waitFor("no held limit sheet", () -> {
            click(via, R.id.framelayout_HoldLimitViaWallet);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.button_AddmoneyToWallet).performClick();
        waitForStart(via, AddMoneytoWallet.class);
        // Neither add-money path changes the wallet.
        assertEquals("600.00", a.get("Wallet"));
        a.put("NEW_USER_TYPE", "FREE");
        FreedomViaWallet free = start(FreedomViaWallet.class);
        // For a FREE user, a freshly started screen hides the hold-limit option.
        waitFor("hold option hidden", () -> free.findViewById(R.id.framelayout_HoldLimitViaWallet).getVisibility() == View.GONE);
    }

    @Test
    public void freedomWithHoldLimit() {
        Map<String, String> a = lender("United States", "300.00", "RUNNER");
        hold(a, "P1", "300.00");
        hold(a, "P2", "200.00");
        hold(a, "P3", "400.00");
        FreedomViaWallet via = start(FreedomViaWallet.class);
        FreedomUpgradeStep step = tap(via, R.id.framelayout_HoldLimitViaWallet, FreedomUpgradeStep.class);
        // The bounce-limit extra is passed as a string with one decimal place.
        assertEquals("1200.0", step.getIntent().getStringExtra("sTotalBounceLimit"));
        waitFor("heading", () -> text(step, R.id.txtHeading).contains("FREEDOM Lender"));
        pick(step, 0, 1);
        FreedomUpgradeStep1 s1 = tap(step, R.id.btn_show, FreedomUpgradeStep1.class);
        assertEquals("$450.00", text(s1, R.id.txtCountableLoamLimit));
        HoldFreedomAccountScreen h = tap(s1, R.id.btn_ProcessForNextStep, HoldFreedomAccountScreen.class);
        waitFor("referrals", () -> text(h, R.id.txtAmount).length() > 0);
        click(h, R.id.checkAgree);
        click(h, R.id.btnLendNow);
        idleUntilCall("loan001_freedombyuserid");
        next(h, FreedomLenderSuccessScreen.class);
        // The wallet pays the 677.00 cost less the $450.00 countable limit: 677.00 − 450.00 =
        // 227.00, and 300.00 − 227.00 = 73.00.
        assertEquals("73.00", a.get("Wallet"));
        assertEquals("FREEDOM", a.get("User_Type"));
        // 400.00 equals the amount of hold P3.
        assertEquals("400.00", a.get("BOUNCED_AMOUNT"));
    }

    @Test
    public void holdLimitMustStayBelowCostAndCoverItWithWallet() {
        Map<String, String> a = lender("United States", "100.00", "RUNNER");
        hold(a, "P1", "500.00");
        hold(a, "P2", "300.00");
        FreedomUpgradeStep step = start(FreedomUpgradeStep.class);
        waitFor("heading", () -> text(step, R.id.txtHeading).length() > 0);
        pick(step, 0, 1);
        click(step, R.id.btn_show);
        // The two picks are refused with a toast naming 677.00 as the most hold limit that can be
        // used.
        waitForToast("You are about to upgrade to FREEDOM Lender and all your Hold Loan Limit is below.You can select upto "
                + "677.00hold loan limit and proceed further to use your Hold Loan Limit in the Upgrade Process. ");
        // A single pick passes this step, but the 100.00 wallet cannot cover the rest, so step 1
        // shows the add-money dialog.
        pick(step, 0);
        FreedomUpgradeStep1 s1 = tap(step, R.id.btn_show, FreedomUpgradeStep1.class);
        click(s1, R.id.btn_ProcessForNextStep);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.button_AddmoneyToWallet).performClick();
        waitForStart(s1, AddMoneytoWallet.class);
    }

    @Test
    public void upgradePlan() {
        Map<String, String> a = lender("India", "660.00", "RUNNER");
        Upgrade_Plan plan = start(Upgrade_Plan.class);
        // The amount is awaited because the plan fills it in after starting.
        waitFor("rate", () -> text(plan, R.id.amount).startsWith("47390"));
        assertEquals(View.VISIBLE, plan.findViewById(R.id.linearLayoutIndia).getVisibility());
        click(plan, R.id.btnPayNow);
        waitForToast("You have insufficient balance, first load your wallet");
        // The first pay button is refused, while the second completes the upgrade and takes 650.00
        // from the 660.00 wallet.
        click(plan, R.id.btnPayNow1);
        waitForStart(plan, FreedomAccountSuccessScreen.class);
        assertEquals("10.00", a.get("Wallet"));
        assertEquals("FREEDOM", a.get("NEW_USER_TYPE"));
    }
}
