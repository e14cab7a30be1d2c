package com.renvetro.mobile.payment.scanpay.idqr_scanpay.data.model;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped reply of the merchant-acquirer detail call: two string fields bound to JSON keys of
 * the same name and read through getters, null when a key is absent. beneficiaryAccountNumberCheck
 * stays raw text, so callers compare it as a string.
 */
public class TransactionQRMerchantAcquirerResponse extends BaseResponse {


    @Expose
    @SerializedName("acquirerName")
    private String acquirerName ;

    @Expose
    @SerializedName("beneficiaryAccountNumberCheck")
    private String beneficiaryAccountNumberCheck ;

    public String getAcquirerName() {
        return acquirerName;
    }

    public String getBeneficiaryAccountNumberCheck() {
        return beneficiaryAccountNumberCheck;
    }
}
