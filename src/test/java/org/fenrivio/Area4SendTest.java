/*
 * Drives the money-sending screens against the backend and checks both the messages they show and
 * the balances the server ends with. Each test opens a screen, fills its fields and presses its
 * buttons. It then waits on the main looper for the lookup, the toast or the next screen before
 * going on. This keeps the order the screens expect: look up the receiver, enter an amount,
 * proceed, then confirm with the mPIN. receiver() gives each test a second account, and one test
 * edits the sender's map mid-test to change what the server sees.
 */
package org.fenrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.fenrivio.utils.UserInformatuion;
import org.junit.Test;

import java.util.Map;

public class Area4SendTest extends Area4Base {

    /**
     * A fresh account on each call; its "userid" is typed as the receiver, and the screens are
     * expected to show "Ravi Kumar" once the lookup answers.
     */
    private Map<String, String> receiver() {
        return backend.newAccount("Name", "Ravi Kumar", "Country", "Canada", "AlphaCode", "CA");
    }

    @Test
    public void sendMoneyToAnAccountIdMovesTheBalance() {
        Map<String, String> a = me("Canada", "100");
        Map<String, String> to = receiver();
        MinimumTransfer min = start(MinimumTransfer.class);
        // Waits until the available amount reads 90.00 out of the wallet of 100 before sending.
        waitFor("available", () -> text(min, R.id.amount4).endsWith("90.00"));
        // Cleared so the check below sees only the value that the send button writes.
        UserInformatuion.wallettransfer = null;
        click(min, R.id.btnSend);
        waitForStart(min, PaymentActivityA.class);
        assertEquals("90.0", UserInformatuion.wallettransfer);

        PaymentActivityA pay = start(PaymentActivityA.class);
        type(pay, R.id.editText_AccountId, to.get("userid"));
        click(pay, R.id.checkVerifyNow1);
        waitFor("receiver's name", () -> text(pay, R.id.editText_AccountFlag).equals("Ravi Kumar"));
        // "1,000" gets the invalid-amount message. 95 passes that check but is above the 90.00
        // available, so it gets the balance message. 25 fits and opens the confirm panel.
        type(pay, R.id.editText_ValueDeduct, "1,000");
        click(pay, R.id.btn_proceed);
        assertEquals("Please Enter Valid Amount", sheet());
        type(pay, R.id.editText_ValueDeduct, "95");
        click(pay, R.id.btn_proceed);
        assertEquals("Oops! You have insufficient balance to transfer", sheet());
        type(pay, R.id.editText_ValueDeduct, "25");
        click(pay, R.id.btn_proceed);
        assertTrue(shown(pay, R.id.linearLayoutConfirm));
        click(pay, R.id.btn_confirm_transfer);
        // Confirming with the mPIN field still empty is stopped before any transfer.
        assertEquals("Please enter your mpin", sheet());
        type(pay, R.id.editTextMpin, a.get("mpin"));
        type(pay, R.id.editText_Remarks, "for books");
        click(pay, R.id.btn_confirm_transfer);
        waitForStart(pay, MoneyTransferConfirmation.class);
        // 100 - 25 leaves 75 for the sender, and the receiver gets 25.
        assertEquals(75, wallet(a), 0);
        assertEquals(25, wallet(to), 0);
    }

    @Test
    public void theServerRefusesWrongMpinSelfAndExcess() {
        Map<String, String> a = me("Canada", "100");
        Map<String, String> to = receiver();
        PaymentActivityA pay = start(PaymentActivityA.class);
        // An unknown account ID makes the lookup end in a toast.
        type(pay, R.id.editText_AccountId, "99999999");
        click(pay, R.id.checkVerifyNow1);
        waitForToast("Opps! you have entered wrong Account ID.");
        type(pay, R.id.editText_AccountId, to.get("userid"));
        type(pay, R.id.editText_ValueDeduct, "25");
        type(pay, R.id.editText_Remarks, "gift");
        type(pay, R.id.editTextMpin, "0000");
        // Lets every answer the backend has already given reach the app, so the toast awaited next
        // comes from this confirm and not from the earlier lookup.
        settle();
        click(pay, R.id.btn_confirm_transfer);
        waitForToast("Oops! You entered wrong mPIN. Kindly enter valid mPIN to complete your transaction.");
        type(pay, R.id.editTextMpin, a.get("mpin"));
        // Lowering the account's "Wallet" to 20 makes the server see less than the 25 asked, so
        // the next confirm fails for excess and the balance stays 20.
        a.put("Wallet", "20");
        // Runs the looper's clock just past 10 s so the screen's postDelayed steps finish before
        // the button is pressed again.
        idleFor(10001);
        click(pay, R.id.btn_confirm_transfer);
        waitForToast("Oops! You entered amount in excess of your available balance for transafer. Please enter amount accordingly and transfer money.");
        // With the sender's own ID as receiver, the server refuses a transfer to oneself.
        type(pay, R.id.editText_AccountId, a.get("userid"));
        idleFor(10001);
        click(pay, R.id.btn_confirm_transfer);
        waitForToast("Oops! You can’t transfer the amount in your own account. Please try in a different account.");
        assertEquals(20, wallet(a), 0);
    }

