/*
 * Write-only request body naming a biller code, payment type, recipient and alternate bill
 * references, source account and amount, on top of the device and identifier values passed to
 * ApiRequest. Each field is filled only through its setter.
 */
package paybills.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

import com.google.gson.annotations.SerializedName;

public class BillPaymentRequest extends ApiRequest {

    @SerializedName("billerCode")
    private String billerCode;
    @SerializedName("paymentType")
    private String paymentType;
    @SerializedName("recipientReferenceNumber")
    private String recipientReferenceNumber;
    @SerializedName("alternateBillReferenceNumber")
    private String alternateBillReferenceNumber;
    @SerializedName("sourceAccountId")
    private String sourceAccountId;
    /**
     * The amount is a String, so the caller's text is sent unchanged; no numeric formatting
     * happens here.
     */
    @SerializedName("transactionAmount")
    private String transactionAmount;

    public BillPaymentRequest(String deviceID, String uuId, String generateUUID) {
        super(deviceID, uuId, generateUUID);
    }

    public void setAlternateBillReferenceNumber(String alternateBillReferenceNumber) {
        this.alternateBillReferenceNumber = alternateBillReferenceNumber;
    }

    public void setBillerCode(String billerCode) {
        this.billerCode = billerCode;
    }

    public void setRecipientReferenceNumber(String recipientReferenceNumber) {
        this.recipientReferenceNumber = recipientReferenceNumber;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setSourceAccountId(String sourceAccountId) {
        this.sourceAccountId = sourceAccountId;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }
}
