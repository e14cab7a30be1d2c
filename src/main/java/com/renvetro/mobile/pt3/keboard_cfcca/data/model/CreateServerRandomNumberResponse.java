/*
 * Holds the body of a server random-number response: Gson fills two strings from the JSON keys
 * serverRandomNumber and controlFlowId, and the class exposes them only through getters, with no
 * setters.
 */
package com.renvetro.mobile.pt3.keboard_cfcca.data.model;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateServerRandomNumberResponse extends BaseResponse {

    @SerializedName("serverRandomNumber")
    @Expose
    private String mServerRandomNumber;
    @SerializedName("controlFlowId")
    @Expose
    private String mControlFlowId;

    public String getControlFlowId() {
        return mControlFlowId;
    }

    public String getServerRandomNumber() {
        return mServerRandomNumber;
    }
}
