/*
 * Gson model of a transfer response in which each field maps a JSON key through @SerializedName.
 * casTransferDTO decodes into the nested CasTransferDetails, and its casRecipient decodes into
 * CasRecipient. Callers read the status, error code, error message and nested details through
 * getters. Fields without a getter are still filled from JSON but cannot be read from outside.
 */
package transfer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransferResponse {

    public CasTransferDetails getCasTransferDto() {
        return castransferdto;
    }

    @Expose
    @SerializedName("casTransferDTO")
    private CasTransferDetails castransferdto;
    @Expose
    @SerializedName("fekName")
    private String fekname;
    @Expose
    @SerializedName("custType")
    private String custtype;
    @Expose
    @SerializedName("serverRandomExpiryTime")
    private String serverrandomexpirytime;
    /**
     * A missing key leaves this false and appmode 0, which cannot be told apart from those values
     * sent explicitly.
     */
    @Expose
    @SerializedName("isCardOnlyAcc")
    private boolean iscardonlyacc;
    @Expose
    @SerializedName("serverRandomNo")
    private String serverrandomno;
    @Expose
    @SerializedName("alertType")
    private List<Object> alerttype;
    @Expose
    @SerializedName("errorMsg")
    private String errorMsg;
    @Expose
    @SerializedName("fek")
    private String fek;
    @Expose
    @SerializedName("dP_eligible")
    private String dpEligible;
    @Expose
    @SerializedName("transID")
    private String transid;
    @Expose
    @SerializedName("appMode")
    private int appmode;
    @Expose
    @SerializedName("eiName")
    private String einame;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("errorCode")
    private String errorcode;

    /**
     * Declared static so Gson can create it without an enclosing TransferResponse. If
     * casTransferDTO is absent or null, getCasTransferDto returns null, so callers must check
     * before reading nested fields.
     */
    public static class CasTransferDetails {
        @Expose
        @SerializedName("phoneNo")
        private String phoneno;
        @Expose
        @SerializedName("tnCLink")
        private String tnclink;
        @Expose
        @SerializedName("casRecipient")
        private CasRecipient casrecipient;
        @Expose
        @SerializedName("nricNo")
        private String nricNo;

        public CasRecipient getCasRecipient() {
            return casrecipient;
        }

        public String getNricNo() {
            return nricNo;
        }

        public String getTnCLink() { return tnclink; }
    }

    /**
     * Each getter returns the raw JSON string, or null when that key is absent.
     */
    public static class CasRecipient {
        @Expose
        @SerializedName("accountNumber")
        private String accountnumber;
        @Expose
        @SerializedName("nickName")
        private String nickname;
        @Expose
        @SerializedName("accountName")
        private String accountname;
        @Expose
        @SerializedName("currency")
        private String currency;
        @Expose
        @SerializedName("UUID")
        private String uuid;
        @Expose
        @SerializedName("bankIdentificationCode")
        private String bankidentificationcode;
        @Expose
        @SerializedName("lookUpReferenceNo")
        private String lookupreferenceno;
        @Expose
        @SerializedName("productSystemId")
        private String productsystemid;
        @Expose
        @SerializedName("bankName")
        private String bankname;

        public String getAccountName() {
            return accountname;
        }

        public String getAccountNumber() {
            return accountnumber;
        }

        public String getCurrency() {
            return currency;
        }

        public String getNickName() {
            return nickname;
        }

        public String getUuid() { return uuid; }

        public String getBankIdentificationCode() { return bankidentificationcode; }

        public String getLookupReferenceNo() { return lookupreferenceno; }
    }

    /**
     * Returns errorMsg as received, or null when the response carries no such key.
     */
    public String getErrorMessage() {
        return errorMsg;
    }

	public String getErrorCode() {
		return errorcode;
	}

	public String getStatus() {
		return status;
	}
}
