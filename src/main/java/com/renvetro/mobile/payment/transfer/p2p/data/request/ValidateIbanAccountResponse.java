/*
 * Holds the reply to an IBAN check: the bank behind the IBAN, with its address, codes, status
 * values and supported payment types, plus the beneficiary name. Gson fills the nested
 * IbanBankDetails, BankAddress and SupportedPaymentType objects from JSON, and callers walk down
 * through the getters. Nothing is computed or checked here, and any part missing from the reply
 * stays null.
 */
package com.renvetro.mobile.payment.transfer.p2p.data.request;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ValidateIbanAccountResponse extends BaseResponse {
    /**
     * Package-private, so code in this package can set it without a setter.
     */
    @Expose
    @SerializedName("bankDetails")
    IbanBankDetails bankDetails;

    public IbanBankDetails getBankDetails() {
        return bankDetails;
    }

    public String getMaskedBeneficiaryName() {
        return maskedBeneficiaryName;
    }

    /**
     * The JSON key is beneficiaryName, but the field and getter call it masked. The value is
     * passed on exactly as the reply sends it, with no masking done in this class.
     */
    @Expose
    @SerializedName("beneficiaryName")
    String maskedBeneficiaryName;

    public static class IbanBankDetails {
        @SerializedName("address")
        @Expose
        private BankAddress address;

        public BankAddress getAddress() {
            return address;
        }

        public String getBankBranchName() {
            return bankBranchName;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankRouteCode() {
            return bankRouteCode;
        }

        public String getBeneficiaryBankStatusCode() {
            return beneficiaryBankStatusCode;
        }

        public String getCitiBankStatusCode() {
            return citiBankStatusCode;
        }

        public String getNpssSupportIndicator() {
            return npssSupportIndicator;
        }

        public List<SupportedPaymentType> getSuppportedPaymentType() {
            return suppportedPaymentType;
        }

        @SerializedName("bankBranchName")
        @Expose
        private String bankBranchName;
        @SerializedName("bankCode")
        @Expose
        private String bankCode;
        @SerializedName("bankName")
        @Expose
        private String bankName;
        @SerializedName("bankRouteCode")
        @Expose
        private String bankRouteCode;
        @SerializedName("beneficiaryBankStatusCode")
        @Expose
        private String beneficiaryBankStatusCode;
        @SerializedName("citiBankStatusCode")
        @Expose
        private String citiBankStatusCode;
        @SerializedName("npssSupportIndicator")
        @Expose
        private String npssSupportIndicator;
        /**
         * The key is matched character for character, so its triple-p spelling must match the
         * reply. Each entry holds one payment type string, and the list is null when the key is
         * absent.
         */
        @SerializedName("suppportedPaymentType")
        @Expose
        private List<SupportedPaymentType> suppportedPaymentType;

        public static class SupportedPaymentType{
            @SerializedName("paymentType")
            @Expose
            private String paymentType;

            public String getPaymentType() {
                return paymentType;
            }
        }
        /**
         * Two free-text address lines, returned exactly as parsed and null when absent.
         */
        public static class BankAddress{
            @SerializedName("addressLine1")
            @Expose
            private String addressLine1;

            public String getAddressLine1() {
                return addressLine1;
            }

            public String getAddressLine2() {
                return addressLine2;
            }

            @SerializedName("addressLine2")
            @Expose
            private String addressLine2;

        }
    }
}
