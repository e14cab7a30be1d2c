/*
 * Gson model of a login-response welcome block: a greeting label, the customer's first and last
 * names, user name, channel and a last-login timestamp, plus title, subtitle and description. The
 * getters return the raw strings with no parsing or defaults. The date and time getters both
 * return the same unsplit lastLoginDatetime value.
 */
package com.ralvirio.mobile.domain_common.common.model.loginresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WelcomeMessage {

    @SerializedName("welcomeLabel")
    private String welcomeLabel;

    @SerializedName("lastLoginDatetime")
    private String lastLoginDatetime;

    @Expose
    @SerializedName("customerLastName")
    private String customerLastName;

    @SerializedName("customerFirstName")
    private String customerFirstName;

    @SerializedName("channel")
    private String channel;

    @SerializedName("userName")
    private String userName;

    public String getCustomerFirstName() {
        return customerFirstName;
    }

    public String getCustomerLastName() {
        return customerLastName;
    }

    public String getLastLoginDatetime() {
        return lastLoginDatetime;
    }

    public String getUserName() {
        return userName;
    }

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("description")
    private String description;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Reads welcomeLabel; the getter name differs from the JSON key.
     */
    public String getWelcomeText() {
        return welcomeLabel;
    }

    /**
     * Returns the full lastLoginDatetime string, the same value as getLastLoginDatetime and
     * getLastLoginTime; no date part is extracted here.
     */
    public String getLastLoginDate() {
        return lastLoginDatetime;
    }

    /**
     * Also returns the whole lastLoginDatetime string; no time part is extracted.
     */
    public String getLastLoginTime() {
        return lastLoginDatetime;
    }

    @Override
    public String toString() {
        // title, subtitle and description are not printed.
        return
                "WelcomeMessage{" +
                        "welcomeLabel = '" + welcomeLabel + '\'' +
                        ",lastLoginDatetime = '" + lastLoginDatetime + '\'' +
                        ",customerLastName = '" + customerLastName + '\'' +
                        ",customerFirstName = '" + customerFirstName + '\'' +
                        ",channel = '" + channel + '\'' +
                        ",userName = '" + userName + '\'' +
                        "}";
    }
}
