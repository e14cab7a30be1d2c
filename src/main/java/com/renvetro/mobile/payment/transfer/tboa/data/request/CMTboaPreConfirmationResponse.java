/*
 * Gson fills this model from a pre-confirmation reply: nested credit and debit legs, the foreign
 * exchange rate, fees, benchmark rates and a control flow id. Callers read values through the
 * getters after BaseResponse parsing. There are no setters, so the fields change only through
 * Gson's reflective assignment. Numeric fields are primitives, so keys missing from the JSON leave
 * them at 0.0, while missing strings and nested objects stay null.
 */
package com.renvetro.mobile.payment.transfer.tboa.data.request;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CMTboaPreConfirmationResponse extends BaseResponse {

    @Expose
    @SerializedName("creditDetails")
    private CreditDetails creditDetails;

    @Expose
    @SerializedName("debitDetails")
    private DebitDetails debitDetails;

    /**
     * A missing key and an explicit zero both read as 0.0 through getForeignExchangeRate.
     */
    @Expose
    @SerializedName("foreignExchangeRate")
    private double foreignExchangeRate;

    @Expose
    @SerializedName("transactionFee")
    private double transactionFee;

    @Expose
    @SerializedName("localCurrencyTransactionFee")
    private double localCurrencyTransactionFee;

    @Expose
    @SerializedName("feeCurrencyCode")
    private String feeCurrencyCode;

    @Expose
    @SerializedName("buyBenchmarkRate")
    private double buyBenchmarkRate;

    @Expose
    @SerializedName("sellBenchmarkRate")
    private double sellBenchmarkRate;

    @Expose
    @SerializedName("controlFlowId")
    private String controlFlowId;

    @SerializedName(value = "localCurrencyCode")
    private String localCurrencyCode;

    @SerializedName(value = "forexConversionIndicator")
    private String forexConversionIndicator;

    @SerializedName(value = "forexType")
    private String forexType;

    /**
     * Gson instantiates the class through this no-arg constructor before assigning fields from the
     * JSON.
     */
    public CMTboaPreConfirmationResponse() {

    }

    public CreditDetails getCreditDetails() {
        return creditDetails;
    }

    public DebitDetails getDebitDetails() {
        return debitDetails;
    }

    public double getForeignExchangeRate() {
        return foreignExchangeRate;
    }


    public String getControlFlowId() {
        return controlFlowId;
    }

    public String getForexConversionIndicator() {
        return forexConversionIndicator;
    }

    public String getForexType() {
        return forexType;
    }

    /**
     * Credit leg of the quote: the credited amount, its local-currency counterpart and a currency
     * code. It is static so that it can be created without an enclosing response instance.
     */
    public static class CreditDetails {

        @Expose
        @SerializedName("transactionCreditAmount")
        private double transactionCreditAmount;

        @Expose
        @SerializedName("localCurrencyTransactionCreditAmount")
        private double localCurrencyTransactionCreditAmount;

        @Expose
        @SerializedName("currencyCode")
        private String currencyCode;

        public CreditDetails() {

        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public double getLocalCurrencyTransactionCreditAmount() {
            return localCurrencyTransactionCreditAmount;
        }

        public double getTransactionCreditAmount() {
            return transactionCreditAmount;
        }
    }

    /**
     * Debit leg, parallel to CreditDetails, with an extra total debit amount field.
     */
    public static class DebitDetails {

        @Expose
        @SerializedName("totalTransactionDebitAmount")
        private double totalTransactionDebitAmount;

        @Expose
        @SerializedName("transactionDebitAmount")
        private double transactionDebitAmount;

        @Expose
        @SerializedName("localCurrencyTransactionDebitAmount")
        private double localCurrencyTransactionDebitAmount;

        @Expose
        @SerializedName("currencyCode")
        private String currencyCode;

        public DebitDetails() {

        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public double getLocalCurrencyTransactionDebitAmount() {
            return localCurrencyTransactionDebitAmount;
        }

        public double getTransactionDebitAmount() {
            return transactionDebitAmount;
        }
    }
}
