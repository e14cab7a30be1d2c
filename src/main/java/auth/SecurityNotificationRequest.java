/*
 * Request body that carries a delivery option, a security-notification flag, a pre-login flag and
 * a masked phone number. The nested FlowTypeData holder writes its single value under "flowType".
 */
package auth;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.SerializedName;

public class SecurityNotificationRequest extends ApiRequest {
    public SecurityNotificationRequest(String service, String version, String contentType) {
        super(service, version, contentType);
    }

    @SerializedName("otpDeliveryOption")
    public String otpDeliveryOption;
    @SerializedName("isSecurityNotification")
    public String isSecurityNotification;
    @SerializedName("preLoginFlag")
    public String preLoginFlag;
    @SerializedName("maskedPhoneNumber")
    public String maskedPhoneNumber;

    /**
     * A static nested class, so it can be built and serialized without a
     * SecurityNotificationRequest instance.
     */
    public static class FlowTypeData{
        @SerializedName("flowType")
        public String mFlowType;

        public void setFlowType(String mFlowType) {
            this.mFlowType = mFlowType;
        }
    }
}
