/*
 * Holds the fields of a biometrics enrollment request, each mapped by Gson's @SerializedName to
 * its JSON key. Every constructor passes the same three fixed strings to the ApiRequest base, the
 * last being the endpoint path. Four constructors cover the cases with or without a control flow
 * id, and with or without the redirect, scope, version, launch URL and authentication context
 * fields; any field a constructor does not set stays null.
 */
package auth2;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.SerializedName;

public class BiometricsEnrollmentRequest extends ApiRequest{
    /**
     * The annotation strings are the JSON key names; renaming a Java field leaves the output as it
     * is, but changing a key string changes the JSON that is produced.
     */
    @SerializedName("ccsId")
    private String mCcsid;
    @SerializedName("federatedAuthenticationType")
    private String mAuthenticationType;
    @SerializedName("userName")
    private String mUserName;
    @SerializedName("controlFlowId")
    private String mControlFlowId;
    @SerializedName("functionCode")
    private String mFunctionCode;
    @SerializedName("redirectUrl")
    private String mRedirectUrl;
    @SerializedName("scope")
    private String mScope;
    @SerializedName("authenticationVersion")
    private String mAuthenticationVersion;
    @SerializedName("appLaunchUrl")
    private String mAppLaunchUrl;
    @SerializedName("authenticationContextType")
    private String mauthenticationContextType;
    @SerializedName("authenticationContextMessage")
    private String mauthenticationContextMessage;

    /**
     * Sets the id, authentication type, control flow id and function code; the redirect, scope,
     * version, launch URL and context fields stay null.
     */
    public BiometricsEnrollmentRequest(String ccsid, String authenticationType, String mControlFlowID, String mappFunCode) {
        super("NGALogin", "biometricsEnrollment","/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/biometricsEnrollment");
        mCcsid = ccsid;
        mAuthenticationType = authenticationType;
        mControlFlowId = mControlFlowID;
        mFunctionCode = mappFunCode;

    }

    /**
     * Works like the four-argument form but leaves the control flow id null.
     */
    public BiometricsEnrollmentRequest(String ccsid, String authenticationType, String mappFunCode) {
        super("NGALogin", "biometricsEnrollment","/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/biometricsEnrollment");
        mCcsid = ccsid;
        mAuthenticationType = authenticationType;
        mFunctionCode = mappFunCode;
    }
    /**
     * The full form with a control flow id; all ten arguments are strings, so callers must keep
     * the exact order, because a swapped pair still compiles.
     */
    public BiometricsEnrollmentRequest(String ccsid,
                                String authenticationType,
                                String mControlFlowID,
                                String mappFunCode,
                                String redirectUrl,
                                String scope,
                                String authenticationVersion,
                                String appLaunchUrl,
                                String authenticationContextType,
                                String authenticationContextMessage
                                ){
        super("NGALogin",
                "biometricsEnrollment",
                "/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/biometricsEnrollment");
        mCcsid = ccsid;
        mAuthenticationType = authenticationType;
        mControlFlowId = mControlFlowID;
        mFunctionCode = mappFunCode;
        mRedirectUrl = redirectUrl;
        mScope=scope;
        mAuthenticationVersion = authenticationVersion;
        mAppLaunchUrl = appLaunchUrl;
        mauthenticationContextType=authenticationContextType;
        mauthenticationContextMessage=authenticationContextMessage;

    }
    /**
     * The full form without a control flow id; it differs from the ten-argument constructor only
     * by that one parameter, so the number of arguments decides which constructor is called.
     */
    public BiometricsEnrollmentRequest(String ccsid,
                                String authenticationType,
                                String mappFunCode,
                                String redirectUrl,
                                String scope,
                                String authenticationVersion,
                                String appLaunchUrl,
                                String authenticationContextType,
                                String authenticationContextMessage
    ){
        super("NGALogin",
                "biometricsEnrollment",
                "/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/biometricsEnrollment");
        mCcsid = ccsid;
        mAuthenticationType = authenticationType;
        mFunctionCode = mappFunCode;
        mRedirectUrl = redirectUrl;
        mScope=scope;
        mAuthenticationVersion = authenticationVersion;
        mAppLaunchUrl = appLaunchUrl;
        mauthenticationContextType=authenticationContextType;
        mauthenticationContextMessage=authenticationContextMessage;

    }
}
