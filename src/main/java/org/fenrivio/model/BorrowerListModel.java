/*
 * Holds one borrower's loan record as thirteen text fields. It is filled either through the
 * all-field constructor or field by field after the empty constructor. Nothing is parsed or
 * checked, so amounts and dates stay whatever strings the caller supplied.
 */
package org.fenrivio.model;

public class BorrowerListModel {
    /**
     * Fields have package access, so classes in org.fenrivio.model can read and write them without
     * the getters.
     */
    String account_no,borrower_name,contact_no,loan_amount,repayment_date,borrower_status,borrower_country,borrower_type;
    String disbursed_date,interest_received,interest_overdue,loan_status,loan_turner;

    /**
     * Leaves every field null until its setter is called.
     */
    public BorrowerListModel(){}

    /**
     * Arguments run in a different order from the field declarations, starting with name and
     * country and ending with loan status and borrower status. All are Strings, so a caller that
     * follows the declaration order compiles but stores values in the wrong fields.
     */
    public BorrowerListModel(String borrower_name, String borrower_country, String account_no, String contact_no, String loan_turner, String loan_amount, String borrower_type, String disbursed_date, String interest_received, String interest_overdue, String repayment_date, String loan_status, String borrower_status) {
        this.borrower_name = borrower_name;
        this.borrower_country = borrower_country;
        this.account_no = account_no;
        this.contact_no = contact_no;
        this.loan_turner = loan_turner;
        this.loan_amount = loan_amount;
        this.borrower_type = borrower_type;
        this.disbursed_date = disbursed_date;
        this.interest_received = interest_received;
        this.interest_overdue = interest_overdue;
        this.repayment_date = repayment_date;
        this.loan_status = loan_status;
        this.borrower_status = borrower_status;
    }

    public String getBorrower_name() {
        return borrower_name;
    }

    public void setBorrower_name(String borrower_name) {
        this.borrower_name = borrower_name;
    }

    public String getBorrower_country() {
        return borrower_country;
    }

    public void setBorrower_country(String borrower_country) {
        this.borrower_country = borrower_country;
    }

    public String getAccount_no() {
        return account_no;
    }

    public void setAccount_no(String account_no) {
        this.account_no = account_no;
    }

    public String getContact_no() {
        return contact_no;
    }

    public void setContact_no(String contact_no) {
        this.contact_no = contact_no;
    }

    public String getLoan_turner() {
        return loan_turner;
    }

    public void setLoan_turner(String loan_turner) {
        this.loan_turner = loan_turner;
    }

    /**
     * The amount comes back as stored text, so any arithmetic needs the caller to parse it and
     * handle null or non-numeric values.
     */
    public String getLoan_amount() {
        return loan_amount;
    }

    public void setLoan_amount(String loan_amount) {
        this.loan_amount = loan_amount;
    }

    public String getBorrower_type() {
        return borrower_type;
    }

    public void setBorrower_type(String borrower_type) {
        this.borrower_type = borrower_type;
    }

    /**
     * Dates are kept as plain strings with no format enforced, so sorting or comparing them is up
     * to the caller.
     */
    public String getDisbursed_date() {
        return disbursed_date;
    }

    public void setDisbursed_date(String disbursed_date) {
        this.disbursed_date = disbursed_date;
    }

    public String getInterest_received() {
        return interest_received;
    }

    public void setInterest_received(String interest_received) {
        this.interest_received = interest_received;
    }

    public String getInterest_overdue() {
        return interest_overdue;
    }

    public void setInterest_overdue(String interest_overdue) {
        this.interest_overdue = interest_overdue;
    }

    public String getRepayment_date() {
        return repayment_date;
    }

    public void setRepayment_date(String repayment_date) {
        this.repayment_date = repayment_date;
    }

    public String getLoan_status() {
        return loan_status;
    }

    public void setLoan_status(String loan_status) {
        this.loan_status = loan_status;
    }
    /**
     * Kept separately from loan_status: each has its own setter and neither is derived from the
     * other.
     */
    public String getBorrower_status() {
        return borrower_status;
    }

    public void setBorrower_status(String borrower_status) {
        this.borrower_status = borrower_status;
    }
}