    @Test
    public void indianSendsRupeesAsDollars() {
        Map<String, String> a = me("India", "100");
        Map<String, String> to = receiver();
        SendMoneyA send = start(SendMoneyA.class);
        type(send, R.id.editText_AccountId, to.get("userid"));
        waitFor("receiver's name", () -> text(send, R.id.editText_AccountFlag).equals("Ravi Kumar"));
        // For an Indian sender the amount is entered in rupees: 1360 reaches the server as 20.00,
        // and 100 - 20 leaves 80.
        type(send, R.id.editText_ValueRupees, "1360");
        click(send, R.id.btn_proceed);
        assertTrue(shown(send, R.id.linearLayoutConfirm));
        type(send, R.id.editTextMpin, a.get("mpin"));
        type(send, R.id.editText_Remarks, "school fees");
        click(send, R.id.btn_confirm_transfer);
        waitForStart(send, MoneyTransferConfirmation.class);
        assertEquals("20.00", waitForCall("loan001_userwallettransfer").get("amount"));
        assertEquals(80, wallet(a), 0);
        assertEquals(20, wallet(to), 0);
    }

    @Test
    public void proceedBeforeTheTierOrWithoutAnAmountAsksAgain() {
        me("Canada", "100");
        SendMoneyA send;
        // While this lock is held, send.userType1 stays null, so proceeding even with a valid 25
        // only gets the wait message.
        synchronized (backend) { // the tier's answer is held back
            send = start(SendMoneyA.class);
            type(send, R.id.editText_ValueDeduct, "25");
            click(send, R.id.btn_proceed);
            assertEquals("Please wait while your account details load", sheet());
        }
        waitFor("tier", () -> send.userType1 != null);
        // Once the tier is known, it is the empty amount that gets refused.
        type(send, R.id.editText_ValueDeduct, "");
        click(send, R.id.btn_proceed);
        assertEquals("Please Enter Valid Amount", sheet());
    }

    @Test
    public void aTypedAccountIdReplacesTheScannedOneInTheLookup() {
        me("Canada", "100");
        Map<String, String> to = receiver();
        // A scanned ID for another account sits in UserInformatuion.barcode; both screens must
        // look up the typed ID instead, and the last checkuserbyid call must carry it.
        UserInformatuion.barcode = backend.newAccount("Name", "Asha Rao").get("userid");
        SendMoneyA a = start(SendMoneyA.class);
        type(a, R.id.editText_AccountId, to.get("userid"));
        waitFor("typed account's name", () -> text(a, R.id.editText_AccountFlag).equals("Ravi Kumar"));
        SendMoneyB b = start(SendMoneyB.class);
        type(b, R.id.editText_AccountId, to.get("userid"));
        click(b, R.id.checkVerifyNow1);
        waitFor("typed account's name", () -> text(b, R.id.editText_AccountFlag).equals("Ravi Kumar"));
        assertEquals(to.get("userid"), waitForCall("loan001_checkuserbyid").get("userid"));
    }

    @Test
    public void sendMoneyBChecksTheAccountAndReadsStatus() {
        Map<String, String> a = me("Canada", "100");
        Map<String, String> to = receiver();
        SendMoneyB send = start(SendMoneyB.class);
        // A two-digit ID is refused with a toast.
        type(send, R.id.editText_AccountId, "12");
        click(send, R.id.checkVerifyNow1);
        waitForToast("Please enter valid Account ID");
        type(send, R.id.editText_AccountId, to.get("userid"));
        click(send, R.id.checkVerifyNow1);
        waitFor("receiver's name", () -> text(send, R.id.editText_AccountFlag).equals("Ravi Kumar"));
        type(send, R.id.editText_ValueDeduct, "30");
        click(send, R.id.btn_proceed);
        type(send, R.id.editTextMpin, a.get("mpin"));
        type(send, R.id.editText_Remarks, "rent");
        click(send, R.id.btn_confirm_transfer);
        waitForStart(send, MoneyTransferConfirmation.class);
        // 100 - 30 leaves 70.
        assertEquals(70, wallet(a), 0);
    }
}
