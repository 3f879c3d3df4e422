/*
 * Registers handlers on a Backend for the account-page methods; each handler reads the request
 * params, looks up the account by userid and answers with a JSON object or array, mostly status
 * "false" when the account is missing or a field fails its check. Handlers share state through the
 * account maps and Backend lists keyed by name and user id, so writes such as
 * loan001_updatebankdatabyid or loan001_ideasubmission show up in later reads. register also seeds
 * the defaults and the shared videos and blog rows, so it has to run before these methods are
 * called.
 */
package org.fenrivio.server;

import static org.fenrivio.server.Backend.array;
import static org.fenrivio.server.Backend.json;

import org.json.JSONArray;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in methods of area 3: account page, payout details, notifications, referrals, support tickets,
 * business idea, videos, blog, 90-day target (see Backend).
 * Account fields used here: ReferralId (who referred the account), Bank_* and BANK_KYC_STATUS, BitCoin_Address,
 * Notify_*, CHP_Name (else by Country), CreationDate, TARGET_CIRCLE_1..3 and TARGET_LOAN / LOAN_DONE (90-day target).
 * Lists: "tickets" (per account), "idea" (per account, one row; its "progress" Pending / Accepted / Rejected and
 * factor1..8_value, score_value are set by the evaluation, i.e. by a test), and the shared "videos" and "blog"
 * lists (under user id "").
 */
class Area3 {
    static final String IMG = "http://lender-portal.example/digiapi/image/";

    static void register(Backend b) {
        Map<String, String> d = b.defaults;
        // Read by this area's screens from replies of methods owned elsewhere (checkuserbyid, getuserinfobyid, kyc_byid).
        for (String k : new String[]{"Badge", "Wings", "BADGE_SHOW", "BADGE_COUNT"}) {
            d.putIfAbsent(k, "0");
        }
        d.putIfAbsent("PinCode", "110001");
        d.putIfAbsent("CountryId", "1");
        d.putIfAbsent("CountryCode", "91");
        d.putIfAbsent("BANK_KYC_STATUS", "PENDING");
        for (String k : new String[]{"Bank_UserName", "Bank_Account", "Bank_Name", "Bank_Swift_Code", "Bank_IFSC_Code",
                "Bank_Branch", "BitCoin_Address"}) {
            d.putIfAbsent(k, "");
        }
        for (String k : NOTIFY) {
            d.putIfAbsent(k, "1");
        }

        List<Map<String, String>> videos = b.list("videos", "");
        videos.add(row("URL", "LFhtEowqvks", "Video_Date", "2020/01/10", "Description", "How the circle loan works",
                "Language", "English", "Heading", "Circle loan", "Country", ""));
        videos.add(row("URL", "dQw4w9WgXcQ", "Video_Date", "2020/02/14", "Description", "Referral program in Hindi",
                "Language", "Hindi", "Heading", "Refer and earn", "Country", "India"));
        List<Map<String, String>> blog = b.list("blog", "");
        blog.add(row("Blog_Id", "1", "Blog_Type", "Startup", "Blog_Heading", "Start small", "Blog_Date", "2020/03/01",
                "Blog_Description", "Begin with a plan you can fund from your own circle."));
        blog.add(row("Blog_Id", "2", "Blog_Type", "Finance", "Blog_Heading", "Keep your books", "Blog_Date", "2020/03/08",
                "Blog_Description", "Write down every payment the day it happens."));

        b.on("loan001_chp_by_Id", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            if (a == null) {
                return json("status", "false");
            }
            String chp = a.getOrDefault("CHP_Name", "India".equalsIgnoreCase(a.get("Country"))
                    ? "Annapurna Credit and Consumer Multi State Cooperative Society Limited"
                    : "Riverbank Multistate Cooperative Credit Society Limited");
            return json("status", "true", "CHP_Name", chp);
        });

