/*
 * Mutable bean for a reply made of a status with an error code and message, several identifier and
 * key strings, and a tree of field descriptions. The tree nests three levels: each RegUserFields
 * group owns a list of RegFields, and each RegFields owns a list of RegValidation key-value pairs
 * and a list of RegFieldFormats rules. No member validates or copies anything. Every getter
 * returns the stored reference as is, so a list handed out can be changed by the caller, and an
 * unset field reads as null. Flags such as eStatementEnrollSupported and isEncryptionSupported are
 * kept as strings, not booleans.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import java.util.List;

/**
 * Reply to the user-id availability check of registration.
 */
public class UserAvailabilityResponse {
    /**
     * Kept as a string rather than a boolean or enum, so callers compare its text themselves; it
     * stays null when never set.
     */
    private String status;
    private String errorCode;
    private String errorMsg;
    private String transID;
    private String eiName;
    private String fek;
    private String fekName;
    private String activeUserId;
    private String customerID;
    private String customerSegment;
    private String segmentUpgrade;
    /**
     * Top of the field tree. It is null rather than empty when never set, so any walk over it must
     * check for null first.
     */
    private List<RegUserFields> regUserFields;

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

    public String getActiveUserId() {
        return activeUserId;
    }

    public void setActiveUserId(String activeUserId) {
        this.activeUserId = activeUserId;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public String getCustomerSegment() {
        return customerSegment;
    }

    public void setCustomerSegment(String customerSegment) {
        this.customerSegment = customerSegment;
    }

    public String getSegmentUpgrade() {
        return segmentUpgrade;
    }

    public void setSegmentUpgrade(String segmentUpgrade) {
        this.segmentUpgrade = segmentUpgrade;
    }

    public List<RegUserFields> getRegUserFields() {
        return regUserFields;
    }

    public void setRegUserFields(List<RegUserFields> regUserFields) {
        this.regUserFields = regUserFields;
    }

    /**
     * One group of fields keyed by fieldGroupKey. Its e-statement flag is a string, and its
     * regFields list may be null.
     */
    public static class RegUserFields {
        private String fieldGroupKey;
        private String eStatementEnrollSupported;
        private List<RegFields> regFields;

        public String getFieldGroupKey() {
            return fieldGroupKey;
        }

        public void setFieldGroupKey(String fieldGroupKey) {
            this.fieldGroupKey = fieldGroupKey;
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
     * Describes one input field: its key and name, a string flag for encryption, and two lists of
     * rules that are each null until set.
     */
    public static class RegFields {
        private String fieldKey;
        private String fieldName;
        /**
         * A string, not a boolean; nothing in this class turns it into one, so any true or false
         * reading is done by callers.
         */
        private String isEncryptionSupported;
        /**
         * The list is stored as given, so its order and any duplicate keys stay exactly as the
         * caller of the setter supplied them.
         */
        private List<RegValidation> regValidation;
        private List<RegFieldFormats> regFieldFormats;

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

        public List<RegFieldFormats> getRegFieldFormats() {
            return regFieldFormats;
        }

        public void setRegFieldFormats(List<RegFieldFormats> regFieldFormats) {
            this.regFieldFormats = regFieldFormats;
        }
    }

    /**
     * A bare key and value pair; both are free strings with no parsing here.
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
     * A format rule with key, label, ruleType and value strings; this class does not interpret
     * ruleType or value.
     */
    public static class RegFieldFormats {
        private String key;
        private String label;
        private String ruleType;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getRuleType() {
            return ruleType;
        }

        public void setRuleType(String ruleType) {
            this.ruleType = ruleType;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
