/*
 * API request for a prepaid list, which passes its filter object to the ApiRequest constructor
 * along with the three routing values.
 */
package app.payment.request2;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/* This class represent prepaid list information request
 *
 */

public class PrepaidListRequest extends ApiRequest {

    /**
     * filter is typed Object, so nothing here checks that it is a PrepaidListFilter.
     */
    public PrepaidListRequest(String serviceName, String apiVersion, String packageName, Object filter) {
        super(serviceName, apiVersion, packageName, filter);
    }

    /**
     * prepaidFlag is a primitive and stays false unless set, while nextStartIndex stays null.
     */
    public static class PrepaidListFilter{

        @SerializedName("prepaidFlag")
        @Expose
        private boolean prepaidFlag;

        @SerializedName("nextStartIndex")
        @Expose
        private String nextStartIndex;

        public void setPrepaidFlag(boolean prepaidFlag) {
            this.prepaidFlag = prepaidFlag;
        }

        public void setNextStartIndex(String nextStartIndex) {
            this.nextStartIndex = nextStartIndex;
        }
    }
}
