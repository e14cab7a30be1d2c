/*
 * Holds the reply of the bill payment preprocess call as Gson binds it: debit and credit amounts
 * in nested objects, an exchange rate, a fee and its currency, a flow id and two forex strings,
 * all read through getters.
 */
package com.renvetro.mobile.payment.id_payments.data.model;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * <p/>
 * IDPayBillPreConfirmationResponse is the response model of preconfirmation api
 */
public class IDPayBillPreConfirmationResponse extends BaseResponse {

    @Expose
    @SerializedName("creditDetails") private CreditDetails creditDetails;
    @Expose
    @SerializedName("debitDetails") private DebitDetails debitDetails;
    /**
     * Amounts, rates and fees are doubles, so a key absent from the JSON reads as 0.0 and cannot
     * be told apart from a real zero.
     */
    @Expose
    @SerializedName("foreignExchangeRate") private double foreignExchangeRate;
    @Expose
    @SerializedName("feeCurrencyCode") private String feeCurrencyCode;
    @Expose
    @SerializedName("transactionFee") private double transactionFee;
    @Expose
    @SerializedName("controlFlowId") private String controlFlowId;

    /**
     * These two fields lack Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation
     * skips them and their getters return null; a default Gson binds them by SerializedName like
     * the rest.
     */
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

    public double getForeignExchangeRate() {
        return foreignExchangeRate;
    }

    public double getTransactionFee() {
        return transactionFee;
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
     * Only the amount has a getter; currencyCode is bound from JSON but not readable outside this
     * class.
     */
    public static class DebitDetails {
        @Expose
        @SerializedName("currencyCode") private String currencyCode;
        @Expose
        @SerializedName("transactionDebitAmount") private double transactionDebitAmount;

        public double getTransactionDebitAmount() {
            return transactionDebitAmount;
        }
    }

    public static class CreditDetails {
        @Expose
        @SerializedName("currencyCode") private String currencyCode;
        @Expose
        @SerializedName("transactionCreditAmount") private double transactionCreditAmount;

        public double getTransactionCreditAmount() {
            return transactionCreditAmount;
        }
    }
}
