/*
 * Gson-mapped result of the QR payment preprocess call, which QRISScanEnterAmountFragment stores
 * and reads to show the exchange rate and both sides of the amount. The rate and fee are doubles
 * and the debit and credit amounts sit in nested objects, while indicators, status and error text
 * stay strings. A numeric key missing from the JSON leaves its field at 0, and a missing nested
 * object makes its getter return null.
 */
package com.renvetro.mobile.payment.scanpay.idqr_scanpay.data.model;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionQRPaymentPreprocessResponse extends BaseResponse {

    /**
     * The fragment passes this rate, together with the conversion indicator and forex type, to
     * updateFxRate.
     */
    @Expose
    @SerializedName("foreignExchangeRate")
	private double foreignExchangeRate;

    @Expose
    @SerializedName("forexConversionIndicator")
    private String forexConversionIndicator;

    @Expose
    @SerializedName("debitDetails")
    private DebitDetails debitDetails;

    @Expose
    @SerializedName("creditDetails")
    private CreditDetails creditDetails;

    @Expose
    @SerializedName("transactionFee")
    private double transactionFee;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("forexType")
    private String forexType;

    @Expose
    @SerializedName("errorMsg")
    private String errorMsg;

    @Expose
    @SerializedName("controlFlowId")
    private String controlFlowId;

    @SerializedName("tipTag")
    private int tipTag;

	public CreditDetails getCreditDetails() {
		return creditDetails;
	}

	public DebitDetails getDebitDetails() {
		return debitDetails;
	}

	public double getForeignExchangeRate() {
		return foreignExchangeRate;
	}

    public int getTipTag() {
        return tipTag;
    }

    public void setTipTag(int tipTag) {
        this.tipTag = tipTag;
    }

    public String getControlFlowId() { return controlFlowId; }

    public String getErrorMsg() {
		return errorMsg;
    }

    public String getForexConversionIndicator() {
        return forexConversionIndicator;
    }

    public String getForexType() {
        return forexType;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Its credit amount is what the fragment applies as the receiver-side amount.
     */
    public static class CreditDetails{

        @Expose
        @SerializedName("currencyCode")
        private String currencyCode;

        @Expose
        @SerializedName("transactionCreditAmount")
        private double transactionCreditAmount;

        public double getTransactionCreditAmount() {
            return transactionCreditAmount;
        }
    }

    /**
     * Its debit amount is what the fragment feeds back as the sender-side amount.
     */
    public static class DebitDetails{

        @Expose
        @SerializedName("currencyCode")
        private String currencyCode;

        @Expose
        @SerializedName("transactionDebitAmount")
        private double transactionDebitAmount;

        public double getTransactionDebitAmount() {
            return transactionDebitAmount;
        }
    }


}
