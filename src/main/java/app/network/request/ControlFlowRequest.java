/*
 * Gson request body carrying one controlFlowId value, set after construction; the ApiRequest base
 * receives facility ID, content type and request ID.
 */
package app.network.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ControlFlowRequest extends ApiRequest {

  @SerializedName("controlFlowId")
  @Expose
  private String controlFlowId;

  public ControlFlowRequest(String facilityId, String contentType, String requestID) {
    super(facilityId, contentType, requestID);
  }

  public void setControlFlowId(String controlFlowId) {
    this.controlFlowId = controlFlowId;
  }
}
