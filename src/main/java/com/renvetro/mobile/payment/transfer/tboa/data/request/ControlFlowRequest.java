/*
 * Request whose own body field is a single controlFlowId, serialized under that key, on top of the
 * version, base path and endpoint passed to ApiRequest; the id stays null until setControlFlowId
 * runs.
 */
package com.renvetro.mobile.payment.transfer.tboa.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ControlFlowRequest extends ApiRequest {

    @Expose
    @SerializedName("controlFlowId")
    private String controlFlowId;

    public ControlFlowRequest(String tvhBaseApiVersion, String basePath, String endPoint) {
        super(tvhBaseApiVersion, basePath, endPoint);
    }

    public void setControlFlowId(String controlFlowId) {
        this.controlFlowId = controlFlowId;
    }
}
