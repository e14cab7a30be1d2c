/*
 * Holds one forgot-password exchange: the result fields, the key material names, the card values a
 * user enters, and a list of field groups. Each group carries a key, a card type identifier and a
 * list of field entries. Each entry has a label, a placeholder, a key, an encryption flag as text,
 * a FieldSpec of limit strings and a FieldValue. Every member is a plain mutable field with no
 * checks, so any field, the lists included, stays null until something assigns it.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import java.util.List;

/**
 * Forgot-password card data: the server's field groups and the values typed against them.
 */
public class ForgotPasswordCardInfo {
    private String status;
    private String errorCode;
    private String errorMsg;
    private String eiName;
    private String fek;
    private String fekName;
    /**
     * Card values are held as plain strings, so leading zeros and separators survive as typed, and
     * none of them is printed by toString.
     */
    private String cardNo;
    private String cardCvv;
    private String cardDob;
    private String cardExp;
    private String cardPin;
    private String cardIcn;
    private String cardAccountNo;
    private String mNationalId;
    /**
     * mFieldGroupKey is a single string, while each group in forgotUIDPWdFieldList carries its own
     * fieldGroupKey; nothing here ties the one to an entry of the other.
     */
    private String mFieldGroupKey;
    private String mControlFlowId;
    private String mEncryptedClientRandomNumber;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * a change made through either side is seen by both.
     */
    private List<ForgotUIDPWdFieldList> forgotUIDPWdFieldList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getEiName() {
        return eiName;
    }

