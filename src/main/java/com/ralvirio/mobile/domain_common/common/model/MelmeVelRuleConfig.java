/*
 * Holds a rule configuration that Gson reads from JSON: five boolean switches, a list of currency
 * choices, one primary default currency and an icon setting, each with a plain getter and setter.
 * Gson fills the fields by reflection through their @SerializedName keys, so those strings, not
 * the Java names, must match the JSON. Nothing here validates or defaults anything beyond Java's
 * own field defaults, so a key missing from the JSON leaves a boolean false and an object or list
 * null.
 */
package com.ralvirio.mobile.domain_common.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MelmeVelRuleConfig {

    /**
     * Null when the JSON has no currencyList key, while an empty JSON array gives an empty list,
     * so code that loops over it should test for null first.
     */
    @SerializedName("currencyList")
    @Expose
    private List<Currency> currencyList;
    /**
     * Primitive boolean, so an absent key and an explicit false read the same; the same holds for
     * every boolean switch in this class.
     */
    @SerializedName("isNewCurrencyOpeningSuppressed")
    @Expose
    private boolean isNewCurrencyOpeningSuppressed;
    @SerializedName("isSegmentedCurrencyRestrictionEnabled")
    @Expose
    private boolean isSegmentedCurrencyRestrictionEnabled;
    @SerializedName("isWalletTopUpSuppressed")
    @Expose
    private boolean isWalletTopUpSuppressed;
    @SerializedName("isUmbrellaAccountId")
    @Expose
    private boolean isUmbrellaAccountId;
    /**
     * A single object, not a list, and null when absent, so calling getKey or getLabel on it needs
     * a null check.
     */
    @SerializedName("primaryDefaultCurrency")
    @Expose
    private PrimaryDefaultCurrency primaryDefaultCurrency;
    /**
     * Carries a value string beside key and label, which is the only difference from the other two
     * nested types.
     */
    @SerializedName("iconDisplay")
    @Expose
    private IconDisplay iconDisplay;
    @SerializedName("isWalletAccOpenSuppressed")
    @Expose
    private boolean isWalletAccOpenSuppressed;

    public List<Currency> getCurrencyList() {
        return currencyList;
    }

    /**
     * The setters let code build or override the configuration after parsing; they store the given
     * reference as is, so later changes to the passed list show through getCurrencyList.
     */
    public void setCurrencyList(List<Currency> currencyList) {
        this.currencyList = currencyList;
    }

    public boolean isNewCurrencyOpeningSuppressed() {
        return isNewCurrencyOpeningSuppressed;
    }

    public void setNewCurrencyOpeningSuppressed(boolean newCurrencyOpeningSuppressed) {
        isNewCurrencyOpeningSuppressed = newCurrencyOpeningSuppressed;
    }

    public boolean isSegmentedCurrencyRestrictionEnabled() {
        return isSegmentedCurrencyRestrictionEnabled;
    }

    public void setSegmentedCurrencyRestrictionEnabled(boolean segmentedCurrencyRestrictionEnabled) {
        isSegmentedCurrencyRestrictionEnabled = segmentedCurrencyRestrictionEnabled;
    }

    public boolean isWalletTopUpSuppressed() {
        return isWalletTopUpSuppressed;
    }

    public void setWalletTopUpSuppressed(boolean walletTopUpSuppressed) {
        isWalletTopUpSuppressed = walletTopUpSuppressed;
    }

    public boolean isUmbrellaAccountId() {
        return isUmbrellaAccountId;
    }

    public void setUmbrellaAccountId(boolean umbrellaAccountId) {
        isUmbrellaAccountId = umbrellaAccountId;
    }

    public PrimaryDefaultCurrency getPrimaryDefaultCurrency() {
        return primaryDefaultCurrency;
    }

    public void setPrimaryDefaultCurrency(PrimaryDefaultCurrency primaryDefaultCurrency) {
        this.primaryDefaultCurrency = primaryDefaultCurrency;
    }

    public IconDisplay getIconDisplay() {
        return iconDisplay;
    }

    public void setIconDisplay(IconDisplay iconDisplay) {
        this.iconDisplay = iconDisplay;
    }

    public boolean isWalletAccOpenSuppressed() {
        return isWalletAccOpenSuppressed;
    }

    public void setWalletAccOpenSuppressed(boolean walletAccOpenSuppressed) {
        isWalletAccOpenSuppressed = walletAccOpenSuppressed;
    }

    /**
     * One selectable currency entry made of key and label strings, each null when missing from its
     * JSON object.
     */
    public static class Currency {

        @SerializedName("key")
        @Expose
        private String key;
        @SerializedName("label")
        @Expose
        private String label;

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
    }

    /**
     * Same shape as Currency but a distinct type, so a value of one cannot be assigned to the
     * other without copying key and label.
     */
    public static class PrimaryDefaultCurrency {

        @SerializedName("key")
        @Expose
        private String key;
        @SerializedName("label")
        @Expose
        private String label;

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
    }

    public static class IconDisplay {

        @SerializedName("key")
        @Expose
        private String key;
        @SerializedName("label")
        @Expose
        private String label;
        @SerializedName("value")
        @Expose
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

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
