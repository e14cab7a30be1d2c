/*
 * Holds the eligibility check's single string result, read by Gson from the "result" key; this
 * class adds no parceling.
 */
package com.renvetro.mobile.payment.transfer.tboa.data.request;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CMTboaGBAEligibilityResponse extends BaseResponse {

    @Expose
    @SerializedName("result")
    private String result;

    public String getResult() {
        return result;
    }
}
