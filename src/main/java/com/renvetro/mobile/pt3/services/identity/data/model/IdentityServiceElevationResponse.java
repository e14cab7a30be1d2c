/*
 * Gson model for the role elevation reply. It is filled by reflection from the JSON keys named in
 * each annotation: error code, type, location and details, an authentication token, a client id, a
 * control flow id and two embargo flags. Only the two flags have getters here.
 */
package com.renvetro.mobile.pt3.services.identity.data.model;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class IdentityServiceElevationResponse extends BaseResponse {
    /**
     * The key "code" carries the error code.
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
     * As primitives, both flags stay false when the reply omits them.
     */
    @SerializedName("multiFactorAuthenticatorEmbargoFlag")
    private boolean mMultiFactorAuthenticatorEmbargoFlag;

    @SerializedName("embargoPeriodFlag")
    private boolean mEmbargoPeriodFlag;


    public boolean isEmbargoPeriodFlag() {
        return mEmbargoPeriodFlag;
    }

    public boolean isMultiFactorAuthenticatorEmbargoFlag() {
        return mMultiFactorAuthenticatorEmbargoFlag;
    }
}
