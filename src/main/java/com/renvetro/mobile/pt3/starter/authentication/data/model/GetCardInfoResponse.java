/*
 * Holds the card-info reply of registration: result fields, key material names, user identity
 * fields, e-statement and banking flags, and two separate lists of field groups. Each
 * RegUserFields group holds RegFields entries with key/value RegValidation rules. Each CrdaFields
 * group holds ListofFields entries with a Validate object made of two ints and a format.
 * isCreditCard and isDebitCard classify the card from regUserFields alone, so they give a
 * meaningful answer only after that list is set.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import java.util.List;

/**
 * Card-info reply of the registration flow. isCreditCard and isDebitCard read the first field group, as ActivateNowResponse does.
 */
public class GetCardInfoResponse {
    private String status;
    private String errorCode;
    private String errorMsg;
    private String transID;
    private String eiName;
    private String fek;
    private String fekName;
    private String randomString;
    private String activeUserId;
    private String userName;
    private String customerID;
    /**
     * cardNotRegistered and eStatementEnrolmentStatus are strings, while the flags below are
     * primitive booleans that read false when they are never set.
     */
    private String cardNotRegistered;
    private String eStatementEnrolmentStatus;
    private boolean eStatementEnrollmentAllowedFlag;
    private boolean internetBankingCustomerFlag;
    private boolean CVV2Present;
    private boolean firstScreenFields;
    /**
     * The list setters keep the caller's reference, so later changes to a list show through the
     * getters and through isCreditCard and isDebitCard.
     */
    private List<String> userIdList;
    private List<RegUserFields> regUserFields;
    private List<CrdaFields> crdaFields;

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

    public String getTransID() {
        return transID;
    }

