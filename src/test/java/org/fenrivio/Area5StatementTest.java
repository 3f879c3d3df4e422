/*
 * Checks the account-statement filters. `add` stores dated transactions for an account; each test
 * then selects a type in the spinner, ticks credit or debit and chooses a quick or custom range.
 * It reads the WithdrawHistory rows and the parameters of the loan001_getbankdatabyid_filter call.
 * Missing choices are reported in a fixed order: transaction type, then checkbox, then dates.
 */
package org.fenrivio;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;

import org.junit.Test;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Area5StatementTest extends Area5Base {

    /** Adds a transaction of the statement, as the stand-in keeps them, dated the given day. */
    void add(Map<String, String> a, String type, String kase, LocalDate day) {
        List<Map<String, String>> t = backend.list("transactions", a.get("userid"));
        Map<String, String> r = new LinkedHashMap<>();
        r.put("Amount", "5.00");
        // Only the day matters to the range tests; the time is always 10:00.
        r.put("CreationDate", day.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")) + " 10:00");
        r.put("Description", kase);
        r.put("Amount_Previous", "20.00");
        r.put("Amount_Closing", "25.00");
        // Ids come from the list size before the add, giving TXN0, TXN1 and so on for each
        // account.
        r.put("Transaction_Id", "TXN" + t.size());
        r.put("Transaction_Type", type);
        r.put("Case", kase);
        t.add(r);
    }

    @Test
    public void quickRangeListsTheAccountsTransactions() {
        Map<String, String> a = user("Canada");
        LocalDate today = LocalDate.now();
        add(a, "Debit", "WITHDRAWAL", today);
        add(a, "Credit", "REFERRAL_INCOME", today.minusDays(2));
        add(a, "Debit", "CIRCLE_LOAN", today.minusDays(9));
        AccountStatementNewScreen s = start(AccountStatementNewScreen.class);
        click(s, R.id.btn7daysTransaction);
        // Tapping a quick range with no type selected stops at the type sheet.
        assertEquals("Please select transaction type.", sheet());
        ((Spinner) s.findViewById(R.id.spinnerSelectTranactionType)).setSelection(5);
        click(s, R.id.btn7daysTransaction);
        assertEquals("Please select check box for transaction type.", sheet());
        click(s, R.id.checkBoxDebit);
        click(s, R.id.btn7daysTransaction);
        WithdrawHistory h = follow(s, WithdrawHistory.class);
        // Of the three rows, only today's withdrawal is a debit inside seven days; the debit from
        // nine days back falls outside the range.
        rows(h, 1);
        assertEquals(View.GONE, h.findViewById(R.id.linearLayoutNoTicket).getVisibility());
        Map<String, String> p = waitForCall("loan001_getbankdatabyid_filter");
        assertEquals("ALL_TRANSACTION", p.get("case"));
        assertEquals(today.minusDays(7).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), p.get("date_from"));
    }

    @Test
    public void chosenDatesMayNotSpanMoreThan30Days() {
        Map<String, String> a = user("Canada");
        LocalDate today = LocalDate.now();
        add(a, "Credit", "REFERRAL_INCOME", today.minusDays(5));
        add(a, "Credit", "REFERRAL_INCOME", today.minusDays(35));
        add(a, "Credit", "LOAN_INTEREST", today.minusDays(5));
        AccountStatementNewScreen s = start(AccountStatementNewScreen.class);
        ((Spinner) s.findViewById(R.id.spinnerSelectTranactionType)).setSelection(3);
        click(s, R.id.checkBoxCredit);
        click(s, R.id.btnViewStatement);
        // With the type and the credit box set, the missing dates are the next thing reported.
        assertEquals("Please select valid date", sheet());
        pick(s, R.id.imgFromDate, today.minusDays(40));
        pick(s, R.id.imgToDate, today);
        click(s, R.id.btnViewStatement);
        // A 40-day span is refused; 20 days is within the 30-day limit and is accepted.
        waitForToast("Oops! You can view only 30 day's transactions at a time. Kindly select date range accordingly.");
        pick(s, R.id.imgFromDate, today.minusDays(20));
        click(s, R.id.btnViewStatement);
        // One row is expected from the two credits dated five days back; the 35-day-old one lies
        // outside the range.
        rows(follow(s, WithdrawHistory.class), 1);
        // date_to has no zero padding, unlike the dd-MM-yyyy date_from of the quick range, so a
        // single-digit day or month appears as one digit.
        assertEquals(today.getDayOfMonth() + "-" + today.getMonthValue() + "-" + today.getYear(),
                waitForCall("loan001_getbankdatabyid_filter").get("date_to"));
    }

    @Test
    public void pagedHistoryShowsTheFirstPage() {
        // The transactions go to a separate account with id IN000000001, created before `user`
        // logs in an India account; the screen is expected to list eight of the ten.
        Map<String, String> a = backend.newAccount("userid", "IN000000001");
        user("India");
        for (int i = 1; i <= 10; i++) {
            // Odd days are stored as Adjust and even days as Credit.
            add(a, i % 2 == 0 ? "Credit" : "Adjust", "LOAN_INTEREST", LocalDate.of(2019, 6, i));
        }
        rows(start(HistoryTesting.class), 8);
    }
}
