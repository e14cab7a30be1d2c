/*
 * Request body for a bill payment inquiry, built in two steps. The constructor passes the user
 * name, content type and channel ID to ApiRequest, and the caller then sets whichever of the eight
 * string fields the inquiry needs. Gson writes each field under the key in its SerializedName
 * annotation, so the Java name can change while the annotation value fixes the wire name.
 */
package com.renvetro.mobile.payment.pay.paybills.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillPaymentInquiryRequest extends ApiRequest {

    /**
     * Every field here is a String with no initialiser, so a field whose setter is never called
     * stays null and reaches Gson as a missing value rather than a default.
     */
    @Expose
    @SerializedName("billPaymentAccountNumber")
    private String billPaymentAccountNumber;

    @Expose
    @SerializedName("billPaymentMode")
    private String billPaymentMode;

    @Expose
    @SerializedName("billPaymentReferenceNumber")
    private String billPaymentReferenceNumber;

    @Expose
    @SerializedName("merchantNumber")
    private String merchantNumber;

    @Expose
    @SerializedName("pinNumber")
    private String pinNumber;

    @Expose
    @SerializedName("payeeId")
    private String payeeId;

    @Expose
    @SerializedName("billerCode")
    private String billerCode;

    @Expose
    @SerializedName("customerReference")
    private String customerReference;

    /**
     * Sets only the ApiRequest values and touches none of the eight body fields, so they all start
     * null.
     */
    public BillPaymentInquiryRequest(String userName, String contentType, String channelID) {
        super(userName, contentType, channelID);
    }

    public void setBillPaymentAccountNumber(String billPaymentAccountNumber) {
        this.billPaymentAccountNumber = billPaymentAccountNumber;
    }

    public void setBillPaymentMode(String billPaymentMode) {
        this.billPaymentMode = billPaymentMode;
    }

    public void setBillPaymentReferenceNumber(String billPaymentReferenceNumber) {
        this.billPaymentReferenceNumber = billPaymentReferenceNumber;
    }

    public void setMerchantNumber(String merchantNumber) {
        this.merchantNumber = merchantNumber;
    }

    public void setPinNumber(String pinNumber) {
        this.pinNumber = pinNumber;
    }

    public void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }

    public void setBillerCode(String billerCode) {
        this.billerCode = billerCode;
    }

    public void setCustomerReference(String customerReference) {
        this.customerReference = customerReference;
    }
}
