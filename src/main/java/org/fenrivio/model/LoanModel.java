/*
 * Holds one loan row as eight public String fields, including a status image value kept apart from
 * the status text. It has an empty constructor and an all-field constructor, plus getters and
 * setters.
 */
package org.fenrivio.model;

public class LoanModel {

    /**
     * Has the same seven fields as LoanModelA plus loanida, which is held alongside loanid and set
     * separately from it.
     */
    public String loanid,loan_amount,taken_on,repayment_on,penalty,loan_statusimage,loan_status,loanida;

    public LoanModel(){}

    /**
     * Arguments follow the field order, with loanida last. Because every parameter is a String, a
     * swapped pair still compiles.
     */
    public LoanModel(String loanid, String loan_amount, String taken_on, String repayment_on, String penalty, String loan_statusimage, String loan_status, String loanida) {
        this.loanid = loanid;
        this.loan_amount = loan_amount;
        this.taken_on = taken_on;
        this.repayment_on = repayment_on;
        this.penalty = penalty;
        this.loan_statusimage = loan_statusimage;
        this.loan_status = loan_status;
        this.loanida = loanida;
    }

    public String getLoanida() {
        return loanida;
    }

    public void setLoanida(String loanida) {
        this.loanida = loanida;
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

    /**
     * Penalty is text like the amount, so any sum with loan_amount needs parsing by the caller.
     */
    public String getPenalty() {
        return penalty;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

    /**
     * Returned as stored; no image is loaded or resolved here.
     */
    public String getLoan_statusimage() {
        return loan_statusimage;
    }

    public void setLoan_statusimage(String loan_statusimage) {
        this.loan_statusimage = loan_statusimage;
    }

    public String getLoan_status() {
        return loan_status;
    }

    public void setLoan_status(String loan_status) {
        this.loan_status = loan_status;
    }


}
