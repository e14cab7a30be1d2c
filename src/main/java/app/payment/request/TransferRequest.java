/*
 * Transfer request body. Fourteen fields carry @SerializedName keys that Gson uses as their JSON
 * names, and they are filled through setters after the three constructor strings are handed to
 * ApiRequest. String fields stay null until set. addPayee and reference are plain fields with a
 * getter and a setter and no @SerializedName.
 */
package app.payment.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.SerializedName;

public class TransferRequest extends ApiRequest {

    /**
     * A primitive, so unlike the String fields it always holds a value: false unless
     * setPayeeEnrollmentFlag(true) is called.
     */
    @SerializedName("payeeEnrollmentFlag")
    private boolean mPayeeEnrollmentFlag;

    @SerializedName("billReferenceNumber")
    private String mBillReferenceNumber;

    @SerializedName("payeeNickName")
    private String mPayeeNickName;

    @SerializedName("proxyAccountId")
    private String mProxyAccountId;

    @SerializedName("proxyAccountIdType")
    private String mProxyAccountIdType;

    @SerializedName("proxyPaymentType")
    private String mProxyPaymentType;

    @SerializedName("remarks")
    private String mRemarks;

    @SerializedName("sourceAccountId")
    private String mSourceAccountId;

    /**
     * The amount travels as text, so its format, such as "10.50", is whatever the caller passes;
     * no parsing or rounding happens here.
     */
    @SerializedName("transactionAmount")
    private String mTransactionAmount;

    @SerializedName("transactionCurrencyCode")
    private String mTransactionCurrencyCode;

    @SerializedName("transferCurrencyIndicator")
    private String mTransferCurrencyIndicator;

    @SerializedName("transferPurpose")
    private String mTransferPurpose;

    /**
     * Named without the m prefix, but its JSON key still comes from the annotation.
     */
    @SerializedName("endToEndId")
    private String endToEndId;

    @SerializedName("chargeBearer")
    private String mChargeBearer;

    /**
     * The three strings go to ApiRequest unchanged; every other field is set afterwards through
     * setters.
     */
    public TransferRequest(String str, String str2, String ch) {
        super(str, str2, ch);
    }

    public void setEndToEndId(String endToEndId) {
        this.endToEndId = endToEndId;
    }

    public void setPayeeEnrollmentFlag(boolean payeeEnrollmentFlag) {
        this.mPayeeEnrollmentFlag = payeeEnrollmentFlag;
    }

    public void setBillReferenceNumber(String billReferenceNumber) {
        this.mBillReferenceNumber = billReferenceNumber;
    }

    public void setPayeeNickName(String payeeNickName) {
        this.mPayeeNickName = payeeNickName;
    }

    public void setProxyAccountId(String proxyAcountId) {
        this.mProxyAccountId = proxyAcountId;
    }

    public void setProxyAccountIdType(String proxyAccountIdType) {
        this.mProxyAccountIdType = proxyAccountIdType;
    }

    public void setProxyPaymentType(String proxyPaymentType) {
        this.mProxyPaymentType = proxyPaymentType;
    }

    public void setRemarks(String remarks) {
        this.mRemarks = remarks;
    }

    public void setSourceAccountId(String sourceAccountId) {
        this.mSourceAccountId = sourceAccountId;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.mTransactionAmount = transactionAmount;
    }

    public void setTransactionCurrencyCode(String transactionCurrencyCode) {
        this.mTransactionCurrencyCode = transactionCurrencyCode;
    }

    public void setTransferCurrencyIndicator(String transferCurrencyIndicator) {
        this.mTransferCurrencyIndicator = transferCurrencyIndicator;
    }

    private boolean addPayee;

    public void setAddPayee(boolean addPayee) {
        this.addPayee = addPayee;
    }

    public boolean isAddPayee() {
        return addPayee;
    }

    private String reference;

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getReference() {
        return reference;
    }
}
