/*
 * Plain data holder for one pending user row. Setters store values without checks, and getters
 * return them unchanged.
 */
package org.fenrivio.model;

/**
 * One user waiting for placement, as listed by loan001_check_pending_placement. All fields are
 * strings.
 */
public class PendingListModel {
    private String Username;
    private String Country;
    private String MobileNumber;
    /**
     * The field and accessor names use the spelling RegistartionDate, and code that fills or reads
     * this row must use that spelling.
     */
    private String RegistartionDate;
    private String StartupDate;
    /**
     * Userid and UserImage are free text like the rest. Nothing here checks their format or
     * whether they are set.
     */
    private String Userid;
    private String UserImage;

    /**
     * Leaves every field null, so getters for fields a caller never set return null.
     */
    public PendingListModel() {
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getRegistartionDate() {
        return RegistartionDate;
    }

    public void setRegistartionDate(String registartionDate) {
        RegistartionDate = registartionDate;
    }

    public String getStartupDate() {
        return StartupDate;
    }

    public void setStartupDate(String startupDate) {
        StartupDate = startupDate;
    }

    public String getUserid() {
        return Userid;
    }

    public void setUserid(String userid) {
        Userid = userid;
    }

    public String getUserImage() {
        return UserImage;
    }

    public void setUserImage(String userImage) {
        UserImage = userImage;
    }
}
