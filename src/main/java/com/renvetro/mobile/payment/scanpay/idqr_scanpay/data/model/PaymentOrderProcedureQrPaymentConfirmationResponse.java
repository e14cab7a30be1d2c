/*
 * Gson-mapped body of the QR payment-order confirmation call, extending BaseResponse so it carries
 * that type's shared fields too. Each @Expose/@SerializedName pair binds a private field to the
 * JSON key of the same name, and read-only getters hand the parsed values to callers. Every value,
 * including dates, times and account numbers, is kept as a raw string, so any formatting or
 * parsing is left to the caller. A key missing from the JSON leaves its field null.
 */
package com.renvetro.mobile.payment.scanpay.idqr_scanpay.data.model;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentOrderProcedureQrPaymentConfirmationResponse extends BaseResponse {
    /**
     * Nested JSON object parsed into PaymentOrderSourceAccount; null when the key is absent.
     */
    @Expose
    @SerializedName("sourceAccount")
    private PaymentOrderSourceAccount sourceAccount;

    @Expose
    @SerializedName("invoiceNumber")
    private String mInvoiceNumber;

    @Expose
    @SerializedName("transferStatus")
    private String mTransferStatus;

    @Expose
    @SerializedName("acquirerName")
    private String mAcquirerName;

    @Expose
    @SerializedName("transactionTime")
    private String mTransactionTime;

    @Expose
    @SerializedName("transactionDate")
    private String mTransactionDate;

    @Expose
    @SerializedName("merchantPrimaryAccountNumber")
    private String mMerchantPrimaryAccountNumber;

    @Expose
    @SerializedName("customerPrimaryAccountNumber")
    private String mCustomerPrimaryAccountNumber;

    @Expose
    @SerializedName("retrievalReferenceNumber")
    private String mRetrievalReferenceNumber;

    @Expose
    @SerializedName("transactionReferenceId")
    private String mTransactionReferenceId;

    public String getInvoiceNumber() {
        return mInvoiceNumber;
    }

    public String getTransactionTime() {
        return mTransactionTime;
    }

    public String getTransactionDate() {
        return mTransactionDate;
    }

    public String getTransactionReferenceId() {
        return mTransactionReferenceId;
    }

    public String getCustomerPrimaryAccountNumber() {
        return mCustomerPrimaryAccountNumber;
    }

    public String getTransferStatus() {
        return mTransferStatus;
    }

    public String getAcquirerName() {
        return mAcquirerName;
    }

    public String getRetrievalReferenceNumber() {
        return mRetrievalReferenceNumber;
    }


    /**
     * Holds the debited account's display number, available balance and currency code as strings,
     * so the balance has to be parsed before any arithmetic.
     */
    public static class PaymentOrderSourceAccount {

        @Expose
        @SerializedName("displaySourceAccountNumber")
        private String displaySourceAccountNumber;

        @Expose
        @SerializedName("sourceAccountAvailableBalance")
        private String sourceAccountAvailableBalance;

        @Expose
        @SerializedName("sourceCurrencyCode")
        private String sourceCurrencyCode;


    }
}
