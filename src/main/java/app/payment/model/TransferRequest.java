/*
 * Request body for a transfer call, built by calling setters on a new instance. Gson serializes
 * it, writing each field under the JSON key named in its @SerializedName. The constructor's three
 * strings are passed unchanged to the ApiRequest base. There are no getters, so the fields can
 * only be set from Java, not read back.
 */
package app.payment.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransferRequest extends ApiRequest {
    /**
     * The amount is a primitive double, so an unset amount is sent as 0.0. Unset String fields
     * stay null, and Gson leaves null fields out by default.
     */
    @Expose
    @SerializedName("amount")
    private double mAmount;
    @Expose
    @SerializedName("beneficiaryAccountNumber")
    private String mBeneficiaryAccountNumber;
    @Expose
    @SerializedName("beneficiaryBankIdentificationCode")
    private String mBeneficiaryBankIdentificationCode;
    @Expose
    @SerializedName("beneficiaryBankName")
    private String mBeneficiaryBankName;
    @Expose
    @SerializedName("payeeBankMiniDetails")
    private PayeeInfo mPayeeBankMiniDetails;
    @Expose
    @SerializedName("paymentType")
    private String mPaymentType;
    @Expose
    @SerializedName("sourceAccountId")
    private String mSourceAccountId;

    /**
     * Serialized as a nested object: for example, setPayeeId("P1") yields "payeeBankMiniDetails":
     * {"payeeId": "P1"}.
     */
    public static class PayeeInfo {
        @Expose
        @SerializedName("payeeId")
        private String mPayeeId;

        public void setPayeeId(String payeeId) {
            this.mPayeeId = payeeId;
        }
    }

    public TransferRequest(String str, String str2, String str3) {
        super(str, str2, str3);
    }

    public void setAmount(double amount) {
        this.mAmount = amount;
    }

    public void setBeneficiaryAccountNumber(String beneficiaryAccountNumber) {
        this.mBeneficiaryAccountNumber = beneficiaryAccountNumber;
    }

    public void setBeneficiaryBankIdentificationCode(String beneficiaryBankIdentificationCode) {
        this.mBeneficiaryBankIdentificationCode = beneficiaryBankIdentificationCode;
    }

    public void setBeneficiaryBankName(String beneficiaryBankName) {
        this.mBeneficiaryBankName = beneficiaryBankName;
    }

    public void setPayeeBankMiniDetails(PayeeInfo payeeInfo) {
        this.mPayeeBankMiniDetails = payeeInfo;
    }

    public void setPaymentType(String paymentType) {
        this.mPaymentType = paymentType;
    }

    public void setSourceAccountId(String sourceAccountId) {
        this.mSourceAccountId = sourceAccountId;
    }
}
