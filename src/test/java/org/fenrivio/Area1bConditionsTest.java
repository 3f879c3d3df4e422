/*
 * Tests screens that show an account's conditions: WorkingCondition with its grace period, targets
 * and balance, TerminatedScreen, ServiceNotAvailable's routing by device, and a few small screens.
 * Dates are built relative to today, so the day counts hold whenever the tests run.
 */
package org.fenrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.fenrivio.utils.UserInformatuion;
import org.junit.Test;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

public class Area1bConditionsTest extends Area1bBase {

    static String daysAgo(int n) {
        // Year/month/day with slashes, the form CreationDate is given in.
        return LocalDate.now().minusDays(n).format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    }

    @Test
    public void workingConditionShowsGraceTargetsAndBalanceAndSharesTheReferral() {
        Map<String, String> a = me("target_status", "FALSE", "CreationDate", daysAgo(20), "Wallet", "12.5");
        // A second account referred by the first and opened 5 days ago is what makes the first
        // target DONE.
        backend.newAccount("ReferralId", a.get("userid"), "CreationDate", daysAgo(5));
        WorkingCondition s = start(WorkingCondition.class);
        // An account 20 days old is expected to have 10 days left, with the grace difference
        // stored as -10.
        waitForText(s, R.id.txtWihdraw, "you have 10 days left for fund withdrawal");
        assertEquals("-10", UserInformatuion.sDiffernceGrace);
        // The wallet of 12.5 is expected as ₹850.00, that is 68 times the stored amount.
        assertEquals("DONE|₹850.00|" + daysAgo(20), text(s, R.id.txtFirstStatus) + "|" + text(s, R.id.txtAccountBalance)
                + "|" + text(s, R.id.txtAccountOpeningDate));
        assertEquals(View.GONE, s.findViewById(R.id.txtEndFourthDate).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.txt2).getVisibility());
        click(s, R.id.btnReferandFulfilCondition);
        // The share goes through a chooser, so the text is read from the intent it wraps.
        Intent share = shadowOf(s).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("account_creation.aspx?id=" + a.get("userid")));
        click(s, R.id.btnCancel);
        waitForStart(s, DashboardActivity.class);

        // At 45 days in Canada the grace period is over, both targets are pending, and the balance
        // shows in dollars unconverted.
        me("target_status", "FALSE", "CreationDate", daysAgo(45), "Country", "Canada", "Wallet", "3");
        WorkingCondition late = start(WorkingCondition.class);
        waitForText(late, R.id.txtNotWihdraw, "grace period has expired");
        assertEquals("PENDING|PENDING|Account Balance: $3", text(late, R.id.txtFirstStatus) + "|"
                + text(late, R.id.txtSecondStatus) + "|" + text(late, R.id.txtAccountBalance));
        assertEquals(View.VISIBLE, late.findViewById(R.id.txt2).getVisibility());

        // An empty wallet leaves the balance text empty while the day count still shows.
        me("target_status", "FALSE", "CreationDate", daysAgo(20), "Wallet", "");
        WorkingCondition unknown = start(WorkingCondition.class);
        waitForText(unknown, R.id.txtWihdraw, "10 days left");
        assertEquals("", text(unknown, R.id.txtAccountBalance));
    }

    @Test
    public void terminatedAccountShowsWhatIsPending() {
        me("PENDING_INTEREST", "2.5", "TOTAL_LOAN_AMOUNT", "10");
        TerminatedScreen s = start(TerminatedScreen.class);
        // The same factor of 68 turns interest 2.5 into ₹170.00 and loan 10 into ₹680.00, and the
        // total is their sum, ₹850.00.
        waitForText(s, R.id.txtTerminated, "₹170.00 interest and ₹680.00 principal");
        assertTrue(text(s, R.id.txtTerminated).contains("amount of ₹850.00 ."));
    }

    @Test
    public void deviceWithAnAccountIsSentToLogin() {
        deviceData();
        ServiceNotAvailable s = start(ServiceNotAvailable.class);
        click(s, R.id.btn_CreateAccount);
        waitForStart(s, NewPage.class);
        // Once an account carries this device's id, the same tap opens NewPage1 with that
        // account's id and name.
        Map<String, String> a = backend.newAccount("Name", "Asha", "deviceid", "a1b2c3d4");
        click(s, R.id.btn_CreateAccount);
        Intent i = waitForStart(s, NewPage1.class);
        assertEquals(a.get("userid") + "|Asha", i.getStringExtra("suserid") + "|" + i.getStringExtra("susername"));
    }

    @Test
    public void smallScreensOpen() {
        assertNotNull(start(Abc.class).findViewById(R.id.btnRemindmeLater));
        TestingA t = start(TestingA.class);
        click(t, R.id.txtCreateLink);
        idleFor(100);
        // The link tap gets 100 ms and must start no activity.
        assertNull(shadowOf(t).getNextStartedActivity());
        TestingCheck c = start(TestingCheck.class);
        waitForText(c, R.id.banned, "North Korea, Iran, Syria");
        assertEquals("195", text(c, R.id.country));
    }
}
