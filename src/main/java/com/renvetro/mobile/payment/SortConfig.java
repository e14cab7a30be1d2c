/*
 * Holds a sort setup that Gson fills from JSON: an on/off flag, the key selected by default, and a
 * list of options, each with a key, label and value. Absent JSON keys leave the flag false and the
 * other fields null.
 */
package com.renvetro.mobile.payment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SortConfig {

    public static class SortOption {
        @SerializedName("key")
        String key;
        @SerializedName("label")
        String label;
        @SerializedName("value")
        String value;

        public String getKey() {
            return key;
        }

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }

    @SerializedName("isSortingFeatureEnabled")
    private boolean isSortingFeatureEnabled;

    @SerializedName("defaultSelectedKey")
    private String defaultSelectedKey;

    /**
     * The JSON key is "sortList" while the field is sortConfigList. The SerializedName annotation
     * binds the two, so the field can be renamed without changing the JSON.
     */
    @SerializedName("sortList")
    private List<SortOption> sortConfigList;

    public String getDefaultSelectedKey() {
        return defaultSelectedKey;
    }

    public List<SortOption> getSortList() {
        return sortConfigList;
    }

    public boolean isSortingFeatureEnabled() {
        return isSortingFeatureEnabled;
    }
}