    public void setEiName(String eiName) {
        this.eiName = eiName;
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

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardCvv() {
        return cardCvv;
    }

    public void setCardCvv(String cardCvv) {
        this.cardCvv = cardCvv;
    }

    public String getCardDob() {
        return cardDob;
    }

    public void setCardDob(String cardDob) {
        this.cardDob = cardDob;
    }

    public String getCardExp() {
        return cardExp;
    }

    public void setCardExp(String cardExp) {
        this.cardExp = cardExp;
    }

    public String getCardPin() {
        return cardPin;
    }

    public void setCardPin(String cardPin) {
        this.cardPin = cardPin;
    }

    public String getCardIcn() {
        return cardIcn;
    }

    public void setCardIcn(String cardIcn) {
        this.cardIcn = cardIcn;
    }

    public String getCardAccountNo() {
        return cardAccountNo;
    }

    public void setCardAccountNo(String cardAccountNo) {
        this.cardAccountNo = cardAccountNo;
    }

    public String getmNationalId() {
        return mNationalId;
    }

    public void setmNationalId(String mNationalId) {
        this.mNationalId = mNationalId;
    }

    public String getmFieldGroupKey() {
        return mFieldGroupKey;
    }

    public void setmFieldGroupKey(String mFieldGroupKey) {
        this.mFieldGroupKey = mFieldGroupKey;
    }

    public String getmControlFlowId() {
        return mControlFlowId;
    }

    public void setmControlFlowId(String mControlFlowId) {
        this.mControlFlowId = mControlFlowId;
    }

    public String getmEncryptedClientRandomNumber() {
        return mEncryptedClientRandomNumber;
    }

    public void setmEncryptedClientRandomNumber(String mEncryptedClientRandomNumber) {
        this.mEncryptedClientRandomNumber = mEncryptedClientRandomNumber;
    }

    public List<ForgotUIDPWdFieldList> getForgotUIDPWdFieldList() {
        return forgotUIDPWdFieldList;
    }

    public void setForgotUIDPWdFieldList(List<ForgotUIDPWdFieldList> forgotUIDPWdFieldList) {
        this.forgotUIDPWdFieldList = forgotUIDPWdFieldList;
    }
    @Override
    public String toString() {
        return "ForgotPasswordCardInfo{status=" + status + ", errorCode=" + errorCode + ", errorMsg=" + errorMsg + "}";
    }

    /**
     * One field group: the key that names it, a card type identifier and the field entries that
     * belong to it.
     */
    public static class ForgotUIDPWdFieldList {
        private String fieldGroupKey;
        private String cardTypeIdentifier;
        private List<ForgotUIDPWdFieldListSub> forgotUIDPWdFieldListSub;

        public String getFieldGroupKey() {
            return fieldGroupKey;
        }

        public void setFieldGroupKey(String fieldGroupKey) {
            this.fieldGroupKey = fieldGroupKey;
        }

        public String getCardTypeIdentifier() {
            return cardTypeIdentifier;
        }

        public void setCardTypeIdentifier(String cardTypeIdentifier) {
            this.cardTypeIdentifier = cardTypeIdentifier;
        }

        public List<ForgotUIDPWdFieldListSub> getForgotUIDPWdFieldListSub() {
            return forgotUIDPWdFieldListSub;
        }

        public void setForgotUIDPWdFieldListSub(List<ForgotUIDPWdFieldListSub> forgotUIDPWdFieldListSub) {
            this.forgotUIDPWdFieldListSub = forgotUIDPWdFieldListSub;
        }
    }

    /**
     * One input field of a group; isEncryptionSupported is a string, not a boolean, so callers
     * compare its text, and fieldSpecObj and fieldValueObj start as null.
     */
    public static class ForgotUIDPWdFieldListSub {
        private String fieldName;
        private String fieldKey;
        private String fieldLabel;
        private String fieldPlaceHolder;
        private String isEncryptionSupported;
        private FieldSpec fieldSpecObj;
        private FieldValue fieldValueObj;

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public String getFieldKey() {
            return fieldKey;
        }

        public void setFieldKey(String fieldKey) {
            this.fieldKey = fieldKey;
        }

        public String getFieldLabel() {
            return fieldLabel;
        }

        public void setFieldLabel(String fieldLabel) {
            this.fieldLabel = fieldLabel;
        }

        public String getFieldPlaceHolder() {
            return fieldPlaceHolder;
        }

        public void setFieldPlaceHolder(String fieldPlaceHolder) {
            this.fieldPlaceHolder = fieldPlaceHolder;
        }

        public String getIsEncryptionSupported() {
            return isEncryptionSupported;
        }

        public void setIsEncryptionSupported(String isEncryptionSupported) {
            this.isEncryptionSupported = isEncryptionSupported;
        }

        public FieldSpec getFieldSpecObj() {
            return fieldSpecObj;
        }

        public void setFieldSpecObj(FieldSpec fieldSpecObj) {
            this.fieldSpecObj = fieldSpecObj;
        }

        /**
         * fieldValueObj has a getter but no setter in this class, so it reads null unless it is
         * written without the accessors, for example by reflection.
         */
        public FieldValue getFieldValueObj() {
            return fieldValueObj;
        }
    }

    /**
     * Wraps one entered value; value has neither a setter nor a constructor argument, so nothing
     * in this class assigns it.
     */
    public static class FieldValue {
        private String value;

        public String getValue() {
            return value;
        }
    }

    /**
     * Validation limits for one field, all held as strings, so callers must parse them before
     * comparing: specMax "16" has to become the number 16 before it is checked against the length
     * of a 16-digit card number.
     */
    public static class FieldSpec {
        private String specMin;
        private String specMax;
        private String specPattern;
        private String specMinRange;
        private String specMaxRange;

        public String getSpecMin() {
            return specMin;
        }

        public void setSpecMin(String specMin) {
            this.specMin = specMin;
        }

        public String getSpecMax() {
            return specMax;
        }

        public void setSpecMax(String specMax) {
            this.specMax = specMax;
        }

        public String getSpecPattern() {
            return specPattern;
        }

        public void setSpecPattern(String specPattern) {
            this.specPattern = specPattern;
        }

        /**
         * specMinRange and specMaxRange have getters only, so like FieldValue.value they read null
         * unless they are set without the accessors.
         */
        public String getSpecMinRange() {
            return specMinRange;
        }

        public String getSpecMaxRange() {
            return specMaxRange;
        }
    }
}
