/*
 * Builds the body for the sign-on and party authentication calls, where each static factory picks
 * an operation and path and fills the fields that flow needs. Every factory uses the NGALogin
 * service. The factories taking v2Enabled switch to a V2 operation name and an openapi path, while
 * the JWT validation factories always use the plain customerAuthorization path. Fields a factory
 * leaves alone stay null or false, and the public setters let callers add device and feature flags
 * afterwards; the protected constructors let subclasses reuse the body with their own endpoint.
 */
package auth2;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.google.gson.annotations.SerializedName;

public class SignOnRequest extends ApiRequest {

    @SerializedName("encryptedUserName")
    private String mEncryptedUserName;

    @SerializedName("encryptedPassword")
    private String mEncryptedPassword;

    @SerializedName("encryptedStrongPassword")
    private String mEncryptedStrongPassword;

    /**
     * Sent as a string, not a boolean, and set only through setEvnoRenEnabled.
     */
    @SerializedName("isEvnoRenEnabled")
    private String isEvnoRenEnabled;

    /**
     * Holds a Modality JWT name in six of the nine factories, or a caller-supplied string in the
     * two JWT validation factories that take one; createZeroFiveJwtValidation leaves it null.
     */
    @SerializedName("federatedAuthenticationType")
    private String mFederatedAuthenticationType;

    @SerializedName("authenticationToken")
    private String mAuthenticationToken;

    /**
     * Set by createFingerprintSignOn or setClientId.
     */
    @SerializedName("clientId")
    private String mClientId;

    /**
     * masFlag and consentFlag are primitives and default to false, while the Boolean flags below
     * stay null until their setters run.
     */
    @SerializedName("masFlag")
    private boolean masFlag;

    @SerializedName("appStats")
    private String appStats;

    /**
     * Separate from mEncryptedUserName and sent under its own key; setEncUsername writes only this
     * one.
     */
    @SerializedName("encUsername")
    private String mEncUsername;

    @SerializedName("pushNotificationToken")
    private String pushNotificationToken;

    @SerializedName("pwdMigrationSupportedFlag")
    private Boolean mPwdMigrationSupportedFlag;

    @SerializedName("gbaCheckRequiredFlag")
    private Boolean mGbaCheckRequiredFlag;

    @SerializedName("melmeVelFCYSupported")
    private Boolean mMelmeVelFCYSupported;

    @SerializedName("firstLoginUsingNewDeviceFlag")
    private Boolean mFirstLoginUsingNewDeviceFlag;

    @SerializedName("highBlockCodeSupportedFlag")
    private Boolean mHighBlockCodeSupportedFlag;

    @SerializedName("newProductSupportedInBinaryFlag")
    private Boolean mNewProductSupportedInBinaryFlag;

    /**
     * ccsId, functionCode and transactionReferenceId are written by the party authentication and
     * JWT validation factories, never by the withAccounts ones.
     */
    @SerializedName("ccsId")
    private String ccsId;

    @SerializedName("functionCode")
    private String functionCode;

    @SerializedName("transactionReferenceId")
    private String transactionReferenceId;

    @SerializedName("secureContextInformation")
    private String secureContextInformation;

    @SerializedName("controlFlowId")
    private String mControlFlowId;

    /**
     * Only createConsentedJwtValidation sets this to true; every other factory leaves it false.
     */
    @SerializedName("consentFlag")
    private boolean consentFlag;

    /**
     * Written by createQrLogin, createSignOnWithCredentials and createSignOnWithToken.
     */
    @SerializedName("csapEnrollmentStatus")
    private String csapEnrollmentStatus;

    /**
     * Token-based sign-on with no credentials: the USER_PASS type, the token and the control flow
     * id. For example, v2Enabled true gives onlineBankingSignOnWithAccountsV2 on the /nga openapi
     * path, and false gives onlineBankingSignOnWithAccounts on the plain withAccounts path.
     */
    public static SignOnRequest createSignOn(final String aAuthenticationToken,
                                             final String aControlFlowId,
                                             final boolean v2Enabled) {
        // Uses the two-argument constructor, which supplies NGALogin itself.
        SignOnRequest request = new SignOnRequest(v2Enabled ? "onlineBankingSignOnWithAccountsV2" : "onlineBankingSignOnWithAccounts",
                v2Enabled ? "/GMP/REST/globalMobile/api/uris.jws/openapi/v1/auth/login/withAccounts/nga" :
                        "/GMP/REST/globalMobile/api/uris.jws/v1/auth/login/withAccounts");
        request.mFederatedAuthenticationType = Modality.USER_PASS.getJwtName();
        request.mAuthenticationToken = aAuthenticationToken;
        request.mControlFlowId = aControlFlowId;
        return request;
    }

