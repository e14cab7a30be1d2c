/*
 * Builds the body of a card verification request: the constructor passes the security header, lob
 * and locale on to ApiRequest, and callers fill the remaining string fields before Gson serializes
 * each one under the key in its SerializedName annotation.
 */
package app.network.request3;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.SerializedName;

public class CardVerificationRequest extends ApiRequest {

    /**
     * The fields are public as well as settable, so a value can be assigned either way; any left
     * unset stay null, and Gson's default configuration omits null fields from the JSON.
     */
    @SerializedName("encryptedCvv")
    public String encryptedCvv;

    @SerializedName("encryptedCardIdentificationNumber")
    public String encryptedCardIdentificationNumber;

    @SerializedName("controlFlowId")
    public String controlFlowId;

    @SerializedName("functionName")
    public String functionName;

    @SerializedName("encryptedExpiryDate")
    public String encryptedExpiryDate;

    @SerializedName("encryptedBirthDate")
    public String encryptedBirthDate;

    @SerializedName("encryptedAtmPin")
    public String encryptedAtmPin;

    public CardVerificationRequest(String securityHeader, String lob, String locale) {
        super(securityHeader, lob, locale);
    }

    public void setEncryptedCvv(String encryptedCvv) {
        this.encryptedCvv = encryptedCvv;
    }

    public void setEncryptedAtmPin(String encryptedAtmPin) {
        this.encryptedAtmPin = encryptedAtmPin;
    }

    public void setEncryptedBirthDate(String encryptedBirthDate) {
        this.encryptedBirthDate = encryptedBirthDate;
    }

    public void setEncryptedCardIdentificationNumber(String encryptedCardIdentificationNumber) {
        this.encryptedCardIdentificationNumber = encryptedCardIdentificationNumber;
    }

    public void setControlFlowId(String controlFlowId) {
        this.controlFlowId = controlFlowId;
    }

    public void setEncryptedExpiryDate(String encryptedExpiryDate) {
        this.encryptedExpiryDate = encryptedExpiryDate;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    /**
     * A separate body type for a key device id; it does not extend ApiRequest, so it carries no
     * header, lob or locale.
     */
    public static class KeyDeviceRequest {
        @SerializedName("keyDeviceId")
        public String keyDeviceId;

        public void setKeyDeviceId(String keyDeviceId) {
            this.keyDeviceId = keyDeviceId;
        }
    }
}
