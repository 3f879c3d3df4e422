/*
 * Holds one interest entry (month, amount, interest date and received-on value) as strings, with
 * public fields alongside getters and setters.
 */
package org.fenrivio.model;

public class InterestModel {
    /**
     * Fields are public, so any code can change them directly; the setters add no checks beyond
     * plain assignment.
     */
    public String month;
    public String interestAmount;
    public String interestDate;
    public String receivedOn;

    public InterestModel(){}

    /**
     * Argument order matches the field order: month, amount, interest date, received on.
     */
    public InterestModel(String month, String interestAmount, String interestDate, String receivedOn) {
        this.month = month;
        this.interestAmount = interestAmount;
        this.interestDate = interestDate;
        this.receivedOn = receivedOn;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getInterestAmount() {
        return interestAmount;
    }

    public void setInterestAmount(String interestAmount) {
        this.interestAmount = interestAmount;
    }

    public String getInterestDate() {
        return interestDate;
    }

    public void setInterestDate(String interestDate) {
        this.interestDate = interestDate;
    }

    public String getReceivedOn() {
        return receivedOn;
    }

    public void setReceivedOn(String receivedOn) {
        this.receivedOn = receivedOn;
    }
}
