/*
 * Describes how a balance is shown, read from JSON by Gson: content id, currency, default content,
 * a display condition, key and type, plus an optional secondary element nested two levels down.
 * DashboardRules.ProductTypeConfig holds one of these per product type. Only contentId has a
 * setter; the rest are set only by deserialization.
 */
package com.ralvirio.mobile.domain_common.common.model.loginresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Balance implements Serializable{

    @SerializedName("contentId")
    @Expose
    private String contentId;
    /**
     * Reaching the secondary key takes
     * getDisplaySecondaryPart().getSecondaryBalanceElement().getKey(); either of the first two
     * steps returns null when its JSON object is missing, so each needs a check.
     */
    @SerializedName("displaySecondaryPart")
    @Expose
    private DisplaySecondaryPart displaySecondaryPart;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("defaultContent")
    @Expose
    private String defaultContent;
    @SerializedName("displayCondition")
    @Expose
    private String displayCondition;
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("type")
    @Expose
    private String type;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getCurrency() {
        return currency;
    }

    public DisplaySecondaryPart getDisplaySecondaryPart() {
        return displaySecondaryPart;
    }

    public String getDefaultContent() {
        return defaultContent;
    }

    public String getDisplayCondition() {
        return displayCondition;
    }

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public static class DisplaySecondaryPart implements Serializable {

        @SerializedName("secondaryBalanceElement")
        @Expose
        private SecondaryBalanceElement secondaryBalanceElement;


        public SecondaryBalanceElement getSecondaryBalanceElement() {
            return secondaryBalanceElement;
        }
    }

    /**
     * Repeats the outer Balance's content keys without currency or a nested part, so the JSON for
     * the secondary element is flat.
     */
    public static class SecondaryBalanceElement implements Serializable {

        @SerializedName("contentId")
        @Expose
        private String contentId;
        @SerializedName("defaultContent")
        @Expose
        private String defaultContent;
        @SerializedName("displayCondition")
        @Expose
        private String displayCondition;
        @SerializedName("key")
        @Expose
        private String key;
        @SerializedName("type")
        @Expose
        private String type;


        public String getKey() {
            return key;
        }
    }
}
