/*
 * Maps the JSON result of a check deposit callback onto a Gson model. It holds the check's bank,
 * branch, brstn, account and serial number, its image status and four yes/no flags. It also holds
 * a front and a rear image result, each with its own errorCode and status. Nothing is computed:
 * each getter returns the stored value and each setter replaces it. Unlike
 * CheckDepositImageResponse it has no base class and no rs wrapper, so these keys sit at the top
 * level of the JSON.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import com.google.gson.annotations.SerializedName;

public class CheckDepositCallbackResponse {

    @SerializedName("bankName")
    private String mBankName;
    @SerializedName("branchName")
    private String mBranchName;
    @SerializedName("brstn")
    private String mBrstn;
    @SerializedName("checkAccountNumber")
    private String mCheckAccountNumber;
    @SerializedName("checkImageStatus")
    private String mCheckImageStatus;
    @SerializedName("checkSerialNumber")
    private String mCheckSerialNumber;
    /**
     * The four boolean flags read false when their key is absent, so a missing flag and an
     * explicit false look the same to callers.
     */
    @SerializedName("duplicateFlag")
    private boolean mDuplicateFlag;
    /**
     * Null when frontImageData is absent from the JSON; callers need to check before reading its
     * errorCode or status. The same holds for rearImageData.
     */
    @SerializedName("frontImageData")
    private FrontImageData mFrontImageData;
    @SerializedName("onUsFlag")
    private boolean mOnUsFlag;
    @SerializedName("rearImageData")
    private RearImageData mRearImageData;
    @SerializedName("representmentFlag")
    private boolean mRepresentmentFlag;
    @SerializedName("returnFlag")
    private boolean mReturnFlag;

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

    public String getBrstn() {
        return mBrstn;
    }

    public void setBrstn(String brstn) {
        mBrstn = brstn;
    }

    public String getCheckAccountNumber() {
        return mCheckAccountNumber;
    }

    public void setCheckAccountNumber(String checkAccountNumber) {
        mCheckAccountNumber = checkAccountNumber;
    }

    public String getCheckImageStatus() {
        return mCheckImageStatus;
    }

    public void setCheckImageStatus(String checkImageStatus) {
        mCheckImageStatus = checkImageStatus;
    }

    public String getCheckSerialNumber() {
        return mCheckSerialNumber;
    }

    public void setCheckSerialNumber(String checkSerialNumber) {
        mCheckSerialNumber = checkSerialNumber;
    }

    /**
     * Boolean getters here use the get prefix rather than is, e.g. getDuplicateFlag.
     */
    public boolean getDuplicateFlag() {
        return mDuplicateFlag;
    }

    public void setDuplicateFlag(boolean duplicateFlag) {
        mDuplicateFlag = duplicateFlag;
    }

    public FrontImageData getFrontImageData() {
        return mFrontImageData;
    }

    public void setFrontImageData(FrontImageData frontImageData) {
        mFrontImageData = frontImageData;
    }

    public boolean getOnUsFlag() {
        return mOnUsFlag;
    }

    public void setOnUsFlag(boolean onUsFlag) {
        mOnUsFlag = onUsFlag;
    }

    public RearImageData getRearImageData() {
        return mRearImageData;
    }

    public void setRearImageData(RearImageData rearImageData) {
        mRearImageData = rearImageData;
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


    /**
     * Static nested, so it can be created without an enclosing response. It maps the two keys
     * errorCode and status for the front image.
     */
    public static class FrontImageData {

        @SerializedName("errorCode")
        private String mErrorCode;
        @SerializedName("status")
        private String mStatus;

        public String getErrorCode() {
            return mErrorCode;
        }

        public void setErrorCode(String errorCode) {
            mErrorCode = errorCode;
        }

        public String getStatus() {
            return mStatus;
        }

        public void setStatus(String status) {
            mStatus = status;
        }

    }

    /**
     * Same shape as FrontImageData but a separate type, so front and rear results cannot be
     * swapped by accident at compile time.
     */
    public static class RearImageData {

        @SerializedName("errorCode")
        private String mErrorCode;
        @SerializedName("status")
        private String mStatus;

        public String getErrorCode() {
            return mErrorCode;
        }

        public void setErrorCode(String errorCode) {
            mErrorCode = errorCode;
        }

        public String getStatus() {
            return mStatus;
        }

        public void setStatus(String status) {
            mStatus = status;
        }

    }
}
