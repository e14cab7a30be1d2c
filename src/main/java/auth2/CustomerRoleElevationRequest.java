/*
 * Builds the body for a customer role elevation call; the private constructor fixes the service,
 * operation and path, so create is the one way to get an instance.
 */
package auth2;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.SerializedName;

public class CustomerRoleElevationRequest extends ApiRequest {

    @SerializedName("authenticationToken")
    private String mAuthenticationToken;

    @SerializedName("ccsId")
    private String mCcsid;

    @SerializedName("controlFlowId")
    private String mControlFlowId;

    /**
     * Fills only the token and the control flow id; the endpoint is already chosen by the
     * constructor.
     */
    public static CustomerRoleElevationRequest create(final String authenticationToken, final String controlFlowId) {
        CustomerRoleElevationRequest request = new CustomerRoleElevationRequest();
        request.mAuthenticationToken = authenticationToken;
        request.mControlFlowId = controlFlowId;
        return request;
    }

    private CustomerRoleElevationRequest() {
        super("NGALogin",
                "customerRoleElevation",
                "/GMP/REST/globalMobile/api/uris.jws/v1/servicingOrder/customerRole/elevate");
    }
}
