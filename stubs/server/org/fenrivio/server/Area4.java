package org.fenrivio.server;

import static org.fenrivio.server.Backend.json;

import org.json.JSONArray;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Backend stand-in methods of area 4: wallet, top-up, Bitcoin, promo codes, send money, Paytm/bank withdrawal
 * (see Backend). Account fields used here: Wallet (the balance in dollars, a number as text; getwalletsumbyid
 * answers it as Amount), Amount_Minimum (what must stay in the wallet), Interest_Overdue, mpin, Country,
 * Deposit_Address / Deposit_Status ("" or "inque": the Bitcoin top-up address issued to the account), OTP (the
 * code requestotp sent), IsPremium, the bank fields Bank_UserName, Bank_Name, Bank_Branch, Bank_IFSC_Code,
 * Bank_Swift_Code, Bank_Account.
 * Lists: "promocodes" under "all" (every code: COUPEN_CODE, COUPEN_COST, CreatedBy, CreationDate,
 * Transferred_To, Used_By), "dsa" under "all" (money exchangers: Middle_Name = name, Last_Name = address,
 * Mobile, Pincode, Country, Latitude, Longitude, DSA_Code), "withdrawals" and "bitcoin_invoices" per account;
 * every wallet change is a row of "transactions" through Area5.move.
 * Settings: "BitcoinAddressFree" ("false" = the address pool is empty: requests queue), "Promo_Code_Cost",
 * "PREMIUM_FEE". Top-ups from outside (Bitcoin, invoices) are only issued, never paid here.
 */
class Area4 {
    static final Map<String, Double> RATES = new LinkedHashMap<>();

    static {
        RATES.put("USD", 1.0);
        RATES.put("INR", 68.0);
        RATES.put("GBP", 0.78);
        RATES.put("EUR", 0.88);
        RATES.put("CAD", 1.32);
        RATES.put("AUD", 1.45);
    }

