/*
 * Gson model of a transfer response: status and error fields, a transaction id, field entries,
 * account and token details, and nested records for the recipient and the selected source account.
 * JSON keys come from @SerializedName, so a Java name can differ from its key. Every field carries
 * @Expose, so all fields are kept even by a Gson that excludes fields without it. Missing keys
 * leave object fields null and primitives at false or 0. The nested types are static, so Gson can
 * create them without an outer instance.
 */
package app.transfer.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransferResponse {

    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("errorMsg")
    private String errorMsg;
    @Expose
    @SerializedName("errorCode")
    private String errorCode;
    /**
     * Filled from the key casTransferDTO, and null when the response has no such object.
     */
    @Expose
    @SerializedName("casTransferDTO")
    private CasTransferDto casTransferDto;
    @Expose
    @SerializedName("transID")
    private String transId;

    /**
     * The JSON key is singular, fieldType, yet holds an array. An absent key leaves this null, not
     * an empty list.
     */
    @Expose
    @SerializedName("fieldType")
    private List<FieldItem> fieldTypes;

    @Expose
    @SerializedName("isCardOnlyAcc")
    private boolean isCardOnlyAcc;

    @Expose
    @SerializedName("custType")
    private String custType;

    @Expose
    @SerializedName("eiName")
    private String eiName;

    @Expose
    @SerializedName("fekName")
    private String fekName;

    /**
     * Read from the short key fek.
     */
    @Expose
    @SerializedName("fek")
    private String fekToken;

    /**
     * The elements are typed Object, so Gson builds each one by its JSON shape: numbers become
     * Double, strings String, and objects LinkedTreeMap. For example, [2] yields a list holding
     * 2.0.
     */
    @Expose
    @SerializedName("alertType")
    private List<Object> alertType;

    /**
     * Stays 0 when the key is absent, which cannot be told apart from a 0 that was sent.
     */
    @Expose
    @SerializedName("appMode")
    private int appMode;

    @Expose
    @SerializedName("selectedSrcAcct")
    private SelectedSourceAccount selectedSrcAcct;

    /**
     * May return null, so callers chaining on to getCasRecipient and getUuid must check each step.
     */
    public CasTransferDto getCasTransferDto() {
        return casTransferDto;
    }

    public  static class   CasTransferDto{

        @Expose
        @SerializedName("tnCLink")
        private String tnCLink;

        @Expose
        @SerializedName("phoneNo")
        private String phoneNo;

        @Expose
        @SerializedName("casRecipient")
        private CasRecipient casRecipient;

        public CasRecipient getCasRecipient() {
            return casRecipient;
        }
    }

    public static class CasRecipient{

        /**
         * The JSON key is upper-case UUID, and Gson matches keys by exact case.
         */
        @Expose
        @SerializedName("UUID")
        private String uuid;

        @Expose
        @SerializedName("accountNumber")
        private String accountNumber;
        @Expose
        @SerializedName("nickName")
        private String nickName;
        @Expose
        @SerializedName("accountName")
        private String accountName;
        @Expose
        @SerializedName("productSystemId")
        private String productSystemId;
        @Expose
        @SerializedName("currency")
        private String currency;
        @Expose
        @SerializedName("lookUpReferenceNo")
        private String lookUpReferenceNo;
        @Expose
        @SerializedName("bankName")
        private String bankName;
        @Expose
        @SerializedName("bankIdentificationCode")
        private String bankIdentificationCode;

        public String getUuid() {
            return uuid;
        }
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public List<FieldItem> getFieldTypes() {
        return fieldTypes;
    }

    public String getStatus() {
        return status;
    }


    public static class FieldItem{

        @Expose
        @SerializedName("fieldKey")
        private String fieldKey;

        @Expose
        @SerializedName("fieldValue")
        private String fieldValue;

        @Expose
        @SerializedName("fieldLabel")
        private String fieldLabel;

        public String getFieldKey() {
            return fieldKey;
        }

        public String getFieldValue() {
            return fieldValue;
        }
    }

    public static class SelectedSourceAccount{

        @Expose
        @SerializedName("accountName")
        private String accountName;

        @Expose
        @SerializedName("accountNumber")
        private String accountNumber;

        @Expose
        @SerializedName("UUID")
        private String uuid;

        /**
         * Kept as the server's text; no numeric parsing happens here.
         */
        @Expose
        @SerializedName("balance")
        private String balance;

        @Expose
        @SerializedName("categoryCode")
        private String categoryCode;

        @Expose
        @SerializedName("balanceTitle")
        private String balanceTitle;

        @Expose
        @SerializedName("currency")
        private String currency;
    }

}
