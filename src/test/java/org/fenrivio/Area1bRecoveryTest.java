/*
 * Covers recovering a forgotten account id or mPIN by mail, and changing the mPIN. The recovery
 * tests create an account with backend.newAccount and start the screens without a login. The
 * change test uses me(...) and reads the stored mPIN back through backend.account. Each test
 * checks the refusal paths first and then the success path, asserting on the last mail or the
 * stored value.
 */
package org.fenrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.fenrivio.utils.AccountIdNotRegistered;
import org.junit.Test;

import java.util.Map;

public class Area1bRecoveryTest extends Area1bBase {

    @Test
    public void forgottenAccountIdIsMailedToItsEmail() {
        Map<String, String> a = backend.newAccount("EmailId", "asha@mail.example");
        ForgotAccountId s = start(ForgotAccountId.class);
        click(s, R.id.btn_getMpin);
        // Pressing the button with an empty field gives the mandatory-field toast.
        waitForToast("All Field are Mandatory");
        type(s, R.id.edittext_email, "nobody@mail.example");
        click(s, R.id.btn_getMpin);
        waitForStart(s, AccountIdNotRegistered.class);
        // The address differs from the stored one only in the capital A, so the lookup treats
        // email case as equal.
        type(s, R.id.edittext_email, "Asha@mail.example");
        click(s, R.id.btn_getMpin);
        waitForStart(s, AccountSuceesScreen.class);
        // The mail carries the account's userid.
        assertTrue(last("mail", a).contains("Your account id is " + a.get("userid")));
    }

    @Test
    public void forgottenMpinIsMailed() {
        Map<String, String> a = backend.newAccount("mpin", "2468");
        ForgotMpin s = start(ForgotMpin.class);
        // An id with no account leads to the not-registered screen.
        type(s, R.id.edittext_email, "99999999");
        click(s, R.id.btn_getMpin);
        waitForStart(s, MPinNotRegistred.class);
        type(s, R.id.edittext_email, a.get("userid"));
        click(s, R.id.btn_getMpin);
        waitForStart(s, MpinSuceesScreen.class);
        // The mail carries the mPIN itself.
        assertTrue(last("mail", a).contains("Your mPIN is 2468"));
    }

    @Test
    public void changedMpinIsTheOneThatLogsIn() {
        Map<String, String> a = me("mpin", "1111");
        ChangePin s = start(ChangePin.class);
        click(s, R.id.btn_change_mpin);
        // Validation order: both fields empty, then a new mPIN missing, then a wrong current mPIN.
        waitForSheet("Please Fill All Field");
        type(s, R.id.edittext_password, "1111");
        click(s, R.id.btn_change_mpin);
        waitForSheet("Please Enter New mPin");
        type(s, R.id.edittext_password, "2222");
        type(s, R.id.edittext_newpassword, "3333");
        click(s, R.id.btn_change_mpin);
        waitForToast("You have entered wrong mPin");
        // Only the current mPIN is corrected. The new-mPIN field still holds "3333" from the
        // previous attempt.
        type(s, R.id.edittext_password, "1111");
        click(s, R.id.btn_change_mpin);
        waitForStart(s, LoginActivity.class);
        // The success toast is checked after the move to login, and the backend then holds the new
        // mPIN.
        assertEquals("Your mPin successfully changed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("3333", backend.account(a.get("userid")).get("mpin"));
    }
}
