/*
 * Builds the confirmation request that carries a control flow id, an authentication token and its
 * type, a redirect URL and, in one factory, a state value. The no-argument constructor passes
 * fixed strings to ApiRequest, the last being the confirmation endpoint path.
 */
package auth2;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OblaVoConfirmationRequest extends ApiRequest {
 @SerializedName("controlFlowId")
    private String mControlFlowId;
    @SerializedName("authenticationToken")
    private String authenticationToken;
    @SerializedName("authenticationTokenType")
    private String authenticationTokenType;
    @Expose
    @SerializedName("redirectUrl")
    private String redirectUrl;
    @Expose
    @SerializedName("state")
    private String mState;
    public OblaVoConfirmationRequest() {
        super("NGALogin", "oblaVoAuthCodeValidation","/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/biometricsEnrollment/confirmation");
    }

    /**
     * Fills every field except the state, which stays null; use createWithState when a state must
     * be sent.
     */
    public static OblaVoConfirmationRequest create(String controlId ,String authenticationToken ,String authenticationTokenType, String redirectUrl) {
     OblaVoConfirmationRequest oblaVoConfirmationRequest = new OblaVoConfirmationRequest();
     oblaVoConfirmationRequest.mControlFlowId=controlId;
     oblaVoConfirmationRequest.redirectUrl=redirectUrl;
     oblaVoConfirmationRequest.authenticationToken=authenticationToken;
     oblaVoConfirmationRequest.authenticationTokenType=authenticationTokenType;
     return oblaVoConfirmationRequest;
    }

	/**
	 * Identical to create, except that it also sets the state.
	 */
	public static OblaVoConfirmationRequest createWithState(String controlId ,String authenticationToken ,String authenticationTokenType, String redirectUrl, String state) {
		OblaVoConfirmationRequest oblaVoConfirmationRequest = new OblaVoConfirmationRequest();
		oblaVoConfirmationRequest.mControlFlowId=controlId;
		oblaVoConfirmationRequest.redirectUrl=redirectUrl;
		oblaVoConfirmationRequest.authenticationToken=authenticationToken;
		oblaVoConfirmationRequest.authenticationTokenType=authenticationTokenType;
		oblaVoConfirmationRequest.mState=state;
		return oblaVoConfirmationRequest;
	}
}
