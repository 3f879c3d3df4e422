/*
 * Plain holder for one statement row. The constructor leaves every field null, and setters store
 * values unchanged.
 */
package org.fenrivio.model;

/**
 * One account statement row. The callers store CreationDate in Bitcoinvalue, Amount_Closing in
 * Withdrawon and Transaction_Type in Credit.
 */
public class WithdrawModel {
    /**
     * Amount and PreviousAmount are text, so any sum or difference needs parsing first. For
     * example, "150.00" and "100.00" differ by 50.0 after Double.parseDouble, and a blank value
     * throws NumberFormatException there.
     */
    private String Amount;
    private String Bitcoinvalue;
    private String Remarks;
    private String Withdrawon;
    private String PreviousAmount;
    /**
     * Kept as given, so ids with leading zeros or letters survive.
     */
    private String TransactionId;
    private String Credit;

    public WithdrawModel() {
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getBitcoinvalue() {
        return Bitcoinvalue;
    }

    public void setBitcoinvalue(String bitcoinvalue) {
        Bitcoinvalue = bitcoinvalue;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getWithdrawon() {
        return Withdrawon;
    }

    public void setWithdrawon(String withdrawon) {
        Withdrawon = withdrawon;
    }

    public String getPreviousAmount() {
        return PreviousAmount;
    }

    public void setPreviousAmount(String previousAmount) {
        PreviousAmount = previousAmount;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }

    public String getCredit() {
        return Credit;
    }

    public void setCredit(String credit) {
        Credit = credit;
    }
}
