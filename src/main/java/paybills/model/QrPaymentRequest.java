/*
 * Request body for paying through a scanned QR code: amount, promotion code, beneficiary bank code
 * and id, the QR code text, and whether the code is static. These are added to the device and
 * identifier values passed to ApiRequest.
 */
package paybills.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

import com.google.gson.annotations.SerializedName;

public class QrPaymentRequest extends ApiRequest {

    @SerializedName("transactionAmount")
    private String transactionAmount;
    @SerializedName("promotionCode")
    private String promotionCode;
    @SerializedName("beneficiaryBankCode")
    private String beneficiaryBankCode;
    @SerializedName("beneficiaryId")
    private String beneficiaryId;
    @SerializedName("qrCode")
    private String qrCode;
    /**
     * A primitive boolean, so it is always written, as false until setStaticQr(true) runs. The
     * Java name isStaticQR differs from the key "staticQrFlag".
     */
    @SerializedName("staticQrFlag")
    private boolean isStaticQR;

    public QrPaymentRequest(String deviceID, String uuId, String generateUUID) {
        super(deviceID, uuId, generateUUID);
    }

    public void setBeneficiaryBankCode(String beneficiaryBankCode) {
        this.beneficiaryBankCode = beneficiaryBankCode;
    }

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public void setStaticQr(boolean isStaticQR) {
        this.isStaticQR = isStaticQR;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }
}
