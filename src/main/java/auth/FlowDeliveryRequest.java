/*
 * Request body that pairs a control-flow ID with an OTP delivery option, each written under its
 * annotated JSON key; callers set the public fields directly.
 */
package auth;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.SerializedName;

public class FlowDeliveryRequest extends ApiRequest {
    public FlowDeliveryRequest(String service, String version, String contentType) {
        super(service, version, contentType);
    }

    @SerializedName("controlFlowId")
    public String controlFlowId;
    @SerializedName("otpDeliveryOption")
    public String otpDeliveryOption;
}
