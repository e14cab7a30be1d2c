/*
 * Builds the body for the confirmation step of sign-on with accounts. Both factories go through
 * the private constructor, which fixes the service, operation and path, and both set the control
 * flow id; createWithUserPass also sets the federated type to the USER_PASS modality's JWT name.
 */
package auth2;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.google.gson.annotations.SerializedName;

public class OnlineSignOnConfirmRequest extends ApiRequest {

    @SerializedName("encryptedUserName")
    private String mEncryptedUserName;

    @SerializedName("encryptedPassword")
    private String mEncryptedPassword;

    @SerializedName("federatedAuthenticationType")
    private String mFederatedAuthenticationType;

    @SerializedName("authenticationToken")
    private String mAuthenticationToken;

    @SerializedName("controlFlowId")
    private String mControlFlowId;

    /**
     * Leaves the federated type unset, so it stays null, unlike in createWithUserPass.
     */
    public static OnlineSignOnConfirmRequest create(final String controlFlowId) {
        OnlineSignOnConfirmRequest request = new OnlineSignOnConfirmRequest();
        request.mControlFlowId = controlFlowId;
        return request;
    }

    public static OnlineSignOnConfirmRequest createWithUserPass(final String controlFlowId) {
        OnlineSignOnConfirmRequest request = new OnlineSignOnConfirmRequest();
        // The value comes from the Modality enum, so what is sent follows that enum rather than a
        // literal here.
        request.mFederatedAuthenticationType = Modality.USER_PASS.getJwtName();
        request.mControlFlowId = controlFlowId;
        return request;
    }

    private OnlineSignOnConfirmRequest() {
        super("NGALogin",
                "onlineBankingSignOnWithAccountsConfirmation",
                "/GMP/REST/globalMobile/api/uris.jws/v1/auth/login/withAccounts/confirmation");
    }
}
