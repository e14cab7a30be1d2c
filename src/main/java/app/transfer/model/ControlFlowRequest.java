/*
 * Network request that carries a control-flow id as a field of the request itself. Gson serializes
 * it as controlFlowId once setControlFlowId has been called.
 */
package app.transfer.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ControlFlowRequest extends ApiRequest {

    @SerializedName("controlFlowId")
    @Expose
    private String controlFlowId;

    public ControlFlowRequest(String s, String s1, String s2) {
        super(s, s1, s2);
    }

    public void setControlFlowId(String controlFlowId) {
        this.controlFlowId = controlFlowId;
    }
}
