package com.renvetro.mobile.pt3.starter.applink_aia.data.model;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The signed token the bank issues for the partner site, carried in the rsData of the envelope.
 */
public class JWTResponse extends BaseResponse {

    @SerializedName("jwt")
    private String mJwt;

    public String getJwt() {
        return mJwt;
    }

}
