/*
 * Gson model of a credit-card statement reply, holding a list of per-card summaries. Each summary
 * carries card identity, payment and installment-plan eligibility figures, and its own list of
 * statements. Each CreditCardStatement carries balances, due date, period and currency, plus
 * reward points and the installment plans it qualifies for. The static copyList helper gives
 * callers a separate list they can reorder or filter without touching the list held by the
 * response.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model.cardOnlyDashboard;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StatementResponse extends BaseResponse {
    @SerializedName("creditCardStatementSummary")
    @Expose
    private List<CardStatementSummary> creditCardStatementSummary;

    /**
     * Shallow copy: for a three-entry source the copy also has three entries, the same objects.
     * Adding or removing entries leaves the source alone, but edits made to an entry show in both
     * lists. A null argument makes addAll throw NullPointerException.
     */
    public static List<CardStatementSummary> copyList(List<CardStatementSummary> copiedList){
        List<CardStatementSummary> cardStatementSummaries=new ArrayList<>();
        cardStatementSummaries.addAll(copiedList);
        return cardStatementSummaries;
    }

    public List<CardStatementSummary> getCreditCardStatementSummary() {
        return creditCardStatementSummary;
    }

    public void setCreditCardStatementSummary(List<CardStatementSummary> creditCardStatementSummary) {
        this.creditCardStatementSummary = creditCardStatementSummary;
    }

    /**
     * One card's summary. The installment-plan figures read as 0.0 and the flag as false when
     * their keys are missing. Only the account number, the statement list and the card id have
     * getters.
     */
    public static class CardStatementSummary {

        @SerializedName("creditCardStatement")
        @Expose
        private List<CreditCardStatement> creditCardStatement = null;
        @SerializedName("cardId")
        @Expose
        private String cardId;
        @SerializedName("displayAccountNumber")
        @Expose
        private String displayAccountNumber;

        @SerializedName("eligibleSourceAcctsForPaymentFlag")
        @Expose
        private boolean eligibleSourceAcctsForPaymentFlag;
        @SerializedName("eppEligibleAmount")
        @Expose
        private double eppEligibleAmount;
        @SerializedName("eppMinimumEligibleAmount")
        @Expose
        private double eppMinimumEligibleAmount;
        @SerializedName("eppMinimumInstallmentAmount")
        @Expose
        private double eppMinimumInstallmentAmount;

        public String getDisplayAccountNumber() {
            return displayAccountNumber;
        }

        public List<CreditCardStatement> getCreditCardStatement() {
            return creditCardStatement;
        }

        public String getCardId() {
            return cardId;
        }

        
    }

    /**
     * Amounts are doubles, so money values are binary floating point; a missing amount reads as
     * 0.0, the same as a zero sent by the server.
     */
    public static class CreditCardStatement {
        @SerializedName("outstandingBalance")
        @Expose
        private double outstandingBalance;
        @SerializedName("lastStatementBalance")
        @Expose
        private double lastStatementBalance;
        @SerializedName("minimumDueAmount")
        @Expose
        private double minimumDueAmount;
        @SerializedName("creditLimit")
        @Expose
        private double creditLimit;
        @SerializedName("paymentDueDate")
        @Expose
        private String paymentDueDate;
        @SerializedName("statementId")
        @Expose
        private String statementId;
        @SerializedName("statementDate")
        @Expose
        private String statementDate;
        @SerializedName("period")
        @Expose
        private String period;
        @SerializedName("currencyCode")
        @Expose
        private String currencyCode;
        /**
         * Neither rewardPoints nor creditLimit has a getter in this class.
         */
        @SerializedName("rewardPoints")
        @Expose
        private RewardPoints rewardPoints;
        @SerializedName("eligibleForEqualPaymentPlans")
        @Expose
        private List<EligiblePlan> eligibleForEqualPaymentPlans;

        public String getCurrencyCode() {
            return currencyCode;
        }

        public double getLastStatementBalance() {
            return lastStatementBalance;
        }
        public String getPaymentDueDate() {
            return paymentDueDate;
        }

        public double getOutstandingBalance() {
            return outstandingBalance;
        }

        public double getMinimumDueAmount() {
            return minimumDueAmount;
        }

        public String getStatementDate() {
            return statementDate;
        }

        public String getPeriod() {
            return period;
        }

        public List<EligiblePlan> getEligibleForEqualPaymentPlans() {
            return eligibleForEqualPaymentPlans;
        }
    }

    public static class RewardPoints {
        @SerializedName("rewardCategoryCode")
        @Expose
        private String rewardCategoryCode;
    }

    /**
     * Each plan entry holds its eligibility value as a string rather than a boolean, so callers
     * compare the text themselves.
     */
    public static class EligiblePlan {
        @SerializedName("eligibleForEqualPaymentPlan")
        @Expose
        private String eligibleForEqualPaymentPlan;

        public String getEligibleForEqualPaymentPlan() {
            return eligibleForEqualPaymentPlan;
        }
    }
}
