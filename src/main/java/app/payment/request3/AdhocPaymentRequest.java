/*
 * Defines an ApiRequest built from an app id, type and uuid, with a nested AdhocPaymentFlags body
 * of two Gson-mapped values set through setters.
 */
package app.payment.request3;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdhocPaymentRequest extends ApiRequest {

    public AdhocPaymentRequest(String appId, String type, String uuid) {
        super(appId,type,uuid);
    }

    /**
     * payeeAdhocFlag is a primitive, so it serializes as false until set, while paymentType stays
     * null.
     */
    public static class AdhocPaymentFlags{
        @SerializedName("payeeAdhocFlag")
        @Expose
        private boolean payeeAdhocFlag;

        @SerializedName("paymentType")
        @Expose
        private String paymentType;

        public void setPayeeAdhocFlag(boolean payeeAdhocFlag) {
            this.payeeAdhocFlag = payeeAdhocFlag;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }
    }
}
