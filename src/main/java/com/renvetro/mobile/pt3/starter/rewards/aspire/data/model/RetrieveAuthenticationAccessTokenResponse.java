/*
 * Gson-mapped response body that adds the authentication token, read from the JSON key
 * "authenticationToken", to the fields of BaseResponse.
 */
package com.renvetro.mobile.pt3.starter.rewards.aspire.data.model;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RetrieveAuthenticationAccessTokenResponse extends BaseResponse {

    @Expose
    @SerializedName("authenticationToken")
    private String mAuthenticationToken;

    /**
     * Null when the key was absent from the JSON.
     */
    public String getAuthenticationToken() {
        return mAuthenticationToken;
    }
}
