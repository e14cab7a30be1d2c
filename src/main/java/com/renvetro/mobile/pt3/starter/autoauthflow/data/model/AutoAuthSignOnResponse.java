/*
 * Holds the JSON reply of the auto-auth sign-on call, and also of the transaction fetch, which the
 * service declares with this same type. Gson fills the annotated fields by the JSON key named in
 * each annotation, and plain getters and setters expose them without any checks or conversion.
 * Status and flag values stay as text, so callers compare strings rather than booleans. Pending
 * transactions arrive as TransactionListData entries in transactionList, and toString gathers most
 * fields into one line.
 */
package com.renvetro.mobile.pt3.starter.autoauthflow.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AutoAuthSignOnResponse {
    /**
     * Kept as a String, not a boolean, so a reply without this key leaves it null and callers have
     * to compare its text themselves.
     */
    @SerializedName("isSMSEligible")
    @Expose
    private String isSMSEligible;

    public String getIsSMSEligible() {
        return isSMSEligible;
    }

    public void setIsSMSEligible(String isSMSEligible) {
        this.isSMSEligible = isSMSEligible;
    }

    public String getSmsLinkMessage() {
        return smsLinkMessage;
    }

    public void setSmsLinkMessage(String smsLinkMessage) {
        this.smsLinkMessage = smsLinkMessage;
    }

    public String getMaskedPhoneNo() {
        return maskedPhoneNo;
    }

    public void setMaskedPhoneNo(String maskedPhoneNo) {
        this.maskedPhoneNo = maskedPhoneNo;
    }

    /**
     * Declared after its accessors; where a field sits in the class has no effect on how Gson
     * matches it to its JSON key.
     */
    @SerializedName("smsLinkMessage")
    @Expose
    private String smsLinkMessage;
    @SerializedName("maskedPhoneNo")
    @Expose
    private String maskedPhoneNo;

    public String getIsAutoAuthTokenRemoved() {
        return isAutoAuthTokenRemoved;
    }

    public void setIsAutoAuthTokenRemoved(String isAutoAuthTokenRemoved) {
        this.isAutoAuthTokenRemoved = isAutoAuthTokenRemoved;
    }

    /**
     * The same JSON key appears in AutoAuthVerifyResponse, where it is also kept as a String.
     */
    @SerializedName("isAutoAuthTokenRemoved")
    @Expose
    private String isAutoAuthTokenRemoved;

    @SerializedName("eiName")
    @Expose
    private String eiName;

    @SerializedName("autoAuthToken")
    @Expose
    private String autoAuthToken;

    @SerializedName("fek")
    @Expose
    private String fek;

    @SerializedName("fekName")
    @Expose
    private String fekName;

    @SerializedName("errorCode")
    @Expose
    private String errorCode;

    @SerializedName("errorMsg")
    @Expose
    private String errorMsg;

    /**
     * A primitive long, so when the key is absent Gson leaves it at 0 rather than null, and 0 then
     * cannot be told apart from a real zero value.
     */
    @SerializedName("aa_ServerTime")
    @Expose
    private long aa_ServerTime;

    @SerializedName("autoAuthStatus")
    @Expose
    private String autoAuthStatus;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Read like the other fields but left out of toString below, as is maskedPhoneNo.
     */
    @SerializedName("transID")
    @Expose
    private String transID;


    public String getEiName() {
        return eiName;
    }

    public void setEiName(String eiName) {
        this.eiName = eiName;
    }

    public String getAutoAuthToken() {
        return autoAuthToken;
    }

    public void setAutoAuthToken(String autoAuthToken) {
        this.autoAuthToken = autoAuthToken;
    }

    public String getFek() {
        return fek;
    }

    public void setFek(String fek) {
        this.fek = fek;
    }

    public String getFekName() {
        return fekName;
    }

    public void setFekName(String fekName) {
        this.fekName = fekName;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public long getAa_ServerTime() {
        return aa_ServerTime;
    }

    public void setAa_ServerTime(long aa_ServerTime) {
        this.aa_ServerTime = aa_ServerTime;
    }

    public String getAutoAuthStatus() {
        return autoAuthStatus;
    }

    public void setAutoAuthStatus(String autoAuthStatus) {
        this.autoAuthStatus = autoAuthStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTransID() {
        return transID;
    }

    public void setTransID(String transID) {
        this.transID = transID;
    }

    /**
     * Returns whatever Gson built, which is null when the reply has no transactionList key.
     */
    public List<TransactionListData> getTransactionList() {
        return transactionList;
    }

    public void setTransactionList(List<TransactionListData> transactionList) {
        this.transactionList = transactionList;
    }

    private List<TransactionListData> transactionList;

    /**
     * Static, so Gson can create each list entry without an enclosing AutoAuthSignOnResponse; one
     * instance is built for each element of the transactionList array.
     */
    public static class TransactionListData {
        /**
         * Primitive long like aa_ServerTime, so an entry without expiryTime reads as 0.
         */
        @SerializedName("expiryTime")
        @Expose
        private long expiryTime;

        @SerializedName("message")
        @Expose
        private String message;

        @SerializedName("messageId")
        @Expose
        private String messageId;

        @SerializedName("payeeName")
        @Expose
        private String payeeName;

        @SerializedName("source")
        @Expose
        private String source;

        @SerializedName("threeDSAppUrl")
        @Expose
        private String threeDSAppUrl;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("translatedSource")
        @Expose
        private String translatedSource;
        /**
         * The key here is txnRefNo, while AutoAuthUpdateResponse reads txnReferenceNo, so code
         * that links a transaction to its update has to read each value under its own name.
         */
        @SerializedName("txnRefNo")
        @Expose
        private String txnRefNo;
        /**
         * challengeCode and challengeSeed are plain text fields with a getter and setter each, and
         * no check ties one to the other.
         */
        @SerializedName("challengeCode")
        @Expose
        private String challengeCode;
        @SerializedName("challengeSeed")
        @Expose
        private String challengeSeed;


        public String getChallengeCode() {
            return challengeCode;
        }

        public String getChallengeSeed() {
            return challengeSeed;
        }

        public long getExpiryTime() {
            return expiryTime;
        }

        public String getMessage() {
            return message;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getPayeeName() {
            return payeeName;
        }

        public String getSource() {
            return source;
        }

        public String getThreeDSAppUrl() {
            return threeDSAppUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getTranslatedSource() {
            return translatedSource;
        }

        public String getTxnRefNo() {
            return txnRefNo;
        }

        public void setChallengeCode(String challengeCode) {
            this.challengeCode = challengeCode;
        }

        public void setChallengeSeed(String challengeSeed) {
            this.challengeSeed = challengeSeed;
        }

        public void setExpiryTime(long expiryTime) {
            this.expiryTime = expiryTime;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public void setPayeeName(String payeeName) {
            this.payeeName = payeeName;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setThreeDSAppUrl(String threeDSAppUrl) {
            this.threeDSAppUrl = threeDSAppUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTranslatedSource(String translatedSource) {
            this.translatedSource = translatedSource;
        }

        public void setTxnRefNo(String txnRefNo) {
            this.txnRefNo = txnRefNo;
        }
    }

    /**
     * Builds one line from the field values in a fixed order; a null String prints as the text
     * null, and transactionList prints through List.toString, which shows its TransactionListData
     * entries in the default class-and-hash form because that class has no toString of its own.
     */
    @Override
    public String toString() {
        return "AutoAuthSignOnResponse{" +
                "eiName='" + eiName + '\'' +
                ", autoAuthToken='" + autoAuthToken + '\'' +
                ", fek='" + fek + '\'' +
                ", fekName='" + fekName + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", aa_ServerTime=" + aa_ServerTime +
                ", autoAuthStatus='" + autoAuthStatus + '\'' +
                ", status='" + status + '\'' +
                ", isAutoAuthTokenRemoved='" + isAutoAuthTokenRemoved + '\'' +
                ", isSMSEligible='" + isSMSEligible + '\'' +
                ", smsLinkMessage='" + smsLinkMessage + '\'' +
                ", transactionList=" + transactionList +
                '}';
    }
}
