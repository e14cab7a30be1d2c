/*
 * Payee account request that carries its data as two serialized fields of its own: a nested
 * PayeeAccountDetails object under payeeAccountDetails and a paymentType string. Callers build it
 * with the three-argument constructor, fill a PayeeAccountDetails through its setters, then attach
 * it with setPayeeAccountDetails.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayeeAccountRequest extends ApiRequest {
    @Expose
    @SerializedName("payeeAccountDetails")
    private PayeeAccountDetails payeeAccountDetails;

    @Expose
    @SerializedName("paymentType")
    private String paymentType;

    public PayeeAccountRequest(String module,String code,String flowType)
    {
        super(module,code,flowType);
    }

    public static class PayeeAccountDetails{
        @Expose
        @SerializedName("payeeAccountNumber")
        private String payeeAccountNumber;
        @Expose
        @SerializedName("payeeName")
        private String payeeName;
        @Expose
        @SerializedName("payeeBankCode")
        private String payeeBankCode;
        /**
         * payeeId has no setter, so with the shown methods it stays null, and Gson's default
         * settings leave it out of the payeeAccountDetails object.
         */
        @Expose
        @SerializedName("payeeId")
        private String payeeId;
        @Expose
        @SerializedName("anticipatoryPayeeId")
        private String anticipatoryPayeeId;

        public void setAnticipatoryPayeeId(String anticipatoryPayeeId) {
            this.anticipatoryPayeeId = anticipatoryPayeeId;
        }

        public void setPayeeAccountNumber(String payeeAccountNumber) {
            this.payeeAccountNumber = payeeAccountNumber;
        }

        public void setPayeeBankCode(String payeeBankCode) {
            this.payeeBankCode = payeeBankCode;
        }

        public void setPayeeName(String payeeName) {
            this.payeeName = payeeName;
        }
    }

    /**
     * Keeps the caller's instance by reference, so setter calls made on that details object
     * afterwards still show up when the request is serialized.
     */
    public void setPayeeAccountDetails(PayeeAccountDetails payeeAccountDetails) {
        this.payeeAccountDetails = payeeAccountDetails;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
