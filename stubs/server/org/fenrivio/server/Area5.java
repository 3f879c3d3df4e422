/*
 * Serves area-5 backend calls from in-memory accounts and per-account lists: wallet pockets, bank
 * and bitcoin withdrawals, filtered and paged statements, lending totals, placement transfers, and
 * loan lookup and repayment. register seeds the account defaults and binds each call name to a
 * handler on Backend. Each handler fetches the account by userid and answers a JSON status. Every
 * wallet change goes through move, which rewrites Wallet and appends a numbered row to
 * "transactions"; statement later keeps the rows matching the asked type, case and day range,
 * newest first. withdraw lowers the named pocket field itself before calling move, while the other
 * pocket is derived as the wallet minus the kept pockets, floored at zero. Malformed numbers parse
 * as 0 and malformed days as null, so bad input fails the checks rather than throwing.
 */
package org.fenrivio.server;

import static org.fenrivio.server.Backend.array;
import static org.fenrivio.server.Backend.json;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Backend stand-in methods of area 5: withdrawals, the account statement, lending lists and loans (see Backend).
 * The wallet is the account field "Wallet" (dollars); it is split into pockets: WALLET_MAIN_INCOME, WALLET_MAIN_LOAN
 * and WALLET_REPAY are kept on the account, WALLET_MAIN_MIS ("other") is the rest. Every change of the wallet is a
 * row of the per-account list "transactions" (see {@link #move}; rows without "Case" show under ALL_TRANSACTION only). Per-account lists read here: "borrowers" (rows as
 * loan001_getborrower_list answers them), "loanlimits" (loan001_loanlimitbydate), "placements"
 * (loan001_check_pending_placement) and "loans" (rows with Loan_Id, Loan_Amount, Interest, Fee, Interest_Date_Start,
 * Interest_Date_End, Repayment_Amount, Exact_Amount, Status paid/unpaid, Paid_Interest, Monthly_Interest,
 * Today_Payable_Amount, Amount_Remaining).
 */
class Area5 {

    static final String[] POCKETS = {"WALLET_MAIN_INCOME", "WALLET_MAIN_LOAN", "WALLET_REPAY"};
    static void register(Backend b) {
        // Keys that area-5 screens read from loan001_checkuserbyid / loan001_getuserinfobyid.
        String[] d = {"Wallet", "0.00", "Amount_Minimum", "1.50", "NEW_USER_TYPE", "FREE",
                "WITHDRAWAL_FAST_ACTIVE", "TRUE", "Account_Status", "OKAY", "DEFAULT_DAYS", "0",
                "DEFAULTER_DATE_SYSTEM", "0", "PLACEMENT_PENDING", "FALSE", "Interest_Overdue", "0",
                "User_Status", "ACTIVE", "IsDefaulter", "false", "BitCoin_Address", "",
                "WALLET_MAIN_INCOME", "0.00", "WALLET_MAIN_LOAN", "0.00", "WALLET_REPAY", "0.00"};
        for (int i = 0; i < d.length; i += 2) {
            b.defaults.putIfAbsent(d[i], d[i + 1]);
        }

        b.on("loan001_get_wallet_info", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            return a == null ? json("status", "false") : json("WALLET_MAIN_INCOME", money(num(a, "WALLET_MAIN_INCOME")),
                    "WALLET_MAIN_LOAN", money(num(a, "WALLET_MAIN_LOAN")), "WALLET_REPAY", money(num(a, "WALLET_REPAY")),
                    "WALLET_MAIN_MIS", money(other(a)));
        });
        b.on("loan001_withdrawal_normal", p -> withdraw(b, p, "Normal"));
        b.on("loan001_withdrawal_fast", p -> withdraw(b, p, "Fast"));

        b.on("loan001_moneybackwallet", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            double amount = parse(p.get("amount"));
            if (a == null || !p.getOrDefault("mpin", "").equals(a.get("mpin")) || amount <= 0
                    || amount > num(a, "Wallet") - num(a, "Amount_Minimum")) {
                return json("status", "false");
            }
            move(b, a, -amount, "WITHDRAWAL", "Bitcoin withdrawal to " + p.get("bitcoin_address") + " " + p.getOrDefault("reason", ""));
            return json("status", "true");
        });

        b.on("loan001_getbankdatabyid_filter", p -> array(statement(b, p)));
        b.on("loan001_getbankdatabyid_filter_1", p -> {
            List<Map<String, String>> rows = statement(b, p);
            int size = (int) parse(p.getOrDefault("pagesize", "10")), page = (int) parse(p.getOrDefault("pagenumber", "1"));
            int from = Math.min(rows.size(), Math.max(0, (page - 1) * size));
            return array(rows.subList(from, Math.min(rows.size(), from + size)));
        });

        b.on("loan001_getborrower_list", p -> array(b.list("borrowers", p.get("userid"))));
        b.on("loan001_lending_status", p -> {
            double total = 0, closed = 0, disbursed = 0, pending = 0;
            for (Map<String, String> r : b.list("borrowers", p.get("userid"))) {
                double v = parse(r.get("LOAN_AMONT"));
                String s = String.valueOf(r.get("LOAN_STATUS"));
                total += v;
                closed += s.equalsIgnoreCase("CLOSED") ? v : 0;
                disbursed += s.equalsIgnoreCase("DISBURSED") ? v : 0;
                pending += s.equalsIgnoreCase("PENDING") ? v : 0;
            }
            return json("TOTAL_LANDING_AMOUNT", money(total), "CLOSED_LANDING", money(closed),
                    "DISBURSED_LANDING", money(disbursed), "PENDING_LANDING", money(pending));
        });
        b.on("loan001_loanlimitbydate", p -> array(b.list("loanlimits", p.get("userid"))));

        b.on("loan001_check_pending_placement", p -> array(b.list("placements", p.get("userid"))));
        b.on("loan001_refer_to_other", p -> {
            String me = p.get("userid"), to = p.get("to_userid");
            Map<String, String> target = b.account(to), a = b.account(me);
            List<Map<String, String>> mine = b.list("placements", me);
            Map<String, String> row = find(mine, "UserId", p.get("refer_userid"));
            if (a == null || target == null || to.equals(me) || row == null) {
                return json("status", "false");
            }
            mine.remove(row);
            b.list("placements", to).add(row);
            target.put("PLACEMENT_PENDING", "TRUE");
            a.put("PLACEMENT_PENDING", mine.isEmpty() ? "FALSE" : "TRUE");
            return json("status", "true");
        });

        b.on("loan001_getloaninfobyid", p -> {
            for (List<Map<String, String>> loans : b.lists.getOrDefault("loans", Map.of()).values()) {
                Map<String, String> loan = find(loans, "Loan_Id", p.get("loanid"));
                if (loan != null) {
                    return json(loan, "status", "true");
                }
            }
            return json("status", "false");
        });
        // Made up for LoanDetailsActivity (no existing code names the method that lists a user's loans).
        b.on("loan001_getloandetailsbyid", p -> array(b.list("loans", p.get("userid"))));
        b.on("loan001_loanpaybyid", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            Map<String, String> loan = a == null ? null : find(b.list("loans", p.get("userid")), "Loan_Id", p.get("loanid"));
            if (loan == null || "paid".equalsIgnoreCase(loan.get("Status"))) {
                return json("status", "false", "reason", "already paid");
            }
            double due = parse(loan.get("Today_Payable_Amount"));
            if (num(a, "Wallet") < due) {
                return json("status", "false", "reason", "insufficient amount");
            }
            move(b, a, -due, "CIRCLE_LOAN", "Loan repayment " + loan.get("Loan_Id"));
            loan.put("Status", "paid");
            loan.put("Amount_Remaining", "0.00");
            loan.put("Today_Payable_Amount", "0.00");
            return json("status", "true");
        });
    }

    /** A bank withdrawal from one pocket: checks the account, the mPIN and the pocket, then lowers the wallet. */
    private static Object withdraw(Backend b, Map<String, String> p, String speed) throws Exception {
        Map<String, String> a = b.account(p.get("userid"));
        if (a == null) {
            return json("reason", "no user found", "status", "false");
        }
        if ("BLOCKED".equalsIgnoreCase(a.get("User_Status"))) {
            return json("reason", "user blocked", "status", "false");
        }
        if (!String.valueOf(p.get("mpin")).equals(a.get("mpin"))) {
            return json("reason", "wrong mpin", "status", "false");
        }
        if (num(a, "Interest_Overdue") > 0) {
            return json("reason", "interest overdue", "status", "false");
        }
        String pocket = p.getOrDefault("wallet_type", "");
        double amount = parse(p.get("amount"));
        double inPocket = pocket.equals("WALLET_OTHER") ? other(a) : pocket.equals("WALLET_INCOME") ? num(a, "WALLET_MAIN_INCOME")
                : pocket.equals("WALLET_LOAN") ? num(a, "WALLET_MAIN_LOAN") : pocket.equals("WALLET_REPAY") ? num(a, "WALLET_REPAY") : -1;
        if (inPocket < 0 || amount <= 0) {
            return json("reason", "invalid request", "status", "false");
        }
        if (amount > inPocket + 1e-9 || amount > num(a, "Wallet") - num(a, "Amount_Minimum") + 1e-9) {
            return json("reason", " insufficient amount", "status", "false");
        }
        String field = pocket.equals("WALLET_INCOME") ? "WALLET_MAIN_INCOME" : pocket.equals("WALLET_LOAN") ? "WALLET_MAIN_LOAN"
                : pocket.equals("WALLET_REPAY") ? "WALLET_REPAY" : null;
        if (field != null) {
            a.put(field, money(num(a, field) - amount));
        }
        move(b, a, -amount, "WITHDRAWAL", speed + " bank withdrawal to " + p.get("bankname") + " " + p.get("bankaccount")
                + " (" + p.getOrDefault("remarks", "") + ")");
        return json("reason", "done", "status", "true");
    }

    /**
     * Changes the account's wallet by delta dollars and records the transaction for the statement:
     * Credit for money in, Debit for money out; caseName is one of the statement's cases (LOAN_INTEREST, CIRCLE_LOAN,
     * REFERRAL_INCOME, WALLET_TO_WALLET) or another word for rows shown only under ALL_TRANSACTION.
     */
    static synchronized Map<String, String> move(Backend b, Map<String, String> account, double delta, String caseName, String description) {
        double before = num(account, "Wallet");
        account.put("Wallet", money(before + delta));
        Map<String, String> row = new LinkedHashMap<>();
        row.put("Amount", money(Math.abs(delta)));
        row.put("CreationDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm")));
        row.put("Description", description);
        row.put("Amount_Previous", money(before));
        row.put("Amount_Closing", account.get("Wallet"));
        List<Map<String, String>> t = b.list("transactions", account.get("userid"));
        row.put("Transaction_Id", "T" + account.get("userid") + "-" + (t.size() + 1));
        row.put("Transaction_Type", delta < 0 ? "Debit" : "Credit");
        row.put("Case", caseName);
        t.add(row);
        return row;
    }

    /** The account's transactions of the asked type and case whose day lies in [date_from, date_to], newest first. */
    private static List<Map<String, String>> statement(Backend b, Map<String, String> p) {
        String type = p.getOrDefault("transaction_type", "BOTH"), kase = p.getOrDefault("case", "ALL_TRANSACTION");
        LocalDate from = day(p.get("date_from")), to = day(p.get("date_to"));
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> r : b.list("transactions", p.get("userid"))) {
            LocalDate on = day(r.get("CreationDate"));
            if ((type.equals("BOTH") || type.equalsIgnoreCase(r.get("Transaction_Type")))
                    && (kase.equals("ALL_TRANSACTION") || kase.equals(r.get("Case")))
                    && from != null && to != null && on != null && !on.isBefore(from) && !on.isAfter(to)) {
                rows.add(0, r);
            }
        }
        return rows;
    }

    /** A day written d-M-yyyy (padded or not, time after a space allowed) or yyyy-MM-dd; null if neither. */
    static LocalDate day(String s) {
        try {
            String[] f = s.trim().split(" ")[0].split("-");
            return f[0].length() == 4 ? LocalDate.of(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2]))
                    : LocalDate.of(Integer.parseInt(f[2]), Integer.parseInt(f[1]), Integer.parseInt(f[0]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, String> find(List<Map<String, String>> rows, String key, String value) {
        for (Map<String, String> r : rows) {
            if (value != null && value.equals(r.get(key))) {
                return r;
            }
        }
        return null;
    }

    /** The "other" pocket: what the wallet holds beyond the kept pockets. */
    private static double other(Map<String, String> a) {
        double rest = num(a, "Wallet");
        for (String k : POCKETS) {
            rest -= num(a, k);
        }
        return Math.max(0, rest);
    }

    static double num(Map<String, String> a, String key) {
        return parse(a.get(key));
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }
}
