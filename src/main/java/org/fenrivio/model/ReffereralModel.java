/*
 * Plain data holder for one referred user: identity and contact fields, a run of date strings and
 * a few status strings. It has only Java's default constructor, no checks and no logic. Each
 * getter returns exactly what was last set, or null.
 */
package org.fenrivio.model;

/**
 * One referred user of the circle list. image is a URL; badge is "1" or "0".
 */
public class ReffereralModel {
    private String name;
    private String mobile;
    /**
     * The date fields (registration, premium account, confirmation, runner, semi, freedom) are
     * independent strings. No format, and no order between them, is enforced here.
     */
    private String registrationdate;
    private String premiumaccountdate;
    private String confirmationdate;
    private String involvementaccount;
    private String userId;
    /**
     * country and countryCode are stored separately, and nothing here joins countryCode with
     * mobile. A caller showing the full number has to combine them.
     */
    private String country;
    private String countryCode;
    private String image;
    private String runnerdate;
    private String semidate;
    private String freedomDate;
    private String email;
    /**
     * Held as text, so arithmetic needs parsing first. For example, "2500" through
     * Integer.parseInt gives 2500, while an empty or non-numeric value throws
     * NumberFormatException at that call.
     */
    private String limit_loan;
    /**
     * Free text. This class defines no set of allowed values.
     */
    private String userstatus;
    /**
     * Null until set, so compare with "1".equals(getBadge()) to avoid a NullPointerException on
     * rows that have no badge.
     */
    private String badge;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRegistrationdate() {
        return registrationdate;
    }

    public void setRegistrationdate(String registrationdate) {
        this.registrationdate = registrationdate;
    }

    public String getPremiumaccountdate() {
        return premiumaccountdate;
    }

    public void setPremiumaccountdate(String premiumaccountdate) {
        this.premiumaccountdate = premiumaccountdate;
    }

    public String getConfirmationdate() {
        return confirmationdate;
    }

    public void setConfirmationdate(String confirmationdate) {
        this.confirmationdate = confirmationdate;
    }

    public String getInvolvementaccount() {
        return involvementaccount;
    }

    public void setInvolvementaccount(String involvementaccount) {
        this.involvementaccount = involvementaccount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRunnerdate() {
        return runnerdate;
    }

    public void setRunnerdate(String runnerdate) {
        this.runnerdate = runnerdate;
    }

    public String getSemidate() {
        return semidate;
    }

    public void setSemidate(String semidate) {
        this.semidate = semidate;
    }

    public String getFreedomDate() {
        return freedomDate;
    }

    public void setFreedomDate(String freedomDate) {
        this.freedomDate = freedomDate;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLimit_loan() {
        return limit_loan;
    }

    public void setLimit_loan(String limit_loan) {
        this.limit_loan = limit_loan;
    }

    public String getUserstatus() {
        return userstatus;
    }

    public void setUserstatus(String userstatus) {
        this.userstatus = userstatus;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }
}
