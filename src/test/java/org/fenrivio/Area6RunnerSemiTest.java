/*
 * Walks the upgrade flows that turn a SEMI lender into RUNNER and a CONFIRM lender into SEMI.
 * Payment comes from the wallet alone or together with held amounts, both in and outside India.
 * Each test gets a lender map with a country, a wallet and a type, then goes screen by screen from
 * the via-wallet chooser through the offer and the summary to the success screen. It then reads
 * the map, whose "Wallet", "User_Type" and "BOUNCED_AMOUNT" the backend updates. Changing "Wallet"
 * in the map mid-test changes what the server sees, which is how a refused payment is produced.
 */
package org.fenrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

public class Area6RunnerSemiTest extends Area6Job {

    @Test
    public void runnerWithHoldLimitAndWallet() {
        // Wallet of 200.00 plus two holds of 150.00 and 200.00; with these the heading quotes
        // $270.80.
        Map<String, String> a = lender("United States", "200.00", "SEMI");
        hold(a, "P1", "150.00");
        hold(a, "P2", "200.00");
        RunnerViaWallet via = start(RunnerViaWallet.class);
        RunnerUpgradeStep step = tap(via, R.id.framelayout_HoldLimitViaWallet, RunnerUpgradeStep.class);
        waitFor("heading", () -> text(step, R.id.txtHeading).contains("$270.80"));
        pick(step, 0);
        RunnerUpgradeStep1 s1 = tap(step, R.id.btn_show, RunnerUpgradeStep1.class);
        HoldRunnerNewAccountScreen h = tap(s1, R.id.btn_ProcessForNextStep, HoldRunnerNewAccountScreen.class);
        waitFor("referrals", () -> text(h, R.id.txtAmount).length() > 0);
        click(h, R.id.checkAgree);
        click(h, R.id.btnLendNow);
        idleUntilCall("loan001_runnerbyuserid");
        click(next(h, RunnerAccountSucessScreen.class), R.id.button_Login_Now);
        // The wallet drops from 200.00 to 64.20, and "BOUNCED_AMOUNT" ends at 200.00, the size of
        // the second hold.
        assertEquals("64.20", a.get("Wallet"));
        assertEquals("RUNNER", a.get("User_Type"));
        assertEquals("200.00", a.get("BOUNCED_AMOUNT"));
    }

    @Test
    public void heldLimitNoLongerThereIsRefused() {
        Map<String, String> a = lender("United States", "300.00", "SEMI");
        // The summary screen is opened straight from an intent naming hold "P9", which this test
        // never set up, so the server has no such hold to use.
        Intent i = new Intent(context(), HoldRunnerNewAccountScreen.class).putExtra("ad", "P9")
                .putExtra("sTotalDetectableAccount", "270.80").putExtra("CURRENT_DOLLAR_RATE", "1")
                .putExtra("FEE_FREEDOM_LANDING", "200").putExtra("FEE_FREEDOM_PERCENTAGE", "20").putExtra("RUNNER", "RUNNER")
                .putExtra("FEE_TAX_NAME", "Tax").putExtra("FEE_TAX_PERCENTAGE", "18").putExtra("USER_INTEREST_RATE_PERCENTAGE", "2");
        HoldRunnerNewAccountScreen h = start(HoldRunnerNewAccountScreen.class, i);
        click(h, R.id.checkAgree);
        click(h, R.id.btnLendNow);
        // The refusal comes back as the slow-connection toast, the latest dialog is no longer
        // showing, and the wallet and the type are unchanged.
        waitForToast("Oops! Your internet speed is very slow. So we are unable to fetch data. We request you to check your Internet connection and try again.");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("300.00", a.get("Wallet"));
        assertEquals("SEMI", a.get("User_Type"));
    }

    @Test
    public void runnerFromWalletOutsideIndia() {
        Map<String, String> a = lender("United States", "300.00", "SEMI");
        idleFor(10000);
        RunnerViaWallet via = start(RunnerViaWallet.class);
        RunnerLenderAccount offer = tap(via, R.id.framelayout_viaWallet, RunnerLenderAccount.class);
        clickWhenShown(offer, R.id.txtDectableAmount, R.id.btnProceesed);
        RunnerNewAccountScreen summary = next(offer, RunnerNewAccountScreen.class);
        clickWhenShown(summary, R.id.txtAmount, R.id.checkAgree);
        click(summary, R.id.btnLendNow);
        next(summary, RunnerAccountSucessScreen.class);
        // 300.00 - 270.80 leaves 29.20; 270.80 is the same total the test above passes as
        // sTotalDetectableAccount.
        assertEquals("29.20", a.get("Wallet"));
        assertEquals("RUNNER", a.get("User_Type"));
    }

