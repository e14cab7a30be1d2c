package com.ralvirio.mobile.domain_common.common.model.payment;

/**
 * One selectable entry (key, label, value and type) of a display-value list, carried as the
 * payload of a list item.
 */
public class FlashUserIdReg {
    private final String key;
    private final String label;
    private final String value;
    private final String type;

    public FlashUserIdReg(String key, String label, String value, String type) {
        this.key = key;
        this.label = label;
        this.value = value;
        this.type = type;
    }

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
        return type;
    }
}
