/*
 * Carries the fields for a card-PIN control-flow call on top of the base ApiRequest identifiers.
 * Callers construct it with request id, client and transaction code, then fill the four write-only
 * fields through setters; Gson writes each under the name in its SerializedName annotation. A
 * nested holder serializes a single key-device id separately.
 */
package cardpin.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.SerializedName;

public class ControlFlowRequest extends ApiRequest {

    /**
     * No getters exist, so these values only leave the object through serialization; any field
     * never set stays null.
     */
    @SerializedName("encryptedAtmPin")
    private String encryptedAtmPin;

    @SerializedName("encryptedCardIdentificationNumber")
    private String encryptedCardIdentificationNumber;

    @SerializedName("controlFlowId")
    private String controlFlowId;

    @SerializedName("functionCode")
    private String functionCode;

    /**
     * The three identifiers go straight to ApiRequest and are kept there, not in this class.
     */
    public ControlFlowRequest(String requestId, String client, String txCode) {
        super(requestId, client, txCode);
    }

    public void setEncryptedAtmPin(String encryptedAtmPin) {
        this.encryptedAtmPin = encryptedAtmPin;
    }

    public void setEncryptedCardIdentificationNumber(String encryptedCardIdentificationNumber) {
        this.encryptedCardIdentificationNumber = encryptedCardIdentificationNumber;
    }

    public void setControlFlowId(String controlFlowId) {
        this.controlFlowId = controlFlowId;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    /**
     * Static nested, so it can be built without a ControlFlowRequest; Gson writes its one public
     * field as keyDeviceId.
     */
    public static class DeviceKeyHolder {
        @SerializedName("keyDeviceId")
        public String keyDeviceId;

        public void setKeyDeviceId(String keyDeviceId) {
            this.keyDeviceId = keyDeviceId;
        }
    }
}
