/*
 * Plain holder for one exchanger row. Every field is text and is null until set.
 */
package org.fenrivio.model;

/**
 * One money exchanger (DSA): name, address, phone, map position and DSA code, all as strings.
 */
public class Retailer {
    private String name;
    private String address;
    private String phoneNo;
    /**
     * Coordinates are strings, so placing one on a map needs Double.parseDouble. For example,
     * "12.5" gives 12.5, and an empty or malformed value throws NumberFormatException there.
     */
    private String latitude;
    private String longitude;
    /**
     * The DSA code is kept as given, and its format is not checked.
     */
    private String dsaCode;

    public Retailer() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDsaCode() {
        return dsaCode;
    }

    public void setDsaCode(String dsaCode) {
        this.dsaCode = dsaCode;
    }
}
