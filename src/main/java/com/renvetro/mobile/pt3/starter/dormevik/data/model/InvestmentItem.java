/*
 * Holds one investment summary: several amounts as doubles plus a local currency code, readable
 * only through getters. With no setters or constructor, each amount is 0.0 and the code null
 * unless filled from outside. No amount here is computed from another.
 */
package com.renvetro.mobile.pt3.starter.dormevik.data.model;

public class InvestmentItem {
    private double investedAmount;
    private double lastTwelveMonthsInvestmentsChangeAmount;
    private String localCurrencyCode;
    private double totalAssetAmount;
    private double totalInvestmentAmount;
    private double unrealizedGainOrLossAmount;
    private double yearToDateTotalInvestmentAmount;

    public double getInvestedAmount() {
        return investedAmount;
    }

    public double getLastTwelveMonthsInvestmentsChangeAmount() {
        return lastTwelveMonthsInvestmentsChangeAmount;
    }

    public String getLocalCurrencyCode() {
        return localCurrencyCode;
    }

    public double getTotalAssetAmount() {
        return totalAssetAmount;
    }

    public double getTotalInvestmentAmount() {
        return totalInvestmentAmount;
    }

    public double getUnrealizedGainOrLossAmount() {
        return unrealizedGainOrLossAmount;
    }

    public double getYearToDateTotalInvestmentAmount() {
        return yearToDateTotalInvestmentAmount;
    }

}
