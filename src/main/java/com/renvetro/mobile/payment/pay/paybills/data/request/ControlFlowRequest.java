/*
 * Request body that adds one key, controlFlowId, to what ApiRequest carries; call setControlFlowId
 * after construction so the key has a value.
 */
package com.renvetro.mobile.payment.pay.paybills.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ControlFlowRequest extends ApiRequest {

    @Expose
    @SerializedName("controlFlowId")
    private String controlFlowId;

    public ControlFlowRequest(String authorization, String appId, String serviceId) {
        super(authorization, appId, serviceId);
    }

    public void setControlFlowId(String controlFlowId) {
        this.controlFlowId = controlFlowId;
    }
}
