/*
 * Holds the decoded fields of a payment QR code: amount, currency, country, merchant details,
 * references, and an error code and message. The class has no setters and no constructor of its
 * own, so values reach these private fields only by reflection, such as Gson reading JSON by each
 * @SerializedName key. Callers then read them through the getters. Amounts and codes are all
 * strings, so nothing is parsed or validated here.
 */
package com.renvetro.mobile.payment.pay.paybills.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QrCodeData {

    /**
     * Primitive, so it reads false when the JSON lacks the isDynamicQR key.
     */
    @SerializedName("isDynamicQR")
    @Expose
    private boolean isDynamicQR;

    @SerializedName("payloadFormatIndicator")
    @Expose
    private String payloadFormatIndicator;

    @SerializedName("pointOfInitiationMethod")
    @Expose
    private String pointOfInitiationMethod;

    @SerializedName("qrId")
    @Expose
    private String qrId;

    @SerializedName("acquirerId")
    @Expose
    private String acquirerId;

    /**
     * Text, not a number; a caller that needs arithmetic must parse it and handle a null or
     * malformed value.
     */
    @SerializedName("transactionAmount")
    @Expose
    private String transactionAmount;

    @SerializedName("transactionCurrencyCode")
    @Expose
    private String transactionCurrencyCode;

    @SerializedName("countryCode")
    @Expose
    private String countryCode;

    @SerializedName("merchantCategoryCode")
    @Expose
    private String merchantCategoryCode;

    @SerializedName("merchantName")
    @Expose
    private String merchantName;

    @SerializedName("merchantCity")
    @Expose
    private String merchantCity;

    @SerializedName("customerResidency")
    @Expose
    private String customerResidency;

    @SerializedName("reference1")
    @Expose
    private String reference1;
    @SerializedName("customerAccountNumber")
    @Expose
    private String customerAccountNumber;
    @SerializedName("accountIdentificationCode")
    @Expose
    private String accountIdentificationCode;

    @SerializedName("reference2")
    @Expose
    private String reference2;

    /**
     * Error details travel in the same object as the QR fields and are read through
     * getErrorMessage and getErrorCode.
     */
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;

    @SerializedName("errorCode")
    @Expose
    private String errorCode;

    @SerializedName("alternateBillReferenceNumber")
    private String alternateBillReferenceNumber;

    /**
     * This field, along with the other fee fields, tipOrConvenienceIndicator, postalCode,
     * payloadFormatIndicator and pointOfInitiationMethod, has no getter in this class.
     */
    @Expose
    @SerializedName("convenienceFeeFixed")
    private String convenienceFeeFixed;

    @Expose
    @SerializedName("convenienceFeePercentage")
    private String convenienceFeePercentage;

    @Expose
    @SerializedName("tipOrConvenienceIndicator")
    private String tipOrConvenienceIndicator;

    @Expose
    @SerializedName("postalCode")
    private String postalCode;

    public String getAcquirerId() {
        return acquirerId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCustomerResidency() {
        return customerResidency;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getMerchantCategoryCode() {
        return merchantCategoryCode;
    }

    public String getMerchantCity() {
        return merchantCity;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getQrId() {
        return qrId;
    }

    public String getCustomerAccountNumber() {
        return customerAccountNumber;
    }

    public String getAccountIdentificationCode() {
        return accountIdentificationCode;
    }

    public String getReference1() {
        return reference1;
    }

    public String getReference2() {
        return reference2;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public String getTransactionCurrencyCode() {
        return transactionCurrencyCode;
    }

    /**
     * Bean-style name for the boolean; Gson still maps the data by the field's annotation, not by
     * this method.
     */
    public boolean isDynamicQR() {
        return isDynamicQR;
    }
}
