/*
 * Request body for a transfer, serialized by Gson, that nests the customer's name in a
 * CustomerInfo object under the key "customerName" alongside a separate top-level "fullName" key.
 * It is built by constructing it with the three ApiRequest values and then calling the setters the
 * transfer needs; no value is checked or converted here.
 */
package app.transfer.request2;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransferRequest extends ApiRequest {

    /**
     * Holds a CustomerInfo object, so the JSON value under "customerName" is a nested object of
     * the form {"fullName": "..."} rather than a plain string.
     */
    @SerializedName("customerName")
    private CustomerInfo customerName;
    /**
     * A primitive double: it defaults to 0.0 and is always serialized, so a request whose amount
     * was never set still carries "transferAmount": 0.0. Being binary floating point, a value such
     * as 0.1 is not held exactly.
     */
    @SerializedName("transferAmount")
    @Expose
    private double tranferAmount;
    @SerializedName("transferAmountCurrencyCode")
    @Expose
    private String transferAmountCurrencyCode;
    @SerializedName("fullName")
    @Expose
    private String fullName;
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
    @SerializedName("accountId")
    @Expose
    private String accountId;
    @SerializedName("payeeId")
    @Expose
    private String payeeId;
    @SerializedName("proxyAccountId")
    @Expose
    private String proxyAccountId;
    @SerializedName("proxyPaymentType")
    @Expose
    private String proxyPaymentType;
    @SerializedName("proxyAccountIdType")
    @Expose
    private String proxyAccountIdType;
    @SerializedName("proxyNickName")
    @Expose
    private String proxyNickName;

    public void setCustomerName(CustomerInfo customerName) {
        this.customerName = customerName;
    }

    public void setTransferAmount(double tranferAmount) {
        this.tranferAmount = tranferAmount;
    }

    public void setTransferAmountCurrencyCode(String transferAmountCurrencyCode) {
        this.transferAmountCurrencyCode = transferAmountCurrencyCode;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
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

    public void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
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

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    /**
     * Only forwards the three values to the ApiRequest constructor; all payload fields start at
     * their defaults, null or 0.0, until set.
     */
    public TransferRequest(String manufacturerKey, String sessionId, String profileId) {
        super(manufacturerKey, sessionId, profileId);
    }

    /**
     * Value object for the "customerName" entry; its one field is written under "fullName", and
     * with only the implicit no-argument constructor, setFullName is the way to fill it.
     */
    public static class CustomerInfo {
        @SerializedName("fullName")
        private String fullName;

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }
    }

}
