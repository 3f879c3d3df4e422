/*
 * Answers dashboard, campaign, notification, DSA and country-offer calls; register first seeds
 * every account field the dashboard reads with a parseable value, then binds handlers. Most go
 * through reply, which answers status "false" for an unknown userid and otherwise hands the
 * account map to the lambda. num reads null or unparseable text as 0, and money prints two
 * decimals. A wallet transfer to a DSA code moves money through Area4.move and leaves
 * Amount_Minimum behind: with Wallet 50 and Amount_Minimum 10, at most 40 can go. Notifications
 * are marked read as they are returned, the user's before the country's.
 */
package org.fenrivio.server;

import static org.fenrivio.server.Backend.json;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in methods of area 2: dashboard (profile figures, auto loan, interest rate, campaign, app version,
 * notifications), DSA and country channel partner (see Backend). getwalletsumbyid answers the wallet (account field
 * "Wallet", dollars) as Amount. Lists: "dsaapplication" (the user's DSA application), "chp"/"all" (channel partner
 * applications), "notifications" (by user id or country name), "versions"/"app" (release notes), "invoices" (Area6).
 */
class Area2 {

    /** Country offer figures (checkcountryoffer_new): settings under these keys, "<Country>.KEY" overriding KEY. */
    static final String[] OFFER = {"FEE_FREEDOM_PERCENTAGE", "FEE_FREEDOM_LANDING", "FEE_RUNNER_PERCENTAGE",
            "FEE_RUNNER_LANDING", "FEE_SEMI_PERCENTAGE", "FEE_SEMI_LANDING", "FEE_PREMIUM_PERCENTAGE", "FEE_PREMIUM_LANDING",
            "FEE_TAX_NAME", "FEE_TAX_PERCENTAGE", "USER_INTEREST_RATE_PERCENTAGE", "PROFIT_FREEDOM", "PROFIT_RUNNER",
            "PROFIT_SEMI", "PROFIT_PREMIUM", "MEMBERSHIP_FEE", "SHARES"};

