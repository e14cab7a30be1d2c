/*
 * Request type for a bank-code call whose constructor passes module, code, flow type and body
 * straight to ApiRequest. BankCodes is a payload that can be given as that body; its two fields
 * are set through setters and written by Gson as bankTypeCode and beneficiaryBankCode.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankCodeRequest extends ApiRequest {

    public BankCodeRequest(String module,String code,String flowType,Object body){
        super(module,code,flowType,body);
    }

    /**
     * With no constructor or getters, values reach this object only through the two setters and
     * leave it only through serialization.
     */
    public static class BankCodes{
        @Expose
        @SerializedName("bankTypeCode")
        private String bankTypeCode;
        @Expose
        @SerializedName("beneficiaryBankCode")
        private String beneficiaryBankCode;

        public void setBankTypeCode(String bankTypeCode) {
            this.bankTypeCode = bankTypeCode;
        }

        public void setBeneficiaryBankCode(String beneficiaryBankCode) {
            this.beneficiaryBankCode = beneficiaryBankCode;
        }
    }
}
