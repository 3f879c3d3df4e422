/*
 * Covers withdrawals: Paytm for an Indian account, where the wallet is shown and entered in rupees
 * at 68 per dollar, and a bank transfer for a Canadian account that first needs bank details
 * saved. Each flow starts from the WalletProcess hub and passes a minimum-check screen that sets
 * UserInformatuion.wallettransfer. It then submits a form that shows device-side sheets for bad
 * input and backend toasts for a wrong mPIN.
 */
package org.fenrivio;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.fenrivio.utils.UserInformatuion;
import org.junit.Test;

import java.util.Map;

public class Area4WithdrawTest extends Area4Base {

    @Test
    public void paytmWithdrawalTakesTheAmountFromTheWallet() {
        Map<String, String> a = me("India", "100");
        WalletProcess hub = start(WalletProcess.class);
        waitFor("paytm tile for India", () -> shown(hub, R.id.linearLayoutPaytm));
        click(hub, R.id.btnPaytm);
        waitForStart(hub, PaytmTransfer.class);

        PaytmTransfer transfer = start(PaytmTransfer.class);
        // 6120.00 is the 90 dollars above the minimum, at 68 rupees each.
        waitFor("available", () -> text(transfer, R.id.amount4).equals("6120.00"));
        click(transfer, R.id.btnSend);
        waitForStart(transfer, Paytm.class);
        assertEquals("90.0", UserInformatuion.wallettransfer);

        Paytm paytm = start(Paytm.class);
        // The form waits for the currency conversion answer, and settle lets that answer finish
        // applying.
        waitForCall("loan001_currency_convert");
        settle();
        type(paytm, R.id.editTextMobileNumber, "98765");
        type(paytm, R.id.editTextAmount, "680");
        click(paytm, R.id.btnSubmit);
        assertEquals("Please Enter Valid Mobile Number", sheet());
        type(paytm, R.id.editTextMobileNumber, "9876543210");
        type(paytm, R.id.editTextRemarks, "rent");
        // With a valid mobile number and amount, a wrong mPIN reaches the backend and comes back
        // as a toast.
        type(paytm, R.id.edittext_mpin, "9999");
        click(paytm, R.id.btnSubmit);
        waitForToast("Oops! We Enter Invalid mPin");
        // 68 rupees is below the ₹136 floor named in the sheet.
        type(paytm, R.id.editTextAmount, "68");
        click(paytm, R.id.btnSubmit);
        assertEquals("Your Paytm withdrawl limit ₹136 to  ₹340000", sheet());

        // Waits past the screen's 10 s repeat-tap guard so that this submit is not ignored.
        idleFor(10001);
        type(paytm, R.id.editTextAmount, "680");
        type(paytm, R.id.edittext_mpin, a.get("mpin"));
        click(paytm, R.id.btnSubmit);
        waitForStart(paytm, PaytmSucessScreen.class);
        assertEquals(90, wallet(a), 0);
        // 680 rupees goes out as 10.00 dollars, leaving 90 in the wallet.
        assertEquals("10.00", waitForCall("loan001_secondarypaymentboth").get("amount"));
    }

    @Test
    public void walletBelowTheMinimumGreysOutSend() {
        me("India", "5");
        PaytmTransfer transfer = start(PaytmTransfer.class);
        // A wallet of 5 has nothing above the minimum, so Send is disabled and is not shown in the
        // primary colour.
        waitFor("disabled", () -> !transfer.findViewById(R.id.btnSend).isEnabled());
        int grey = ((android.graphics.drawable.ColorDrawable) transfer.findViewById(R.id.btnSend).getBackground()).getColor();
        org.junit.Assert.assertNotEquals(context().getColor(R.color.colorPrimary), grey);
    }

    @Test
    public void bankWithdrawalFormGoesOutWithTheSavedBank() {
        Map<String, String> a = me("Canada", "100");
        WalletProcess hub = start(WalletProcess.class);
        click(hub, R.id.framelayout_WithdrawViaBank);
        waitForStart(hub, MInimumWithdraw.class);

        MInimumWithdraw min = start(MInimumWithdraw.class);
        waitFor("available", () -> min.findViewById(R.id.btnSend).isEnabled());
        // With no bank saved, the first Send opens BankUpdateScreen. Once the bank fields are put
        // on the account, the same button opens PaymentViaBank with them as extras.
        click(min, R.id.btnSend);
        waitForStart(min, BankUpdateScreen.class);
        a.put("Bank_UserName", "Jo Doe");
        a.put("Bank_Name", "North Bank");
        a.put("Bank_Branch", "Main");
        a.put("Bank_IFSC_Code", "NB0001");
        a.put("Bank_Swift_Code", "NBKCCA");
        a.put("Bank_Account", "123456789");
        click(min, R.id.btnSend);
        Intent withBank = waitForStart(min, PaymentViaBank.class);

        PaymentViaBank bank = start(PaymentViaBank.class, withBank);
        waitFor("form", () -> text(bank, R.id.editTextAccountNumber).equals("123456789"));
        settle();
        type(bank, R.id.editTextAmount, "500");
        type(bank, R.id.editTextRemarks, "savings");
        click(bank, R.id.btnSubmit);
        assertEquals("Please Enter mPin", sheet());
        type(bank, R.id.edittext_mpin, a.get("mpin"));
        click(bank, R.id.btnSubmit);
        // 500 exceeds the 90 available; 20 passes and is handed on along with the saved bank name.
        assertEquals(" Oops! You have insufficient balance to Withdraw", sheet());
        type(bank, R.id.editTextAmount, "20");
        click(bank, R.id.btnSubmit);
        Intent proceed = waitForStart(bank, BankProceedScreen.class);
        assertEquals("20", proceed.getStringExtra("amount"));
        assertEquals("North Bank", proceed.getStringExtra("sBankName1"));
    }
}