    /**
     * Party authentication with credentials: the operation is TransmitPartyPLDAuth or its V2 form,
     * on the customerAuthorization path or its /nga openapi variant. The caller chooses the
     * function code and transaction reference, while the federated type is fixed to USER_PASS.
     */
    public static SignOnRequest createTransmitParty(final String encryptedUserName,
                                                    final String encryptedPassword,
                                                    final String secureContextInfo,
                                                    final String appStats,
                                                    String transactionReferenceId,
                                                    String functionCode,
                                                    final boolean v2Enabled) {
        SignOnRequest request = new SignOnRequest("NGALogin",
                v2Enabled  ? "TransmitPartyPLDAuthV2" : "TransmitPartyPLDAuth",
                v2Enabled ? "/GMP/REST/globalMobile/api/uris.jws/openapi/v1/partyAuthentication/customerAuthorization/nga" :
                        "/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/customerAuthorization");
        request.functionCode = functionCode;
        request.transactionReferenceId = transactionReferenceId;
        request.mFederatedAuthenticationType = Modality.USER_PASS.getJwtName();
        request.mEncryptedUserName = encryptedUserName;
        request.mEncryptedPassword = encryptedPassword;
        request.appStats = appStats;
        request.secureContextInformation = secureContextInfo;
        return request;
    }

    /**
     * Sets the same fields as createJwtValidation on the same operation and path; consentFlag set
     * to true is the one difference.
     */
    public static SignOnRequest createConsentedJwtValidation(final String ccsId,
                                                             final String federatedAuthenticationType,
                                                             final String jwtToken,
                                                             final String appStats,
                                                             final String transactionReferenceId,
                                                             final String functionCode) {
        SignOnRequest request = new SignOnRequest("NGALogin",
                "TransmitPartyJWTValidation",
                "/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/customerAuthorization");
        request.ccsId = ccsId;
        request.functionCode = functionCode;
        request.mFederatedAuthenticationType = federatedAuthenticationType;
        request.appStats = appStats;
        request.mAuthenticationToken = jwtToken;
        request.transactionReferenceId = transactionReferenceId;
        request.consentFlag = true;
        return request;
    }

    /**
     * QR variant on the same QRPlaceHolderAuth operations as QrLoginRequest, but with function
     * code QR_HRT, the USER_PASS type, secure context information and the csap enrollment status.
     */
    public static SignOnRequest createQrLogin(final String username,
                                              final String password,
                                              final String secureContextInfo,
                                              final String appStats,
                                              final String csapEnrollmentStatus,
                                              final boolean v2Enabled) {
        SignOnRequest aRequest = new SignOnRequest("NGALogin",
                v2Enabled ? "QRPlaceHolderAuthV2" : "QRPlaceHolderAuth",
                v2Enabled ? "/GMP/REST/globalMobile/api/uris.jws/openapi/v1/partyAuthentication/customerAuthorization/nga" :
                        "/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/customerAuthorization");
        aRequest.functionCode = "QR_HRT";
        aRequest.mEncryptedUserName = username;
        aRequest.mEncryptedPassword = password;
        aRequest.mFederatedAuthenticationType = Modality.USER_PASS.getJwtName();
        aRequest.appStats = appStats;
        aRequest.csapEnrollmentStatus = csapEnrollmentStatus;
        aRequest.secureContextInformation = secureContextInfo;
        return aRequest;
    }

