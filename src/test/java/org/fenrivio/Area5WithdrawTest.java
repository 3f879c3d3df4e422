/*
 * Walks the withdrawal and transfer screens. It covers bank withdrawals from a wallet pocket in
 * dollars and in rupees, and the gates on sending money by user type, target status and default
 * days. It also covers bitcoin withdrawals and the older bank flow. Bank details reach a screen in
 * two ways: stored on the account by `banked`, or passed as intent extras by `withBank`. Each test
 * triggers the refusals in the order the screen reports them, then completes the withdrawal and
 * checks the account's balances.
 */
package org.fenrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.fenrivio.utils.UserInformatuion;
import org.junit.Test;

import java.util.Map;

public class Area5WithdrawTest extends Area5Base {

    /**
     * FIELDS, EXTRAS and BANK are parallel arrays. Entry k of BANK is stored under FIELDS[k] on
     * the account and sent under EXTRAS[k] in an intent, so all three must keep the same length
     * and order.
     */
    static final String[] FIELDS = {"Bank_UserName", "Bank_Name", "Bank_Branch", "Bank_IFSC_Code", "Bank_Swift_Code", "Bank_Account"};
    static final String[] EXTRAS = {"sBankUserName1", "sBankName1", "sBankBranchName1", "sBankIfscCode1", "sBankSwiftCode1", "sBankAccount1"};
    static final String[] BANK = {"Ann Lee", "First Bank", "Main", "FB0001", "FBKCA", "123456789"};

    static Intent withBank(Class<?> c) {
        Intent i = new Intent(context(), c);
        for (int k = 0; k < BANK.length; k++) {
            i.putExtra(EXTRAS[k], BANK[k]);
        }
        return i;
    }

    /**
     * Writes into the given map and returns it, so the call can wrap `user(...)` directly.
     */
    static Map<String, String> banked(Map<String, String> a) {
        for (int k = 0; k < BANK.length; k++) {
            a.put(FIELDS[k], BANK[k]);
        }
        return a;
    }

    @Test
    public void bankWithdrawalFromAPocketLowersTheWallet() {
        Map<String, String> a = banked(user("Canada", "Wallet", "50.00", "WALLET_MAIN_INCOME", "30.00", "NEW_USER_TYPE", "CONFIRM"));
        WithdrawProcess wp = start(WithdrawProcess.class);
        waitFor("balance", () -> text(wp, R.id.txtview_dollar_amt).equals("50.00"));
        click(wp, R.id.framelayout_withdrawhistory);
        Withdraw_New_Option opt = follow(wp, Withdraw_New_Option.class);
        click(opt, R.id.btnWithdrawViaBank);
        SelectWithdrawType sel = follow(opt, SelectWithdrawType.class);
        // The other pocket is the wallet minus the main-income pocket: 50.00 − 30.00 = 20.00.
        waitFor("pockets", () -> text(sel, R.id.txtOtherAmount).equals("$20.00"));
        click(sel, R.id.checkBoxIncomeAmount);
        click(sel, R.id.btnProcess);
        NewWithdrawViaBank nw = follow(sel, NewWithdrawViaBank.class);
        // For a CONFIRM user the fast option ends up disabled, so this wait also marks the tier's
        // arrival.
        waitFor("tier", () -> !nw.findViewById(R.id.checkBoxFast).isEnabled());
        assertEquals("$30.00", text(nw, R.id.txtMinimumWithdrawAmount));
        type(nw, R.id.editTextAmountForeign, "40");
        type(nw, R.id.edittext_mpin, "1234");
        click(nw, R.id.btnProcess);
        assertEquals("Please Select Payment Request Process", sheet());
        click(nw, R.id.checkBoxNormal);
        click(nw, R.id.btnProcess);
        // The refusals come in this order: no process type, then 40 above the 30.00 pocket, then 1
        // below the 1.50 minimum set by `user`.
        assertEquals(" Oops! You do not have enough money to withdraw.", sheet());
        type(nw, R.id.editTextAmountForeign, "1");
        click(nw, R.id.btnProcess);
        assertEquals("Your  withdrawl limit $1.50 to $5000", sheet());
        type(nw, R.id.editTextAmountForeign, "10");
        click(nw, R.id.btnProcess);
        NewWithdrawViaBankConfirmationScreen conf = follow(nw, NewWithdrawViaBankConfirmationScreen.class);
        // The amount is cleared on the form after the confirmation screen has opened, to check
        // that an empty amount is refused without starting another screen.
        type(nw, R.id.editTextAmountForeign, "");
        click(nw, R.id.btnProcess);
        assertEquals("Please Enter Valid Amount", sheet());
        assertNull(shadowOf(nw).getNextStartedActivity());
        assertTrue(text(conf, R.id.txtMessage1).startsWith("You are going to withdraw $10 with bank account via Normal"));
        click(conf, R.id.btn_instantoffers_confirm);
        waitForStart(conf, BankWithdrawConfirmationScreen.class);
        assertEquals("First Bank", waitForCall("loan001_withdrawal_normal").get("bankname"));
        // 10.00 comes off both the wallet, 50.00 to 40.00, and the income pocket, 30.00 to 20.00.
        assertEquals("40.00", a.get("Wallet"));
        assertEquals("20.00", a.get("WALLET_MAIN_INCOME"));
    }

