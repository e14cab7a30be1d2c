/*
 * Describes a payee details reply for Gson: the "PayeeDetailsResponse" object wraps a
 * "billPaymentPayee" object with the payee type, currency, nickname, status, merchant name and a
 * merchant information list. No getters are declared, so after parsing the values sit only in
 * private fields.
 */
package com.renvetro.mobile.payment.pay.dradelin.data.request;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OtherCardsSrcAccResponse extends BaseResponse {

    @SerializedName("PayeeDetailsResponse")
    @Expose
    private PayeeDetails PayeeDetailsResponse;

    public static class PayeeDetails {
        @SerializedName("billPaymentPayee")
        @Expose
        private BillPaymentPayee billPaymentPayee;
    }

    public static class BillPaymentPayee{

        @SerializedName("payeeType")
        @Expose
        private String payeeType;
        @SerializedName("currencyCode")
        @Expose
        private String currencyCode;
        @SerializedName("payeeNickName")
        @Expose
        private String payeeNickName;
        @SerializedName("payeeStatus")
        @Expose
        private String payeeStatus;
        @SerializedName("merchantName")
        @Expose
        private String merchantName;
        /**
         * The elements are typed as Object, so Gson parses each entry into generic maps, lists,
         * strings, doubles or booleans; {"id":1} becomes a map whose value is 1.0.
         */
        @SerializedName("merchantInformation")
        @Expose
        private List<Object> merchantInformation;
    }

}
