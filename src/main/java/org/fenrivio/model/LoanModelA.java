/*
 * Holds one loan row as seven public String fields, the same set as LoanModel without loanida. It
 * is built either empty or from all seven values.
 */
package org.fenrivio.model;

public class LoanModelA {

    /**
     * Public fields can be set directly, bypassing the setters, which only assign.
     */
    public String loanid,loan_amount,taken_on,repayment_on,penalty,loan_statusimage,loan_status;

    /**
     * Leaves every field null until assigned.
     */
    public LoanModelA(){}

    /**
     * Arguments follow the field order: id, amount, taken on, repayment on, penalty, status image,
     * status.
     */
    public LoanModelA(String loanid, String loan_amount, String taken_on, String repayment_on, String penalty, String loan_statusimage, String loan_status) {
        this.loanid = loanid;
        this.loan_amount = loan_amount;
        this.taken_on = taken_on;
        this.repayment_on = repayment_on;
        this.penalty = penalty;
        this.loan_statusimage = loan_statusimage;
        this.loan_status = loan_status;
    }

    public String getLoanid() {
        return loanid;
    }

    public void setLoanid(String loanid) {
        this.loanid = loanid;
    }

    public String getLoan_amount() {
        return loan_amount;
    }

    public void setLoan_amount(String loan_amount) {
        this.loan_amount = loan_amount;
    }

    public String getTaken_on() {
        return taken_on;
    }

    public void setTaken_on(String taken_on) {
        this.taken_on = taken_on;
    }

    public String getRepayment_on() {
        return repayment_on;
    }

    public void setRepayment_on(String repayment_on) {
        this.repayment_on = repayment_on;
    }

    public String getPenalty() {
        return penalty;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

    public String getLoan_statusimage() {
        return loan_statusimage;
    }

    public void setLoan_statusimage(String loan_statusimage) {
        this.loan_statusimage = loan_statusimage;
    }

    /**
     * Status text is kept apart from the status image; setting one does not change the other.
     */
    public String getLoan_status() {
        return loan_status;
    }

    public void setLoan_status(String loan_status) {
        this.loan_status = loan_status;
    }

}
