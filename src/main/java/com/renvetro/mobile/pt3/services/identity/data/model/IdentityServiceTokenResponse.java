/*
 * Gson model for the token reply from the enrollment and confirmation endpoints. Its fields come
 * from the JSON keys named in the annotations. The error code, token, client id and control flow
 * id are exposed through getters.
 */
package com.renvetro.mobile.pt3.services.identity.data.model;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class IdentityServiceTokenResponse extends BaseResponse {

    /**
     * Each String field stays null when its key is absent.
     */
    @SerializedName("code")
    private String mErrorCode;

    @SerializedName("type")
    private String mErrorType;

    @SerializedName("location")
    private String mErrorLocation;

    @SerializedName("details")
    private String mErrorDetails;

    @SerializedName("authenticationToken")
    private String mAuthToken;

    @SerializedName("ccsId")
    private String mClientId;

    @SerializedName("controlFlowId")
    private String mControlFlowId;

    /**
     * Returns null on a successful reply that carries no "code" key.
     */
    public String getErrorCode() {
        return mErrorCode;
    }

    public String getAuthToken() {
        return mAuthToken;
    }

    /**
     * The client id is read from the JSON key "ccsId".
     */
    public String getClientId() {
        return mClientId;
    }

    public String getControlFlowId() {
        return mControlFlowId;
    }
}
