/*
 * Tests the money-back claim on ConfirmUser, opened from IfUserinMoneyBack, for a premium account
 * whose mPIN and mobile are known. A claim types an mPIN and taps the ticket button, and ten
 * seconds of idle time separate claims. The second test covers the terms checkbox and the mobile
 * verification it starts.
 */
package org.fenrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

public class Area1aMoneyBackTest extends JobTest {

    private Map<String, String> account;
    private ConfirmUser confirm;

    /** Reached from the dashboard's money-back route: IfUserinMoneyBack "send on mobile". */
    @Before
    public void openConfirmUser() {
        account = backend.newAccount("NEW_USER_TYPE", "PREMIUM", "mpin", "4321", "Mobile", "9812345678");
        loggedIn(account);
        IfUserinMoneyBack route = start(IfUserinMoneyBack.class);
        click(route, R.id.button_Send_On_Mobile);
        confirm = start(ConfirmUser.class, shadowOf(route).getNextStartedActivity());
        // The screen looks the user up on start, and no claim is made until that call has arrived.
        waitForCall("loan001_checkuserbyid");
        idleFor(10000); // the screen ignores taps within 10 s of the last one, measured from boot
    }

    private void claim(String mpin) {
        type(confirm, R.id.edittext_mpin, mpin);
        click(confirm, R.id.btnTicketId);
    }

    @Test
    public void moneyBackIsClaimedOnceWithTheRightMpin() {
        claim("4321");
        // Claiming with no reason picked brings the reason sheet even though the mPIN is right.
        assertEquals("Please Select Reason",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtview_dialog_title)).getText().toString());
        ((Spinner) confirm.findViewById(R.id.spinnerIssueType)).setSelection(2);
        type(confirm, R.id.edittext_mpin, "432");
        // Three digits leave the claim button disabled.
        assertFalse(confirm.findViewById(R.id.btnTicketId).isEnabled());
        claim("9999");
        waitForToast("Oops! We Enter Invalid mPin.");
        idleFor(10000);
        claim("4321");
        waitForStart(confirm, MoneyBackNewSuccessScreen.class);
        // A granted claim turns the account's user type into MONEYBACK and stores the reason at
        // spinner position 2.
        assertEquals("MONEYBACK", account.get("NEW_USER_TYPE"));
        assertEquals("I am not liking the Circle Loan Program.", account.get("MoneyBackReason"));
        idleFor(10000);
        // A repeat claim with the right mPIN is refused with a toast and sent to the dashboard, so
        // money back is granted once.
        claim("4321");
        waitForToast("Oops! your Money Back period over or Your Money Back already Credit or Opps! you have entered wrong mPIN.");
        waitForStart(confirm, DashboardActivity.class);
    }

    @Test
    public void agreeingToTermsVerifiesTheMobileNumber() {
        assertFalse(confirm.findViewById(R.id.btnProceed).isEnabled());
        click(confirm, R.id.checkBoxAgreeonTerm);
        assertTrue(confirm.findViewById(R.id.btnProceed).isEnabled());
        click(confirm, R.id.btnProceed);
        waitForStart(confirm, VerifyByMobileNumber7.class);
        assertEquals("9812345678", waitForCall("loan001_mobileverify_1").get("mobile"));
        assertEquals(1, backend.list("sms", account.get("userid")).size());
        // Once the stored number changes after the code was sent, the next proceed is refused with
        // the wrong-OTP toast.
        account.put("Mobile", "9800000000");
        click(confirm, R.id.btnProceed);
        waitForToast("Oops! You Entered Wrong OTP, Enter Valid OTP for Account Verification.");
    }
}
