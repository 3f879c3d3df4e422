/*
 * Covers the loan screens. A seeded unpaid loan is paid from the wallet through the loan list and
 * summary, and loan-limit rows show whole numbers as written. The loan-history and loan-type
 * screens are checked for the screens they open next. The pay test shows that the balance check
 * reads the static UserInformatuion.walletAmount, while the debit lands on the stored account.
 */
package org.fenrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.fenrivio.utils.UserInformatuion;
import org.junit.Test;

import java.time.LocalDate;
import java.util.Map;

public class Area5LoanTest extends Area5Base {

    @Test
    public void loanIsPaidFromTheWallet() {
        Map<String, String> a = user("Canada", "Wallet", "100.00");
        backend.list("loans", a.get("userid")).add(Area5LendingTest.map("Loan_Id", "L7", "Loan_Amount", "40.00",
                "Interest", "2.00", "Fee", "1.00", "Interest_Date_Start", "01-03-2024", "Interest_Date_End", "01-04-2024",
                "Repayment_Amount", "43.00", "Exact_Amount", "43.00", "Status", "unpaid", "Paid_Interest", "0.00",
                "Monthly_Interest", "2.00", "Today_Payable_Amount", "43.00", "Amount_Remaining", "43.00"));
        LoanDetailsActivity ld = start(LoanDetailsActivity.class);
        View row = row(rows(ld, 1), 0);
        row.findViewById(R.id.btnPayNow).performClick();
        LoanSummary ls = follow(ld, LoanSummary.class);
        // Both the due date and the balance are awaited because the summary fills them after it
        // starts.
        waitFor("loan info", () -> text(ls, R.id.txtRepayement_date).equals("01-04-2024")
                && text(ls, R.id.txtview_balance).equals("100.00"));
        assertEquals("43.00", text(ls, R.id.txtPayableAmount));
        // Only the session value drops below the 43.00 due, so the insufficient-balance toast
        // comes from that value.
        UserInformatuion.walletAmount = "30.00";
        click(ls, R.id.buttonPayNow);
        waitForToast("You have insufficient balance, first load your wallet ");
        UserInformatuion.walletAmount = "100.00";
        idleFor(10000);
        click(ls, R.id.buttonPayNow);
        waitForStart(ls, LoanPaymentConfirmationScreen.class);
        // The 43.00 repayment comes out of the 100.00 wallet, leaving 57.00.
        assertEquals("57.00", a.get("Wallet"));
        idleFor(10000);
        click(ls, R.id.buttonPayNow);
        // A third tap on the same summary is refused once the loan is paid.
        waitForToast("Loan Already Paid");
        // A new list is started to read fresh data; the paid row hides its pay button.
        View paid = row(rows(start(LoanDetailsActivity.class), 1), 0);
        assertEquals("paid", ((TextView) paid.findViewById(R.id.status)).getText().toString());
        assertEquals(View.GONE, paid.findViewById(R.id.btnPayNow).getVisibility());
    }

    @Test
    public void wholeNumberLimitsShowAsThemselves() {
        Map<String, String> a = user("Canada");
        backend.list("loanlimits", a.get("userid")).add(Area5LendingTest.map("Transaction_Amount", "100", "CreationDate",
                "03-03-2024", "Closing_Amount", "150", "Previouse_Amount", "50", "Description", "Limit raised"));
        View row = row(rows(start(LoanLimitHistory.class), 1), 0);
        // Whole-number amounts keep no decimals, unlike 12.5, which the lending test expects as
        // 12.50.
        assertEquals("100", Area5LendingTest.text(row, R.id.txtview_LimitAmount));
        assertEquals("150", Area5LendingTest.text(row, R.id.txtview_closing_limit));
        assertEquals("50", Area5LendingTest.text(row, R.id.previouLimit));
    }

    @Test
    public void loanHistoryRangeAndLoanType() {
        LoanHistoryNewScreen lh = start(LoanHistoryNewScreen.class);
        click(lh, R.id.btnViewStatement);
        // Viewing the statement before any range is chosen raises the from-date sheet.
        assertEquals("Please Select From Date", sheet());
        click(lh, R.id.btn7daysTransaction);
        click(lh, R.id.btnViewStatement);
        Intent again = waitForStart(lh, LoanHistoryNewScreen.class);
        // The 7-day button sets the start to today minus seven days. It is sent as a yyyy-MM-dd
        // string in the start_date extra of a new instance of the same screen.
        assertEquals(LocalDate.now().minusDays(7).toString(), again.getStringExtra("start_date"));
        LoanNeeded ln = start(LoanNeeded.class);
        click(ln, R.id.btnTraditionalLoan);
        assertStarted(ln, TraditionalLoan.class);
        click(ln, R.id.btnCircleLoan);
        assertStarted(ln, SignupActivity.class);
        // Choosing the circle loan also stores isfirstrun as true in the PREFERENCE preferences.
        assertTrue(context().getSharedPreferences("PREFERENCE", 0).getBoolean("isfirstrun", false));
    }
}
