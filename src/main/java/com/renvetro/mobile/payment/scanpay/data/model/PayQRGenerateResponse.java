/*
 * Gson response model for the QR generation call that adds one cloaked primary account reference
 * string to AccountDetails2; the field stays null when the JSON has no such key.
 */
package com.renvetro.mobile.payment.scanpay.data.model;

import com.renvetro.mobile.framework.network.base.AccountDetails2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayQRGenerateResponse extends AccountDetails2 {

    @Expose
    @SerializedName("cloakedPrimaryAccountReferenceId")
    private String cloakedPrimaryAccountReferenceId;

    public String getCloakedPrimaryAccountReferenceId() { return cloakedPrimaryAccountReferenceId; }
}
