/*
 * Answers welcome, login, sign-up, authentication and money-back calls on a Backend: register
 * first adds account defaults and the accounts_per_ip setting, then binds each method name through
 * b.on to a lambda that reads the request map and replies with JSON, most finding the account map
 * by userid. Handlers change account maps in place, so calls chain: a successful authlogin_1
 * stores deviceid and imei, which checkdeviceid_key later matches across all accounts. Sign-up
 * gives UserId "repeat_network" once accounts_per_ip accounts (3 by default) share the ip setting,
 * and refuses blank fields or an e-mail or mobile already held, compared case-insensitively.
 */
package org.fenrivio.server;

import static org.fenrivio.server.Backend.json;

import java.util.Map;

/**
 * Backend stand-in methods of area 1a: welcome, login, sign-up, authentication, money back (see Backend).
 * Account fields used here: mpin, Name, EmailId, Mobile, Country, alphacode, NEW_USER_TYPE / User_Type,
 * IsPremium, target_status, AccountType ("1" = pocket loan), AccountState (active, block, device_block, invalid,
 * inactive), MoneyBackDays (days left to claim money back), ReferralId, and deviceid / imei of the last login.
 */
class Area1a {
    static void register(Backend b) {
        Map<String, String> d = b.defaults;
        d.putIfAbsent("mpin", "1234");
        d.putIfAbsent("Name", "Test User");
        d.putIfAbsent("EmailId", "user@mail.example");
        d.putIfAbsent("Mobile", "9876543210");
        d.putIfAbsent("Country", "India");
        d.putIfAbsent("alphacode", "IN");
        d.putIfAbsent("NEW_USER_TYPE", "FREE");
        d.putIfAbsent("User_Type", "FREE");
        d.putIfAbsent("IsPremium", "false");
        d.putIfAbsent("target_status", "TRUE");
        d.putIfAbsent("AccountType", "1");
        d.putIfAbsent("AccountState", "active");
        d.putIfAbsent("MoneyBackDays", "30");
        b.settings.putIfAbsent("accounts_per_ip", "3");

        b.on("loan001_app_status", p -> json("APP_LIVE", b.settings.get("APP_LIVE"),
                "APP_LIVE_MESSAGE", b.settings.get("APP_LIVE_MESSAGE")));

        b.on("loan001_checkuserbyid", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            return a == null ? json("status", "false") : json(a, "status", "true");
        });

