/*
 * Mutable holder that the sign-up flow fills step by step. Every field, including the nested
 * mobile object, is null until its setter runs.
 */
package org.fenrivio.model;

/**
 * The account being registered in SignupActivity. FillDetailsActivity creates it; the sign-up
 * chat adds the referral id, mPIN and notification token.
 */
public class User {

    private String name;
    private String email;
    private Mobile mobile;
    private String countryiso;
    private String notificationtoken;
    private String referralid;
    /**
     * Kept as a string, which preserves leading zeros: "0123" stays four digits, whereas an int
     * would hold 123.
     */
    private String mpin;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns null until setMobile is called, so getMobile().getNumber() throws a
     * NullPointerException on a User whose mobile was never set.
     */
    public Mobile getMobile() {
        return mobile;
    }

    public void setMobile(Mobile mobile) {
        this.mobile = mobile;
    }

    public String getCountryiso() {
        return countryiso;
    }

    public void setCountryiso(String countryiso) {
        this.countryiso = countryiso;
    }

    public String getNotificationtoken() {
        return notificationtoken;
    }

    public void setNotificationtoken(String notificationtoken) {
        this.notificationtoken = notificationtoken;
    }

    public String getReferralid() {
        return referralid;
    }

    public void setReferralid(String referralid) {
        this.referralid = referralid;
    }

    public String getMpin() {
        return mpin;
    }

    public void setMpin(String mpin) {
        this.mpin = mpin;
    }

    /**
     * The mobile number without its country code (the code goes in UserInformatuion.countryPincode).
     */
    public static class Mobile {

        /**
         * Stored as given. Nothing here strips spaces or a prefix.
         */
        private String number;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
