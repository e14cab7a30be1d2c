/*
 * Gson model for one bill payee. Each field is bound to its JSON key by @SerializedName and is
 * marked @Expose. The class declares no constructor or setters, so values arrive only through
 * deserialization, and keys missing from the JSON leave their fields null. Getters cover only the
 * nested additional-bill list, the reference number, the payee id, name and nickname, and the
 * proxy account fields.
 */
package app.bills.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillPayeeDetails {

    /**
     * accountId, billTypeCode, currencyCode, displayAccountNumber, merchantNumber, payeeStatus,
     * paymentMethods and paymentType have no getter. They are filled by Gson and written back if
     * the object is serialized again.
     */
    @Expose
    @SerializedName("accountId")
    private String mAccountId;
    /**
     * Additional details of the bill.
     */
    @Expose
    @SerializedName("additionalBillDetails")
    private List<BillAdditionalDetail> additionalBillDetails;
    /**
     * Additional reference number of the bill.
     */
    @Expose
    @SerializedName("additionalBillReferenceNumber")
    private String mAdditionalBillReferenceNumber;
    /**
     * Code of bill type.
     */
    @Expose
    @SerializedName("billTypeCode")
    private String mBillTypeCode;
    /**
     * currencyCode
     */
    @Expose
    @SerializedName("currencyCode")
    private String mCurrencyCode;
    @Expose
    @SerializedName("displayAccountNumber")
    private String mDisplayAccountNumber;
    /**
     * Merchant number of the payee.
     */
    @Expose
    @SerializedName("merchantNumber")
    private String mMerchantNumber;
    /**
     * ID of the payee.
     */
    @Expose
    @SerializedName("payeeId")
    private String mPayeeId;
    /**
     * Name of the payee.
     */
    @Expose
    @SerializedName("payeeName")
    private String mPayeeName;
    /**
     * Nickname of the payee.
     */
    @Expose
    @SerializedName("payeeNickname")
    private String mPayeeNickName;
    @Expose
    @SerializedName("payeeStatus")
    private String mPayeeStatus;
    /**
     * Payment methods of the payee.
     */
    @Expose
    @SerializedName("paymentMethods")
    private List<Object> paymentMethods;
    /**
     * paymentMethods, declared just above, is a List of Object. Gson therefore fills it with
     * untyped values, such as maps for JSON objects, rather than a model class.
     */
    @Expose
    @SerializedName("paymentType")
    private String mPaymentType;
    /**
     * Proxy account identifier.
     */
    @Expose
    @SerializedName("proxyAccountId")
    private String mProxyAccountId;
    /**
     * Type of ProxyAccountId.
     */
    @Expose
    @SerializedName("proxyAccountIdType")
    private String mProxyAccountIdType;

    /**
     * Returns the deserialized list itself, not a copy, and returns null when the JSON had no
     * additionalBillDetails key.
     */
    public List<BillAdditionalDetail> getAdditionalBillDetails() {
        return additionalBillDetails;
    }

    public String getAdditionalBillReferenceNumber() {
        return mAdditionalBillReferenceNumber;
    }

    public String getPayeeId() {
        return mPayeeId;
    }

    public String getPayeeName() {
        return mPayeeName;
    }

    public String getPayeeNickName() {
        return mPayeeNickName;
    }

    public String getProxyAccountId() {
        return mProxyAccountId;
    }

    public String getProxyAccountIdType() {
        return mProxyAccountIdType;
    }
}
