/*
 * Request body that carries an application ID and a control-flow ID, which Gson writes under the
 * JSON keys named in the annotations.
 */
package auth;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.SerializedName;

public class ApplicationFlowRequest extends ApiRequest {
    public ApplicationFlowRequest(String service, String version, String contentType) {
        super(service, version, contentType);
    }
    @SerializedName("applicationId")
    public String applicationId;
    @SerializedName("controlFlowId")
    public String controlFlowId;
}
