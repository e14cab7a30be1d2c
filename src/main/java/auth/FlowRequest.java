/*
 * Wraps any body object in a request whose service, version and content type come from fixed
 * string lookups. RequestHeader is a nested holder that pairs a function code with a control-flow
 * ID.
 */
package auth;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.SerializedName;

import kdkj.strings.StringIndexer;

public class FlowRequest extends ApiRequest {
    public static class RequestHeader {
        @SerializedName("functionCode")
        public String functionCode;
        @SerializedName("controlFlowId")
        public String controlFlowId;

        public RequestHeader(String functionCode, String controlFlowId) {
            this.functionCode = functionCode;
            this.controlFlowId = controlFlowId;
        }
    }

    public FlowRequest(Object obj ) {
        // The body object goes to the four-argument parent constructor, unlike the requests here
        // that take service, version and content type from their callers.
        super(StringIndexer._getString("4246"), StringIndexer._getString("4244"), StringIndexer._getString("4245"), obj);
    }

}
