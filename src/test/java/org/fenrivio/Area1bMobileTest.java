/*
 * Exercises mobile-number verification by SMS code, number changes, the money-back confirm, skip
 * and ticket paths, and a mailed code that unlocks bitcoin payment. Each test seeds the signed-in
 * account with me(...) and walks the screens in order. It checks outgoing messages through
 * last("sms"/"mail", account) and account fields through the returned map. The backend generates
 * the code and stores it in the account's "OTP" field. The tests type that value, or a value made
 * to differ from it, so they never depend on a fixed code.
 */
package org.fenrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import org.fenrivio.utils.UserInformatuion;
import org.junit.Test;

import java.util.Map;

public class Area1bMobileTest extends Area1bBase {

    /**
     * Exact text of the wrong-code toast on VerifyYourAccount1, compared character for character.
     */
    static final String WRONG = "Oops! You Entered Wrong OTP, Enter Valid OTP for Account Verification.";

    @Test
    public void inactiveAccountIsActivatedByTheSmsCode() {
        Map<String, String> a = me("AccountState", "inactive", "Mobile", "9811111111");
        VerifyYourAccount1 s = start(VerifyYourAccount1.class);
        // A three-digit entry is refused with the valid-code toast before any code comparison is
        // shown.
        type(s, R.id.txt_pin_entry, "123");
        click(s, R.id.button_confirm);
        waitForToast("Please Enter Valid Verification Code");
        click(s, R.id.button_sendagain);
        waitForStart(s, Verifyyouraccount3.class);
        // The last SMS for the account must name the mobile number and carry the current OTP.
        assertTrue(last("sms", a).contains("mobile=9811111111") && last("sms", a).contains(a.get("OTP")));
        // Builds a six-digit code that surely differs from the real one. If the OTP happens to be
        // "123456", "654321" is used instead.
        type(s, R.id.txt_pin_entry, a.get("OTP").equals("123456") ? "654321" : "123456");
        click(s, R.id.button_confirm);
        waitForToast(WRONG);
        type(s, R.id.txt_pin_entry, a.get("OTP"));
        click(s, R.id.button_confirm);
        waitForStart(s, Awesome.class);
        // Only the correct code flips the account from inactive to active.
        assertEquals("active", a.get("AccountState"));
        Awesome done = start(Awesome.class);
        click(done, R.id.button_Login_Now);
        waitForStart(done, LoginActivity.class);
    }

    @Test
    public void changedNumberGetsTheCodeAndTheResend() {
        Map<String, String> a = me("AccountState", "inactive", "Mobile", "9822222222");
        // A second account already owns 9833333333, so switching to it must be refused as a
        // duplicate.
        backend.newAccount("Mobile", "9833333333");
        Verifyyouraccount3 s = start(Verifyyouraccount3.class);
        waitForText(s, R.id.txtEmail, "registered mobile number 9822222222");
        click(s, R.id.btn_Home);
        type(s, R.id.edittext_EmailId, "9833333333");
        click(s, R.id.btnSubmit);
        waitForToast("Oops! this number is already associated with Fundbridge account");
        type(s, R.id.edittext_EmailId, "9844444444");
        click(s, R.id.btnSubmit);
        waitForStart(s, VerifyYourAccount1.class);
        // The accepted number replaces Mobile on the account, and the next resend goes to it.
        assertEquals("9844444444", a.get("Mobile"));
        VerifyYourAccount1 v = start(VerifyYourAccount1.class);
        click(v, R.id.button_sendagain);
        waitForStart(v, Verifyyouraccount3.class);
        assertTrue(last("sms", a).contains("mobile=9844444444"));
    }

    @Test
    public void moneyBackUserVerifiesTheMobile() {
        // A PREMIUM user type is the money-back state. Verifying moves it to CONFIRM and sets
        // Mobile_Verified.
        Map<String, String> a = me("NEW_USER_TYPE", "PREMIUM", "Mobile", "9855555555");
        Verifyyouraccount2 s = start(Verifyyouraccount2.class);
        // The number is shown with the +91 prefix in front of the stored ten digits.
        waitForText(s, R.id.txtEmail, "+919855555555");
        click(s, R.id.button_sendagain);
        waitForStart(s, Verifyyouraccount2.class);
        click(s, R.id.button_confirm);
        waitForStart(s, VerifyYourAccount.class);
        VerifyYourAccount v = start(VerifyYourAccount.class);
        // The code is typed only after the user lookup has returned.
        waitForCall("loan001_checkuserbyid");
        type(v, R.id.txt_pin_entry, a.get("OTP"));
        click(v, R.id.button_confirm);
        waitForStart(v, NewMobileUpdateSucessScreen.class);
        assertEquals("true", a.get("Mobile_Verified"));
        assertEquals("CONFIRM", a.get("NEW_USER_TYPE"));
    }

