/*
 * Beneficiary request whose body goes unchanged to the four-argument ApiRequest constructor.
 * BeneficiaryDetails is a payload filled entirely by its constructor, with no setters, carrying
 * the beneficiary type, bank country code, bank name, bank code and a paging cursor.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeneficiaryRequest extends ApiRequest{

    public BeneficiaryRequest(String module,String code,String flowType,Object body){
        super(module,code,flowType,body);
    }

    public static class BeneficiaryDetails{
        @Expose
        @SerializedName("beneficiaryType")
        private String beneficiaryType;
        @Expose
        @SerializedName("beneficiaryBankCountryCode")
        private String beneficiaryBankCountryCode;
        @Expose
        @SerializedName("beneficiaryBankName")
        private String beneficiaryBankName;
        @Expose
        @SerializedName("beneficiaryBankCode")
        private String beneficiaryBankCode;
        @SerializedName("nextStartIndex")
        private String nextStartIndex;

        /**
         * All five parameters are Strings, so swapping two still compiles and sends the values
         * under the wrong JSON names; keep the order type, country code, bank name, bank code,
         * cursor.
         */
        public BeneficiaryDetails(String beneficiaryType,String beneficiaryBankCountryCode,String beneficiaryBankName,String beneficiaryBankCode,String nextStartIndex){
            this.beneficiaryType=beneficiaryType;
            this.beneficiaryBankCountryCode=beneficiaryBankCountryCode;
            this.beneficiaryBankName=beneficiaryBankName;
            this.beneficiaryBankCode=beneficiaryBankCode;
            this.nextStartIndex=nextStartIndex;
        }

    }


}
