/*
 * Answers recovery, mPIN, verification, KYC, working-condition and team-level calls, and its
 * helpers serve Area1a too; register must run first, as it seeds the defaults, settings and
 * "states" list that handlers read. Nothing is sent: sms, mail and link append rows to the
 * account's "sms" or "mail" list, and mail refuses addresses in "undeliverable". Every SMS or link
 * calls otp, which overwrites the account's OTP, so only the latest code verifies; verify accepts
 * it once ("1", activating an inactive account) and answers "3" on a repeat. KYC details save only
 * after selfie, ID and address-proof uploads; team levels follow ReferralId links breadth-first.
 */
package org.fenrivio.server;

import static org.fenrivio.server.Backend.array;
import static org.fenrivio.server.Backend.json;

import org.json.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Backend stand-in methods of area 1b: account recovery, mPIN change, e-mail and mobile verification, OTPs,
 * KYC, profile picture, working conditions (targets, grace period), terminated accounts, team levels (see Backend).
 * Account fields used here: mpin, Name, EmailId, Mobile, Country, AccountState ("inactive" until a code verifies),
 * NEW_USER_TYPE / User_Type (a PREMIUM user who keeps the account becomes CONFIRM), OTP (the last code sent by SMS
 * or e-mail), OTP_Used (the code that last verified), Email_Verified, Mobile_Verified, the KYC fields (Address,
 * Postal_Code, Nominee, State, Selfie_* / ID_Proof_* / Address_Proof_* with *_IsValid NOT_UPLOADED, NEED_TO_CHECK,
 * VALID or INVALID, and Status: PENDING, IN_PROGRESS, APPROVED, REJECTED), CreationDate (yyyy/MM/dd, the opening
 * date), target_status, Wallet, ReferralId (who referred the account), PENDING_INTEREST and TOTAL_LOAN_AMOUNT.
 * Lists per account: "mail" and "sms" (what was sent: to / mobile, subject, text), "images" (uploaded pictures:
 * kind = selfie, idproof, address, idproof2, address2 or profile; base64). List "states" under "": the states.
 * Settings: "undeliverable" (e-mail addresses that bounce, comma-separated), "GRACE_DAYS", "MONTHLY_TARGET"
 * (referrals a month), "banned_countries", "total_countries", "LOAN_LIMIT_PER_BUDDY".
 */
class Area1b {
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    static final Random RANDOM = new Random();
    /** Upload method suffix → image kind, and the fields that it sets. */
    static final String[][] UPLOADS = {{"_selfie", "selfie", "Selfie_Updated", "Selfie_IsValid"},
            {"_IDProof", "idproof", "ID_Proof_Updated_1", "ID_Proof_IsValid_1"},
            {"_ADProof", "address", "Address_Proof_Updated_1", "Address_Proof_IsValid_1"},
            {"_IDProofB", "idproof2", "ID_Proof_Updated_2", "ID_Proof_IsValid_2"},
            {"_ADProofB", "address2", "Address_Proof_Updated_2", "Address_Proof_IsValid_2"}};

