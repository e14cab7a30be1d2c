/*
 * Wraps a single payment type string, serialized under the key paymentType; it stays null until
 * the setter is called.
 */
package com.renvetro.mobile.payment.transfer.crb.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentType {
    @Expose
    @SerializedName("paymentType")
    private String paymentType;

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
