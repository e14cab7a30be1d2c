/*
 * Request body for a control-flow step: the inherited ApiRequest fields plus one controlFlowId,
 * which Gson writes under the key "controlFlowId" once setControlFlowId has been called.
 */
package app.transfer.request2;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ControlFlowRequest extends ApiRequest {
    @SerializedName("controlFlowId")
    @Expose
    private String controlFlowId;

    public void setControlFlowId(String controlFlowId) {
        this.controlFlowId = controlFlowId;
    }

    public ControlFlowRequest(String manufacturerKey, String sessionId, String profileId) {
        super(manufacturerKey, sessionId, profileId);
    }
}
