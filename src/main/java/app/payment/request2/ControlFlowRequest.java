/*
 * API request holding one controlFlowId, written by Gson under that key; service name, API version
 * and package go to ApiRequest.
 */
package app.payment.request2;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class represent control flow request
 */

public class ControlFlowRequest extends ApiRequest {

    @SerializedName("controlFlowId")
    @Expose
    private String controlFlowId;

    public ControlFlowRequest(String serviceName, String apiVersion, String packageName) {
        super(serviceName, apiVersion, packageName);
    }

    /**
     * Until this is called, the field is null.
     */
    public void setControlFlowId(String controlFlowId) {
        this.controlFlowId = controlFlowId;
    }
}
