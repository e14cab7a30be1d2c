/*
 * Request body that bundles partner client ID, business token and state with OTP, auto-auth,
 * device-bind and device-token values for one call; the caller assigns every public field directly
 * after construction.
 */
package auth;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.SerializedName;

public class PartnerAuthRequest extends ApiRequest {
    public PartnerAuthRequest(String service, String version, String contentType) {
        super(service, version, contentType);
    }
    /**
     * This field, isSecurityNotification and preLoginFlag are flags typed as String, so Gson
     * writes them as JSON strings, not booleans.
     */
    @SerializedName("isPartnerAuthFlow")
    public String isPartnerAuthFlow;
    @SerializedName("otpDeliveryOption")
    public String otpDeliveryOption;
    @SerializedName("autoAuthKey")
    public String autoAuthKey;
    @SerializedName("deviceBindKey")
    public String deviceBindKey;
    @SerializedName("partnerAuthClientId")
    public String partnerAuthClientId;
    @SerializedName("partnerAuthBizToken")
    public String partnerAuthBizToken;
    @SerializedName("partnerAuthState")
    public String partnerAuthState;
    @SerializedName("deviceToken")
    public String deviceToken;
    @SerializedName("isSecurityNotification")
    public String isSecurityNotification;
    @SerializedName("otpToken")
    public String otpToken;
    @SerializedName("preLoginFlag")
    public String preLoginFlag;
}