        // Support tickets: raised by Ticket, listed by the inbox (newest first).
        b.on("loan001_submitissuebytype", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            if (a == null || blank(p.get("Details")) || blank(p.get("Issue_Type")) || "Select".equals(p.get("Issue_Type"))) {
                return json("status", "false");
            }
            List<Map<String, String>> t = b.list("tickets", a.get("userid"));
            String id = "TKT" + (1001 + t.size());
            t.add(0, row("ID", id, "Subject", p.get("Issue_Type"), "Details", p.get("Details"), "CreatedOn", today()));
            return json("status", "true", "ID", id);
        });
        b.on("loan001_messagetouser", p -> b.account(p.get("userid")) == null ? new JSONArray()
                : array(b.list("tickets", p.get("userid"))));

        b.on("loan001_getnotifysettingbyid", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            if (a == null) {
                return json("status", "false");
            }
            Object[] kv = new Object[NOTIFY.length * 2 + 2];
            kv[0] = "status";
            kv[1] = "true";
            for (int i = 0; i < NOTIFY.length; i++) {
                kv[2 * i + 2] = NOTIFY[i];
                kv[2 * i + 3] = a.get(NOTIFY[i]);
            }
            return json(kv);
        });
        b.on("loan001_notifysettingupdate", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            for (String k : NOTIFY) {
                if (a == null || !"1".equals(p.get(k.toLowerCase())) && !"0".equals(p.get(k.toLowerCase()))) {
                    return json("status", "false");
                }
            }
            for (String k : NOTIFY) {
                a.put(k, p.get(k.toLowerCase()));
            }
            return json("status", "true");
        });

        // Payout details, read back through loan001_getuserinfobyid; new bank details wait for review (IN_PROGRESS).
        b.on("loan001_updatebankdatabyid", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            if (a == null || blank(p.get("bankusername")) || blank(p.get("bankaccount")) || blank(p.get("bankname"))
                    || blank(p.get("bankifsc")) && blank(p.get("bankswiftcode"))) {
                return json("status", "false");
            }
            a.put("Bank_UserName", p.get("bankusername"));
            a.put("Bank_Account", p.get("bankaccount"));
            a.put("Bank_Name", p.get("bankname"));
            a.put("Bank_IFSC_Code", p.getOrDefault("bankifsc", ""));
            a.put("Bank_Swift_Code", p.getOrDefault("bankswiftcode", ""));
            a.put("Bank_Branch", p.getOrDefault("bankbranch", ""));
            a.put("BANK_KYC_STATUS", "IN_PROGRESS");
            return json("status", "true");
        });
        b.on("loan001_updatebitcoinaddress", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            String addr = p.get("bitcoin_address") == null ? "" : p.get("bitcoin_address").trim();
            if (a == null || addr.length() < 26) {
                return json("status", "false");
            }
            a.put("BitCoin_Address", addr);
            return json("status", "true");
        });

        // Referrals: the account that referred me, the accounts I referred.
        b.on("loan001_getreferenceinfo", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            Map<String, String> r = a == null ? null : b.account(a.get("ReferralId"));
            if (r == null) {
                return json("status", "false");
            }
            return json("status", "true", "UserName", r.get("Name"), "Country", r.get("Country"), "Mobile", r.get("Mobile"),
                    "Reference_Id", r.get("userid"), "User_Image", r.get("PIC_URL"), "CountryCode", r.get("CountryCode"),
                    "Badge", r.get("Badge"), "Country_Id", r.get("CountryId"));
        });
        b.on("loan001_getreferallist", p -> {
            JSONArray rows = new JSONArray();
            for (Map<String, String> r : referred(b, p.get("userid"))) {
                rows.put(json("Name", r.get("Name"), "Mobile", r.get("Mobile"), "CreationDate", r.get("CreationDate"),
                        "Primium_Accountant_Date", r.getOrDefault("Primium_Accountant_Date", ""),
                        "Confirmation_Date", r.getOrDefault("Confirmation_Date", ""),
                        "Involvement_Limit_Account", r.getOrDefault("Involvement_Limit_Account", "0"),
                        "UserId", r.get("userid"), "Country", r.get("Country"), "CountryCode", r.get("CountryCode"),
                        "User_Image", r.get("PIC_URL"), "Runner_Date", r.getOrDefault("Runner_Date", ""),
                        "Semi_Date", r.getOrDefault("Semi_Date", ""), "Freedom_Date", r.getOrDefault("Freedom_Date", ""),
                        "EmailId", r.get("EmailId"), "Limit_Loan", r.getOrDefault("Limit_Loan", "0"),
                        "User_Status", r.get("NEW_USER_TYPE"), "Badge", r.get("Badge")));
            }
            return rows;
        });
        // Referral search by type (businessname: Select / Free / Premium) and creation dates (businesswebsite..industry).
        b.on("loan001_getreferaldetails", p -> {
            String type = p.getOrDefault("businessname", "Select");
            String from = p.getOrDefault("businesswebsite", "");
            String to = p.getOrDefault("industry", "");
            for (Map<String, String> r : referred(b, p.get("userid"))) {
                boolean free = "FREE".equalsIgnoreCase(r.get("NEW_USER_TYPE"));
                String c = r.get("CreationDate");
                if ((type.equals("Free") ? free : !type.equals("Premium") || !free)
                        && (from.isEmpty() || c.compareTo(from) >= 0) && (to.isEmpty() || c.compareTo(to) <= 0)) {
                    return json("status", "true", "CreationDate", c,
                            "Confirmation_Date", r.getOrDefault("Confirmation_Date", ""),
                            "Primium_Accountant_Date", r.getOrDefault("Primium_Accountant_Date", ""),
                            "Involvement_Limit_Account", r.getOrDefault("Involvement_Limit_Account", "0"),
                            "UserId", r.get("userid"));
                }
            }
            return json("status", "false");
        });

        // 90-day campaign: upgraded (non-FREE) accounts at referral levels 1..3 against the targets, and loans taken.
        b.on("loan001_check_user_target", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            if (a == null) {
                return json("status", "false");
            }
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("status", "true");
            List<Map<String, String>> level = new ArrayList<>();
            level.add(a);
            boolean all = true;
            boolean some = false;
            for (int n = 1; n <= 3; n++) {
                List<Map<String, String>> next = new ArrayList<>();
                for (Map<String, String> x : level) {
                    next.addAll(referred(b, x.get("userid")));
                }
                level = next;
                int done = 0;
                for (Map<String, String> x : level) {
                    done += "FREE".equalsIgnoreCase(x.get("NEW_USER_TYPE")) ? 0 : 1;
                }
                int req = Integer.parseInt(a.getOrDefault("TARGET_CIRCLE_" + n, String.valueOf(n * 2)));
                o.put("UPDATE_CIRCLE_" + n + "_REQ", String.valueOf(req));
                o.put("UPDATE_CIRCLE_" + n + "_DONE", String.valueOf(done));
                o.put("UPDATE_CIRCLE_" + n + "_PENDING", String.valueOf(Math.max(req - done, 0)));
                all &= done >= req;
                some |= done > 0;
            }
            double req = Double.parseDouble(a.getOrDefault("TARGET_LOAN", "100"));
            double done = Double.parseDouble(a.getOrDefault("LOAN_DONE", "0"));
            o.put("LOAN_REQUIRED", String.valueOf(req));
            o.put("LOAN_DONE", String.valueOf(done));
            o.put("LOAN_STILL_REQUIRED", String.valueOf(Math.max(req - done, 0)));
            o.put("STATUS_1", all ? "Wow! Its Completed" : some ? "In Progress" : "Opps! Its Not Done");
            o.put("STATUS_2", done >= req ? "Wow! Its Completed" : done > 0 ? "In Progress" : "Opps! Its Not Done");
            return new org.json.JSONObject(o);
        });

        // Business idea: one per account; its report stays "Pending" until the evaluation sets progress and factors.
        b.on("loan001_ideasubmission", p -> {
            Map<String, String> a = b.account(p.get("userid"));
            List<Map<String, String>> idea = a == null ? null : b.list("idea", a.get("userid"));
            if (idea == null || !idea.isEmpty() || blank(p.get("businessname")) || blank(p.get("industry"))
                    || blank(p.get("ideadescription")) || !number(p.get("mininvestment")) || !number(p.get("maxinvestment"))
                    || Double.parseDouble(p.get("mininvestment")) > Double.parseDouble(p.get("maxinvestment"))) {
                return json("status", "false");
            }
            idea.add(row("name", p.get("businessname"), "industry", p.get("industry"), "minInvestment", p.get("mininvestment"),
                    "maxInvestment", p.get("maxinvestment"), "ideadescription", p.get("ideadescription"), "progress", "Pending"));
            return json("status", "true");
        });
        b.on("loan001_checkideasubmission", p -> {
            List<Map<String, String>> idea = b.account(p.get("userid")) == null ? null : b.list("idea", p.get("userid"));
            return idea == null || idea.isEmpty() ? json("status", "false") : json(idea.get(0), "status", "true");
        });
        b.on("loan001_idearesult", p -> {
            List<Map<String, String>> idea = b.account(p.get("userid")) == null ? null : b.list("idea", p.get("userid"));
            if (idea == null || idea.isEmpty()) {
                return json("status", "false", "progress", "Pending");
            }
            // "status" true once every factor and the score are set (IdeaAnalysisReport reads them as whole numbers).
            Map<String, String> i = idea.get(0);
            boolean scored = !"Pending".equalsIgnoreCase(i.get("progress")) && number(i.get("score_value"));
            for (int n = 1; n <= 7; n++) {
                scored &= number(i.get("factor" + n + "_value"));
            }
            return json(i, "status", String.valueOf(scored));
        });

        b.on("loan001_get_videos_default", p -> array(videosOf(b, "")));
        b.on("loan001_get_videos", p -> array(videosOf(b, p.getOrDefault("country", ""))));

        b.on("loan001_getblog", p -> array(b.list("blog", "")));
        b.on("loan001_getblogbyid", p -> {
            for (Map<String, String> r : b.list("blog", "")) {
                if (r.get("Blog_Id").equals(p.get("blogid"))) {
                    return json(r, "status", "true");
                }
            }
            return json("status", "false");
        });
    }

    static final String[] NOTIFY = {"Notify_Fee_Referral_Sign", "Notify_Pri_Referral_Sign", "Notify_Limit_Approval",
            "Notify_Wallet_Balance", "Notify_Loan_Due_Date", "Notify_Business_Blog"};

    private static List<Map<String, String>> referred(Backend b, String userid) {
        List<Map<String, String>> r = new ArrayList<>();
        for (Map<String, String> a : b.accounts.values()) {
            if (userid != null && userid.equals(a.get("ReferralId"))) {
                r.add(a);
            }
        }
        return r;
    }

    private static List<Map<String, String>> videosOf(Backend b, String country) {
        List<Map<String, String>> r = new ArrayList<>();
        for (Map<String, String> v : b.list("videos", "")) {
            if (country.equalsIgnoreCase(v.get("Country"))) {
                r.add(v);
            }
        }
        return r;
    }

    static Map<String, String> row(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy/MM/dd").format(new Date());
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean number(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
