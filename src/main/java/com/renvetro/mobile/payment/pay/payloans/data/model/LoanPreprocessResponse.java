/*
 * Gson model for the loan payment preprocess response: transaction fee and its currency, exchange
 * rate, nested debit and credit details, a control flow id, and the forex type and conversion
 * indicator. Unlike the eligibility and payment models it is not Parcelable. forexType and
 * forexConversionIndicator have SerializedName but no Expose, so a Gson instance built with
 * excludeFieldsWithoutExposeAnnotation leaves them null, while a default Gson fills them.
 */
package com.renvetro.mobile.payment.pay.payloans.data.model;

import com.renvetro.mobile.framework.network.base.AccountDetails2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model class that captures response from Loans payment preprocess api.
 */

public class LoanPreprocessResponse extends AccountDetails2 {

    @SerializedName("transactionFee")
    @Expose
    private double transactionFee;
    @SerializedName("feeCurrencyCode")
    @Expose
    private String feeCurrencyCode;
    @SerializedName("foreignExchangeRate")
    @Expose
    private double foreignExchangeRate;
    @SerializedName("debitDetails")
    @Expose
    private DebitDetails debitDetails;
    @SerializedName("creditDetails")
    @Expose
    private CreditDetails creditDetails;
    @SerializedName("controlFlowId")
    @Expose
    private String controlFlowId;
    @SerializedName("forexType")
    private String forexType;
    @SerializedName("forexConversionIndicator")
    private String forexConversionIndicator;


    public CreditDetails getCreditDetails() {
        return creditDetails;
    }

    public DebitDetails getDebitDetails() {
        return debitDetails;
    }

    /**
     * Returns 0.0 when the rate is missing, so a caller that multiplies by it gets zero rather
     * than an error.
     */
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
     * The debit side of the preprocess result. Only the debit amount has a getter, so its
     * currencyCode is parsed but can't be read through this class.
     */
    public static class DebitDetails{

        @SerializedName("currencyCode")
        @Expose
        private String currencyCode;
        @SerializedName("transactionDebitAmount")
        @Expose
        private double transactionDebitAmount;

        public double getTransactionDebitAmount() {
            return transactionDebitAmount;
        }

    }

    public static class CreditDetails{
        @SerializedName("currencyCode")
        @Expose
        private String currencyCode;
        @SerializedName("transactionCreditAmount")
        @Expose
        private double transactionCreditAmount;

        /**
         * Returns 0.0 when transactionCreditAmount is absent from the JSON.
         */
        public double getTransactionCreditAmount() {
            return transactionCreditAmount;
        }


    }


}
