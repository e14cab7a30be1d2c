/*
 * Request body that holds an OTP token with the control-flow ID and delivery option it belongs to;
 * the caller fills the public fields after construction.
 */
package auth;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.SerializedName;

public class OtpTokenRequest extends ApiRequest {
    public OtpTokenRequest(String service, String version, String contentType) {
        super(service, version, contentType);
    }
    @SerializedName("otpToken")
    public String otpToken;
    @SerializedName("controlFlowId")
    public String controlFlowId;
    @SerializedName("otpDeliveryOption")
    public String otpDeliveryOption;
}
