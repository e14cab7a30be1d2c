/*
 * Request body that sends an OTP token together with a control-flow ID and an application ID; the
 * fields are public and are set by the caller.
 */
package auth;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.SerializedName;

public class OtpVerifyRequest extends ApiRequest {
    public OtpVerifyRequest(String service, String version, String contentType) {
        super(service, version, contentType);
    }
    @SerializedName("otpToken")
    public String otpToken;
    @SerializedName("controlFlowId")
    public String controlFlowId;
    @SerializedName("applicationId")
    public String applicationId;
}
