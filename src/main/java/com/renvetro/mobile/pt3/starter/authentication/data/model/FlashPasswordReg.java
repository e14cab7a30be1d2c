package com.renvetro.mobile.pt3.starter.authentication.data.model;

/**
 * One password rule: key, label, pattern and how the pattern applies.
 */
public class FlashPasswordReg {
    private String key;
    private String label;
    private String value;
    private String ruleType;

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getRuleType() {
        return ruleType;
    }
    public FlashPasswordReg(String key, String label, String value, String ruleType) {
        this.key = key;
        this.label = label;
        this.value = value;
        this.ruleType = ruleType;
    }
}
