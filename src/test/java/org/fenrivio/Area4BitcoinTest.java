/*
 * Walks the bitcoin top-up for a Canadian account, from the Add Money tile through code
 * verification to the deposit address. It also checks that the account's Deposit_Status and
 * Deposit_Address decide which screen the tile opens. Each screen is started by hand after
 * waitForStart confirms that the previous one asked for it.
 */
package org.fenrivio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Map;

public class Area4BitcoinTest extends Area4Base {

    @Test
    public void bitcoinTopUpIsVerifiedByCodeAndNothingArrives() {
        Map<String, String> a = me("Canada", "20");
        AddMoneytoWallet add = start(AddMoneytoWallet.class);
        waitFor("bitcoin tile", () -> shown(add, R.id.framelayout_bitcoinpayment));
        click(add, R.id.framelayout_bitcoinpayment);
        waitForStart(add, PayViaBitcoinValue.class);

        PayViaBitcoinValue pay = start(PayViaBitcoinValue.class);
        click(pay, R.id.btnConfirm);
        waitForStart(pay, VerifyNowScreen.class);
        VerifyNowScreen verify = start(VerifyNowScreen.class);
        settle();
        click(verify, R.id.btnVerifyNow);
        waitForStart(verify, BitCoinVerifyScreen.class);

        BitCoinVerifyScreen code = start(BitCoinVerifyScreen.class);
        click(code, R.id.button_confirm);
        // An empty code is stopped on the device with a sheet, while a wrong code reaches the
        // backend and comes back as a toast.
        assertEquals("Please Enter Verification Code", sheet());
        type(code, R.id.editText_Enter_Password, "0000");
        click(code, R.id.button_confirm);
        waitForToast("You enterd wrong veriiaction code");
        type(code, R.id.editText_Enter_Password, a.get("OTP"));
        click(code, R.id.button_confirm);
        waitForStart(code, GetUrlConfirmation.class);

        GetUrlConfirmation confirm = start(GetUrlConfirmation.class);
        click(confirm, R.id.btnConfirm);
        waitForStart(confirm, BitcoinPayment.class);
        BitcoinPayment deposit = start(BitcoinPayment.class);
        // The backend fills in the address during the flow, so the wait also requires it to be
        // non-empty before comparing.
        waitFor("deposit address", () -> !a.get("Deposit_Address").isEmpty()
                && a.get("Deposit_Address").equals(text(deposit, R.id.txtBitcoin)));
        click(deposit, R.id.btnPayNow);
        waitForStart(deposit, BitcoinSuceessScreen.class);
        // Pay Now only opens the success screen; the balance stays at 20 because no deposit is
        // credited.
        assertEquals(20, wallet(a), 0);
    }

    @Test
    public void anIssuedOrQueuedAddressRoutesTheBitcoinTile() {
        Map<String, String> a = me("Canada", "20");
        a.put("Deposit_Status", "inque");
        AddMoneytoWallet add = start(AddMoneytoWallet.class);
        waitFor("bitcoin tile", () -> shown(add, R.id.framelayout_bitcoinpayment));
        click(add, R.id.framelayout_bitcoinpayment);
        // With a queued status and no address the tile opens the queue screen. Once an address
        // exists, the same tile goes straight to the payment screen.
        waitForStart(add, YourBitcoinAddressinQueue.class);
        a.put("Deposit_Address", "1FnVQx7");
        click(add, R.id.framelayout_bitcoinpayment);
        waitForStart(add, BitcoinPayment.class);
    }

    @Test
    public void payNowShowsTheAddressAndItsBitcoinValue() {
        me("Canada", "20");
        PayNow pay = start(PayNow.class, new android.content.Intent(context(), PayNow.class).putExtra("address", "1AbC"));
        assertEquals("1AbC", text(pay, R.id.txtBitCoinAddress));
        waitFor("value", () -> text(pay, R.id.txtBitCoinValue).equals("0.019231"));
    }
}
