/*
 * Checks where the dashboard's taps lead. Each test logs in a backend account through the
 * Area2Test helpers, opens the dashboard, taps a view and waits for the activity that the tap
 * starts. Some buttons choose their target from static fields of UserInformatuion, so the first
 * test reassigns those fields between taps to send the same button to different screens. The last
 * test starts screens directly and checks the values they derive from the account and the wallet
 * static.
 */
package org.fenrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.fenrivio.utils.UserInformatuion;
import org.junit.Test;

public class Area2NavigationTest extends Area2Test {

    @Test
    public void bottomNavigationOpensStatementSendAndReceive() {
        // A confirmed account in Canada reaches the send and receive screens. The second login,
        // which has no user type, gets the non-premium layout and a dialog instead of navigation.
        login("Country", "Canada", "NEW_USER_TYPE", "CONFIRM");
        DashboardActivity d = dashboard();
        click(d, R.id.reload);
        waitForStart(d, AccountStatementNewScreen.class);
        click(d, R.id.upload);
        waitForStart(d, MinimumTransfer.class);
        // Set after login has already assigned it, so the next download tap goes to
        // WorkingCondition. The grace value of -3 then sends the same button to MyQRCOde, so these
        // assignments must stay between the taps they steer.
        UserInformatuion.sTargetStatus = "FALSE";
        click(d, R.id.download);
        waitForStart(d, WorkingCondition.class);
        UserInformatuion.sDiffernceGrace = "-3";
        click(d, R.id.download);
        waitForStart(d, MyQRCOde.class);

        // Only a country is given here, so the account has no user type and the upload tap must
        // open the free-user dialog rather than start a screen.
        login("Country", "Canada");
        DashboardActivity free = dashboard();
        assertTrue(shown(free.findViewById(R.id.linearLayoutNotPrimium)));
        click(free, R.id.upload);
        assertEquals("Being a free user you can not transfer money to any user. You can only withdraw money.",
                text(dialog(), R.id.txtview_dialog_title));
    }

    @Test
    public void everyTileAndSheetOpensItsScreen() {
        login("Country", "Canada", "NEW_USER_TYPE", "CONFIRM");
        DashboardActivity d = dashboard();
        // Alternates a view id with the activity class its tap must start. The loop reads entries
        // in pairs, so an odd-length array would fail at tiles[i + 1]. Every tap goes to the same
        // dashboard instance.
        Object[] tiles = {R.id.button_HelpAndSupport, HelpNow.class, R.id.btnTakeAction, PendingLendingList.class,
                R.id.imgview_wallet_withdrawal, WithdrawProcess.class, R.id.referandearn, ReferNEarnActivity.class,
                R.id.imagTouch, OtherLoanHistory.class, R.id.button_SemiBussiness, SemiBusinessViaWallet.class,
                R.id.btn_ConfirmNowMoneyBack, ConfirmUser.class, R.id.button_FreedomUpgradeNow, FreedomViaWallet.class,
                R.id.button_RunnerUpgradeNow, RunnerViaWallet.class, R.id.newVectorTab, LoanLimitHistory.class,
                R.id.txtview_Earning_Tree, YouTubeActivity.class, R.id.txtview_billionarie1, BusinessIdeaActivity.class,
                R.id.txtview_ideaanalysis1, DSACanadaActivity.class, R.id.txtview_how_its_work, BeBillionarie.class,
                R.id.txtview_globallyReview, WebViewActivity.class, R.id.txtview_startconversion, PaymentActivity.class,
                R.id.btnLoanHistory, LoanDetailsActivity.class, R.id.imgview_wallet_withdrawal1, BorrowerList.class,
                R.id.linearLayoutinvestment, BorrowListWeWorkingOnit.class, R.id.img_toolbar_menu, UserAccountActivity.class};
        for (int i = 0; i < tiles.length; i += 2) {
            click(d, (Integer) tiles[i]);
            waitForStart(d, (Class<?>) tiles[i + 1]);
        }
        // Each pair is a text that opens a bottom sheet and the button inside that sheet. Both
        // sheets must lead to PaymentActivity.
        for (int[] sheet : new int[][]{{R.id.txtview_IdeaAnalysis, R.id.button_IdeaAnalysis},
                {R.id.txtview_ideaBecomeADsa, R.id.button_becomeADSa}}) {
            click(d, sheet[0]);
            click(dialog(), sheet[1]);
            waitForStart(d, PaymentActivity.class);
        }
    }

    @Test
    public void kycGateForIndiaOpensTheKycScreens() {
        // With a PENDING status the dashboard goes to KycNotCompleted. Writing REJECTED into the
        // returned map before opening a second dashboard relies on that map being the account the
        // backend serves.
        java.util.Map<String, String> a = login("NEW_USER_TYPE", "CONFIRM", "Status", "PENDING");
        waitForStart(dashboard(), KycNotCompleted.class);
        a.put("Status", "REJECTED");
        KycIssue issue = start(KycIssue.class, waitForStart(dashboard(), KycIssue.class));
        click(issue, R.id.btnUpdateKyc);
        waitForStart(issue, UpdateKyc.class);
    }

    @Test
    public void missingScreensShowWhatTheirCallersExpect() {
        login("Country", "Canada", "Amount_Minimum", "10");
        UserInformatuion.walletAmount = "250";
        MinimumTransfer send = start(MinimumTransfer.class);
        // Worked values: a wallet of 250 minus the minimum of 10 gives 240, shown as $240.00. The
        // amounts fill in asynchronously, so the test waits for this last one before asserting the
        // others.
        waitFor("amounts", () -> text(send, R.id.amount4).equals("$240.00"));
        assertEquals("$250.00", text(send, R.id.amount));
        assertEquals("$10.00", text(send, R.id.amount1));
        click(send, R.id.btnSend);
        waitForStart(send, PaymentActivityA.class);
        // Sending stores the transferable amount as the string of a double, 240.0, not in the
        // currency format the screen displays.
        assertEquals("240.0", UserInformatuion.wallettransfer);

        assertTrue(shows(start(BeBillionarie.class), "How It Works"));
        BorrowListWeWorkingOnit soon = start(BorrowListWeWorkingOnit.class);
        click(soon, R.id.btn_Home);
        waitForStart(soon, DashboardActivity.class);

        MyQRCOde qr = start(MyQRCOde.class);
        // Runs the queued main-looper work so that the QR bitmap has been set before the ImageView
        // is read.
        idle();
        ImageView code = qr.findViewById(R.id.barImage);
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());
    }
}