    static void register(Backend b) {
        Map<String, String> d = b.defaults;
        for (String k : new String[]{"Address", "Postal_Code", "Nominee", "State"}) {
            d.putIfAbsent(k, "");
        }
        d.putIfAbsent("PENDING_INTEREST", "0");
        d.putIfAbsent("TOTAL_LOAN_AMOUNT", "0");
        for (String[] u : UPLOADS) {
            d.putIfAbsent(u[2], "false");
            d.putIfAbsent(u[3], "NOT_UPLOADED");
        }
        d.putIfAbsent("Status", "PENDING");
        d.putIfAbsent("Email_Verified", "false");
        d.putIfAbsent("Mobile_Verified", "false");
        d.putIfAbsent("CreationDate", LocalDate.now().format(DATE));
        b.settings.putIfAbsent("undeliverable", "");
        b.settings.putIfAbsent("GRACE_DAYS", "30");
        b.settings.putIfAbsent("MONTHLY_TARGET", "1");
        b.settings.putIfAbsent("banned_countries", "North Korea,Iran,Syria");
        b.settings.putIfAbsent("total_countries", "195");
        b.settings.putIfAbsent("LOAN_LIMIT_PER_BUDDY", "10");
        for (String s : new String[]{"Delhi", "Karnataka", "Maharashtra", "Tamil Nadu", "West Bengal"}) {
            b.list("states", "").add(row("StateName", s));
        }

        // ---- Recovery and mPIN
        b.on("loan001_getuserid", p -> {
            Map<String, String> a = byField(b, "EmailId", p.get("emailid"));
            return json("status", String.valueOf(a != null && mail(b, a, "Your account id", "Your account id is " + a.get("userid"))));
        });
        b.on("loan001_forgetmpin", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            return json("status", String.valueOf(a != null && mail(b, a, "Your mPIN", "Your mPIN is " + a.get("mpin"))));
        });
        b.on("loan001_changempin", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            boolean ok = a != null && a.get("mpin").equals(p.get("mpin")) && p.getOrDefault("newmpin", "").matches("\\d{4}");
            if (ok) {
                a.put("mpin", p.get("newmpin"));
            }
            return json("status", String.valueOf(ok));
        });

        // ---- E-mail verification: a link goes out to the address; a changed address gets a new link.
        b.on("loan001_reconfirmation", p -> {
            Map<String, String> a = byField(b, "EmailId", p.get("email"));
            return json("status", String.valueOf(a != null && link(b, a)));
        });
        b.on("loan001_resend_1_startup", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            return json("status", String.valueOf(a != null
                    && mail(b, a, "Lender-borrower agreement", "Your lender-borrower agreement is attached.")));
        });
        b.on("loan001_updateemailofuser", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            return json("status", String.valueOf(a != null && a.get("EmailId").equalsIgnoreCase(p.get("emailprv"))
                    && changeEmail(b, a, p.get("email"))));
        });
        // EmailSucessScreen sends a new address; IfUserNotActive sends the stored one, which resends the link.
        b.on("loan001_updateemailbyid", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            return json("status", String.valueOf(a != null && changeEmail(b, a, p.get("email"))));
        });
        b.on("loan001_verifyaccount", p -> json("status", verify(b.account(p.get("userid")), p.get("verificationcode"), null)));

        // ---- Mobile verification by OTP
        b.on("loan001_send_sms", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            if (a == null || blank(p.get("mobile"))) {
                return json("Status", "False");
            }
            sms(b, a, p.get("mobile"));
            return json("Status", "True", "Mobile", p.get("mobile"));
        });
        b.on("loan001_update_mobile", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            String mobile = p.getOrDefault("mobile_new", "").trim();
            if (a == null || !a.get("Mobile").equals(p.get("mobile_pre")) || !mobile.matches("\\d{10}")
                    || byField(b, "Mobile", mobile) != null) {
                return json("status", "false");
            }
            a.put("Mobile", mobile);
            a.put("Mobile_Verified", "false");
            sms(b, a, mobile);
            return json("status", "true");
        });
        // "1" verified, "3" the code had already verified, "0" a wrong code.
        b.on("loan001_mobileverify_2", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            String status = verify(a, p.get("verificationcode"), "Mobile_Verified");
            if (status.equals("1")) {
                confirm(a);
            }
            return json("status", status);
        });
        // The money-back user declines the money back and keeps the account.
        b.on("loan001_mobileverify_3", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            if (a != null) {
                confirm(a);
            }
            return json("status", String.valueOf(a != null));
        });
        b.on("loan001_confirm_by_vcode", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            String status = verify(a, p.get("verificationcode"), "Mobile_Verified");
            if (status.equals("1")) {
                confirm(a);
            }
            return json("reason", status.equals("1") ? "already_updated" : status.equals("3") ? "already_updated_1" : "wrong_otp");
        });
        // The Bitcoin OTP goes by e-mail; loan001_verifyotp checks it.
        b.on("loan001_requestotp", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            if (a == null || !a.get("EmailId").equalsIgnoreCase(p.get("email"))) {
                return json("status", "false");
            }
            String otp = otp(a);
            return json("status", String.valueOf(mail(b, a, "Your verification code", "Your verification code is " + otp)));
        });

        // ---- KYC
        b.on("loan001_kyc_byid", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            return a == null ? json("status", "false") : json(a);
        });
        b.on("loan001_get_states", p -> array(b.list("states", "")));
        for (String[] u : UPLOADS) {
            b.on("loan001_yourdetailupdatebyid" + u[0], p -> {
                Map<String, String> a = b.account(p.get("userid"));
                if (a == null || !image(b, a, u[1], p.get("base64_value"))) {
                    return json("Status", "False");
                }
                a.put(u[2], "true");
                a.put(u[3], "NEED_TO_CHECK");
                return json("Status", "True");
            });
        }
        b.on("loan001_yourdetailupdatebyid", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            if (a == null || blank(p.get("nominee")) || blank(p.get("address")) || blank(p.get("postalcode"))
                    || blank(p.get("state")) || p.get("state").equals("Select State") || !a.get("Selfie_Updated").equals("true")
                    || !a.get("ID_Proof_Updated_1").equals("true") || !a.get("Address_Proof_Updated_1").equals("true")) {
                return json("Status", "False");
            }
            a.put("Nominee", p.get("nominee"));
            a.put("Address", p.get("address"));
            a.put("Postal_Code", p.get("postalcode"));
            a.put("State", p.get("state").equals("Other_Country") ? a.get("State") : p.get("state"));
            a.put("Status", "IN_PROGRESS");
            return json("Status", "True");
        });
        b.on("loan001_updateprofilepicture", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            return json("status", String.valueOf(a != null && image(b, a, "profile", p.get("base64_value"))));
        });

        // ---- Working conditions, terminated account, country summary
        b.on("loan001_chk_target", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            if (a == null) {
                return json("STATUS", "NO_USER");
            }
            LocalDate open = LocalDate.parse(a.get("CreationDate"), DATE);
            LocalDate today = LocalDate.now();
            long months = ChronoUnit.MONTHS.between(open, today) + 1;
            long graceLeft = ChronoUnit.DAYS.between(today, open.plusDays(Long.parseLong(b.settings.get("GRACE_DAYS"))));
            JSONObject o = json("STATUS", "TRUE".equals(a.get("target_status")) ? "TRUE" : "FALSE",
                    "ACCOUNT_OPENING_DATE", a.get("CreationDate"), "ACCOUNT_BALANCE", a.get("Wallet"),
                    "DATE_DIFFERENCE", String.valueOf(Math.min(5, months)),
                    "DATE_DIFFERENCE_GRACE", graceLeft > 0 ? "-" + graceLeft : "0");
            for (int n = 1; n <= 5; n++) {
                LocalDate start = open.plusMonths(n - 1);
                LocalDate end = open.plusMonths(n).minusDays(1);
                int referred = 0;
                for (Map<String, String> r : referred(b, a.get("userid"))) {
                    LocalDate c = LocalDate.parse(r.get("CreationDate"), DATE);
                    referred += c.isBefore(start) || c.isAfter(end) ? 0 : 1;
                }
                o.put("MONTH_" + n + "_DATE_START", start.format(DATE));
                o.put("MONTH_" + n + "_DATE_END", end.format(DATE));
                o.put("MONTH_" + n + "_STATUS", referred >= Integer.parseInt(b.settings.get("MONTHLY_TARGET")) ? "DONE" : "PENDING");
            }
            return o;
        });
        b.on("loan001_pending_cost", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            if (a == null) {
                return json("status", "false");
            }
            double interest = Double.parseDouble(a.get("PENDING_INTEREST"));
            double loan = Double.parseDouble(a.get("TOTAL_LOAN_AMOUNT"));
            return json("PENDING_INTEREST", a.get("PENDING_INTEREST"), "TOTAL_LOAN_AMOUNT", a.get("TOTAL_LOAN_AMOUNT"),
                    "TOTAL_PAY_DATA", String.format(java.util.Locale.US, "%.2f", interest + loan));
        });
        b.on("loan001_countryoffersummary", p -> {
            List<Map<String, String>> banned = new ArrayList<>();
            for (String c : b.settings.get("banned_countries").split(",")) {
                if (!c.trim().isEmpty()) {
                    banned.add(row("country", c.trim()));
                }
            }
            return json("totalcountries", b.settings.get("total_countries"), "bannedcountries", String.valueOf(banned.size()),
                    "list", array(banned));
        });

        // ---- Team levels: level 1 is the accounts that the user referred, level n+1 those that level n referred.
        b.on("loan001_getteamlevelbyid", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            if (a == null) {
                return json("status", "false");
            }
            JSONObject o = json(a);
            List<List<Map<String, String>>> levels = levels(b, a, 20);
            int total = 0, upgraded = 0, free = 0;
            double amount = 0, limit = 0;
            for (int n = 1; n <= 20; n++) {
                List<Map<String, String>> l = levels.get(n - 1);
                int up = l.size() - count(l, "FREE") - count(l, "MONEYBACK");
                double amt = 0;
                for (Map<String, String> r : l) {
                    amt += Double.parseDouble(r.getOrDefault("TOTAL_LENDING_AMOUNT", "0"));
                }
                double lim = up * Double.parseDouble(b.settings.get("LOAN_LIMIT_PER_BUDDY"));
                o.put("BUDDY_TOTAL_" + n, String.valueOf(l.size()));
                o.put("BUDDY_TOTAL_FREE_" + n, String.valueOf(count(l, "FREE")));
                o.put("BUDDY_TOTAL_PREMIUM_" + n, String.valueOf(count(l, "PREMIUM")));
                o.put("Total_RUNNER_" + n, String.valueOf(count(l, "RUNNER")));
                o.put("Total_SEMI_" + n, String.valueOf(count(l, "SEMI")));
                o.put("Total_FREEDOM_" + n, String.valueOf(count(l, "FREEDOM")));
                o.put("BUDDY_UPGRADED_" + n, String.valueOf(up));
                o.put("BUDDY_TOTAL_AMOUNT_" + n, money(amt));
                o.put("Loan_Limit_From_Buddy_" + n, money(lim));
                total += l.size();
                upgraded += up;
                free += count(l, "FREE");
                amount += amt;
                limit += lim;
            }
            o.put("BUDDY_TOTAL", String.valueOf(total));
            o.put("BUDDY_UPGRADED", String.valueOf(upgraded));
            o.put("BUDDY_TOTAL_FREE", String.valueOf(free));
            o.put("BUDDY_TOTAL_AMOUNT", money(amount));
            o.put("Total_Loan_Limit_From_Buddy", money(limit));
            return o;
        });
        String[] nth = {"Second", "Third", "Fourth", "Fifth"};
        for (int i = 0; i < nth.length; i++) {
            final int level = i + 2;
            final String name = nth[i];
            b.on("loan001_getteamlevel" + name.toLowerCase() + "statusbyid", p -> {
                Map<String, String> a = b.account(p.get("userid"));
                if (a == null) {
                    return json("status", "false");
                }
                List<Map<String, String>> l = levels(b, a, level).get(level - 1);
                double amt = 0;
                for (Map<String, String> r : l) {
                    amt += Double.parseDouble(r.getOrDefault("TOTAL_LENDING_AMOUNT", "0"));
                }
                return json("BUDDY_AMOUNT_" + name.toUpperCase(), money(amt), "Member_" + name + "_Level", String.valueOf(l.size()),
                        name + "_Reference_FREE", String.valueOf(count(l, "FREE")),
                        name + "_Reference_PREMIUM", String.valueOf(count(l, "PREMIUM")),
                        name + "_Reference_MONEYBACK", String.valueOf(count(l, "MONEYBACK")));
            });
        }
    }

    /** A new 6-digit code for the account. */
    static String otp(Map<String, String> a) {
        a.put("OTP", String.valueOf(100000 + RANDOM.nextInt(900000)));
        return a.get("OTP");
    }

    /** Checks a code against the account's OTP: "1" (marks it used, the field verified, the account active), "3" used, "0" wrong. */
    static String verify(Map<String, String> a, String code, String verifiedField) {
        if (a == null || a.get("OTP") == null || !a.get("OTP").equals(code)) {
            return "0";
        }
        if (code.equals(a.get("OTP_Used"))) {
            return "3";
        }
        a.put("OTP_Used", code);
        if (verifiedField != null) {
            a.put(verifiedField, "true");
        }
        if ("inactive".equals(a.get("AccountState"))) {
            a.put("AccountState", "active");
        }
        return "1";
    }

    /** A premium user who verified or declined the money back keeps the account as a confirmed one. */
    static void confirm(Map<String, String> a) {
        if ("PREMIUM".equalsIgnoreCase(a.get("NEW_USER_TYPE"))) {
            a.put("NEW_USER_TYPE", "CONFIRM");
            a.put("User_Type", "CONFIRM");
        }
    }

    static void sms(Backend b, Map<String, String> a, String mobile) {
        b.list("sms", a.get("userid")).add(row("mobile", mobile, "text", "Your verification code is " + otp(a)));
    }

    /** Sends a mail to the account's address; false when the address bounces. */
    static boolean mail(Backend b, Map<String, String> a, String subject, String text) {
        for (String bad : b.settings.get("undeliverable").split(",")) {
            if (bad.trim().equalsIgnoreCase(a.get("EmailId"))) {
                return false;
            }
        }
        b.list("mail", a.get("userid")).add(row("to", a.get("EmailId"), "subject", subject, "text", text));
        return true;
    }

    /** Mails a verification link whose code is a fresh OTP. */
    static boolean link(Backend b, Map<String, String> a) {
        return mail(b, a, "Verify your account", "Verify your account: /verify.aspx?id=" + a.get("userid") + "&code=" + otp(a));
    }

    /** A valid address that no other account holds becomes the account's, unverified, and gets a link. */
    static boolean changeEmail(Backend b, Map<String, String> a, String email) {
        Map<String, String> other = byField(b, "EmailId", email);
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || other != null && other != a) {
            return false;
        }
        a.put("EmailId", email);
        a.put("Email_Verified", "false");
        return link(b, a);
    }

    /** Keeps an uploaded picture (base64 JPEG with line breaks); false when it is empty or not base64. */
    static boolean image(Backend b, Map<String, String> a, String kind, String base64) {
        if (blank(base64)) {
            return false;
        }
        try {
            Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return false;
        }
        List<Map<String, String>> images = b.list("images", a.get("userid"));
        images.removeIf(r -> r.get("kind").equals(kind));
        images.add(row("kind", kind, "base64", base64));
        return true;
    }

    static List<Map<String, String>> referred(Backend b, String userid) {
        List<Map<String, String>> l = new ArrayList<>();
        for (Map<String, String> r : b.accounts.values()) {
            if (userid.equals(r.get("ReferralId"))) {
                l.add(r);
            }
        }
        return l;
    }

    static List<List<Map<String, String>>> levels(Backend b, Map<String, String> a, int depth) {
        List<List<Map<String, String>>> levels = new ArrayList<>();
        List<Map<String, String>> last = new ArrayList<>();
        last.add(a);
        for (int n = 0; n < depth; n++) {
            List<Map<String, String>> next = new ArrayList<>();
            for (Map<String, String> r : last) {
                next.addAll(referred(b, r.get("userid")));
            }
            levels.add(next);
            last = next;
        }
        return levels;
    }

    static int count(List<Map<String, String>> l, String type) {
        int n = 0;
        for (Map<String, String> r : l) {
            n += type.equalsIgnoreCase(r.get("NEW_USER_TYPE")) ? 1 : 0;
        }
        return n;
    }

    static Map<String, String> byField(Backend b, String key, String value) {
        for (Map<String, String> a : b.accounts.values()) {
            if (value != null && value.trim().equalsIgnoreCase(a.get(key))) {
                return a;
            }
        }
        return null;
    }

    static Map<String, String> row(String... kv) {
        Map<String, String> r = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            r.put(kv[i], kv[i + 1]);
        }
        return r;
    }

    static String money(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
