/*
 * Currency lookup request whose payload, CurrencyDetails, is passed as the body to the
 * four-argument ApiRequest constructor. The payload collects payment method, product code, payment
 * type, beneficiary currency and a resident flag, and it is filled through setters only.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrencyRequest extends ApiRequest {

    public CurrencyRequest(String module,String code,String flowType,Object body){
        super(module,code,flowType,body);
    }

    public static class CurrencyDetails{

        @SerializedName("paymentMethod")
        @Expose
        private String paymentMethod;

        public void setPaymentMethod(String paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        @SerializedName("productCode")
        @Expose
        private String productCode;

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        @SerializedName("beneficiaryCurrencyCode")
        private String beneficiaryCurrencyCode;
        /**
         * Boxed so it can stay null until set. The setter takes a primitive, so once it is called
         * the value is never null; before that, Gson's defaults omit the key.
         */
        @SerializedName("beneficiaryResidentFlag")
        private Boolean beneficiaryResidentFlag;
        @Expose
        @SerializedName("paymentType")
        private String paymentType;

        public void setBeneficiaryCurrencyCode(String beneficiaryCurrencyCode) {
            this.beneficiaryCurrencyCode = beneficiaryCurrencyCode;
        }

        public void setBeneficiaryResidentFlag(boolean beneficiaryResidentFlag) {
            this.beneficiaryResidentFlag = beneficiaryResidentFlag;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }
    }

}
