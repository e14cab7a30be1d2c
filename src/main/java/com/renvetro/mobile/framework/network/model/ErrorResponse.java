/*
 * Maps an error reply: top-level code, type and details strings, plus an optional moreInfo node.
 * That node carries MFA and OTP delivery data, a status, a control flow ID and lists of
 * field-level and provider errors. Callers go from getMoreInfo down to the nested lists and then
 * read each entry's fields.
 */
package com.renvetro.mobile.framework.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ErrorResponse {

    @SerializedName("details")
    String details;

    @SerializedName("type")
    String type;

    @SerializedName("code")
    String code;

    /**
     * This is null when the reply has no moreInfo node, so callers must check it before using any
     * ErrorMoreInfo getter.
     */
    @SerializedName("moreInfo")
    ErrorMoreInfo moreInfo;

    public String getCode() {
        return code;
    }

    public String getDetails() {
        return details;
    }

    public ErrorMoreInfo getMoreInfo() {
        return moreInfo;
    }

    public String getType() {
        return type;
    }

    /*
     * Additional details of an error response, read from the "moreInfo" node.
     */
    public class ErrorMoreInfo{

        @SerializedName("multiPartOtpCode")
        String multiPartOtpCode ;

        @SerializedName("authenticationType")
        String authenticationType;

        /**
         * The list is public, so callers can read it directly as well as through getProviderError.
         * It is null when the key is absent.
         */
        @SerializedName("providerError")
        public List<ProviderError> providerError;

        /**
         * This is a primitive, so getPwdMigrationConsentRequired returns false when the key is
         * absent.
         */
        @SerializedName("pwdMigrationConsentRequired")
        boolean pwdMigrationConsentRequired;

        @SerializedName("controlFlowId")
        String controlFlowId;

        @SerializedName("transactionReferenceNumber")
        String transactionReferenceNumber;

        @SerializedName("status")
        String status;

        @SerializedName("fieldLevelErrors")
        List<FieldLevelError> fieldLevelErrors;

        @SerializedName("mfaResponse")
        String mfaResponse;

        @SerializedName("mfaType")
        String mfaType;

        @SerializedName("maskedPhoneNumber")
        String maskedPhoneNumber;

        @SerializedName("deliveryOption")
        List<String> deliveryOption;

        @SerializedName("responseCode")
        String responseCode;


        /**
         * The keys otpDeliveryOption and otpDeliveryOptions are separate and have separate
         * getters. A reply may fill either, both or neither, and an absent one stays null.
         */
        @SerializedName("otpDeliveryOption")
        List<String> otpDeliveryOption;

        @SerializedName("otpDeliveryOptions")
        List<String> otpDeliveryOptions;


        public String getControlFlowId() {
            return controlFlowId;
        }

        /**
         * This may return null, because an absent fieldLevelErrors key leaves the list unset.
         */
        public List<FieldLevelError> getFieldLevelErrors() {
            return fieldLevelErrors;
        }

        public String getMfaType() {
            return mfaType;
        }

        public List<String> getOtpDeliveryOption() {
            return otpDeliveryOption;
        }

        public List<String> getOtpDeliveryOptions() {
            return otpDeliveryOptions;
        }

        public List<ProviderError> getProviderError(){
            return providerError;
        }

        /**
         * This is a class block for storing any  field level errors
         */
        public class FieldLevelError{

            /**
             * The fields are public, so errorMessage can be read directly even though only
             * fieldName and reasonCode have getters.
             */
            @SerializedName("fieldName")
            public String fieldName;

            @SerializedName("errorMessage")
            public String errorMessage;

            @SerializedName("reasonCode")
            public String reasonCode;

            public String getFieldName() {
                return fieldName;
            }

            public String getReasonCode() {
                return reasonCode;
            }
        }


        /*
         * This is a class block for storing any provider errors and corresponding details.
         */

        public class ProviderError {

            /**
             * The Java names carry an m prefix but the JSON keys do not. The SerializedName values
             * are what must match the reply.
             */
            @SerializedName("fieldID")
            public String mFieldID;

            @SerializedName("detail")
            public String mDetail;

            @SerializedName("code")
            public String mCode;

            public String getMDetail() {
                return mDetail;
            }
        }

        public String getStatus() {
            return status;
        }

        public boolean getPwdMigrationConsentRequired(){
            return pwdMigrationConsentRequired;
        }
    }


}
