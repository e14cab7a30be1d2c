/*
 * Holds a Gson-mapped reply made of a list of source accounts and a paging marker. Each account
 * carries balances, credit, a currency code and identifiers. Callers read the list through
 * getSourceAccounts and then each account's getters; nothing here changes the data after parsing.
 */
package com.renvetro.mobile.payment.pay.paybills.data.request;

import com.renvetro.mobile.framework.network.base.ApiResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson matches each JSON member by its SerializedName key, not by the Java field name. A key
 * missing from the reply leaves the field at its Java default.
 */
public class AdhocBillsEligibilityResponse extends ApiResponse {

    @SerializedName("sourceAccounts")
    @Expose
    private List<SourceAccount2> sourceAccounts;

    @SerializedName("nextStartIndex")
    @Expose
    private String nextStartIndex;

    /**
     * Returns null when the reply has no sourceAccounts member, because Gson then leaves the field
     * unset.
     */
    public List<SourceAccount2> getSourceAccounts() {
        return sourceAccounts;
    }

    /**
     * Each amount is a primitive double, so an amount missing from the JSON reads back as 0.0
     * rather than null. Callers cannot tell a missing balance from a zero one.
     */
    public static class SourceAccount2 {

        @SerializedName("accountGroup")
        @Expose
        private String accountGroup;
        @SerializedName("availableBalance")
        @Expose
        private double availableBalance;
        @SerializedName("availableCredit")
        @Expose
        private double availableCredit;
        @SerializedName("displaySourceAccountNumber")
        @Expose
        private String displaySourceAccountNumber;
        @SerializedName("nextPaymentAmount")
        @Expose
        private double nextPaymentAmount;
        @SerializedName("sourceAccountCurrencyCode")
        @Expose
        private String sourceAccountCurrencyCode;
        @SerializedName("sourceAccountId")
        @Expose
        private String sourceAccountId;
        @SerializedName("subAccountGroup")
        @Expose
        private String subAccountGroup;

        public String getAccountGroup() {
            return accountGroup;
        }

        public double getAvailableBalance() {
            return availableBalance;
        }

        public double getAvailableCredit() {
            return availableCredit;
        }

        public String getDisplaySourceAccountNumber() {
            return displaySourceAccountNumber;
        }

        public String getSourceAccountCurrencyCode() {
            return sourceAccountCurrencyCode;
        }

        public String getSourceAccountId() {
            return sourceAccountId;
        }

        public String getSubAccountGroup() {
            return subAccountGroup;
        }

    }

}