    @Test
    public void indiaFastWithdrawalShowsRupeesAndSendsDollars() {
        Map<String, String> a = user("India", "Wallet", "50.00", "WALLET_MAIN_INCOME", "30.00", "NEW_USER_TYPE", "RUNNER");
        SelectWithdrawType sel = start(SelectWithdrawType.class, withBank(SelectWithdrawType.class));
        // The 30.00 income pocket is shown as ₹2040.00. The figures in this test fit 68 rupees per
        // dollar: 30 × 68 = 2040, ₹340 = $5 and ₹680 = $10.
        waitFor("pockets", () -> text(sel, R.id.txtIncomeAmount).equals("₹2040.00"));
        assertFalse(sel.findViewById(R.id.checkBoxLoanAmount).isEnabled());
        click(sel, R.id.btnProcess);
        assertEquals("Please Select Wallet/Pocket Type", sheet());
        click(sel, R.id.checkBoxIncomeAmount);
        click(sel, R.id.btnProcess);
        NewWithdrawViaBank nw = follow(sel, NewWithdrawViaBank.class);
        waitFor("tier", () -> nw.findViewById(R.id.txtForegin).getVisibility() == View.GONE);
        assertEquals("₹2040.00", text(nw, R.id.txtMinimumWithdrawAmount));
        type(nw, R.id.editText_inIndia, "100");
        type(nw, R.id.edittext_mpin, "9999");
        click(nw, R.id.checkBoxFast);
        click(nw, R.id.btnProcess);
        // ₹100 is below the ₹340 lower bound.
        assertEquals("Your  withdrawl limit ₹ 340 to ₹ 340000", sheet());
        type(nw, R.id.editText_inIndia, "680");
        click(nw, R.id.btnProcess);
        NewWithdrawViaBankConfirmationScreen conf = follow(nw, NewWithdrawViaBankConfirmationScreen.class);
        assertTrue(text(conf, R.id.txtMessage).startsWith("You are going to withdraw ₹680 with bank account via Fast"));
        click(conf, R.id.btn_instantoffers_confirm);
        // The form takes mPIN 9999, but the confirm call is refused because the account's mPIN is
        // 1234; the request still carried the amount in dollars.
        waitForToast("Oops! You entered wrong mPIN. Kindly enter valid mPIN to complete your transaction.");
        assertEquals("10.00", waitForCall("loan001_withdrawal_fast").get("amount"));
        // With the mPIN fixed and the pocket cut to 5.00, the same $10 request exceeds the pocket,
        // and the wallet stays at 50.00.
        a.put("mpin", "9999");
        a.put("WALLET_MAIN_INCOME", "5.00");
        click(conf, R.id.btn_instantoffers_confirm);
        waitForToast("Oops! You entered amount in excess of your available withdrawal balance. Please enter amount accordingly and withdraw money");
        assertEquals("50.00", a.get("Wallet"));
    }

    @Test
    public void transferAndWithdrawalGates() {
        Map<String, String> a = user("Canada", "Wallet", "20.00", "NEW_USER_TYPE", "FREE");
        // With target status FALSE, the send button leads to WorkingCondition before the FREE user
        // type is ever checked.
        UserInformatuion.sTargetStatus = "FALSE";
        UserInformatuion.sDiffernceGrace = "0";
        WithdrawProcess wp = start(WithdrawProcess.class);
        click(wp, R.id.btnSendMoney);
        assertStarted(wp, WorkingCondition.class);
        UserInformatuion.sTargetStatus = "TRUE";
        click(wp, R.id.btnSendMoney);
        // Once the target status is TRUE, a FREE user is stopped by a sheet.
        waitFor("free sheet", () -> sheet().startsWith("Being a free user you can not transfer money"));
        a.put("NEW_USER_TYPE", "CONFIRM");
        click(wp, R.id.btnSendMoney);
        MinimumTransfer mt = follow(wp, MinimumTransfer.class);
        // The 20.00 wallet minus the 1.50 minimum gives the transferable $18.50.
        waitFor("transferable", () -> text(mt, R.id.amount4).equals("$18.50"));
        click(mt, R.id.btnSend);
        assertStarted(mt, PaymentActivityA.class);
        // The send stores the amount in the session as 18.5, without a trailing zero.
        assertEquals("18.5", UserInformatuion.wallettransfer);
        a.put("Account_Status", "DEFAULTER");
        a.put("DEFAULT_DAYS", "95");
        click(wp, R.id.framelayout_withdrawhistory);
        // 95 default days give the defaulter sheet and 120 give the terminated sheet; both appear
        // on the withdraw-history tap.
        waitFor("defaulter", () -> sheet().startsWith("Oops! Your account is now in defaulter zone."));
        a.put("DEFAULT_DAYS", "120");
        click(wp, R.id.framelayout_withdrawhistory);
        waitFor("terminated", () -> sheet().startsWith("Oops! Your account is now terminated."));
    }

