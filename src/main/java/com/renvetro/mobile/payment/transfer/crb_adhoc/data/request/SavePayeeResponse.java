/*
 * Gson response model for saving a payee that adds control flow id, payee id and payee status
 * fields to ApiResponse. The class declares no constructor, getters or setters for them.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.data.request;

import com.renvetro.mobile.framework.network.base.ApiResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SavePayeeResponse extends ApiResponse {

    @SerializedName("controlFlowId")
    @Expose
    private String controlFlowId;

    @SerializedName("payeeId")
    @Expose
    private String payeeId;

    @SerializedName("payeeStatus")
    @Expose
    private String payeeStatus;

}
