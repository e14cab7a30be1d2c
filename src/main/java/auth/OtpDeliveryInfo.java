/*
 * Carries a masked phone number, an OTP delivery option and a pre-login flag. The flag is typed as
 * a String, so it is sent as text rather than as a JSON boolean.
 */
package auth;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.SerializedName;

public class OtpDeliveryInfo extends ApiRequest {
    public OtpDeliveryInfo(String service, String version, String contentType) {
        super(service, version, contentType);
    }

    @SerializedName("maskedPhoneNumber")
    public String maskedPhoneNumber;
    @SerializedName("otpDeliveryOption")
    public String otpDeliveryOption;
    @SerializedName("preLoginFlag")
    public String preLoginFlag;
}
