/*
 * Mutable request body for a transfer to a payee, written to JSON by Gson. Each field carries a
 * @SerializedName key equal to its own name plus an @Expose mark, and most fields have a matching
 * setter. Callers construct it with the three values the ApiRequest base takes, then call only the
 * setters the transfer needs. Nothing is validated or derived here: amounts, codes and types are
 * kept exactly as the strings the caller supplies.
 */
package app.transfer.request2;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.FutureDatedTransaction;
import com.renvetro.mobile.payment.transfer.p2p.data.request.StandingInstruction;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayeeTransferRequest extends ApiRequest {
    @SerializedName("sourceAccountId")
    @Expose
    private String sourceAccountId;
    /**
     * The amount travels as a String, so its format, such as decimal places or separator, is
     * whatever the caller passes; nothing here parses or rounds it.
     */
    @SerializedName("transactionAmount")
    @Expose
    private String transactionAmount;
    @SerializedName("transactionCurrencyCode")
    @Expose
    private String transactionCurrencyCode;
    @SerializedName("customerName")
    @Expose
    private String customerName;
    @SerializedName("bankName")
    @Expose
    private String bankName;
    @SerializedName("bankCode")
    @Expose
    private String bankCode;
    @SerializedName("billReferenceNumber")
    @Expose
    private String billReferenceNumber;
    @SerializedName("additionalBillReferenceNumber")
    @Expose
    private String additionalBillReferenceNumber;
    @SerializedName("remarks")
    @Expose
    private String remarks;
    @SerializedName("transferType")
    @Expose
    private String transferType;
    @SerializedName("merchantType")
    @Expose
    private String merchantType;
    @SerializedName("payeeId")
    @Expose
    private String payeeId;
    @SerializedName("proxyAccountId")
    @Expose
    private String proxyAccountId;
    @SerializedName("chargeBearer")
    @Expose
    private String chargeBearer;
    @SerializedName("proxyPaymentType")
    @Expose
    private String proxyPaymentType;
    @SerializedName("proxyAccountIdType")
    @Expose
    private String proxyAccountIdType;
    @SerializedName("transferPurpose")
    @Expose
    private String transferPurpose;
    @SerializedName("transferCurrencyIndicator")
    @Expose
    private String transferCurrencyIndicator;
    /**
     * paymentScheduleType is set independently of standingInstruction and futureDatedTransaction;
     * nothing here ties them together, so the caller decides which schedule object, if any,
     * accompanies the chosen type.
     */
    @SerializedName("paymentScheduleType")
    @Expose
    private String paymentScheduleType;
    @SerializedName("standingInstruction")
    @Expose
    private StandingInstruction standingInstruction;
    @SerializedName("futureDatedTransaction")
    @Expose
    private FutureDatedTransaction futureDatedTransaction;
    /**
     * A primitive boolean, so unlike the reference fields it is never null and Gson always writes
     * it, as false when setPayeeEnrollmentFlag was never called.
     */
    @SerializedName("payeeEnrollmentFlag")
    @Expose
    private boolean payeeEnrollmentFlag;
    @SerializedName("payeeNickName")
    @Expose
    private String payeeNickName;

    /**
     * Passing null clears the nested object, and with Gson's defaults its key is then omitted from
     * the JSON.
     */
    public void setFutureDatedTransaction(FutureDatedTransaction futureDatedTransaction) {
        this.futureDatedTransaction = futureDatedTransaction;
    }

    public void setPayeeEnrollmentFlag(boolean payeeEnrollmentFlag) {
        this.payeeEnrollmentFlag = payeeEnrollmentFlag;
    }

    public void setStandingInstruction(StandingInstruction standingInstruction) {
        this.standingInstruction = standingInstruction;
    }

    public void setAdditionalBillReferenceNumber(String additionalBillReferenceNumber) {
        this.additionalBillReferenceNumber = additionalBillReferenceNumber;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBillReferenceNumber(String billReferenceNumber) {
        this.billReferenceNumber = billReferenceNumber;
    }

    public void setChargeBearer(String chargeBearer) {
        this.chargeBearer = chargeBearer;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }

    public void setPayeeNickName(String payeeNickName) {
        this.payeeNickName = payeeNickName;
    }

    public void setPaymentScheduleType(String paymentScheduleType) {
        this.paymentScheduleType = paymentScheduleType;
    }

    public void setProxyAccountId(String proxyAccountId) {
        this.proxyAccountId = proxyAccountId;
    }

    public void setProxyAccountIdType(String proxyAccountIdType) {
        this.proxyAccountIdType = proxyAccountIdType;
    }

    public void setProxyPaymentType(String proxyPaymentType) {
        this.proxyPaymentType = proxyPaymentType;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSourceAccountId(String sourceAccountId) {
        this.sourceAccountId = sourceAccountId;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionCurrencyCode(String transactionCurrencyCode) {
        this.transactionCurrencyCode = transactionCurrencyCode;
    }

    public void setTransferCurrencyIndicator(String transferCurrencyIndicator) {
        this.transferCurrencyIndicator = transferCurrencyIndicator;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    /**
     * Only forwards the three values to the ApiRequest constructor; every payload field starts as
     * null, or false for payeeEnrollmentFlag, until its setter runs.
     */
    public PayeeTransferRequest(String manufacturerKey, String sessionId, String profileId) {
        super(manufacturerKey, sessionId, profileId);
    }
}
