/*
 * A Gson response model that adds an authentication token and a transaction status to what
 * BaseResponse carries. Either getter returns null when its JSON key is absent from the response.
 */
package com.renvetro.mobile.pt3.starter.veldenor.model;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class JwtValidationResponse extends BaseResponse {

    @SerializedName("authenticationToken")
    private String authenticationToken;

    @SerializedName("transactionStatus")
    private String transactionStatus;


    public String getAuthenticationToken() {
        return authenticationToken;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }
}
