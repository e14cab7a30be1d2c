/*
 * Models the JSON reply for a check deposit image call as a wrapper: the AccountDetails2 base plus
 * one rs object. The rs object holds a success flag, an errorData with code and errorText, and an
 * rsData with the check's bank details and flags. Callers walk getRs(), then getSuccess(),
 * getErrorData() or getRsData(); each object step can return null when its key is missing. No
 * method ties success to which of errorData and rsData is present.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import com.renvetro.mobile.framework.network.base.AccountDetails2;
import com.google.gson.annotations.SerializedName;

public class CheckDepositImageResponse extends AccountDetails2 {

    /**
     * Read from the JSON key rs. For {"rs":{"success":true,"rsData":{"bankName":"X"}}},
     * getRs().getRsData().getBankName() returns X while getErrorData() is null.
     */
    @SerializedName("rs")
    private Rs mRs;

    public Rs getRs() {
        return mRs;
    }

    public void setRs(Rs rs) {
        mRs = rs;
    }

    /**
     * Static nested classes, so Gson can build them without a CheckDepositImageResponse instance.
     */
    public static class Rs {

        @SerializedName("errorData")
        private ErrorData mErrorData;
        @SerializedName("rsData")
        private RsData mRsData;
        /**
         * An absent success key leaves false, so a reply without it reads the same as a failure.
         */
        @SerializedName("success")
        private boolean mSuccess;

        public ErrorData getErrorData() {
            return mErrorData;
        }

        public void setErrorData(ErrorData errorData) {
            mErrorData = errorData;
        }

        public RsData getRsData() {
            return mRsData;
        }

        public void setRsData(RsData rsData) {
            mRsData = rsData;
        }

        public boolean getSuccess() {
            return mSuccess;
        }

        public void setSuccess(boolean success) {
            mSuccess = success;
        }

    }

    /**
     * Mirrors most of CheckDepositCallbackResponse's check fields but has no brstn,
     * checkImageStatus or image data, and adds routingNumber.
     */
    public static class RsData {

        @SerializedName("bankName")
        private String mBankName;
        @SerializedName("branchName")
        private String mBranchName;
        @SerializedName("checkAccountNumber")
        private String mCheckAccountNumber;
        @SerializedName("checkSerialNumber")
        private String mCheckSerialNumber;
        /**
         * Each flag is false when its key is absent from the JSON.
         */
        @SerializedName("duplicateFlag")
        private boolean mDuplicateFlag;
        @SerializedName("onUsFlag")
        private boolean mOnUsFlag;
        @SerializedName("representmentFlag")
        private boolean mRepresentmentFlag;
        @SerializedName("returnFlag")
        private boolean mReturnFlag;

        /**
         * Unlike its neighbours this field has no m prefix; the JSON key is routingNumber either
         * way.
         */
        @SerializedName("routingNumber")
        private String routingNumber;

        public String getBankName() {
            return mBankName;
        }

        public void setBankName(String bankName) {
            mBankName = bankName;
        }

        public String getBranchName() {
            return mBranchName;
        }

        public void setBranchName(String branchName) {
            mBranchName = branchName;
        }

        public String getCheckAccountNumber() {
            return mCheckAccountNumber;
        }

        public void setCheckAccountNumber(String checkAccountNumber) {
            mCheckAccountNumber = checkAccountNumber;
        }

        public String getCheckSerialNumber() {
            return mCheckSerialNumber;
        }

        public void setCheckSerialNumber(String checkSerialNumber) {
            mCheckSerialNumber = checkSerialNumber;
        }

        public boolean getDuplicateFlag() {
            return mDuplicateFlag;
        }

        public void setDuplicateFlag(boolean duplicateFlag) {
            mDuplicateFlag = duplicateFlag;
        }

        public boolean getOnUsFlag() {
            return mOnUsFlag;
        }

        public void setOnUsFlag(boolean onUsFlag) {
            mOnUsFlag = onUsFlag;
        }

        public boolean getRepresentmentFlag() {
            return mRepresentmentFlag;
        }

        public void setRepresentmentFlag(boolean representmentFlag) {
            mRepresentmentFlag = representmentFlag;
        }

        public boolean getReturnFlag() {
            return mReturnFlag;
        }

        public void setReturnFlag(boolean returnFlag) {
            mReturnFlag = returnFlag;
        }

        public String getRoutingNumber() {
            return routingNumber;
        }

        public void setRoutingNumber(String routingNumber) {
            this.routingNumber = routingNumber;
        }
    }

    /**
     * Holds the error code and text of the reply. Both are strings and are null when their keys
     * are missing.
     */
    public static class ErrorData {

        @SerializedName("code")
        private String mCode;
        @SerializedName("errorText")
        private String mErrorText;

        public String getCode() {
            return mCode;
        }

        public void setCode(String code) {
            mCode = code;
        }

        public String getErrorText() {
            return mErrorText;
        }

        public void setErrorText(String errorText) {
            mErrorText = errorText;
        }

    }
}