        b.on("loan001_authlogin_1", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            String reason;
            if (a == null) {
                reason = "account not exists";
            } else if (!a.get("mpin").equals(p.get("mpin"))) {
                reason = "wrong password";
            } else if (!a.get("AccountType").equals(p.get("useraccouttype"))) {
                reason = "2";
            } else if (a.get("AccountState").equals("inactive")) {
                reason = "account inactive";
                if ("India".equalsIgnoreCase(a.get("Country"))) {
                    Area1b.sms(b, a, a.get("Mobile")); // the code that VerifyYourAccount1 asks for
                }
            } else if (!a.get("AccountState").equals("active")) {
                reason = a.get("AccountState");
            } else {
                reason = "account " + a.get("NEW_USER_TYPE");
                a.put("deviceid", p.get("deviceid"));
                a.put("imei", p.get("imei"));
            }
            return json("reason", reason, "app_status", b.settings.get("APP_LIVE"),
                    "target_status", a == null ? "" : a.get("target_status"),
                    "user", json("country", a == null ? "" : a.get("Country"), "mobile", a == null ? "" : a.get("Mobile")),
                    "userid", p.get("userid"), "emailid", a == null ? "" : a.get("EmailId"),
                    "alphacode", a == null ? "" : a.get("alphacode"));
        });

        // The authentication e-mail goes out only to an account that login found "invalid".
        b.on("loan001_authbyid", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            return json("status", String.valueOf(a != null && a.get("AccountState").equals("invalid")
                    && Area1b.mail(b, a, "Authenticate your account", "Tap the link to authenticate account " + a.get("userid"))));
        });

        b.on("loan001_checkdeviceid_key", p -> {
            for (Map<String, String> a : b.accounts.values()) {
                if (p.get("deviceid") != null && p.get("deviceid").equals(a.get("deviceid"))
                        || p.get("imei") != null && p.get("imei").equals(a.get("imei"))) {
                    return json("status", "true", "user", json("userid", a.get("userid"), "name", a.get("Name")));
                }
            }
            return json("status", "false");
        });

        // "true" when no account holds the e-mail yet.
        b.on("loan001_checkemail", p -> json("status", String.valueOf(byField(b, "EmailId", p.get("email")) == null)));

        b.on("loan001_registrationemail", p -> json("status", String.valueOf(b.account(p.get("userid")) != null)));

        b.on("loan002_registration", p -> {
            int sameIp = 0;
            for (Map<String, String> a : b.accounts.values()) {
                sameIp += b.settings.get("ip").equals(a.get("ipaddress")) ? 1 : 0;
            }
            String failed = null;
            if (sameIp >= Integer.parseInt(b.settings.get("accounts_per_ip"))) {
                failed = "repeat_network";
            } else if (blank(p.get("name")) || blank(p.get("email")) || blank(p.get("mobile")) || blank(p.get("mpin"))
                    || byField(b, "EmailId", p.get("email")) != null || byField(b, "Mobile", p.get("mobile")) != null) {
                failed = "";
            }
            if (failed != null) {
                return json("status", "false", "UserId", failed, "P_UserId", "");
            }
            boolean india = "India".equalsIgnoreCase(p.get("country"));
            Map<String, String> a = b.newAccount("Name", p.get("name"), "EmailId", p.get("email"), "Mobile", p.get("mobile"),
                    "Country", p.get("country"), "CountryCode", p.get("countrycode"), "alphacode", p.get("countryiso"), "AlphaCode", p.get("countryiso"),
                    "Gender", p.get("gender"), "mpin", p.get("mpin"), "ReferralId", p.get("referralid"),
                    "notification_tokenstring", p.get("notification_tokenstring"), "ipaddress", b.settings.get("ip"),
                    "NEW_USER_TYPE", "FREE", "User_Type", "FREE", "IsPremium", "false");
            Area1b.image(b, a, "profile", p.get("base64_value"));
            return json("status", "true", "UserId", a.get("userid"),
                    "CHP_Name", india ? "Bluestone Savings Union" : "Greenfield Mutual Trust",
                    "CHP_URL_LOGO", "/Images/CHP/" + (india ? "1" : "2") + ".png",
                    "CHP_URL_WEB", india ? "bluestone.example" : "greenfield.example");
        });

        // Texts an OTP (Area1b.sms) to the account's mobile when the number is the account's own.
        b.on("loan001_mobileverify_1", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            if (a == null || !a.get("Mobile").equals(p.get("mobile"))) {
                return json("status", "false");
            }
            Area1b.sms(b, a, a.get("Mobile"));
            return json("status", "true");
        });

        // A premium account may claim its money back once, within MoneyBackDays; it then becomes a MONEYBACK account.
        b.on("loan001_moneyback_1", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            if (a == null || !a.get("mpin").equals(p.get("mpin"))) {
                return json("status", "false");
            }
            if (!a.get("NEW_USER_TYPE").equalsIgnoreCase("PREMIUM") || Integer.parseInt(a.get("MoneyBackDays")) <= 0) {
                return json("status", "over");
            }
            a.put("NEW_USER_TYPE", "MONEYBACK");
            a.put("User_Type", "MONEYBACK");
            a.put("IsPremium", "false");
            a.put("MoneyBackReason", p.get("reason"));
            return json("status", "true");
        });
    }

    private static Map<String, String> byField(Backend b, String key, String value) {
        for (Map<String, String> a : b.accounts.values()) {
            if (value != null && value.equalsIgnoreCase(a.get(key))) {
                return a;
            }
        }
        return null;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
