/*
 * Holds one investment record as seven public String fields whose names start with a capital
 * letter. An empty constructor and an all-field constructor build it, and the getters and setters
 * read and assign the same fields.
 */
package org.fenrivio.model;

public class InvestmentModel {
    /**
     * Amounts, dates and returns are all text, and nothing is calculated from them here.
     */
    public String InvestmentId,InvestmentAmount,Investmentfor,InvestmentOn,InvestmentMaturity;
    public String InvestmentmonthlyReturn,TotalReturn;

    public InvestmentModel(){}

    /**
     * Parameters differ from the fields only in the case of their first letter, so the bare
     * assignments reach the fields. Renaming a field to lowercase would turn its line into a
     * self-assignment and leave the field null.
     */
    public InvestmentModel(String investmentId, String investmentAmount, String investmentfor, String investmentOn, String investmentMaturity, String investmentmonthlyReturn, String totalReturn) {
        InvestmentId = investmentId;
        InvestmentAmount = investmentAmount;
        Investmentfor = investmentfor;
        InvestmentOn = investmentOn;
        InvestmentMaturity = investmentMaturity;
        InvestmentmonthlyReturn = investmentmonthlyReturn;
        TotalReturn = totalReturn;
    }

    public String getInvestmentId() {
        return InvestmentId;
    }

    public void setInvestmentId(String investmentId) {
        InvestmentId = investmentId;
    }

    public String getInvestmentAmount() {
        return InvestmentAmount;
    }

    public void setInvestmentAmount(String investmentAmount) {
        InvestmentAmount = investmentAmount;
    }

    public String getInvestmentfor() {
        return Investmentfor;
    }

    public void setInvestmentfor(String investmentfor) {
        Investmentfor = investmentfor;
    }

    public String getInvestmentOn() {
        return InvestmentOn;
    }

    public void setInvestmentOn(String investmentOn) {
        InvestmentOn = investmentOn;
    }

    public String getInvestmentMaturity() {
        return InvestmentMaturity;
    }

    public void setInvestmentMaturity(String investmentMaturity) {
        InvestmentMaturity = investmentMaturity;
    }

    public String getInvestmentmonthlyReturn() {
        return InvestmentmonthlyReturn;
    }

    public void setInvestmentmonthlyReturn(String investmentmonthlyReturn) {
        InvestmentmonthlyReturn = investmentmonthlyReturn;
    }

    public String getTotalReturn() {
        return TotalReturn;
    }

    /**
     * Stores the value as given; it is not recomputed from the amount or the monthly return.
     */
    public void setTotalReturn(String totalReturn) {
        TotalReturn = totalReturn;
    }
}
