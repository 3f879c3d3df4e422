/*
 * Holds one limit change as five public strings: the amount, the received date, the closing and
 * previous limits and a description. Getters and setters read and assign the same fields.
 */
package org.fenrivio.model;

public class LimitLoanModel {
    public String limit_amount;
    public String received_date;
    public String closing_limit;
    public String previous_limit;
    public String description;

    /**
     * Leaves all five fields null until set.
     */
    public LimitLoanModel(){}

    /**
     * Arguments follow the field order. The closing and previous limits are stored as given and
     * never checked against the amount.
     */
    public LimitLoanModel(String limit_amount, String received_date, String closing_limit, String previous_limit, String description) {
        this.limit_amount = limit_amount;
        this.received_date = received_date;
        this.closing_limit = closing_limit;
        this.previous_limit = previous_limit;
        this.description = description;
    }

    public String getLimit_amount() {
        return limit_amount;
    }

    public void setLimit_amount(String limit_amount) {
        this.limit_amount = limit_amount;
    }

    public String getReceived_date() {
        return received_date;
    }

    public void setReceived_date(String received_date) {
        this.received_date = received_date;
    }

    /**
     * Returned as text, so comparing it with previous_limit needs parsing by the caller.
     */
    public String getClosing_limit() {
        return closing_limit;
    }

    public void setClosing_limit(String closing_limit) {
        this.closing_limit = closing_limit;
    }

    public String getPrevious_limit() {
        return previous_limit;
    }

    public void setPrevious_limit(String previous_limit) {
        this.previous_limit = previous_limit;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
