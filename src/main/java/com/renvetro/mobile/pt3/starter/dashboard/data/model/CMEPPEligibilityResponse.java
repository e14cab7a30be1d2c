/*
 * Eligibility result: a list of LoanBookingPlan entries, each giving an installment amount and a
 * tenor as text, plus a transaction id that is written through setTransactionId.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import java.util.List;

public class CMEPPEligibilityResponse {
    private List<CMEPPEligibilityResponse.LoanBookingPlan> loanBookingPlan;
    private String transactionId;

    public List<CMEPPEligibilityResponse.LoanBookingPlan> getLoanBookingPlan() {
        return loanBookingPlan;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }



    /**
     * Amount and tenor are Strings, so callers must parse them before doing any arithmetic.
     */
    public static class LoanBookingPlan {

        private String installmentAmount;
        private String tenor;

        public String getInstallmentAmount() {
            return installmentAmount;
        }

        public String getTenor() {
            return tenor;
        }

    }
}
