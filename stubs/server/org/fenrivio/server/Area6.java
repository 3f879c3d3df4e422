/*
 * Serves lender-upgrade calls: fee tables by country, listing held limits and turning them into
 * loan, referral slots, wallet-paid tier upgrades, and invoice data and creation. register seeds
 * fee settings and account defaults only where they are absent, then binds the handlers. cost
 * prices a tier from settings, where fee reads "country.KEY" before KEY, and both upgrade and
 * invoiceData use it; for example, FREEDOM outside India costs 500 + (500*20/100 + 50) + 18% of
 * 150 = 677.00, and PREMIUM in India costs 50 + 15 + 0 + 10 + 10 = 85.00. Wallet changes go
 * through Area5.move, so they show in the statement, and setTier writes both NEW_USER_TYPE and
 * User_Type. Turning held limits into loan removes the chosen PID rows, credits their sum less
 * LOAN_PROCESS_PERCENT, and recomputes BOUNCED_AMOUNT from the rows that remain.
 */
package org.fenrivio.server;

import static org.fenrivio.server.Backend.json;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in methods of area 6: lender upgrades (Startup/PREMIUM, Semi, Runner, Freedom) paid from the
 * wallet, from the held (bounced) loan limit or by PayPal invoice (see Backend).
 * Fees live in settings under the keys the app reads ("India.KEY" overrides KEY for India); an upgrade costs
 * landing + landing*percent/100 + profit, plus tax on that charge outside India, plus membership fee and shares
 * for a Startup lender in India. Wallet changes go through Area5.move (the statement). Held limits are the list
 * "bounced" (BOUNCED_LOAN_Amount, TIME_REMAINING, PID; BOUNCED_AMOUNT on the account is their sum); invoices the
 * list "invoices". Referrals are the accounts whose "ReferralId" is the user.
 */
public class Area6 {
    static final String[] TIERS = {"FREEDOM", "RUNNER", "SEMI", "PREMIUM"};

    static void register(Backend b) {
        String[] fees = {"FEE_FREEDOM_LANDING", "500", "FEE_FREEDOM_PERCENTAGE", "20", "PROFIT_FREEDOM", "50",
                "FEE_RUNNER_LANDING", "200", "FEE_RUNNER_PERCENTAGE", "20", "PROFIT_RUNNER", "20",
                "FEE_SEMI_LANDING", "100", "FEE_SEMI_PERCENTAGE", "20", "PROFIT_SEMI", "10",
                "FEE_PREMIUM_LANDING", "50", "FEE_PREMIUM_PERCENTAGE", "20", "PROFIT_PREMIUM", "5",
                "FEE_TAX_NAME", "Tax", "FEE_TAX_PERCENTAGE", "18", "India.FEE_TAX_NAME", "GST", "India.FEE_TAX_PERCENTAGE", "0",
                "USER_INTEREST_RATE_PERCENTAGE", "2", "MEMBERSHIP_FEE", "10", "SHARES", "10", "LOAN_PROCESS_PERCENT", "10"};
        for (int i = 0; i < fees.length; i += 2) {
            b.settings.putIfAbsent(fees[i], fees[i + 1]);
        }
        String[] fields = {"Country", "India", "PinCode", "110001", "AlphaCode", "IN", "CountryId", "1",
                "NEW_USER_TYPE", "FREE", "User_Type", "FREE", "Wallet", "0.00", "BOUNCED_AMOUNT", "0.00"};
        for (int i = 0; i < fields.length; i += 2) {
            b.defaults.putIfAbsent(fields[i], fields[i + 1]);
        }

        b.on("loan001_cost_by_country", p -> {
            org.json.JSONObject o = json("Country", p.get("country"));
            for (String k : new ArrayList<>(b.settings.keySet())) {
                if (k.startsWith("FEE_") || k.startsWith("PROFIT_") || k.equals("USER_INTEREST_RATE_PERCENTAGE")
                        || k.equals("MEMBERSHIP_FEE") || k.equals("SHARES")) {
                    o.put(k, fee(b, p.get("country"), k));
                }
            }
            return o.put("CURRENT_DOLLAR_RATE", rate(b, p.get("country")));
        });

        b.on("loan001_get_bounced_list", p -> {
            List<Map<String, String>> rows = b.list("bounced", p.get("userid"));
            JSONArray a = Backend.array(rows);
            for (int i = 0; i < a.length(); i++) {
                a.getJSONObject(i).put("TOTAL_BOUNCED", money(held(rows)))
                        .put("LOAN_PROCESS_PERCENT", b.settings.get("LOAN_PROCESS_PERCENT"));
            }
            return a;
        });

        // The chosen held limits become loan: less the processing fee, they go into the wallet.
        b.on("loan001_bounce_to_loan", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            if (a == null) {
                return json("Status", "false");
            }
            List<String> ids = Arrays.asList(String.valueOf(p.get("bounceid")).split(","));
            List<Map<String, String>> rows = b.list("bounced", a.get("userid"));
            List<Map<String, String>> chosen = new ArrayList<>();
            for (Map<String, String> r : rows) {
                if (ids.contains(r.get("PID"))) {
                    chosen.add(r);
                }
            }
            if (chosen.isEmpty()) {
                return json("Status", "false");
            }
            rows.removeAll(chosen);
            double loan = held(chosen) * (1 - Double.parseDouble(b.settings.get("LOAN_PROCESS_PERCENT")) / 100);
            Area5.move(b, a, loan, "HOLD_LIMIT", "Held loan limit " + p.get("bounceid") + " to loan");
            a.put("BOUNCED_AMOUNT", money(held(rows)));
            return json("Status", "true", "Wallet", a.get("Wallet"));
        });

