/*
 * Describes one registration field group: a group key, a card type identifier, three flags held as
 * strings, and a list of RegFields. Each RegFields has a key, name, label, format, an encryption
 * flag and a list of RegFieldFormats rules, each with a key, label, rule type and value. All three
 * classes implement Serializable, so a whole group with its fields and rules can pass through Java
 * serialization together.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * One registration field group of a card response. Absent keys read as null.
 */
public class RegUserFields implements Serializable {
    /**
     * None of the three classes declares a serialVersionUID, so the runtime derives one from each
     * class shape. Changing a field makes copies serialized earlier unreadable.
     */
    private String fieldGroupKey;
    private String cardTypeIdentifier;
    /**
     * isAlreadyRegistered, setupPINSupportd and eStatementEnrollSupported are strings rather than
     * booleans. A caller tests their text and must treat null separately. setupPINSupportd is
     * spelled as it stands in both the field and its accessors.
     */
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

    /**
     * The accessors keep the field's leading lower-case e, giving geteStatementEnrollSupported and
     * seteStatementEnrollSupported.
     */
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

    public static class RegFields implements Serializable {
        private String fieldKey;
        private String fieldName;
        private String fieldLabel;
        /**
         * fieldFormat is a single string while regFieldFormats is a list of rules. The two are set
         * separately and nothing here keeps them consistent.
         */
        private String fieldFormat;
        private String isEncryptionSupported;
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

        public String getFieldLabel() {
            return fieldLabel;
        }

        public void setFieldLabel(String fieldLabel) {
            this.fieldLabel = fieldLabel;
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

        public List<RegFieldFormats> getRegFieldFormats() {
            return regFieldFormats;
        }

        public void setRegFieldFormats(List<RegFieldFormats> regFieldFormats) {
            this.regFieldFormats = regFieldFormats;
        }
    }

    public static class RegFieldFormats implements Serializable {
        private String key;
        private String label;
        /**
         * Each rule pairs a ruleType with a value, both held as text. How the value is read
         * depends on the ruleType, and that is left to the caller.
         */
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
