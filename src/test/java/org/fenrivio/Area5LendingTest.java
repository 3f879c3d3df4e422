/*
 * Checks the lending screens against rows seeded into the backend lists. Borrower rows feed the
 * lending totals and the actions on each row, loan-limit rows feed the limit history, and a
 * pending placement is handed on to another account. Each test seeds its rows before starting a
 * screen, because a screen loads them when it starts. `map` builds the seeded rows and `text`
 * reads a TextView inside an activity or a bound row.
 */
package org.fenrivio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

public class Area5LendingTest extends Area5Base {

    static Map<String, String> map(String... kv) {
        // LinkedHashMap keeps the pairs in the order given; a trailing key with no value is
        // dropped by the i + 1 bound.
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    static Map<String, String> borrower(String name, String status, String amount) {
        // Only name, status and amount vary; the shared mobile number is what the call button's
        // tel: URI is checked against.
        return map("Name", name, "Country", "Canada", "Mobile", "5550101", "UserId", "20000001", "LOAN_TYPE", "CIRCLE",
                "LOAN_AMONT", amount, "Interest_Period", "12", "LOAN_DATE_START", "01-02-2024", "INEREST_RECEIVED", "4.5",
                "INTEREST_OVERDUE", "0.0", "LOAN_DATE_END", "01-02-2025", "LOAN_STATUS", status, "User_Status", "ACTIVE");
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void lendingTotalsAndBorrowers() {
        Map<String, String> a = user("Canada", "Wallet", "25.00");
        backend.list("borrowers", a.get("userid")).add(borrower("Ravi", "DISBURSED", "150.5"));
        backend.list("borrowers", a.get("userid")).add(borrower("Mia", "CLOSED", "49.5"));
        BorrowerList bl = start(BorrowerList.class);
        // The test waits on the total because the figures arrive after the screen starts; 150.50 +
        // 49.50 gives the $200.00 total.
        waitFor("totals", () -> text(bl, R.id.txtLending).equals("$200.00"));
        // The CLOSED loan's 49.50 shows here and the DISBURSED 150.50 in the next field; with no
        // row in another status, the pending figure is $0.00.
        assertEquals("$49.50", text(bl, R.id.txtLendingDate));
        assertEquals("$150.50", text(bl, R.id.txtDisbursedLending));
        assertEquals("$0.00", text(bl, R.id.txtPendingForDisbursal));
        assertEquals("25.00", text(bl, R.id.txtview_balance));
        View row = row(rows(bl, 2), 0);
        assertEquals("$150.50", text(row, R.id.txtLoanAmount));
        row.findViewById(R.id.imagCall).performClick();
        assertEquals("tel:5550101", shadowOf(bl).getNextStartedActivity().getDataString());
        row.findViewById(R.id.imageTouch).performClick();
        assertStarted(bl, BorrowerKycDetails.class);
        row.findViewById(R.id.btnInteret).performClick();
        assertStarted(bl, InterestHistoryWorkingonit.class);
        click(bl, R.id.btnLendNow);
        assertStarted(bl, LendNowWrkingOnit.class);
        // This screen is started directly with the name extra it displays, because the row's
        // interest button opens a different screen.
        InterestHistory ih = start(InterestHistory.class, new Intent(context(), InterestHistory.class).putExtra("name", "Ravi"));
        rows(ih, 2);
        assertEquals("Ravi", text(ih, R.id.txtBorrowerName));
    }

    @Test
    public void loanLimitHistoryRows() {
        Map<String, String> a = user("Canada");
        LoanLimitHistory empty = start(LoanLimitHistory.class);
        // Waiting for the call means the empty answer has been handled before the no-entries
        // layout is checked.
        waitForCall("loan001_loanlimitbydate");
        assertEquals(View.VISIBLE, empty.findViewById(R.id.linearLayoutNoTicket).getVisibility());
        backend.list("loanlimits", a.get("userid")).add(map("Transaction_Amount", "12.5", "CreationDate", "03-03-2024",
                "Closing_Amount", "62.5", "Previouse_Amount", "50.0", "Description", "Limit raised"));
        // A new screen is started because the first one loaded its rows when it started; 12.5 is
        // shown with two decimals, as 12.50.
        LoanLimitHistory lh = start(LoanLimitHistory.class);
        assertEquals("12.50", text(row(rows(lh, 1), 0), R.id.txtview_LimitAmount));
        OtherLoanHistory other = start(OtherLoanHistory.class);
        click(other, R.id.btnDashboard);
        assertStarted(other, DashboardActivity.class);
    }

    @Test
    public void pendingPlacementIsReferredToAnotherLender() {
        Map<String, String> a = user("Canada", "PLACEMENT_PENDING", "TRUE");
        Map<String, String> lender = backend.newAccount();
        backend.list("placements", a.get("userid")).add(map("Name", "Ravi", "Country", "India", "Mobile", "5550101",
                "CreationDate", "01-01-2024", "PREMIUM_REQUEST_DATE", "05-01-2024", "UserId", "20000001",
                "USER_IMAGE", backend.url() + "/digiapi/image/20000001.png"));
        PendingLendingList pl = start(PendingLendingList.class);
        RecyclerView rv = rows(pl, 1);
        row(rv, 0).findViewById(R.id.btnTakeAction).performClick();
        RefertoOther r = follow(pl, RefertoOther.class);
        assertEquals("Ravi", text(r, R.id.txtview_name));
        type(r, R.id.editText_AccountId, "99999999");
        click(r, R.id.btnSubmit);
        // An account id that matches no account is refused with a toast, and the form stays open
        // for another try.
        waitForToast("Oops! You entered wrong Account Id");
        type(r, R.id.editText_AccountId, lender.get("userid"));
        click(r, R.id.btnSubmit);
        waitForStart(r, PlacementIdSuccessScreen.class);
        // A successful referral moves the pending flag from the user to the lender and copies the
        // borrower's row into the lender's placement list.
        assertEquals("FALSE", a.get("PLACEMENT_PENDING"));
        assertEquals("TRUE", lender.get("PLACEMENT_PENDING"));
        assertEquals("20000001", backend.list("placements", lender.get("userid")).get(0).get("UserId"));
    }
}