        b.on("loan001_premium_refer_list", p -> {
            double landing = Double.parseDouble(p.getOrDefault("landing_fee", "0"));
            List<Map<String, String>> referred = new ArrayList<>();
            for (Map<String, String> a : b.accounts.values()) {
                if (String.valueOf(p.get("userid")).equals(a.get("ReferralId"))) {
                    referred.add(a);
                }
            }
            org.json.JSONObject o = json("TRADITIONAL_LOAN_LIMIT_VALUE", money(landing * 0.1));
            for (int n = 1; n <= 5; n++) {
                Map<String, String> r = n <= referred.size() ? referred.get(n - 1) : null;
                o.put(n + "_Type", r == null ? "free" : r.getOrDefault("NEW_USER_TYPE", "FREE").toLowerCase());
                o.put(n + "_LOAN_LIMIT_VALUE", money(landing * (n == 1 ? 0.5 : 0.1)));
                o.put(n + "_Id", r == null ? "" : r.get("userid"));
                o.put(n + "_Name", r == null ? "" : r.getOrDefault("Name", ""));
                o.put(n + "_CountryId", r == null ? "0" : r.getOrDefault("CountryId", "0"));
            }
            return o;
        });

        b.on("loan001_freedombyuserid", p -> upgrade(b, p.get("userid"), "FREEDOM"));
        b.on("loan001_applytofreedom", p -> upgrade(b, p.get("userid"), "FREEDOM"));
        b.on("loan001_runnerbyuserid", p -> upgrade(b, p.get("userid"), "RUNNER"));
        b.on("loan001_semibyuserid", p -> upgrade(b, p.get("userid"), "SEMI"));
        b.on("loan001_applytopremium_1", p -> upgrade(b, p.get("userid"), "PREMIUM"));

        b.on("loan001_paypal_3_update_freedom_prv", p -> invoiceData(b, p, "FREEDOM"));
        b.on("loan001_paypal_2_update_runner_prv", p -> invoiceData(b, p, "RUNNER"));
        b.on("loan001_paypal_4_update_runner_prv", p -> invoiceData(b, p, "SEMI"));

