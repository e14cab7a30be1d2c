/*
 * Builds the QR login request. create chooses the V1 or V2 operation and path, stores the
 * credentials and app stats as given, and fixes the function code. The token, ccs id, strong
 * password and transaction reference are filled afterwards through setters, and the getters let
 * callers read back the stored name and password.
 */
package auth2;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.SerializedName;

public class QrLoginRequest extends ApiRequest {

    @SerializedName("authenticationToken")
    private String mAuthenticationToken;

    @SerializedName("encryptedUserName")
    private String mEncryptedUserName;

    @SerializedName("encryptedPassword")
    private String mEncryptedPwd;

    @SerializedName("encryptedStrongPassword")
    private String mEncryptedStrongPwd;

    @SerializedName("appStats")
    private String mAppStats;

    @SerializedName("federatedAuthenticationType")
    private String mFederatedAuthenticationType;

    @SerializedName("ccsId")
    private String mCcsId;

    @SerializedName("transactionReferenceId")
    private String mTransactionReferenceId;

    @SerializedName("functionCode")
    private String mFunctionCode;

    @SerializedName("secureContextInformation")
    private String mSecureContextInformation;

    @SerializedName("controlFlowId")
    private String mControlFlowId;

    /**
     * The pin parameter lands in mEncryptedPwd, which is sent under the JSON key
     * encryptedPassword; nothing here transforms either credential.
     */
    public static QrLoginRequest create(final String username,
                                        final String pin,
                                        final String appStats,
                                        final String federatedAuthType,
                                        final boolean v2Enabled) {
        // With v2Enabled true the operation is QRPlaceHolderAuthV2 on the openapi path ending in
        // /nga; with false it is QRPlaceHolderAuth on the plain customerAuthorization path.
        QrLoginRequest request = new QrLoginRequest("NGALogin",
                v2Enabled ? "QRPlaceHolderAuthV2" : "QRPlaceHolderAuth",
                v2Enabled ? "/GMP/REST/globalMobile/api/uris.jws/openapi/v1/partyAuthentication/customerAuthorization/nga" :
                        "/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/customerAuthorization");
        request.mEncryptedUserName = username;
        request.mEncryptedPwd = pin;
        request.mFederatedAuthenticationType = federatedAuthType;
        request.mAppStats = appStats;
        // Fixed for every request from create; SignOnRequest.createQrLogin uses the same
        // operations with QR_HRT instead.
        request.mFunctionCode = "QR_LOGIN";
        return request;
    }

    /**
     * Private, so create is the only way in, and create always passes NGALogin as the service
     * name.
     */
    private QrLoginRequest(final String serviceName, final String operation, final String path) {
        super(serviceName,
                operation,
                path);
    }

    public String getEncryptedUserName() {
        return mEncryptedUserName;
    }

    public String getEncryptedPwd() {
        return mEncryptedPwd;
    }

    public void setAuthenticationToken(final String authenticationToken) {
        mAuthenticationToken = authenticationToken;
    }

    public void setCcsId(final String ccsid) {
        mCcsId = ccsid;
    }

    /**
     * Overwrites the pin stored by create, so a caller can replace the value it read through
     * getEncryptedPwd.
     */
    public void setEncryptedPwd(final String encryptedPwd) {
        mEncryptedPwd = encryptedPwd;
    }

    public void setEncryptedStrongPwd(final String encryptedStrongPwd) {
        mEncryptedStrongPwd = encryptedStrongPwd;
    }

    public void setTransactionReferenceId(final String transactionReferenceId) {
        mTransactionReferenceId = transactionReferenceId;
    }
}