    /**
     * Username and password sign-on on the withAccounts operations; no token is set.
     */
    public static SignOnRequest createSignOnWithCredentials(final String aEncryptedUserName,
                                                            final String aEncryptedPassword,
                                                            final String aAppStats,
                                                            final String aCsapEnrollmentStatus,
                                                            final boolean v2Enabled) {
        SignOnRequest aRequest = new SignOnRequest(v2Enabled ? "onlineBankingSignOnWithAccountsV2" : "onlineBankingSignOnWithAccounts",
                v2Enabled ? "/GMP/REST/globalMobile/api/uris.jws/openapi/v1/auth/login/withAccounts/nga" :
                        "/GMP/REST/globalMobile/api/uris.jws/v1/auth/login/withAccounts");
        aRequest.mEncryptedUserName = aEncryptedUserName;
        aRequest.mEncryptedPassword = aEncryptedPassword;
        aRequest.mFederatedAuthenticationType = Modality.USER_PASS.getJwtName();
        aRequest.appStats = aAppStats;
        aRequest.csapEnrollmentStatus = aCsapEnrollmentStatus;
        return aRequest;
    }

    /**
     * Matches createSignOnWithCredentials except that the JWT is also stored as the authentication
     * token, so the body carries both the credentials and the token.
     */
    public static SignOnRequest createSignOnWithToken(final String aEncryptedUserName,
                                                      final String aEncryptedPassword,
                                                      final String aAppStats,
                                                      final String aCsapEnrollmentStatus,
                                                      final boolean v2Enabled,
                                                      final String jwtToken) {
        SignOnRequest aRequest = new SignOnRequest(v2Enabled ? "onlineBankingSignOnWithAccountsV2" : "onlineBankingSignOnWithAccounts",
                v2Enabled ? "/GMP/REST/globalMobile/api/uris.jws/openapi/v1/auth/login/withAccounts/nga" :
                        "/GMP/REST/globalMobile/api/uris.jws/v1/auth/login/withAccounts");
        aRequest.mEncryptedUserName = aEncryptedUserName;
        aRequest.mEncryptedPassword = aEncryptedPassword;
        aRequest.mFederatedAuthenticationType = Modality.USER_PASS.getJwtName();
        aRequest.appStats = aAppStats;
        aRequest.csapEnrollmentStatus = aCsapEnrollmentStatus;
        aRequest.mAuthenticationToken = jwtToken;
        return aRequest;
    }

    /**
     * Fingerprint sign-on: the type comes from Modality.FINGERPRINT instead of USER_PASS, no
     * password is set, and the token plus the client id go in its place.
     */
    public static SignOnRequest createFingerprintSignOn(final String aEncryptedUserName,
                                                        final String aAuthenticationToken,
                                                        final String aClientId,
                                                        final String aAppStats,
                                                        final boolean v2Enabled) {
        SignOnRequest aRequest = new SignOnRequest(v2Enabled ? "onlineBankingSignOnWithAccountsV2" : "onlineBankingSignOnWithAccounts",
                v2Enabled ? "/GMP/REST/globalMobile/api/uris.jws/openapi/v1/auth/login/withAccounts/nga" :
                        "/GMP/REST/globalMobile/api/uris.jws/v1/auth/login/withAccounts");
        aRequest.mEncryptedUserName = aEncryptedUserName;
        aRequest.mFederatedAuthenticationType = Modality.FINGERPRINT.getJwtName();
        aRequest.mAuthenticationToken = aAuthenticationToken;
        aRequest.mClientId = aClientId;
        aRequest.appStats = aAppStats;
        return aRequest;
    }

    /**
     * This factory and createConsentedJwtValidation are the two that take the federated type from
     * the caller. There is no v2 switch, so the path is always the plain customerAuthorization
     * one, and consentFlag stays false.
     */
    public static SignOnRequest createJwtValidation(final String ccsId,
                                                   final String federatedAuthenticationType,
                                                   final String jwtToken,
                                                   final String appStats,
                                                   final String transactionReferenceId,
                                                   final String functionCode) {
        SignOnRequest request = new SignOnRequest("NGALogin",
                "TransmitPartyJWTValidation",
                "/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/customerAuthorization");
        request.ccsId = ccsId;
        request.functionCode = functionCode;
        request.mFederatedAuthenticationType = federatedAuthenticationType;
        request.appStats = appStats;
        request.mAuthenticationToken = jwtToken;
        request.transactionReferenceId = transactionReferenceId;
        return request;
    }