        // An invoice is billing: it is made and answered unpaid; asking again while it is unpaid resends it.
        b.on("loan001_paypal_invoice_create", p -> {
            Map<String, String> a = b.account(p.get("UserId"));
            if (a == null || p.getOrDefault("billing_info_email", "").isEmpty()) {
                return json("Reason", "NOT_FOUND");
            }
            List<Map<String, String>> invoices = b.list("invoices", a.get("userid"));
            for (Map<String, String> inv : invoices) {
                if (inv.get("items_name").equals(p.get("items_name")) && inv.get("Status").equals("UNPAID")) {
                    return json("Reason", "ALREADY", "Invoice_Id", inv.get("Invoice_Id"), "Status", "UNPAID");
                }
            }
            Map<String, String> inv = new java.util.LinkedHashMap<>(p);
            inv.put("Invoice_Id", "INV" + a.get("userid") + "-" + (invoices.size() + 1));
            inv.put("Status", "UNPAID");
            invoices.add(inv);
            a.put("INVOICE_1", inv.get("Invoice_Id"));
            return json("Reason", "OKAY", "Invoice_Id", inv.get("Invoice_Id"), "Status", "UNPAID");
        });
    }

    /** What the upgrade to the tier costs this account, in dollars. */
    public static double cost(Backend b, Map<String, String> a, String tier) {
        String c = a.get("Country");
        double landing = num(b, c, "FEE_" + tier + "_LANDING");
        double charge = landing * num(b, c, "FEE_" + tier + "_PERCENTAGE") / 100 + num(b, c, "PROFIT_" + tier);
        double extra = tier.equals("PREMIUM") && "India".equals(c) ? num(b, c, "MEMBERSHIP_FEE") + num(b, c, "SHARES") : 0;
        return Math.round((landing + charge + charge * num(b, c, "FEE_TAX_PERCENTAGE") / 100 + extra) * 100) / 100.0;
    }

    static Object upgrade(Backend b, String userid, String tier) throws Exception {
        Map<String, String> a = b.account(userid);
        if (a == null) {
            return json("status", "false", "reason", "NOT_FOUND");
        }
        double cost = cost(b, a, tier);
        if (wallet(a) < cost) {
            return json("status", "false", "reason", "INSUFFICIENT_BALANCE");
        }
        Area5.move(b, a, -cost, "UPGRADE", tier + " lender upgrade");
        setTier(a, tier);
        return json("status", "true", "Wallet", a.get("Wallet"), "NEW_USER_TYPE", tier);
    }

    static Object invoiceData(Backend b, Map<String, String> p, String tier) throws Exception {
        Map<String, String> a = b.account(p.get("userid"));
        if (a == null) {
            return json("status", "false");
        }
        boolean india = "India".equals(a.get("Country"));
        return json(a, "TOTAL_" + tier + "_FEE", money(cost(b, a, tier)), "User_EmailId", a.getOrDefault("EmailId", ""),
                "User_Name", a.getOrDefault("Name", ""), "User_Address", a.getOrDefault("Address", ""),
                "User_CountryISO", a.getOrDefault("AlphaCode", ""), "User_CURRENCY_CODE", india ? "INR" : "USD");
    }

    static void setTier(Map<String, String> a, String tier) {
        a.put("NEW_USER_TYPE", tier);
        a.put("User_Type", tier);
    }

    static String fee(Backend b, String country, String key) {
        return b.settings.getOrDefault(country + "." + key, b.settings.get(key));
    }

    static double num(Backend b, String country, String key) {
        return Double.parseDouble(fee(b, country, key));
    }

    static String rate(Backend b, String country) {
        return "India".equals(country) ? b.settings.getOrDefault("INR", "68") : b.settings.getOrDefault(country + ".CURRENT_DOLLAR_RATE", "1");
    }

    static double held(List<Map<String, String>> rows) {
        double sum = 0;
        for (Map<String, String> r : rows) {
            sum += Double.parseDouble(r.get("BOUNCED_LOAN_Amount"));
        }
        return sum;
    }

    static double wallet(Map<String, String> a) {
        return Double.parseDouble(a.getOrDefault("Wallet", "0"));
    }

    static String money(double d) {
        return String.format(java.util.Locale.US, "%.2f", d);
    }
}
