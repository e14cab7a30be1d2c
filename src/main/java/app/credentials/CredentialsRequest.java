/*
 * Builds request bodies for credential management calls, all sent to one fixed service path. Each
 * static factory creates a request with the same service id and its own operation id, then fills
 * only the JSON fields that operation uses; fields it does not set stay null.
 */
package app.credentials;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.SerializedName;

public class CredentialsRequest extends ApiRequest {
    @SerializedName("controlFlowId")
    private String mControlFlowId;
    @SerializedName("encryptedUserName")
    public String mEncryptedUserName;
    @SerializedName("encryptedPassword")
    public String mEncryptedPld;
    @SerializedName("encryptedNewPassword")
    public String mEncryptedNewPld;
    @SerializedName("functionCode")
    private String mfunctionCode;

    /**
     * Every factory shares this path, so the four operations differ only in operation id, function
     * code and which fields are filled, not in endpoint.
     */
    private static final String SERVICE_URL = "/GMP/REST/globalMobile/api/uris.jws/v1/security/onlineBanking/credentials/userNames/update/authentication";

    public CredentialsRequest(String serviceId, String operationId) {
        super(serviceId, operationId, SERVICE_URL);
    }

    /**
     * The user name and the second value are sent together under one control flow id. Callers must
     * pass strings that are already encrypted, because no encryption happens here.
     */
    public static CredentialsRequest addCredentials(String controlFlowId, String encryptedUserName, String encryptedPld) {
        CredentialsRequest userNameRequest = new CredentialsRequest("NGAManageAuthenticator", "credentialsRegistration");
        userNameRequest.mfunctionCode = "ADD_CREDENTIALS";
        userNameRequest.mControlFlowId = controlFlowId;
        userNameRequest.mEncryptedUserName = encryptedUserName;
        userNameRequest.mEncryptedPld = encryptedPld;
        return userNameRequest;
    }

    public static CredentialsRequest deactivateCredentials(String controlFlowId) {
        CredentialsRequest userNameRequest = new CredentialsRequest("NGAManageAuthenticator", "credentialsDeactivation");
        userNameRequest.mfunctionCode = "DISABLE_CREDENTIALS";
        userNameRequest.mControlFlowId = controlFlowId;

        return userNameRequest;
    }

    public static CredentialsRequest activateCredentials(String controlFlowId, String encryptedNewPld) {
        CredentialsRequest userNameRequest = new CredentialsRequest("NGAManageAuthenticator", "credentialsActivation");
        userNameRequest.mfunctionCode = "ENABLE_CREDENTIALS";
        userNameRequest.mControlFlowId = controlFlowId;
        userNameRequest.mEncryptedNewPld = encryptedNewPld;
        return userNameRequest;
    }

    /**
     * Unlike the other factories, this one sets no control flow id and no credential fields. Only
     * the function code supplied by the caller goes into the body.
     */
    public static CredentialsRequest updateCredentials(String functionCode) {
        CredentialsRequest userNameRequest = new CredentialsRequest("NGAManageAuthenticator", "credentialsUpdate");
        userNameRequest.mfunctionCode = functionCode;

        return userNameRequest;
    }

}
