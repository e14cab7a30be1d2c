/*
 * Request that sends an IBAN account number and a payment type as its own serialized fields. It is
 * built with the three-argument ApiRequest constructor and filled afterwards through the two
 * setters; a field left unset stays null.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IbanAccountRequest extends ApiRequest {

    @Expose
    @SerializedName("ibanAccountNumber")
    private String ibanAccountNumber;


    @Expose
    @SerializedName("paymentType")
    private String paymentType;


    public IbanAccountRequest(String module,String code,String flowType)
    {
        super(module,code,flowType);
    }



    public void setIbanAccountNumber(String ibanAccountNumber) {
        this.ibanAccountNumber = ibanAccountNumber;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
