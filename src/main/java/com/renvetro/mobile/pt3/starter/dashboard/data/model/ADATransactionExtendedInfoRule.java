/*
 * Gson maps the rule's JSON into a support flag, a list of eligible transaction codes and a nested
 * object holding balance items; the class has getters only. A key missing from the JSON leaves the
 * flag false and the lists or the nested object null, so readers check for null before iterating.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import app.accounts.summary.SummaryConfig;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "ADATransactionExtendedInfo" rule, read by Gson.
 */
public class ADATransactionExtendedInfoRule {
    @SerializedName("isTransactionExtendedInfoSupported")
    private boolean isTransactionExtendedInfoSupported;
    @SerializedName("eligibleTransactionCodes")
    private List<String> eligibleTransactionCodes;
    /**
     * Null when the JSON has no "extendedInfoList", so chain
     * getExtendedInfoList().getBalanceList() only after a null check.
     */
    @SerializedName("extendedInfoList")
    private ExtendedInfoList extendedInfoList;

    public boolean isTransactionExtendedInfoSupported() {
        return isTransactionExtendedInfoSupported;
    }

    public List<String> getEligibleTransactionCodes() {
        return eligibleTransactionCodes;
    }

    public ExtendedInfoList getExtendedInfoList() {
        return extendedInfoList;
    }

    /**
     * Wraps only the balance list; an empty JSON object here gives a non-null wrapper whose list
     * is null.
     */
    public static class ExtendedInfoList {
        @SerializedName("balanceList")
        private List<SummaryConfig.BalanceItem> balanceList;

        public List<SummaryConfig.BalanceItem> getBalanceList() {
            return balanceList;
        }
    }
}
