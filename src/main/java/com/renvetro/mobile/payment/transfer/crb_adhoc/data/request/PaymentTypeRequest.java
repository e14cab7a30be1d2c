/*
 * The request's own paymentType field has no setter in this class, while PaymentTypeHolder is a
 * separate one-field payload whose setter fills the same paymentType JSON key.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentTypeRequest extends ApiRequest{


    @SerializedName("paymentType")
    @Expose
    private String paymentType;

    public PaymentTypeRequest(String module,String code,String flowType)
    {
        super(module,code,flowType);
    }

    public static class PaymentTypeHolder{
        @Expose
        @SerializedName("paymentType")
        private String paymentType;
        public void setPaymentType(String paymentType) {
            this.paymentType=paymentType;
        }
    }
}