    @Test
    public void bitcoinWithdrawalOfTheMoneyBackWallet() {
        Map<String, String> a = user("Canada", "Wallet", "20.00", "NEW_USER_TYPE", "FREE");
        Withdraw_New_Option opt = start(Withdraw_New_Option.class);
        click(opt, R.id.btnWithdrawViaBank);
        // Without bank details on the account, the bank option leads to BankUpdateScreen.
        waitForStart(opt, BankUpdateScreen.class);
        click(opt, R.id.btnWithdrawViaBitcoin);
        WithdrawFund1 w1 = follow(opt, WithdrawFund1.class);
        // The same 20.00 − 1.50 sum shows here as 18.5, with no currency sign.
        waitFor("transferable", () -> text(w1, R.id.amount4).equals("18.5"));
        click(w1, R.id.btnSend);
        WithdrawFund wf = follow(w1, WithdrawFund.class);
        // userType1 is set once the tier has loaded; proceeding earlier gives the wait sheet
        // checked in the next test.
        waitFor("tier and balance", () -> wf.userType1 != null && text(wf, R.id.txtview_dollar_amt).equals("20.00"));
        type(wf, R.id.editText_BitCoinAddress, "1BoatSLRHtKNngkdXEeob");
        click(wf, R.id.btn_proceed);
        // A 21-character address is refused; the 34-character one typed next is accepted.
        waitForToast("Please Fill Correct BitCoin Address");
        type(wf, R.id.editText_BitCoinAddress, "1BoatSLRHtKNngkdXEeobR76b53LETtpyT");
        type(wf, R.id.editText_ValueDeduct, "19");
        type(wf, R.id.edittext_mpin, "1234");
        click(wf, R.id.btn_proceed);
        // 19 exceeds the 18.5 transferable, although it is below the 20.00 wallet.
        assertEquals("Oops! You have insufficient balance to transfer", sheet());
        type(wf, R.id.editText_ValueDeduct, "10");
        idleFor(10000);
        click(wf, R.id.btn_proceed);
        waitForStart(wf, WithdrawFundSuccessScreen.class);
        assertEquals("10.00", a.get("Wallet"));
        WithdrawalOptions wo = start(WithdrawalOptions.class);
        assertEquals("Withdrawal History", wo.getSupportActionBar().getSubtitle());
    }

    @Test
    public void bitcoinProceedBeforeTheTierArrivesAsksToWait() {
        user("Canada", "Wallet", "20.00");
        // Everything that relies on the answer being held back must stay inside this block, so the
        // screen is started and tapped before the tier arrives.
        synchronized (backend) { // the tier's answer is held back
            WithdrawFund wf = start(WithdrawFund.class);
            type(wf, R.id.editText_BitCoinAddress, "1BoatSLRHtKNngkdXEeobR76b53LETtpyT");
            type(wf, R.id.editText_ValueDeduct, "1");
            type(wf, R.id.edittext_mpin, "1234");
            click(wf, R.id.btn_proceed);
            assertEquals("Please wait while your account details load", sheet());
        }
    }

    @Test
    public void olderBankFlowConfirmsTheWithdrawal() {
        banked(user("Canada", "Wallet", "20.00"));
        MInimumWithdraw mw = start(MInimumWithdraw.class);
        waitFor("withdrawable", () -> text(mw, R.id.amount4).equals("18.5"));
        click(mw, R.id.btnSend);
        // The bank name stored on the account by `banked` is forwarded as the sBankName1 extra.
        assertEquals("First Bank", waitForStart(mw, PaymentViaBank.class).getStringExtra("sBankName1"));
        Intent i = withBank(BankProceedScreen.class).putExtra("amount", "10").putExtra("remarks", "Rent")
                .putExtra("sedittext_mpin", "1234");
        BankProceedScreen bp = start(BankProceedScreen.class, i);
        assertEquals("You are going to withdraw $10 to your bank account. Tap Confirm to proceed.", text(bp, R.id.txtMessage));
        idleFor(10000);
        click(bp, R.id.btn_instantoffers_confirm);
        BankConfirmationScreen done = follow(bp, BankConfirmationScreen.class);
        assertEquals("First Bank", waitForCall("loan001_secondarypaymentboth").get("bankname"));
        click(done, R.id.button_Login_Now);
        assertStarted(done, DashboardActivity.class);
    }
}
