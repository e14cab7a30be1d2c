/*
 * Request for the fast payment status call. The outer class only forwards the three ApiRequest
 * values, and the nested type carries a single override flag for serialization.
 */
package com.renvetro.mobile.payment.transfer.p2p.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.SerializedName;

public class FastPaymentStatusRequest extends ApiRequest {

    public FastPaymentStatusRequest(String ideamiaAppId, String id, String invokedFrom) {
        super(ideamiaAppId, id, invokedFrom);
    }

    public static class FastSystemStatusOverride {
        @SerializedName("fastSystemStatusOverrideFlag")
        private boolean fastSystemStatusOverrideFlag;


        public void setFastSystemStatusOverrideFlag(boolean fastSystemStatusOverrideFlag) {
            this.fastSystemStatusOverrideFlag = fastSystemStatusOverrideFlag;
        }
    }

}
