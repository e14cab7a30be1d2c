/*
 * Builds the body of an authentication API call. The ApiRequest base is given the base URL, lob
 * and release version, and Gson serializes the fields below under their SerializedName keys.
 * Callers create the request with the constructor, then fill only the fields a given call needs.
 * Some fields are public and can be assigned directly; the others are private and reached only
 * through setters. The nested IdentificationDocumentDetails is sent as an object under
 * identificationDocumentDetails. The nested RequestParam is a separate holder that the outer class
 * never references.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.SerializedName;

public class FlashGeneralRequest extends ApiRequest {


    /**
     * Public, so callers may assign it directly or through setFunctionCode; both write the same
     * field.
     */
    @SerializedName("functionCode")
    public String functionCode;


    /**
     * userName and encryptedUserName have no accessors in this class, so they can only be filled
     * through the public fields.
     */
    @SerializedName("userName")
    public String userName;

    @SerializedName("encryptedUserName")
    public String encryptedUserName;

    @SerializedName("controlFlowId")
    public String controlFlowId;

    @SerializedName("identificationDocumentDetails")
    public IdentificationDocumentDetails documentDetails;

    @SerializedName("dateOfBirth")
    public String dateOfBirth;

    /**
     * Primitive, so it always has a value and defaults to false, as consentFlag does. It can never
     * be null, unlike the boxed highBlockCodeSupportedFlag.
     */
    @SerializedName("eStatementEnrollmentFlag")
    public boolean eStatementEnrollmentFlag;

    @SerializedName("consentFlag")
    public boolean consentFlag;

    @SerializedName("tokenReferenceNumber")
    public String tokenReferenceNumber;

    @SerializedName("encryptedStrongPassword")
    public String encryptedStrongPassword;

    @SerializedName("encryptedNewStrongPassword")
    public String encryptedNewStrongPassword;

    @SerializedName("encryptedPassword")
    public String encryptedPassword;

    @SerializedName("encryptedNewPassword")
    public String encryptedNewPassword;

    @SerializedName("referenceCategory")
    public String referenceCategory;

    /**
     * The private m-prefixed fields from here down are reached only through the getm/setm style
     * accessors below.
     */
    @SerializedName("appLaunchUrl")
    private String mAppLaunchUrl;

    @SerializedName("redirectUrl")
    private String mRedirectUrl;

    @SerializedName("scope")
    private String mScope;

    @SerializedName("authenticationVersion")
    private String mAuthenticationVersion;

    /**
     * A boxed Boolean, so it stays null until setHighBlockCodeSupported is called. No getter reads
     * it back.
     */
    @SerializedName("highBlockCodeSupportedFlag")
    private Boolean mHighBlockCodeSupportedFlag;

    /**
     * Its accessors keep this spelling as getMauthenticationContextMessage and
     * setMauthenticationContextMessage, and the context type field below follows the same pattern.
     */
    @SerializedName("authenticationContextMessage")
    private String mauthenticationContextMessage;

    @SerializedName("authenticationContextType")
    private String mauthenticationContextType;

    public String getControlFlowId() {
        return controlFlowId;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public IdentificationDocumentDetails getDocumentDetails() {
        return documentDetails;
    }

    public String getmAppLaunchUrl() {
        return mAppLaunchUrl;
    }

    public String getmRedirectUrl() {
        return mRedirectUrl;
    }

    public String getmAuthenticationVersion() {
        return mAuthenticationVersion;
    }

    public void setmRedirectUrl(String mRedirectUrl) {
        this.mRedirectUrl = mRedirectUrl;
    }

    public boolean isConsentFlag() {
        return consentFlag;
    }

    public boolean iseStatementEnrollmentFlag() {
        return eStatementEnrollmentFlag;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public String getmScope() {
        return mScope;
    }

    public String getTokenReferenceNumber() {
        return tokenReferenceNumber;
    }

    public void setTokenReferenceNumber(String tokenReferenceNumber) {
        this.tokenReferenceNumber = tokenReferenceNumber;
    }

    public void setControlFlowId(String controlFlowId) {
        this.controlFlowId = controlFlowId;
    }

    public void setConsentFlag(boolean consentFlag) {
        this.consentFlag = consentFlag;
    }

    public void seteStatementEnrollmentFlag(boolean eStatementEnrollmentFlag) {
        this.eStatementEnrollmentFlag = eStatementEnrollmentFlag;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setDocumentDetails(IdentificationDocumentDetails documentDetails) {
        this.documentDetails = documentDetails;
    }


    /**
     * Passes the three values straight to ApiRequest and sets no field of its own, so every field
     * here starts as null or false.
     */
    public FlashGeneralRequest(String baseUrl, String lob, String releaseVersion) {
        super(baseUrl, lob, releaseVersion);
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public String getMauthenticationContextType() {
        return mauthenticationContextType;
    }

    public String getMauthenticationContextMessage() {
        return mauthenticationContextMessage;
    }

    public void setMauthenticationContextType(String mauthenticationContextType) {
        this.mauthenticationContextType = mauthenticationContextType;
    }

    public void setMauthenticationContextMessage(String mauthenticationContextMessage) {
        this.mauthenticationContextMessage = mauthenticationContextMessage;
    }

    /**
     * Unlike the other setters, this name drops both the m prefix and the word Flag. It also
     * accepts null, which leaves the field unset.
     */
    public void setHighBlockCodeSupported(Boolean highBlockCodeSupportedFlag) {
        this.mHighBlockCodeSupportedFlag = highBlockCodeSupportedFlag;
    }

    public void setmAppLaunchUrl(String mAppLaunchUrl) {
        this.mAppLaunchUrl = mAppLaunchUrl;
    }

    public void setmScope(String mScope) {
        this.mScope = mScope;
    }

    public void setmAuthenticationVersion(String mAuthenticationVersion) {
        this.mAuthenticationVersion = mAuthenticationVersion;
    }

    /**
     * Carries the same two keys, functionCode and tokenReferenceNumber, as the outer request, but
     * as a standalone object with only those fields.
     */
    public static class RequestParam {

        @SerializedName("functionCode")
        public String functionCode;
        @SerializedName("tokenReferenceNumber")
        public String tokenReferenceNumber;

        public String getFunctionCode() {
            return functionCode;
        }

        public String getTokenReferenceNumber() {
            return tokenReferenceNumber;
        }

        public void setFunctionCode(String functionCode) {
            this.functionCode = functionCode;
        }

        public void setTokenReferenceNumber(String tokenReferenceNumber) {
            this.tokenReferenceNumber = tokenReferenceNumber;
        }
    }

    /**
     * Id type and number for the document. Attached with setDocumentDetails; while it is left
     * null, the outer request holds no document details.
     */
    public static class IdentificationDocumentDetails {

        @SerializedName("idType")
        public String idType;

        @SerializedName("idNumber")
        public String idNumber;

        public String getIdNumber() {
            return idNumber;
        }

        public String getIdType() {
            return idType;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public void setIdType(String idType) {
            this.idType = idType;
        }
    }
}
