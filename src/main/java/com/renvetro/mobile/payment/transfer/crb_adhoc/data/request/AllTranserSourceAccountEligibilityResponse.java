/*
 * Holds a list of source accounts that Gson parses from JSON, each with identifiers, currency
 * codes, balances and classification strings matched by their @SerializedName keys. @Expose marks
 * every field for a Gson instance that serializes only exposed fields. There are getters and no
 * setters, so the values come only from deserialization.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.data.request;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllTranserSourceAccountEligibilityResponse extends BaseResponse {
    /**
     * Null when the JSON has no sourceAccounts key.
     */
    @SerializedName("sourceAccounts")
    @Expose
    private List<SourceAccount2> sourceAccounts;

    public List<SourceAccount2> getSourceAccounts() {
        return sourceAccounts;
    }

    /**
     * One account entry. A field absent from the JSON keeps Java's default, null for strings and
     * 0.0 for doubles, so a missing balance cannot be told apart from a zero one.
     */
    public static class SourceAccount2 {

        @SerializedName("sourceAccountId")
        @Expose
        private String sourceAccountId;
        @SerializedName("localCurrencyCode")
        @Expose
        private String localCurrencyCode;
        @SerializedName("sourceAccountCurrencyCode")
        @Expose
        private String sourceAccountCurrencyCode;
        @SerializedName("availableCredit")
        @Expose
        private double availableCredit;
        @SerializedName("currentBalance")
        @Expose
        private double currentBalance;
        @SerializedName("availableBalance")
        @Expose
        private double availableBalance;
        @SerializedName("accountStatus")
        @Expose
        private String accountStatus;
        @SerializedName("productName")
        @Expose
        private String productName;
        @SerializedName("accountGroup")
        @Expose
        private String accountGroup;
        @SerializedName("subAccountGroup")
        @Expose
        private String subAccountGroup;
        @SerializedName("residencyStatus")
        @Expose
        private String residencyStatus;
        @SerializedName("paymentType")
        @Expose
        private String paymentType;
        @SerializedName("displaySourceAccountNumber")
        @Expose
        private String displaySourceAccountNumber;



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

        /**
         * Declared after the getters but parsed the same way, because Gson matches fields by name
         * and not by position.
         */
        @SerializedName("convertedBalance")
        @Expose
        private double convertedBalance;
        @SerializedName("transferCurrencyIndicator")
        @Expose
        private String transferCurrencyIndicator;

        public double getConvertedBalance() {
            return convertedBalance;
        }

        public String getTransferCurrencyIndicator() {
            return transferCurrencyIndicator;
        }
    }

}
