/*
 * Holds the details of one loan as thirteen public String fields, some named in lowercase and some
 * starting with a capital. Both constructors and the getters and setters only copy strings in and
 * out; no amount is computed from another.
 */
package org.fenrivio.model;

public class LoanDetailModel {
    public String loanId,loanAmount,interest,fee,loantakenDate,loanRepaymentDate,LoanRepaymentAmount;
    public String AdjustAmount,ExactAmount,staus,paidInterest,monthlyInterest,ToadyPayableAmount;

    public LoanDetailModel(){}

    /**
     * Argument order differs from the field declarations: toadyPayableAmount comes second although
     * its field is declared last. Callers must follow this signature, not the field list.
     */
    public LoanDetailModel(String loanId,String toadyPayableAmount, String loanAmount, String interest, String fee, String loantakenDate, String loanRepaymentDate, String loanRepaymentAmount, String adjustAmount, String exactAmount, String staus, String paidInterest, String monthlyInterest) {
        this.loanId = loanId;
        // No this. is needed here because the parameter and field differ in the case of the first
        // letter. Renaming the field to lowercase would make this line assign the parameter to
        // itself and leave the field null. The same holds for LoanRepaymentAmount, AdjustAmount
        // and ExactAmount below.
        ToadyPayableAmount = toadyPayableAmount;
        this.loanAmount = loanAmount;
        this.interest = interest;
        this.fee = fee;
        this.loantakenDate = loantakenDate;
        this.loanRepaymentDate = loanRepaymentDate;
        LoanRepaymentAmount = loanRepaymentAmount;
        AdjustAmount = adjustAmount;
        ExactAmount = exactAmount;
        this.staus = staus;
        this.paidInterest = paidInterest;
        this.monthlyInterest = monthlyInterest;
    }

    /**
     * Getters and setters are ordered differently from both the fields and the constructor, but
     * each still maps to the field of matching name.
     */
    public String getToadyPayableAmount() {
        return ToadyPayableAmount;
    }

    public void setToadyPayableAmount(String toadyPayableAmount) {
        ToadyPayableAmount = toadyPayableAmount;
    }

    public String getMonthlyInterest() {
        return monthlyInterest;
    }

    public void setMonthlyInterest(String monthlyInterest) {
        this.monthlyInterest = monthlyInterest;
    }

    public String getPaidInterest() {
        return paidInterest;
    }

    public void setPaidInterest(String paidInterest) {
        this.paidInterest = paidInterest;
    }

    public String getLoanId() {
        return loanId;
    }

    public void setLoanId(String loanId) {
        this.loanId = loanId;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getLoantakenDate() {
        return loantakenDate;
    }

    public void setLoantakenDate(String loantakenDate) {
        this.loantakenDate = loantakenDate;
    }

    public String getLoanRepaymentDate() {
        return loanRepaymentDate;
    }

    public void setLoanRepaymentDate(String loanRepaymentDate) {
        this.loanRepaymentDate = loanRepaymentDate;
    }

    public String getLoanRepaymentAmount() {
        return LoanRepaymentAmount;
    }

    public void setLoanRepaymentAmount(String loanRepaymentAmount) {
        LoanRepaymentAmount = loanRepaymentAmount;
    }

    /**
     * Returned as stored text; nothing here relates it to ExactAmount or the repayment amount.
     */
    public String getAdjustAmount() {
        return AdjustAmount;
    }

    public void setAdjustAmount(String adjustAmount) {
        AdjustAmount = adjustAmount;
    }

    public String getExactAmount() {
        return ExactAmount;
    }

    public void setExactAmount(String exactAmount) {
        ExactAmount = exactAmount;
    }

    public String getStaus() {
        return staus;
    }

    public void setStaus(String staus) {
        this.staus = staus;
    }
}