    @Test
    public void runnerInIndia() {
        Map<String, String> a = lender("India", "300.00", "SEMI");
        idleFor(10000);
        RunnerViaWallet via = start(RunnerViaWallet.class);
        IndianRunner offer = tap(via, R.id.framelayout_viaWallet, IndianRunner.class);
        clickWhenShown(offer, R.id.txtTotalDetectableAmount, R.id.btnProceesed);
        IndianRunnerNewAccountScreen summary = next(offer, IndianRunnerNewAccountScreen.class);
        clickWhenShown(summary, R.id.txtAmount, R.id.btnLendNow);
        // Pressing before ticking the agreement only gets a toast.
        waitForToast("Please accept the agreement to continue");
        // Dropping the wallet to 10.00 makes the server call fail: no success screen starts and
        // the type stays SEMI.
        a.put("Wallet", "10.00");
        click(summary, R.id.checkAgree);
        click(summary, R.id.btnLendNow);
        waitForCall("loan001_runnerbyuserid");
        assertFalse(started(summary, RunnerAccountSucessScreen.class));
        assertEquals("SEMI", a.get("User_Type"));
        // With the wallet back at 300.00 the same button works again.
        a.put("Wallet", "300.00");
        click(summary, R.id.btnLendNow);
        next(summary, RunnerAccountSucessScreen.class);
        // The refused attempt still counts, hence two runnerbyuserid calls; 300.00 - 260.00 leaves
        // 40.00.
        assertEquals(2, java.util.Collections.frequency(backend.calls, "loan001_runnerbyuserid"));
        assertEquals("40.00", a.get("Wallet"));
        assertEquals("RUNNER", a.get("User_Type"));
    }

    @Test
    public void semiWithHoldLimitAndWallet() {
        Map<String, String> a = lender("United States", "50.00", "CONFIRM");
        hold(a, "P1", "100.00");
        SemiBusinessViaWallet via = start(SemiBusinessViaWallet.class);
        SemiUpgradeStep step = tap(via, R.id.framelayout_HoldLimitViaWallet, SemiUpgradeStep.class);
        // Wallet of 50.00 and one hold of 100.00; with these the heading quotes $135.40.
        waitFor("heading", () -> text(step, R.id.txtHeading).contains("$135.40"));
        pick(step, 0);
        SemiUpgradeStep1 s1 = tap(step, R.id.btn_show, SemiUpgradeStep1.class);
        HoldSemiNewAccountScreen h = tap(s1, R.id.btn_ProcessForNextStep, HoldSemiNewAccountScreen.class);
        waitFor("referrals", () -> text(h, R.id.txtAmount).length() > 0);
        click(h, R.id.checkAgree);
        click(h, R.id.btnLendNow);
        idleUntilCall("loan001_semibyuserid");
        next(h, SemiBusinessSucessScreen.class);
        // The wallet falls from 50.00 to 4.60, and "BOUNCED_AMOUNT" ends at 0.00.
        assertEquals("4.60", a.get("Wallet"));
        assertEquals("SEMI", a.get("User_Type"));
        assertEquals("0.00", a.get("BOUNCED_AMOUNT"));
    }

    @Test
    public void semiFromWalletOutsideIndia() {
        Map<String, String> a = lender("United States", "200.00", "CONFIRM");
        idleFor(10000);
        SemiBusinessViaWallet via = start(SemiBusinessViaWallet.class);
        SemiBussiness offer = tap(via, R.id.framelayout_viaWallet, SemiBussiness.class);
        clickWhenShown(offer, R.id.txtDectableAmount, R.id.btnProceesed);
        SemiNewScreen summary = next(offer, SemiNewScreen.class);
        clickWhenShown(summary, R.id.txtAmount, R.id.checkAgree);
        waitFor("deductible", () -> text(summary, R.id.txtDetectableRupees1).length() > 0);
        // The deductible figure is shown twice, and both copies must match.
        assertEquals(text(summary, R.id.txtDetectableAmount), text(summary, R.id.txtDetectableRupees1));
        click(summary, R.id.btnLendNow);
        click(next(summary, SemiBusinessSucessScreen.class), R.id.button_Login_Now);
        // 200.00 - 135.40 leaves 64.60; 135.40 is the same total that the hold flow's heading
        // quotes.
        assertEquals("64.60", a.get("Wallet"));
        assertEquals("SEMI", a.get("User_Type"));
    }

    @Test
    public void semiInIndia() {
        Map<String, String> a = lender("India", "200.00", "CONFIRM");
        idleFor(10000);
        SemiBusinessViaWallet via = start(SemiBusinessViaWallet.class);
        IndianSemi offer = tap(via, R.id.framelayout_viaWallet, IndianSemi.class);
        clickWhenShown(offer, R.id.txtTotalDetectableAmount, R.id.btnProceesed);
        IndianSemiNewAccountScreen summary = next(offer, IndianSemiNewAccountScreen.class);
        clickWhenShown(summary, R.id.txtAmount, R.id.checkAgree);
        // The two amount fields must show the same figure.
        assertEquals(text(summary, R.id.txtAmount), text(summary, R.id.txtAmount2));
        click(summary, R.id.btnLendNow);
        next(summary, SemiBusinessSucessScreen.class);
        // 200.00 - 130.00 leaves 70.00.
        assertEquals("70.00", a.get("Wallet"));
        assertEquals("SEMI", a.get("User_Type"));
    }
}
