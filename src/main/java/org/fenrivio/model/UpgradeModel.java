/*
 * Row holder with public fields and getters only. Callers assign the fields directly, and any
 * field left unassigned reads as null.
 */
package org.fenrivio.model;

/**
 * One row of StartupLenderAccountAdapter.
 */
public class UpgradeModel {

    public String number, amount, userid, name, country;

    public String getNumber() {
        return number;
    }

    public String getAmount() {
        return amount;
    }

    public String getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }
}
