/*
 * Builds bill payment request bodies. The outer request only passes four header values, including
 * a user role, to ApiRequest, while two small nested holders carry a biller category code and a
 * payment type.
 */
package com.renvetro.mobile.payment.pay.dradelin.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillPaymentRequest extends ApiRequest {
    /**
     * Uses the four-argument ApiRequest constructor with an Object role, unlike the three-argument
     * form the other requests here use.
     */
    public BillPaymentRequest(String mAccessPointID, String mUserSegment, String mUserGroup, Object mUserRole) {
        super(mAccessPointID, mUserSegment, mUserGroup, mUserRole);
    }

    /**
     * Not a field of the outer request, so setting it does not change a BillPaymentRequest;
     * serialized on its own it gives {"billerCategoryCode": value}.
     */
    public static class BillerCategory {
        @Expose
        @SerializedName("billerCategoryCode")
        String billerCategoryCode;

        public void setBillerCategoryCode(String billerCategoryCode) {
            this.billerCategoryCode = billerCategoryCode;
        }
    }

    public static class PaymentType {
        @Expose
        @SerializedName("paymentType")
        String paymentType;

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }
    }

}
