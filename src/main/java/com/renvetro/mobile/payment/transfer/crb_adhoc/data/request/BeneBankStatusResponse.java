/*
 * A Gson-mapped reply carrying a payment mode, a relationship status and three status or indicator
 * strings. Each is read through a getter and is null when its key is absent from the JSON.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.data.request;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeneBankStatusResponse extends BaseResponse {

    @SerializedName("paymentMode")
    @Expose
    private String paymentMode;

    public String getPaymentMode() {
        return paymentMode;
    }

    @SerializedName("relationshipStatus")
    @Expose
    private String relationshipStatus;

    public String getRelationshipStatus() {
        return relationshipStatus;
    }

    /**
     * Field order does not matter to Gson here; each field is matched by its serialized name.
     */
    @SerializedName("citiBankStatusCode")
    @Expose
    private String citiBankStatusCode;
    @SerializedName("npssSupportIndicator")
    @Expose
    private String npssSupportIndicator;
    @SerializedName("beneficiaryBankStatusCode")
    @Expose
    private String beneficiaryBankStatusCode;

    public String getBeneficiaryBankStatusCode() {
        return beneficiaryBankStatusCode;
    }

    public String getCitiBankStatusCode() {
        return citiBankStatusCode;
    }

    public String getNpssSupportIndicator() {
        return npssSupportIndicator;
    }
}