    static void register(Backend b) {
        Map<String, String> d = b.defaults;
        d.putIfAbsent("Wallet", "0");
        d.putIfAbsent("Amount_Minimum", "10");
        d.putIfAbsent("Interest_Overdue", "0");
        d.putIfAbsent("AlphaCode", "IN");
        d.putIfAbsent("Address", "");
        d.putIfAbsent("Deposit_Address", "");
        d.putIfAbsent("Deposit_Status", "");
        for (String k : new String[]{"Bank_UserName", "Bank_Name", "Bank_Branch", "Bank_IFSC_Code", "Bank_Swift_Code", "Bank_Account"}) {
            d.putIfAbsent(k, "");
        }
        b.settings.putIfAbsent("Promo_Code_Cost", "120");
        b.settings.putIfAbsent("PREMIUM_FEE", "135");
        b.settings.putIfAbsent("BTC_USD", "8000");

        // ---- Bitcoin top-up: a deposit address is issued; nothing ever arrives on it here.
        b.on("loan001_userbitcoinstatus", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            if (a == null) {
                return json("status", "false", "reason", "no user found");
            }
            String reason = !a.get("Deposit_Address").isEmpty() ? "bitcoin" : "inque".equals(a.get("Deposit_Status")) ? "inque" : "none";
            return json(a, "status", "true", "reason", reason);
        });
        b.on("loan001_verifyotp", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            boolean ok = a != null && a.get("OTP") != null && a.get("OTP").equals(p.get("otp"));
            if (ok) {
                a.put("BitCoin_Verified", "true");
            }
            return json("STATUS", ok ? "1" : "0", "status", String.valueOf(ok));
        });
        // A GET whose userid comes as an HTTP header (BitcoinPayment), as does loan001_incoivebyuserid's.
        b.on("loan001_autoincoivebyuserid", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            if (a == null) {
                return json("status", "no user found");
            }
            if (!a.get("Deposit_Address").isEmpty()) {
                return json("status", "true", "BitCoin_Address", a.get("Deposit_Address"));
            }
            String address = issueAddress(b, a);
            return address == null ? json("status", "inque")
                    : json("status", "ok", "address", address, "index", index(b, a), "callback", callback(a));
        });
        b.on("loan001_requestbitcoinaddress", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            String address = a == null ? null : a.get("Deposit_Address").isEmpty() ? issueAddress(b, a) : a.get("Deposit_Address");
            return address == null ? json("status", "false")
                    : json("status", "true", "bitcoin_address", address, "invaoce_id", invoice(b, a), "CallBackURL", callback(a));
        });
        b.on("loan001_incoivebyuserid", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            String address = a == null ? null : a.get("Deposit_Address").isEmpty() ? issueAddress(b, a) : a.get("Deposit_Address");
            return address == null ? json("status", "false")
                    : json("status", "true", "address", address, "index", index(b, a), "callback", callback(a), "invoice_id", invoice(b, a));
        });
        // How many bitcoins the given amount of a currency buys.
        b.on("loan001_getbitcoinvalue", p -> {
            Double rate = RATES.get(String.valueOf(p.get("currency")).toUpperCase(Locale.US));
            if (rate == null) {
                return json("status", "false");
            }
            double usd = Double.parseDouble(p.get("currency_value")) / rate;
            return json("status", "true", "BitCoin_Value", String.format(Locale.US, "%.6f", usd / Double.parseDouble(b.settings.get("BTC_USD"))));
        });

        // ---- Currency of the account and its rate to the dollar.
        b.on("loan001_paypal_1_update_startup_prv", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            if (a == null) {
                return json("status", "false");
            }
            return json(a, "status", "true", "User_EmailId", a.get("EmailId"), "User_CURRENCY_CODE", currency(a),
                    "User_Name", a.get("Name"), "User_Address", a.get("Address"), "User_CountryISO", a.get("AlphaCode"),
                    "TOTAL_PREMIUM_FEE", Area6.money(Area6.cost(b, a, "PREMIUM")));
        });
        b.on("loan001_currency_convert", p -> {
            Double rate = RATES.get(String.valueOf(p.get("CURRENCY_CODE")).toUpperCase(Locale.US));
            return rate == null ? json("status", "1", "convert_value", "") : json("status", "0", "convert_value", String.valueOf(rate));
        });

        // ---- Withdrawal to Paytm or a bank account: the wallet goes down by the amount (dollars).
        b.on("loan001_secondarypaymentboth", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            String reason;
            double amount = number(p.get("amount"));
            if (a == null || !a.get("mpin").equals(p.get("mpin"))) {
                reason = "no user found";
            } else if (number(a.get("Interest_Overdue")) > 0) {
                reason = "interest overdue";
            } else if (amount <= 0 || amount > available(a)) {
                reason = " insufficient amount";
            } else {
                Area5.move(b, a, -amount, "WITHDRAWAL", p.get("paymentmode") + " withdrawal (" + p.get("remarks") + ")");
                Map<String, String> w = new LinkedHashMap<>(p);
                w.remove("mpin");
                w.put("CreationDate", today());
                w.put("Status", "pending");
                b.list("withdrawals", a.get("userid")).add(w);
                reason = "done";
            }
            return json("reason", reason, "status", String.valueOf(reason.equals("done")));
        });
        b.on("loan001_getbankdatabyid", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            return a == null || a.get("Bank_Account").isEmpty() ? json("status", "false") : json(a, "status", "true");
        });

        // ---- Promo codes, bought from the wallet balance.
        b.on("loan001_getcodetype", p -> json("Promo_Code_Cost", b.settings.get("Promo_Code_Cost")));
        b.on("loan001_generatepromocodebyid", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            int count = (int) number(p.get("coupon_count"));
            double cost = number(b.settings.get("Promo_Code_Cost"));
            if (a == null || count < 1 || count > 5 || number(a.get("Wallet")) < count * cost) {
                return json("status", "false");
            }
            Area5.move(b, a, -count * cost, "PROMO_CODE", count + " promo code(s)");
            List<Map<String, String>> made = new ArrayList<>();
            List<Map<String, String>> codes = b.list("promocodes", "all");
            for (int i = 0; i < count; i++) {
                Map<String, String> c = new LinkedHashMap<>();
                c.put("COUPEN_CODE", "PC" + (100001 + codes.size()));
                c.put("COUPEN_COST", b.settings.get("Promo_Code_Cost"));
                c.put("CreatedBy", a.get("userid"));
                c.put("CreationDate", today());
                c.put("Transferred_To", "");
                c.put("Used_By", "");
                codes.add(c);
                made.add(c);
            }
            return Backend.array(made);
        });
        b.on("loan001_promocodebytype", p -> {
            JSONArray r = new JSONArray();
            for (Map<String, String> c : b.list("promocodes", "all")) {
                if (c.get("CreatedBy").equals(p.get("userid"))) {
                    r.put(json("CreatedBy", c.get("CreatedBy"), "Amount", c.get("COUPEN_COST"), "CreationDate", c.get("CreationDate"),
                            "Transferred_To", c.get("Transferred_To"), "COUPEN_CODE", c.get("COUPEN_CODE")));
                }
            }
            return r;
        });
        // The creator may share an unused, not yet shared code with another existing account.
        b.on("loan001_promocodetransfer", p -> {
            Map<String, String> c = code(b, p.get("promocode"));
            String to = p.get("to_transfer") == null ? "" : p.get("to_transfer").trim();
            boolean ok = c != null && c.get("CreatedBy").equals(p.get("userid")) && c.get("Transferred_To").isEmpty()
                    && c.get("Used_By").isEmpty() && b.account(to) != null && !to.equals(p.get("userid"));
            if (ok) {
                c.put("Transferred_To", to);
                c.put("TransferDate", today());
            }
            return json("status", String.valueOf(ok));
        });
        b.on("loan001_getpromocodetransferbyid", p -> history(b, "CreatedBy", p.get("userid"), true));
        b.on("loan001_codeusebyuserid", p -> history(b, "Used_By", p.get("userid"), false));
        b.on("loan001_checkpromocode", p -> {
            Map<String, String> c = code(b, p.get("promocode"));
            return json("IsActive", c == null ? "invalid" : String.valueOf(c.get("Used_By").isEmpty()));
        });
        // Premium by an unused promo code, or from the wallet at the premium price (141.3 in India, else 135).
        b.on("loan001_applytopremium", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            boolean ok = false;
            if (a != null && "code".equals(p.get("paymentby"))) {
                Map<String, String> c = code(b, p.get("promocode"));
                ok = c != null && c.get("Used_By").isEmpty();
                if (ok) {
                    c.put("Used_By", a.get("userid"));
                    c.put("UseDate", today());
                }
            } else if (a != null && "wallet".equals(p.get("paymentby"))) {
                double price = "India".equalsIgnoreCase(a.get("Country")) ? 141.3 : number(b.settings.get("PREMIUM_FEE"));
                ok = number(a.get("Wallet")) >= price;
                if (ok) {
                    Area5.move(b, a, -price, "PREMIUM", "Premium from the wallet");
                }
            }
            if (ok) {
                a.put("IsPremium", "true");
            }
            return json("status", String.valueOf(ok));
        });

        // ---- Money exchangers (DSAs).
        b.on("loan001_dsabypincode", p -> {
            List<Map<String, String>> r = new ArrayList<>();
            for (Map<String, String> x : b.list("dsa", "all")) {
                if (String.valueOf(p.get("pincode")).trim().equalsIgnoreCase(x.get("Pincode"))) {
                    r.add(x);
                }
            }
            return Backend.array(r);
        });
        b.on("loan001_dsanearby", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            List<Map<String, String>> r = new ArrayList<>();
            for (Map<String, String> x : b.list("dsa", "all")) {
                if (a != null && a.get("Country").equalsIgnoreCase(x.get("Country"))) {
                    r.add(x);
                }
            }
            return Backend.array(r);
        });

        // ---- Wallet to another account (dollars); what must stay (Amount_Minimum) cannot be sent.
        b.on("loan001_userwallettransfer", p -> {
            Map<String, String> from = b.account(p.get("userid_from"));
            Map<String, String> to = b.account(p.get("userid_to") == null ? null : p.get("userid_to").trim());
            double amount = number(p.get("amount"));
            String reason;
            if (from == null || !from.get("mpin").equals(p.get("mpin"))) {
                reason = "wrong mpin";
            } else if (to == null) {
                reason = "no user found";
            } else if (to == from) {
                reason = "self user found";
            } else if (number(from.get("Interest_Overdue")) > 0) {
                reason = "interest overdue";
            } else if (amount <= 0 || amount > available(from)) {
                reason = " insufficient amount";
            } else {
                String remarks = p.get("remarks") == null ? "" : " " + p.get("remarks");
                Area5.move(b, from, -amount, "WALLET_TO_WALLET", "Transfer to " + to.get("userid") + remarks);
                Area5.move(b, to, amount, "WALLET_TO_WALLET", "Transfer from " + from.get("userid") + remarks);
                reason = "okay";
            }
            boolean ok = reason.equals("okay");
            return json("reason", reason, "Status", String.valueOf(ok), "status", String.valueOf(ok));
        });
    }

    /** Gives the account the next free deposit address, or queues it when the pool is empty. */
    private static String issueAddress(Backend b, Map<String, String> a) {
        if ("false".equals(b.settings.get("BitcoinAddressFree"))) {
            a.put("Deposit_Status", "inque");
            return null;
        }
        String address = "1FnV" + Integer.toHexString(a.get("userid").hashCode() & 0xfffffff) + "Qx7Lk9mRt2Wc8";
        a.put("Deposit_Address", address);
        a.put("Deposit_Status", "");
        return address;
    }

    private static String index(Backend b, Map<String, String> a) {
        return String.valueOf(new ArrayList<>(b.accounts.keySet()).indexOf(a.get("userid")));
    }

    private static String callback(Map<String, String> a) {
        return "/digiapi/bitcoincallback.aspx?userid=" + a.get("userid");
    }

    /** A new unpaid invoice for a deposit to the account's address. */
    private static String invoice(Backend b, Map<String, String> a) {
        List<Map<String, String>> l = b.list("bitcoin_invoices", a.get("userid"));
        Map<String, String> i = new LinkedHashMap<>();
        i.put("invoice_id", "BTC" + a.get("userid") + "-" + (l.size() + 1));
        i.put("address", a.get("Deposit_Address"));
        i.put("Status", "unpaid");
        l.add(i);
        return i.get("invoice_id");
    }

    private static String currency(Map<String, String> a) {
        return a.containsKey("CURRENCY_CODE") ? a.get("CURRENCY_CODE") : "India".equalsIgnoreCase(a.get("Country")) ? "INR" : "USD";
    }

    private static Map<String, String> code(Backend b, String code) {
        for (Map<String, String> c : b.list("promocodes", "all")) {
            if (c.get("COUPEN_CODE").equalsIgnoreCase(String.valueOf(code).trim())) {
                return c;
            }
        }
        return null;
    }

    /** Codes shared by the user (CreatedBy, with a receiver) or used by the user (Used_By). */
    private static JSONArray history(Backend b, String key, String userid, boolean shared) throws Exception {
        JSONArray r = new JSONArray();
        for (Map<String, String> c : b.list("promocodes", "all")) {
            if (c.get(key).equals(userid) && (!shared || !c.get("Transferred_To").isEmpty())) {
                r.put(json("Code_Id", c.get("COUPEN_CODE"), "Assign_By_Id", c.get("CreatedBy"),
                        "CreationDate", c.get(shared ? "TransferDate" : "UseDate"), "Promo_Code_Cost", c.get("COUPEN_COST"),
                        "Assign_To_Id", shared ? c.get("Transferred_To") : c.get("Used_By")));
            }
        }
        return r;
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** What may leave the wallet: the balance less the minimum that must stay. */
    private static double available(Map<String, String> a) {
        return number(a.get("Wallet")) - number(a.get("Amount_Minimum"));
    }

    /** Changes the wallet by the amount (dollars) as a wallet-to-wallet move; kept for Area2's DSA payments. */
    static void move(Backend b, Map<String, String> a, double amount, String description) {
        Area5.move(b, a, amount, "WALLET_TO_WALLET", description);
    }

    private static String today() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
    }
}
