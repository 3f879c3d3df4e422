/*
 * Exercises the screens that resend a verification link or change the account's email. Each test
 * creates its own account through me. The returned map reflects the server's stored record, so
 * assertions read changes such as a new EmailId from it, and last fetches the newest mail sent to
 * that account. The final test cuts the network, restores it, then points the app at an
 * unreachable server to reach both fallback screens.
 */
package org.fenrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import org.fenrivio.utils.UserInformatuion;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

public class Area1bEmailTest extends Area1bBase {

    @Test
    public void inactiveAccountResendsTheLinkOrChangesTheEmail() {
        Map<String, String> a = me("Country", "Canada", "AccountState", "inactive", "EmailId", "old@mail.example");
        backend.newAccount("EmailId", "taken@mail.example");
        AccountVerifyA s = start(AccountVerifyA.class);
        waitForText(s, R.id.txtEmail, "has been sent at old@mail.example");
        click(s, R.id.button_sendagain);
        // Resending restarts AccountVerifyA, and the mail carries the account's current OTP as the
        // code.
        waitForStart(s, AccountVerifyA.class);
        assertTrue(last("mail", a).contains("code=" + a.get("OTP")));
        click(s, R.id.btn_Home);
        // Three submissions cover format, uniqueness and success, in that order. The first fails
        // locally, the second on the server, and the third updates the stored EmailId and mails
        // the new address.
        type(s, R.id.edittext_EmailId, "not-an-email");
        click(s, R.id.btnSubmit);
        waitForToast("Invalid Email Format");
        type(s, R.id.edittext_EmailId, "taken@mail.example");
        click(s, R.id.btnSubmit);
        waitForToast("EmailId Already Exist");
        type(s, R.id.edittext_EmailId, "new@mail.example");
        click(s, R.id.btnSubmit);
        waitForStart(s, NewEmailId2.class);
        assertEquals("new@mail.example", a.get("EmailId"));
        assertTrue(last("mail", a).contains("to=new@mail.example"));
        NewEmailId2 done = start(NewEmailId2.class);
        waitForText(done, R.id.txtEmail, "changed to new@mail.example");
        click(done, R.id.button_confirm);
        waitForStart(done, LoginActivity.class);
    }

    @Test
    public void aLinkThatCannotBeSentAsksForAnotherAddress() {
        Map<String, String> a = me("Country", "Canada", "EmailId", "bounce@mail.example");
        // Marking the address undeliverable makes the resend fail, which routes to EmailNotSend
        // instead of restarting AccountVerifyA.
        backend.settings.put("undeliverable", "bounce@mail.example");
        AccountVerifyA s = start(AccountVerifyA.class);
        waitForText(s, R.id.txtEmail, "bounce@mail.example");
        click(s, R.id.button_sendagain);
        waitForStart(s, EmailNotSend.class);
        EmailNotSend e = start(EmailNotSend.class);
        waitForText(e, R.id.txtShareIdeaSuccessMessage1, "email ID bounce@mail.example kindly correct");
        click(e, R.id.btn_Home);
        type(e, R.id.edittext_EmailId, "good@mail.example");
        click(e, R.id.btnSubmit);
        waitForStart(e, NewEmailId2.class);
        assertEquals("good@mail.example", a.get("EmailId"));
    }

    @Test
    public void otherEmailScreensSendAndChangeTheSameWay() {
        Map<String, String> a = me("EmailId", "me@mail.example");
        EmailVerify v = start(EmailVerify.class);
        waitForText(v, R.id.txtEmail, "me@mail.example");
        click(v, R.id.button_sendagain);
        waitForStart(v, AccountVerifyA.class);
        type(v, R.id.edittext_EmailId, "please.reply@mail.example");
        click(v, R.id.btnSubmit);
        waitForStart(v, EmailVerifySucessScreen.class);
        waitForText(start(EmailVerifySucessScreen.class), R.id.txtEmail, "please.reply@mail.example");

        VerificationLink l = start(VerificationLink.class);
        waitForText(l, R.id.txtEmail, "please.reply@mail.example");
        click(l, R.id.button_sendagain);
        waitForStart(l, AccountVerifyA.class);
        assertTrue(last("mail", a).contains("agreement"));

        UserInformatuion.abc = a.get("userid");
        AccountVerifyActivity av = start(AccountVerifyActivity.class);
        waitForText(av, R.id.txtEmail, "please.reply@mail.example");
        click(av, R.id.button_sendagain);
        waitForStart(av, AccountVerifyA.class);

        EmailSucessScreen es = start(EmailSucessScreen.class);
        waitForText(es, R.id.emailId, "sent at please.reply@mail.example please");
        // The address inside the message is underlined. The first UnderlineSpan must cover exactly
        // the email text, so the span's start and end cut that text out for comparison.
        Spanned sent = (Spanned) ((TextView) es.findViewById(R.id.emailId)).getText();
        Object mark = sent.getSpans(0, sent.length(), UnderlineSpan.class)[0];
        assertEquals("please.reply@mail.example", sent.subSequence(sent.getSpanStart(mark), sent.getSpanEnd(mark)).toString());
        click(es, R.id.btnUpdateNow);
        type(es, R.id.edittext_EmailId, "me3@mail.example");
        click(es, R.id.btnSubmit);
        waitForStart(es, NewEmailId2.class);
        waitForText(start(NewEmailId2.class), R.id.txtEmail, "me3@mail.example");
        assertEquals("me3@mail.example", a.get("EmailId"));
    }

    @Test
    public void agreementLinkWaitsForTheNetwork() throws Exception {
        me("EmailId", "me@mail.example");
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo on = cm.getActiveNetworkInfo();
        // With no active network, the screen must open InternetNotFound and make no user lookup.
        // The half-second sleep and settle give any stray call time to appear in backend.calls.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<VerificationLink> c = Robolectric.buildActivity(VerificationLink.class).setup();
        assertStarted(c.get(), InternetNotFound.class);
        Thread.sleep(500);
        settle();
        assertFalse(backend.calls.contains("loan001_checkuserbyid"));
        shadowOf(cm).setActiveNetworkInfo(on);
        // Once the network is back, taking the activity through pause, stop, restart and resume
        // makes it load the email.
        c.pause().stop().restart().resume();
        waitForText(c.get(), R.id.txtEmail, "me@mail.example");
        System.setProperty("fenrivio.server", "http://127.0.0.1:1"); // the server is down
        // A fresh VerificationLink cannot reach the server and opens ServerNoTFound.
        waitForStart(start(VerificationLink.class), ServerNoTFound.class);
    }
}
