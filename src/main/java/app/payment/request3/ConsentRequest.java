/*
 * Defines an ApiRequest built from an app id, type and uuid, with a nested ConsentBody holding one
 * consent type.
 */
package app.payment.request3;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConsentRequest extends ApiRequest {
    public ConsentRequest(String appId, String type, String uuid) {
        super(appId, type, uuid);
    }

    public static class ConsentBody {
        /**
         * The JSON key comes from SerializedName, so renaming the field ConsentType leaves the
         * wire key unchanged.
         */
        @SerializedName("customerConsentType")
        @Expose
        private String ConsentType;

        public void setConsentType(String consentType) {
            this.ConsentType = consentType;
        }
    }
}
