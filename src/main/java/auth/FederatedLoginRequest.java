/*
 * Login request whose service, version and content type come from fixed string lookups, while the
 * caller supplies only the control-flow ID.
 */
package auth;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.SerializedName;

import kdkj.strings.StringIndexer;

public class FederatedLoginRequest extends ApiRequest {

    public FederatedLoginRequest(String controlFlowId) {
        super(StringIndexer._getString("4264"), StringIndexer._getString("4262"), StringIndexer._getString("4263"));
        // Only the control-flow ID is assigned; function code, ccsId, authentication type and user
        // name are private and have no setter in this class.
        mControlFlowId = controlFlowId;
    }

    @SerializedName("controlFlowId")
    private String mControlFlowId;

    @SerializedName("functionCode")
    private String mFunctionCode;

    @SerializedName("ccsId")
    private String mCcsid;

    @SerializedName("federatedAuthenticationType")
    private String mAuthenticationType;

    @SerializedName("userName")
    private String mUserName;
}