    @Test
    public void moneyBackClaimIsConfirmedByOtpOrDeclined() {
        Map<String, String> a = me("NEW_USER_TYPE", "PREMIUM", "Mobile", "9866666666");
        VerifyByMobileNumber7 s = start(VerifyByMobileNumber7.class);
        waitForText(s, R.id.txtEmail, "+919866666666");
        click(s, R.id.button_sendagain);
        waitForStart(s, VerifyByMobileNumber7.class);
        click(s, R.id.button_confirm);
        waitForStart(s, VerifyMobileNumberOtpSent.class);
        VerifyMobileNumberOtpSent o = start(VerifyMobileNumberOtpSent.class);
        type(o, R.id.txt_pin_entry, "000000");
        click(o, R.id.button_confirm);
        // The first wrong code, 000000, gets the incorrect-OTP toast and leaves the account
        // PREMIUM.
        waitForToast("Oops! You have entered an incorrect OTP, please enter a valid OTP.");
        type(o, R.id.txt_pin_entry, a.get("OTP"));
        click(o, R.id.button_confirm);
        waitForStart(o, KycNotCompleted.class);
        assertEquals("CONFIRM", a.get("NEW_USER_TYPE"));
        // Confirming again with the same code is refused with the used-or-expired toast, so a code
        // works once.
        click(o, R.id.button_confirm);
        waitForToast("Oops! This OTP is already used or has expired, please enter new OTP.");

        // A fresh PREMIUM account shows the other exit: skipping also sets CONFIRM and lands on
        // the dashboard.
        Map<String, String> b = me("NEW_USER_TYPE", "PREMIUM");
        VerifyMobileNumberOtpSent d = start(VerifyMobileNumberOtpSent.class);
        waitForCall("loan001_checkuserbyid");
        click(d, R.id.btnSkip);
        waitForStart(d, DashboardActivity.class);
        assertEquals("CONFIRM", b.get("NEW_USER_TYPE"));
    }

    @Test
    public void moneyBackTicketNeedsAReasonAndTheMpin() {
        Map<String, String> a = me("NEW_USER_TYPE", "PREMIUM", "mpin", "5555");
        VerifyMobileNumberOtpSent o = start(VerifyMobileNumberOtpSent.class);
        click(o, R.id.btnTicketId);
        // Submitting the ticket without a reason is refused first. Only after a reason is chosen
        // is the mPin checked.
        waitForSheet("Please Select Reason");
        ((Spinner) o.findViewById(R.id.spinnerIssueType)).setSelection(2);
        type(o, R.id.edittext_mpin, "55");
        click(o, R.id.btnTicketId);
        waitForSheet("Please Enter mPin");
        type(o, R.id.edittext_mpin, "5555");
        idleFor(10000);
        click(o, R.id.btnTicketId);
        waitForStart(o, MoneyBackSuccessScreen.class);
        // A valid ticket moves the account to MONEYBACK and records the chosen reason.
        assertEquals("MONEYBACK", a.get("NEW_USER_TYPE"));
        assertEquals("I am not liking Fundora", a.get("MoneyBackReason"));
    }

    @Test
    public void bitcoinPaymentIsUnlockedByTheMailedCode() {
        Map<String, String> a = me("EmailId", "btc@mail.example");
        VerifyNowScreen s = start(VerifyNowScreen.class);
        waitForCall("loan001_checkuserbyid");
        click(s, R.id.btnVerifyNow);
        waitForStart(s, BitCoinVerifyScreen.class);
        // The verification mail goes to the account's EmailId and carries its OTP.
        assertTrue(last("mail", a).contains("to=btc@mail.example") && last("mail", a).contains(a.get("OTP")));
        BitCoinVerifyScreen v = start(BitCoinVerifyScreen.class);
        // A two-digit entry is refused with the verification-code sheet.
        type(v, R.id.editText_Enter_Password, "12");
        click(v, R.id.button_confirm);
        waitForSheet("Please Enter Verification Code");
        type(v, R.id.editText_Enter_Password, a.get("OTP"));
        click(v, R.id.button_confirm);
        waitForStart(v, GetUrlConfirmation.class);
        GetUrlConfirmation g = start(GetUrlConfirmation.class);
        click(g, R.id.btnConfirm);
        waitForStart(g, BitcoinPayment.class);
        // From the confirmation screen, Confirm leads to BitcoinPayment and Cancel returns to the
        // dashboard.
        click(g, R.id.btnCancel);
        waitForStart(g, DashboardActivity.class);
    }
}
