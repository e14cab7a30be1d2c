/*
 * Describes the request for fetching a beneficiary list. The outer class only forwards its four
 * constructor arguments, including an arbitrary Object, to ApiRequest. The nested filter holds the
 * criteria that Gson turns into JSON under the SerializedName keys. Filter fields are Boolean and
 * String wrappers that stay null until a setter runs, so under default Gson settings an unset
 * criterion is left out of the JSON.
 */
package com.renvetro.mobile.payment.transfer.p2p.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeneficiaryListRequest extends ApiRequest {


    public BeneficiaryListRequest(String ideamiaAppId, String id, String invokedFrom, Object additionalInfo) {
        super(ideamiaAppId, id, invokedFrom, additionalInfo);
    }

    public static class BeneficiaryListFilter {
        @SerializedName("beneficiaryCurrencyCode")
        private String beneficiaryCurrencyCode;
        @SerializedName("beneficiaryResidentFlag")
        private Boolean beneficiaryResidentFlag;

        @Expose
        @SerializedName("nextStartIndex")
        private String nextStartIndex;

        @Expose
        @SerializedName("paymentType")
        private String paymentType;


        public void setBeneficiaryCurrencyCode(String beneficiaryCurrencyCode) {
            this.beneficiaryCurrencyCode = beneficiaryCurrencyCode;
        }

        /**
         * The primitive argument is boxed on assignment, so once this is called the flag can no
         * longer be null and is always written, false included.
         */
        public void setBeneficiaryResidentFlag(boolean beneficiaryResidentFlag) {
            this.beneficiaryResidentFlag = beneficiaryResidentFlag;
        }

        public void setNextStartIndex(String nextStartIndex) {
            this.nextStartIndex = nextStartIndex;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        @Expose
        @SerializedName("rlFlag")
        private Boolean rlFlag;

        @Expose
        @SerializedName("payeeId")
        private String payeeId;

        public void setRlFlag(boolean rlFlag) {
            this.rlFlag = rlFlag;
        }

        public void setPayeeId(String payeeId) {
            this.payeeId = payeeId;
        }
    }

}
