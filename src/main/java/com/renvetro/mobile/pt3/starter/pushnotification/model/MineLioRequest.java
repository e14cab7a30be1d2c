/*
 * Serves as the body for both enrollment update calls in PNProxyService. enrollPushNotifications
 * fills every field in one step, so a request sent before that call carries both flags as false
 * and every string as null.
 */
package com.renvetro.mobile.pt3.starter.pushnotification.model;

import com.renvetro.mobile.framework.network.base.BaseRequest;
import com.google.gson.annotations.SerializedName;

public class MineLioRequest extends BaseRequest {

    @SerializedName("serviceAlertFlag")
    private boolean serviceAlertFlag;

    @SerializedName("mineLioFlag")
    private boolean mineLioFlag;

    @SerializedName("applicationName")
    private String applicationName;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("deviceToken")
    private String deviceToken;

    public MineLioRequest(String ver, String env, String userId) {
        super(ver, env, userId);
    }

    public void enrollPushNotifications(String deviceId, String deviceToken) {
        this.serviceAlertFlag = true;
        this.mineLioFlag = true;
        this.deviceId = deviceId;
        // The application name is fixed here, so each enrollment made through this method reports
        // the same value whatever the caller passes in.
        this.applicationName = "GM";
        this.deviceToken = deviceToken;
    }
}
