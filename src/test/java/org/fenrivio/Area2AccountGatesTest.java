/*
 * Checks the gate screens shown to inactive, money-back, runner and startup accounts, and where
 * their buttons lead. The tests use the Area2Test helpers. Accounts come from backend.newAccount
 * or login(...), and mails are read back per userid from backend.list("mail", ...). Some of these
 * screens take the user from the static UserInformatuion fields, which the tests set before
 * starting them.
 */
package org.fenrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.fenrivio.utils.UserInformatuion;
import org.junit.Test;

public class Area2AccountGatesTest extends Area2Test {

    @Test
    public void inactiveAccountGetsItsVerificationMailAgain() {
        Map<String, String> a = backend.newAccount("EmailId", "sam@mail.example");
        // IfUserNotActive sends to UserInformatuion.newemail and newuserid, so both must be set
        // before the screen starts.
        UserInformatuion.newemail = "sam@mail.example";
        UserInformatuion.newuserid = a.get("userid");
        IfUserNotActive s = start(IfUserNotActive.class);
        click(s, R.id.btnVerifyNow);
        waitForStart(s, AccountVerifyA.class);
        // The first mail recorded for the account goes to the static address.
        assertEquals("sam@mail.example", backend.list("mail", a.get("userid")).get(0).get("to"));
        // With an address that has no account, the same button leads to EmailNotSend instead.
        UserInformatuion.newemail = "nobody@mail.example";
        click(s, R.id.btnVerifyNow);
        waitForStart(s, EmailNotSend.class);
        click(s, R.id.btnLogin);
        waitForStart(s, LoginActivity.class);
    }

    @Test
    public void moneyBackUserGetsTheAgreementAgainOrVerifiesByMobile() {
        Map<String, String> a = login("NEW_USER_TYPE", "PREMIUM", "EmailId", "kim@mail.example");
        IfUserinMoneyBack s = start(IfUserinMoneyBack.class);
        click(s, R.id.button_Send_Email);
        waitForStart(s, NewAgreementSent.class);
        // Sending again mails the lender-borrower agreement to the account.
        assertEquals("Lender-borrower agreement", backend.list("mail", a.get("userid")).get(0).get("subject"));
        click(s, R.id.button_Send_On_Mobile);
        waitForStart(s, ConfirmUser.class);

        click(s, R.id.button_Send_agreement_again);
        // start(Class, Intent) relaunches the screen from the intent the previous screen fired, so
        // any extras it set come along.
        SendAgreementAgain again = start(SendAgreementAgain.class, waitForStart(s, SendAgreementAgain.class));
        waitFor("e-mail shown", () -> text(again, R.id.emailId).contains("kim@mail.example"));
        click(again, R.id.btnSendAgreementAgain);
        NewAgreementSent sent = start(NewAgreementSent.class, waitForStart(again, NewAgreementSent.class));
        // The resend from SendAgreementAgain is the account's second mail.
        assertEquals(2, backend.list("mail", a.get("userid")).size());
        click(sent, R.id.button_Login_Now);
        waitForStart(sent, LoginActivity.class);
    }

    @Test
    public void runnerAndStartupNotices() {
        // The runner gate only shows its notice. The startup gate's button leads to login.
        assertTrue(shows(start(IfUserinRunner.class), "Runner account"));
        IfUserinStartup startup = start(IfUserinStartup.class);
        click(startup, R.id.button_Login_Now);
        waitForStart(startup, LoginActivity.class);
    }
}
