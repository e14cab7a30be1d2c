/*
 * Carries the JSON reply to an activate-now call, mapped field by field through Gson
 * @SerializedName keys. It adds two checks that classify the card from the first entry of
 * regUserFields. isCreditCard and isDebitCard read only that list and its first element's
 * fieldGroupKey and regFields; everything else is plain storage. The two checks are independent,
 * so a response can satisfy both or neither.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivateNowResponse {

    /**
     * Group keys compared case-insensitively against the first RegUserFields entry. Being static,
     * these and DEBITCARD are skipped by Gson when reading or writing JSON.
     */
    private static String CREDITCARD = "CREDITCARDP";

    private static String DEBITCARD = "CITICARD";

    @Expose
    @SerializedName("activeUserId")
    private String activeUserId;

    /**
     * A missing appMode key leaves the int at 0 and a missing isCardOnlyAcc leaves false, so
     * absent and zero or false cannot be told apart.
     */
    @Expose
    @SerializedName("appMode")
    private int appMode;

    @Expose
    @SerializedName("cardNotRegistered")
    private String cardNotRegistered;

    @Expose
    @SerializedName("eiName")
    private String eiName;

    @Expose
    @SerializedName("errorCode")
    private String errorCode;

    @Expose
    @SerializedName("errorMsg")
    private String errorMsg;

    @Expose
    @SerializedName("fek")
    private String fek;

    @Expose
    @SerializedName("fekName")
    private String fekName;

    /**
     * Only index 0 of this list is used by the card checks below.
     */
    @Expose
    @SerializedName("regUserFields")
    private List<RegUserFields> regUserFields;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("transID")
    private String transID;

    @Expose
    @SerializedName("userIdList")
    private List<String> userIdList;

    @Expose
    @SerializedName("weakAPIN")
    private String weakAPIN;

    @Expose
    @SerializedName("isCardOnlyAcc")
    private boolean isCardOnlyAcc;

    public String getActiveUserId() {
        return activeUserId;
    }

    public int getAppMode() {
        return appMode;
    }

    public String getCardNotRegistered() {
        return cardNotRegistered;
    }

    public String getEiName() {
        return eiName;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getFek() {
        return fek;
    }

    public String getFekName() {
        return fekName;
    }

    public List<RegUserFields> getRegUserFields() {
        return regUserFields;
    }

    public String getStatus() {
        return status;
    }

    public String getTransID() {
        return transID;
    }

    public List<String> getUserIdList() {
        return userIdList;
    }

    public String getWeakAPIN() {
        return weakAPIN;
    }

    public boolean isCardOnlyAcc() {
        return isCardOnlyAcc;
    }

    /**
     * Returns true when the first group key equals CREDITCARDP ignoring case; otherwise true only
     * when that entry's regFields list has exactly three items. A null or empty regUserFields
     * returns false, as does a null regFields under a non-matching key. Example: key "creditcardp"
     * gives true; key "OTHER" with three regFields gives true, and with two gives false.
     */
    public boolean isCreditCard() {
        if (getRegUserFields() != null && getRegUserFields().size() > 0) {
            RegUserFields regUserFields = getRegUserFields().get(0);

            if (regUserFields.getFieldGroupKey().equalsIgnoreCase(CREDITCARD)) {
                return true;
            } else if (regUserFields.getRegFields() != null) {
                return regUserFields.getRegFields().size() == 3; // Credit = 3
            }
        }
        return false;
    }

    /**
     * Runs the same test as isCreditCard, against CITICARD and a regFields size of two. Entries
     * after the first are never looked at. Because the checks do not exclude each other, a first
     * entry keyed CREDITCARDP with two regFields makes both isCreditCard and isDebitCard return
     * true.
     */
    public boolean isDebitCard() {
        if (getRegUserFields() != null && getRegUserFields().size() > 0) {
            RegUserFields regUserFields = getRegUserFields().get(0);

            if (regUserFields.getFieldGroupKey().equalsIgnoreCase(DEBITCARD)) {
                return true;
            } else if (regUserFields.getRegFields() != null) {
                return regUserFields.getRegFields().size() == 2; // Debit = 2
            }
        }
        return false;
    }

    public void setActiveUserId(String activeUserId) {
        this.activeUserId = activeUserId;
    }

    public void setAppMode(int appMode) {
        this.appMode = appMode;
    }

    public void setCardNotRegistered(String cardNotRegistered) {
        this.cardNotRegistered = cardNotRegistered;
    }

    public void setCardOnlyAcc(boolean cardOnlyAcc) {
        isCardOnlyAcc = cardOnlyAcc;
    }

    public void setEiName(String eiName) {
        this.eiName = eiName;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setFek(String fek) {
        this.fek = fek;
    }

    public void setFekName(String fekName) {
        this.fekName = fekName;
    }

    public void setRegUserFields(List<RegUserFields> regUserFields) {
        this.regUserFields = regUserFields;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransID(String transID) {
        this.transID = transID;
    }

    public void setUserIdList(List<String> userIdList) {
        this.userIdList = userIdList;
    }

    public void setWeakAPIN(String weakAPIN) {
        this.weakAPIN = weakAPIN;
    }
}
