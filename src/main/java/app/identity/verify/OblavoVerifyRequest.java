/*
 * Request body for two verification endpoints, serialized by Gson under the SerializedName keys.
 * The four-argument constructor targets the validation path and carries a redirect URL; the
 * five-argument constructor targets the biometrics enrollment path and carries status and reason
 * instead. withState builds on the four-argument form and adds the state value. Fields a
 * constructor does not set stay null.
 */
package app.identity.verify;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.SerializedName;

public class OblavoVerifyRequest  extends ApiRequest {

    @SerializedName("functionCode")
    private String mFunctionCode;

    @SerializedName("subFunctionCode")
    private String mSubFunctionCode;

    @SerializedName("controlFlowId")
    private String mControlFlowId;

    @SerializedName("idVerificationReason")
    private String mIdVerificationReason;

    @SerializedName("idVerificationStatus")
    private String mIdVerificationStatus;

    @SerializedName("authenticationType")
    private String mAuthenticationType;

    @SerializedName("authenticationToken")
    private String mAuthenticationToken;

    @SerializedName("redirectUrl")
    private String mRedirectUrl;

    @SerializedName("state")
    private String mstate;

    public String getControlFlowId() {
        return mControlFlowId;
    }


    /**
     * Delegates to the four-argument constructor, so the request goes to the validation path with
     * state set as well.
     */
    public static OblavoVerifyRequest withState(String ofControlFlowId, String ofAuthenticationType, String ofAuthenticationToken, String ofRedirectUrl, String ofState) {
        OblavoVerifyRequest request = new OblavoVerifyRequest(ofControlFlowId, ofAuthenticationType, ofAuthenticationToken, ofRedirectUrl);
        request.mstate = ofState;
        return request;
    }


    /**
     * Targets the oblavo validation path. Reason and status stay null.
     */
    public OblavoVerifyRequest(String ofControlFlowId, String ofAuthenticationType, String ofAuthenticationToken, String ofRedirectUrl) {

        super("OblavoAuthentication", "OblavoVerify", "/GMP/REST/globalMobile/api/uris.jws/v1/customers/validation/oblavo");

        mControlFlowId = ofControlFlowId;
        mAuthenticationType = ofAuthenticationType;
        mAuthenticationToken = ofAuthenticationToken;
        mRedirectUrl = ofRedirectUrl;

    }





    /**
     * Status comes before reason in the parameters, but each is stored in its own field; the
     * redirect URL and state stay null.
     */
    public OblavoVerifyRequest(String ofControlFlowId, String ofAuthenticationType, String ofAuthenticationToken, String ofStatus, String ofReason) {

        super("OblavoAuthentication", "OblavoVerify", "/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/biometricsEnrollment");

        mControlFlowId = ofControlFlowId;
        mIdVerificationReason = ofReason;
        mIdVerificationStatus = ofStatus;
        mAuthenticationType = ofAuthenticationType;
        mAuthenticationToken = ofAuthenticationToken;

    }





}
