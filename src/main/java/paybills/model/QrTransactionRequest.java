/*
 * Request body for a QR transaction carrying beneficiary bank code and id, static-QR flag, QR code
 * and amount, filled through setters. Unlike QrPaymentRequest, every field is marked @Expose, so a
 * Gson that writes only @Expose fields still includes them.
 */
package paybills.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QrTransactionRequest extends ApiRequest {

    @Expose
    @SerializedName("beneficiaryBankCode")
    private String beneficiaryBankCode;
    @Expose
    @SerializedName("beneficiaryId")
    private String beneficiaryId;
    /**
     * Primitive, so the key is always written, as false unless setStaticQrFlag(true) was called.
     */
    @Expose
    @SerializedName("staticQrFlag")
    private boolean mStaticQrFlag;
    @Expose
    @SerializedName("qrCode")
    private String mQrCode;
    @Expose
    @SerializedName("transactionAmount")
    private String transactionAmount;

    public QrTransactionRequest(String deviceID, String uuId, String generateUUID) {
        super(deviceID, uuId, generateUUID);
    }

    public void setBeneficiaryBankCode(String beneficiaryBankCode) {
        this.beneficiaryBankCode = beneficiaryBankCode;
    }

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public void setQrCode(String qrCode) {
        mQrCode = qrCode;
    }

    public void setStaticQrFlag(boolean staticQrFlag) {
        mStaticQrFlag = staticQrFlag;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }
}