    /**
     * Minimal validation body: only the ccs id, function code and token are set, so the federated
     * type stays null unless setFederatedAuthenticationType is called. It has its own operation
     * name on the same customerAuthorization path.
     */
    public static SignOnRequest createZeroFiveJwtValidation(final String ccsId,
                                                   final String jwtToken,
                                                   final String functionCode) {
        SignOnRequest request = new SignOnRequest("NGALogin",
                "TransmitZEROFIVEJWTValidation",
                "/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/customerAuthorization");
        request.ccsId = ccsId;
        request.functionCode = functionCode;
        request.mAuthenticationToken = jwtToken;
        return request;
    }

    /**
     * Fixes the service name to NGALogin; the withAccounts factories use this form.
     */
    protected SignOnRequest(final String operation, final String path) {
        super("NGALogin",
                operation,
                path);
    }

    /**
     * The setters from here down each write one field with no validation and can run after a
     * factory to add or replace values; passing null clears the field.
     */
    public void setPwdMigrationSupportedFlag(Boolean pwdMigrationSupportedFlag) {
        mPwdMigrationSupportedFlag = pwdMigrationSupportedFlag;
    }

    /**
     * Replaces any value a factory stored, such as the secureContextInfo given to
     * createTransmitParty or createQrLogin.
     */
    public void setSecureContextInformation(final String secureContextInformation) {
        this.secureContextInformation = secureContextInformation;
    }

    /**
     * Lets a caller see which modality JWT name, or which caller value, the factory chose.
     */
    public String getFederatedAuthenticationType() {
        return mFederatedAuthenticationType;
    }

    public String getEncryptedPassword() {
        return mEncryptedPassword;
    }

    /**
     * No factory writes this; only setPushNotificationToken does.
     */
    public String getPushNotificationToken() {
        return pushNotificationToken;
    }

    public void setAppStats(final String appStats) {
        this.appStats = appStats;
    }

    public void setClientId(final String clientId) {
        mClientId = clientId;
    }

    public void setEncUsername(final String encUsername) {
        mEncUsername = encUsername;
    }

    /**
     * Together with getEncryptedPassword, lets a caller read the factory's value and replace it.
     */
    public void setEncryptedPassword(final String encryptedPassword) {
        mEncryptedPassword = encryptedPassword;
    }

    public void setEncryptedStrongPassword(final String encryptedStrongPassword) {
        mEncryptedStrongPassword = encryptedStrongPassword;
    }

    public void setEncryptedUserName(final String encryptedUserName) {
        mEncryptedUserName = encryptedUserName;
    }

    public void setFederatedAuthenticationType(final String federatedAuthenticationType) {
        mFederatedAuthenticationType = federatedAuthenticationType;
    }

    public void setFunctionCode(final String functionCode) {
        this.functionCode = functionCode;
    }

    /**
     * The method name drops the Flag suffix, but it writes mHighBlockCodeSupportedFlag, which is
     * sent as highBlockCodeSupportedFlag.
     */
    public void setHighBlockCodeSupported(final Boolean highBlockCodeSupported) {
        mHighBlockCodeSupportedFlag = highBlockCodeSupported;
    }

    public void setFirstLoginUsingNewDeviceFlag(final Boolean firstLoginUsingNewDeviceFlag) {
        mFirstLoginUsingNewDeviceFlag = firstLoginUsingNewDeviceFlag;
    }

    public void setGbaCheckRequiredFlag(Boolean gbaCheckRequiredFlag) {
        mGbaCheckRequiredFlag = gbaCheckRequiredFlag;
    }

    public void setMelmeVelFCYSupported(final Boolean melmeVelFCYSupported) {
        mMelmeVelFCYSupported = melmeVelFCYSupported;
    }

    public void setEvnoRenEnabled(final String isEvnoRenEnabled) {
        this.isEvnoRenEnabled = isEvnoRenEnabled;
    }

    /**
     * Primitive setter, so setting false here cannot be told apart from never calling it.
     */
    public void setMasFlag(final boolean masFlag) {
        this.masFlag = masFlag;
    }

    public void setNewProductSupportedInBinaryFlag(final Boolean newProductSupportedInBinaryFlag) {
        mNewProductSupportedInBinaryFlag = newProductSupportedInBinaryFlag;
    }

    public void setPushNotificationToken(final String pushNotificationToken) {
        this.pushNotificationToken = pushNotificationToken;
    }

    /**
     * Lets a subclass pick the service name too; within this class every call passes NGALogin.
     */
    protected SignOnRequest(final String serviceName, final String operation, final String path) {
        super(serviceName,
                operation,
                path);
    }

}
