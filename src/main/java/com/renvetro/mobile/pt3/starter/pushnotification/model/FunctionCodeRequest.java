/*
 * Carries one functionCode beside the BaseRequest fields as the body for getMoEngageJwt in
 * PNProxyService; the code stays null until setFunctionCode is called.
 */
package com.renvetro.mobile.pt3.starter.pushnotification.model;

import com.renvetro.mobile.framework.network.base.BaseRequest;
import com.google.gson.annotations.SerializedName;

public class FunctionCodeRequest extends BaseRequest {


    @SerializedName("functionCode")
    private String functionCode;


    public FunctionCodeRequest(String ver, String env, String userId) {
        super(ver, env, userId);
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }
}
