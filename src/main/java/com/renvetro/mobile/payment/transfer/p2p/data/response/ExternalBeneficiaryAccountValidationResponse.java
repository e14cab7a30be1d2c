/*
 * Result of externalBeneAccountValidation, read through getPayeeName, which returns null when the
 * response has no payeeName key.
 */
package com.renvetro.mobile.payment.transfer.p2p.data.response;

import com.renvetro.mobile.framework.network.base.ApiResponseBase;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExternalBeneficiaryAccountValidationResponse extends ApiResponseBase {

    @Expose
    @SerializedName("payeeName")
    private String payeeName;

    public String getPayeeName() {
        return payeeName;
    }
}