    public void setTransID(String transID) {
        this.transID = transID;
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

    public String getRandomString() {
        return randomString;
    }

    public void setRandomString(String randomString) {
        this.randomString = randomString;
    }

    public String getActiveUserId() {
        return activeUserId;
    }

    public void setActiveUserId(String activeUserId) {
        this.activeUserId = activeUserId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public String getCardNotRegistered() {
        return cardNotRegistered;
    }

    public void setCardNotRegistered(String cardNotRegistered) {
        this.cardNotRegistered = cardNotRegistered;
    }

    public String geteStatementEnrolmentStatus() {
        return eStatementEnrolmentStatus;
    }

    public void seteStatementEnrolmentStatus(String eStatementEnrolmentStatus) {
        this.eStatementEnrolmentStatus = eStatementEnrolmentStatus;
    }

    public boolean iseStatementEnrollmentAllowedFlag() {
        return eStatementEnrollmentAllowedFlag;
    }

    public void seteStatementEnrollmentAllowedFlag(boolean eStatementEnrollmentAllowedFlag) {
        this.eStatementEnrollmentAllowedFlag = eStatementEnrollmentAllowedFlag;
    }

    public boolean isInternetBankingCustomerFlag() {
        return internetBankingCustomerFlag;
    }

    public void setInternetBankingCustomerFlag(boolean internetBankingCustomerFlag) {
        this.internetBankingCustomerFlag = internetBankingCustomerFlag;
    }

    public boolean isCVV2Present() {
        return CVV2Present;
    }

    public void setCVV2Present(boolean CVV2Present) {
        this.CVV2Present = CVV2Present;
    }

    public boolean isFirstScreenFields() {
        return firstScreenFields;
    }

    public void setFirstScreenFields(boolean firstScreenFields) {
        this.firstScreenFields = firstScreenFields;
    }

    public List<String> getUserIdList() {
        return userIdList;
    }

    public void setUserIdList(List<String> userIdList) {
        this.userIdList = userIdList;
    }

    public List<RegUserFields> getRegUserFields() {
        return regUserFields;
    }

    public void setRegUserFields(List<RegUserFields> regUserFields) {
        this.regUserFields = regUserFields;
    }

    public List<CrdaFields> getCrdaFields() {
        return crdaFields;
    }

    public void setCrdaFields(List<CrdaFields> crdaFields) {
        this.crdaFields = crdaFields;
    }
    /**
     * A first group keyed "CREDITCARDP" (any case) is credit; otherwise a first group with exactly
     * 3 fields. A null or empty list gives false.
     */
    public boolean isCreditCard() {
        // Only the first group is examined, so a later group with the credit key does not count;
        // the size check keeps get(0) from running on an empty list.
        if (regUserFields != null && regUserFields.size() > 0) {
            RegUserFields first = regUserFields.get(0);
            // Putting the literal first means a null group key gives false instead of throwing;
            // for example "creditcardp" matches, while a null key falls through to the field
            // count.
            if ("CREDITCARDP".equalsIgnoreCase(first.getFieldGroupKey())) {
                return true;
            } else if (first.getRegFields() != null) {
                return first.getRegFields().size() == 3;
            }
        }
        return false;
    }

    /**
     * Same shape as isCreditCard, with "CITICARD" as the key and a count of 2.
     */
    public boolean isDebitCard() {
        // A first group with the credit key that holds 2 fields makes both isCreditCard and
        // isDebitCard true, so callers that test both decide by their order which one wins.
        if (regUserFields != null && regUserFields.size() > 0) {
            RegUserFields first = regUserFields.get(0);
            if ("CITICARD".equalsIgnoreCase(first.getFieldGroupKey())) {
                return true;
            } else if (first.getRegFields() != null) {
                // With a key that matches neither literal, 2 fields gives true here and false in
                // isCreditCard, so such a group can't satisfy both methods; an empty field list
                // gives false in both.
                return first.getRegFields().size() == 2;
            }
        }
        return false;
    }

    /**
     * Registration field group; isAlreadyRegistered, setupPINSupportd and
     * eStatementEnrollSupported are strings, so callers compare their text.
     */
    public static class RegUserFields {
        private String fieldGroupKey;
        private String cardTypeIdentifier;
        private String isAlreadyRegistered;
        private String setupPINSupportd;
        private String eStatementEnrollSupported;
        private List<RegFields> regFields;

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

        public String getIsAlreadyRegistered() {
            return isAlreadyRegistered;
        }

        public void setIsAlreadyRegistered(String isAlreadyRegistered) {
            this.isAlreadyRegistered = isAlreadyRegistered;
        }

        public String getSetupPINSupportd() {
            return setupPINSupportd;
        }

        public void setSetupPINSupportd(String setupPINSupportd) {
            this.setupPINSupportd = setupPINSupportd;
        }

        public String geteStatementEnrollSupported() {
            return eStatementEnrollSupported;
        }

        public void seteStatementEnrollSupported(String eStatementEnrollSupported) {
            this.eStatementEnrollSupported = eStatementEnrollSupported;
        }

        public List<RegFields> getRegFields() {
            return regFields;
        }

        public void setRegFields(List<RegFields> regFields) {
            this.regFields = regFields;
        }
    }

    /**
     * One registration input: key, name, label, placeholder and format, an encryption flag held as
     * text, and its list of validation rules.
     */
    public static class RegFields {
        private String fieldKey;
        private String fieldName;
        private String fieldLabel;
        private String fieldPlaceHolder;
        private String fieldFormat;
        private String isEncryptionSupported;
        private List<RegValidation> regValidation;

        public String getFieldKey() {
            return fieldKey;
        }

        public void setFieldKey(String fieldKey) {
            this.fieldKey = fieldKey;
        }

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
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

        public String getFieldFormat() {
            return fieldFormat;
        }

        public void setFieldFormat(String fieldFormat) {
            this.fieldFormat = fieldFormat;
        }

        public String getIsEncryptionSupported() {
            return isEncryptionSupported;
        }

        public void setIsEncryptionSupported(String isEncryptionSupported) {
            this.isEncryptionSupported = isEncryptionSupported;
        }

        public List<RegValidation> getRegValidation() {
            return regValidation;
        }

        public void setRegValidation(List<RegValidation> regValidation) {
            this.regValidation = regValidation;
        }
    }

    /**
     * One validation rule as a pair of strings; what each key means is left to the code that reads
     * it.
     */
    public static class RegValidation {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * A crdaFields group: a group key and its ListofFields entries, kept apart from regUserFields
     * and read by neither card-type method.
     */
    public static class CrdaFields {
        private String fieldGroupKey;
        private List<ListofFields> listofFields;

        public String getFieldGroupKey() {
            return fieldGroupKey;
        }

        public void setFieldGroupKey(String fieldGroupKey) {
            this.fieldGroupKey = fieldGroupKey;
        }

        public List<ListofFields> getListofFields() {
            return listofFields;
        }

        public void setListofFields(List<ListofFields> listofFields) {
            this.listofFields = listofFields;
        }
    }

    /**
     * One crdaFields entry: key, label and a Validate object that is null unless set.
     */
    public static class ListofFields {
        private String fieldKey;
        private String fieldLabel;
        private Validate validate;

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

        public Validate getValidate() {
            return validate;
        }

        public void setValidate(Validate validate) {
            this.validate = validate;
        }
    }

    /**
     * min and max are primitive ints, so a limit that is never set reads 0 and can't be told apart
     * from an explicit 0; format is null when never set.
     */
    public static class Validate {
        private int min;
        private int max;
        private String format;

        public int getMin() {
            return min;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }
    }
}
