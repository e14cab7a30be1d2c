/*
 * Holds the JWT string that Gson reads from the "jwt" field of the generation response, alongside
 * the fields of BaseResponse.
 */
package com.renvetro.mobile.pt3.starter.applink_sto.data.model;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class JWTResponse extends BaseResponse {

    @SerializedName("jwt")
    private String mJwt;

    public String getJwt() {
        return mJwt;
    }

}
