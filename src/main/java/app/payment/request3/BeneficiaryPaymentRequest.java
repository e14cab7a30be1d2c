/*
 * Defines an ApiRequest built from an app id, type, uuid and a request object, plus a nested
 * BeneficiaryDetails body whose four Gson-mapped String fields are filled through setters.
 */
package app.payment.request3;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeneficiaryPaymentRequest extends ApiRequest {
    /**
     * Takes an extra Object argument that the three-argument requests in this package lack, and
     * passes it straight to the ApiRequest constructor. Since the parameter is Object, a
     * BeneficiaryDetails can be given here.
     */
    public BeneficiaryPaymentRequest(String appId, String type, String uuid, Object request) {
        super(appId,type,uuid,request);
    }

    /**
     * Every field is a String that stays null until its setter runs.
     */
    public static class BeneficiaryDetails{

        @SerializedName("beneficiaryCountryCode")
        @Expose
        private String beneficiaryCountryCode;

        @SerializedName("paymentType")
        @Expose
        private String paymentType;

        @SerializedName("residencyStatus")
        @Expose
        private String residencyStatus;

        @SerializedName("transactionCurrencyCode")
        @Expose
        private String transactionCurrencyCode;

        public BeneficiaryDetails() {
        }

        public void setBeneficiaryCountryCode(String beneficiaryCountryCode) {
            this.beneficiaryCountryCode = beneficiaryCountryCode;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public void setResidencyStatus(String residencyStatus) {
            this.residencyStatus = residencyStatus;
        }

        public void setTransactionCurrencyCode(String transactionCurrencyCode) {
            this.transactionCurrencyCode = transactionCurrencyCode;
        }
    }
}
