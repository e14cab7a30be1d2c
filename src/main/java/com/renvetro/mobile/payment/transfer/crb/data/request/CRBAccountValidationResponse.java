/*
 * Holds the body of an account validation reply as Gson maps it. The outer response wraps one
 * nested validation object, which carries the account number and a display form of it, names, the
 * payee's country and currency codes, and two residency flags. Callers read it only through
 * getters, and nothing here writes the fields after parsing. The beneficiary name is split into
 * first, middle, last and full parts, and the account holder sits in its own static nested type.
 */
package com.renvetro.mobile.payment.transfer.crb.data.request;

import com.renvetro.mobile.framework.network.base.ApiResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CRBAccountValidationResponse extends ApiResponse {

    /**
     * Read from the JSON key CitiAccountsValidationResponse. It stays null when the reply lacks
     * that key, so a caller of the getter below must handle a null return before reading any
     * nested field.
     */
    @Expose
    @SerializedName("CitiAccountsValidationResponse")
    CitiAccountsValidation citiAccountsValidationResponse;

    public CitiAccountsValidation getCitiAccountsValidationResponse() {
        return citiAccountsValidationResponse;
    }

    /**
     * Non-static inner class, unlike AccountHolder, so code outside Gson can only create it
     * through an enclosing CRBAccountValidationResponse instance.
     */
    public class CitiAccountsValidation {

        @SerializedName("accountHolder")
        @Expose
        private AccountHolder accountHolder;

        public AccountHolder getAccountHolder() {
            return accountHolder;
        }

        @SerializedName("accountName")
        @Expose
        private String accountName;

        public String getAccountName() {
            return accountName;
        }

        @SerializedName("accountNumber")
        @Expose
        private String accountNumber;

        public String getAccountNumber() {
            return accountNumber;
        }

        @SerializedName("displayAccountNumber")
        @Expose
        private String displayAccountNumber;

        public String getDisplayAccountNumber() {
            return displayAccountNumber;
        }



        @Expose
        @SerializedName("beneficiaryName")
        private BeneficiaryName beneficiaryName;


        @Expose
        @SerializedName("payeeAccountCountryCode")
        private String payeeAccountCountryCode;

        @Expose
        @SerializedName("payeeAccountCurrencyCode")
        private String payeeAccountCurrencyCode;

        @Expose
        @SerializedName("payeeAlternateCurrencyCode")
        private String payeeAlternateCurrencyCode;

        @SerializedName("beneficiaryResidentFlag")
        private boolean beneficiaryResidentFlag;

        @SerializedName("remitterResidentFlag")
        private boolean remitterResidentFlag;

        public BeneficiaryName getBeneficiaryName() {
            return beneficiaryName;
        }

        public String getPayeeAccountCountryCode() {
            return payeeAccountCountryCode;
        }
        public String getPayeeAccountCurrencyCode() {
            return payeeAccountCurrencyCode;
        }
        public String getPayeeAlternateCurrencyCode() {
            return payeeAlternateCurrencyCode;
        }
        public boolean getBeneficiaryResidentFlag() {
            return beneficiaryResidentFlag;
        }
        public boolean getRemitterResidentFlag() {
            return remitterResidentFlag;
        }

        /**
         * Holds the payee's name both split into parts and as one full string. Each part is null
         * when its key is missing from the JSON.
         */
        public class BeneficiaryName {

            @Expose
            @SerializedName("firstName")
            private String firstName;

            @Expose
            @SerializedName("fullName")
            private String fullName;

            @Expose
            @SerializedName("lastName")
            private String lastName;

            @Expose
            @SerializedName("middleName")
            private String middleName;

            public String getFirstName() {
                return firstName;
            }

            public String getFullName() {
                return fullName;
            }

            public String getLastName() {
                return lastName;
            }

            public String getMiddleName() {
                return middleName;
            }

        }
    }

    /** The validated account holder. */
    public static class AccountHolder {
        /**
         * Mapped from the key name inside accountHolder, and null when the reply omits it.
         */
        @SerializedName("name")
        @Expose
        private String name;

        public String getName() {
            return name;
        }
    }
}
