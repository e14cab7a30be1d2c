/*
 * Builds role elevation requests for one fixed path; the two factories differ only in the
 * operation name handed to ApiRequest, and both then set the authentication token.
 */
package auth2;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.SerializedName;

public class ElevateRoleRequest extends ApiRequest {

    @SerializedName("authenticationToken")
    private String mAuthenticationToken;

    public static ElevateRoleRequest create(final String authenticationToken) {
        ElevateRoleRequest request = new ElevateRoleRequest();
        request.mAuthenticationToken = authenticationToken;
        return request;
    }

    /**
     * Lets the caller name the operation, whereas create uses the no-argument constructor, which
     * fixes it to jwtValidationForBound.
     */
    public static ElevateRoleRequest createWithFlow(final String authenticationToken, final String flowName) {
        ElevateRoleRequest request = new ElevateRoleRequest(flowName);
        request.mAuthenticationToken = authenticationToken;
        return request;
    }

    /**
     * flowName goes straight into the operation slot, with no check for null or empty.
     */
    private ElevateRoleRequest(final String flowName) {
        super("NGALogin",
                flowName,
                "/GMP/REST/globalMobile/api/uris.jws/v1/servicingOrder/customerRole/elevate");
    }

    private ElevateRoleRequest() {
        super("NGALogin",
                "jwtValidationForBound",
                "/GMP/REST/globalMobile/api/uris.jws/v1/servicingOrder/customerRole/elevate");
    }
}