    static void register(Backend b) {
        // Every field the dashboard reads from checkuserbyid, each parseable where the app parses it.
        String[] d = {"Country", "India", "CountryId", "1", "AlphaCode", "IN", "PinCode", "110001", "Account_Status", "OKAY",
                "NEW_USER_TYPE", "FREE", "User_Type", "FREE", "POPUP_SHOW", "0",
                "TOTAL_LENDING_AMOUNT", "0.00", "DEFAULT_DAYS", "0", "DEFAULTER_DATE_SYSTEM", "0", "MOBILE_VERIFY", "TRUE",
                "PLACEMENT_PENDING", "FALSE", "Amount_Minimum", "10", "LOAN_LIMIT_USED", "0.00", "LOAN_LIMIT_DENIED",
                "0.00", "LOAN_LIMIT_BOUNCED", "0.00", "AUTO_LOAN", "0", "INVOICE_1", "", "Loan_Overdue", "0.00",
                "Interest_Overdue", "0", "LOAN_LIMIT_TOTAL", "0.00", "LOAN_LIMIT_TAKEN", "0.00", "Interest_Rate", "5",
                "Wallet", "0.00", "Refund_Apply", "false", "Can_Apply_Loan", "true", "Campaign_Signup1", "0"};
        for (int i = 0; i < d.length; i += 2) {
            b.defaults.putIfAbsent(d[i], d[i + 1]);
        }
        b.settings.putIfAbsent("Version_Info", "1.0");

        b.on("loan001_getwalletsumbyid", p -> reply(b, p, a -> json(a, "Amount", money(num(a.get("Wallet"))))));
        b.on("loan001_getuserinfobyid", p -> reply(b, p, a -> json(a,
                "IsDefaulter", String.valueOf("DEFAULTER".equals(a.get("Account_Status"))))));
        b.on("loan001_investsummarybyid", p -> reply(b, p, a -> json("Investment_Amount", a.get("TOTAL_LENDING_AMOUNT"))));
        b.on("loan001_walletsummarybyid", p -> reply(b, p, a -> {
            double total = num(a.get("LOAN_LIMIT_TOTAL")), taken = num(a.get("LOAN_LIMIT_TAKEN"));
            return json("Limit_Loan", money(total), "Total_Loan", money(taken), "Availble_Loan_Limit", money(total - taken),
                    "Next_Loan_Eligibility", money(total - taken), "USED_LOAN_LIMIT", a.get("LOAN_LIMIT_USED"));
        }));
        b.on("loan001_unpaidloanhistorybyid", p -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> r : b.list("loans", p.get("userid"))) {
                if (!"PAID".equalsIgnoreCase(r.get("Status"))) {
                    rows.add(r);
                }
            }
            return Backend.array(rows);
        });
        // No rate chosen yet (Interest_Rate 0) asks the dashboard for the interest-rate choice.
        b.on("loan001_checkconfirmstatus", p -> reply(b, p, a -> json("status",
                String.valueOf(num(a.get("Interest_Rate")) == 0), "User_Type", a.get("User_Type"))));
        b.on("loan001_unserinterestrate", p -> reply(b, p, a -> {
            a.put("Interest_Rate", p.get("Interest_Rate"));
            return json("status", "true");
        }));
        b.on("loan001_updateuserinterest", p -> reply(b, p, a -> {
            a.put("Interest_Rate", p.get("Interest_Rate"));
            if ("1".equals(p.get("interestupdate"))) {
                a.put("POPUP_SHOW", "0");
            }
            return json("status", "true");
        }));
        b.on("loan001_checkusermpin", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            return json("Status", a != null && a.get("mpin") != null && a.get("mpin").equals(p.get("mpin")) ? "True" : "False");
        });
        b.on("loan001_update_auto_loan", p -> reply(b, p, a -> {
            a.put("AUTO_LOAN", "1".equals(a.get("AUTO_LOAN")) ? "0" : "1");
            return json("status", "true");
        }));
        // Invoices are rows of the list "invoices" (by user id) with Invoice_Id; none is ever paid here.
        b.on("loan001_paypal_invoice_get", p -> {
            String id = p.get("Invoice_Id");
            for (Map<String, String> r : b.list("invoices", p.containsKey("userId") ? p.get("userId") : p.get("userid"))) {
                if (r.get("Invoice_Id") != null && r.get("Invoice_Id").equals(id)) {
                    return json(r, "status", "true");
                }
            }
            return json("status", "false", "Invoice_Id", id);
        });

        // Campaigns: settings "campaign.<CountryId>" holds the running campaign's id.
        b.on("loan001_campaignbycountryid", p -> {
            String c = b.settings.get("campaign." + p.get("countryid"));
            return c == null ? json("status", "false") : json("status", "true", "Campaign_Id", c);
        });
        b.on("loan001_applyforcampaign", p -> reply(b, p, a -> {
            String signup = p.containsKey("campaigsignup") ? p.get("campaigsignup") : p.get("Campaign_Signup");
            String c = b.settings.get("campaign." + a.get("CountryId"));
            if (c == null || !c.equals(p.get("campaignid")) || !("1".equals(signup) || "2".equals(signup))) {
                return json("status", "false");
            }
            a.put("Campaign_Id", c);
            a.put("Campaign_Signup1", signup);
            return json("status", "true");
        }));

        // App version: settings "Version_Info"; release notes are the rows of list "versions"/"app" (Version_Data).
        b.on("loan001_getappversiononly", p -> json("Version_Info", b.settings.get("Version_Info")));
        b.on("loan001_getappversion", p -> Backend.array(b.list("versions", "app")));

        // Notifications: rows of list "notifications" under the user id or "country_<Country>", each shown once.
        b.on("loan001_notification", p -> {
            String[] to = {"user_" + p.get("userid"), "country_" + p.get("country")};
            for (String k : to) {
                for (Map<String, String> r : b.list("notifications", k.substring(k.indexOf('_') + 1))) {
                    if (!"1".equals(r.get("read"))) {
                        r.put("read", "1");
                        return json(r, "status", "true", "notification_type", k);
                    }
                }
            }
            return json("status", "false");
        });

        // DSA: the application is the one row of list "dsaapplication" under the user id.
        b.on("loan001_dsareportbyid", p -> {
            List<Map<String, String>> rows = b.list("dsaapplication", p.get("userid"));
            return rows.isEmpty() ? json("IsActive", "false") : json(rows.get(0), "IsActive", "true");
        });
        b.on("loan001_dsastatusbyuserid", p -> {
            List<Map<String, String>> rows = b.list("dsaapplication", p.get("userid"));
            return json("Status", rows.isEmpty() ? "false" : rows.get(0).get("Status"));
        });
        b.on("loan002_dsaapplication", p -> reply(b, p, a -> {
            List<Map<String, String>> rows = b.list("dsaapplication", p.get("userid"));
            if (!rows.isEmpty() || empty(p.get("Name")) || empty(p.get("EmailId")) || empty(p.get("Mobile"))) {
                return json("status", "false");
            }
            Map<String, String> r = new LinkedHashMap<>(p);
            r.remove("userid");
            r.put("Status", "Pending");
            rows.add(r);
            return json("status", "true");
        }));
        // Pays wallet money to a money exchanger (list "dsa"/"all", Area4) by its DSA_Code; Amount_Minimum stays.
        b.on("loan001_userwallettransferdsa", p -> {
            Map<String, String> a = b.account(p.get("userid_from")), dsa = null;
            for (Map<String, String> x : b.list("dsa", "all")) {
                dsa = x.get("DSA_Code") != null && x.get("DSA_Code").equals(p.get("dsacode")) ? x : dsa;
            }
            double amount = num(p.get("amount"));
            if (a == null || dsa == null || !a.get("mpin").equals(p.get("mpin")) || amount <= 0
                    || amount > num(a.get("Wallet")) - num(a.get("Amount_Minimum"))) {
                return json("status", "false");
            }
            Area4.move(b, a, -amount, "Paid to DSA " + p.get("dsacode"));
            if (b.account(dsa.get("userid")) != null) {
                Area4.move(b, b.account(dsa.get("userid")), amount, "Received from " + a.get("userid"));
            }
            return json("status", "true");
        });

        // Country offer for a country (IP lookup or profile): its name, codes, dollar rate and upgrade fees.
        b.on("loan001_checkcountryoffer_new", p -> {
            org.json.JSONObject o = json("Country", p.get("country"), "AlphaCode", p.get("alphacode"),
                    "PinCode", p.get("pincode"), "CURRENT_DOLLAR_RATE",
                    "India".equals(p.get("country")) ? b.settings.getOrDefault("INR", "68") : "1");
            for (String k : OFFER) {
                o.put(k, b.settings.getOrDefault(p.get("country") + "." + k, b.settings.getOrDefault(k, "0")));
            }
            return o;
        });
        // Country channel partner applications (list "chp"/"all"): one per e-mail address and per device.
        b.on("loan002_chpapplication", p -> {
            List<Map<String, String>> rows = b.list("chp", "all");
            for (Map<String, String> r : rows) {
                if (r.get("email").equalsIgnoreCase(p.get("email")) || r.get("deviceid").equals(p.get("deviceid"))) {
                    return json("status", "false");
                }
            }
            rows.add(new LinkedHashMap<>(p));
            return json("status", "true");
        });
    }

    interface AccountReply {
        Object answer(Map<String, String> account) throws Exception;
    }

    /** The reply for the account named by "userid", or status "false" for an unknown one. */
    static Object reply(Backend b, Map<String, String> p, AccountReply r) throws Exception {
        Map<String, String> a = b.account(p.get("userid"));
        return a == null ? json("status", "false") : r.answer(a);
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
