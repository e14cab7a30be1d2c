/*
 * Read-only reply from the access-token retrieval call, delivered inside ApiResponseWrapperAlt.
 * Gson fills the external user id and authentication token from the JSON keys of the same names.
 */
package com.renvetro.mobile.pt3.starter.pushnotification.model;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class MoEngageJWTResponse extends BaseResponse {
    @SerializedName("externalUserId")
    private String externalUserId;

    @SerializedName("authenticationToken")
    private String authenticationToken;

    public String getExternalUserId() {
        return externalUserId;
    }

    public String getAuthenticationToken() {
        return authenticationToken;
    }
}
