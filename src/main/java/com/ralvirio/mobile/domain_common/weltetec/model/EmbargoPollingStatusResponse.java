/*
 * Gson model for the customer-authentication status reply, returned inside ApiResponseWrapper by
 * MfaNGAService.pollingStatus.
 */
package com.ralvirio.mobile.domain_common.weltetec.model;

import com.renvetro.mobile.framework.network.base.BaseApiResponse;
import com.google.gson.annotations.SerializedName;

public class EmbargoPollingStatusResponse extends BaseApiResponse {

    @SerializedName("transactionStatusCode")
    private String transactionStatusCode;
    @SerializedName("transactionStatusDetails")
    private String transactionStatusDetails;
    @SerializedName("modality")
    private String modality;

    /**
     * Only the status code has accessors; Gson fills the details and modality through reflection,
     * but no method here exposes them.
     */
    public String getTransactionStatusCode() {
        return transactionStatusCode;
    }

    public void setTransactionStatusCode(String transactionStatusCode) {
        this.transactionStatusCode = transactionStatusCode;
    }
}
