/*
 * Gson model that pairs an alert status string with an untyped provider list from a login
 * response; both are readable only through toString.
 */
package com.ralvirio.mobile.domain_common.common.model.loginresponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TouchIDAlerts {

    @SerializedName("touchIDAlertStatus")
    private String touchIDAlertStatus;

    /**
     * Declared as List<Object>, so Gson turns each JSON element into its generic form, such as a
     * map for an object or a Double for a number.
     */
    @SerializedName("providerInfo")
    private List<Object> providerInfo;

    @Override
    public String toString() {
        return
                "TouchIDAlerts{" +
                        "touchIDAlertStatus = '" + touchIDAlertStatus + '\'' +
                        ",providerInfo = '" + providerInfo + '\'' +
                        "}";
    }
}
