/*
 * Gson fills the three fields. The payload's class T must come from the Type given to Gson,
 * because erasure leaves no T at run time.
 */
package com.renvetro.mobile.framework.network.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** An open-API answer: whether it succeeded, its error code and its payload. */
public class ApiResult<T> {

    @SerializedName("status")
    @Expose
    private boolean status;

    @SerializedName("errorCode")
    @Expose
    private String errorCode;

    /**
     * Stays null when the reply has no "responseData".
     */
    @SerializedName("responseData")
    @Expose
    private T responseData;

    public boolean getStatus() {
        return status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public T getResponseData() {
        return responseData;
    }
}
