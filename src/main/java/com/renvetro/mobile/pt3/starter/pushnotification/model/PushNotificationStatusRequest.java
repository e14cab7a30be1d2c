/*
 * Body for getPNStatusUpdate in PNService; the caller sets the offer id, reference id and status
 * on top of the BaseRequest fields before sending.
 */
package com.renvetro.mobile.pt3.starter.pushnotification.model;

import com.renvetro.mobile.framework.network.base.BaseRequest;
import com.google.gson.annotations.SerializedName;

public class PushNotificationStatusRequest extends BaseRequest {

    @SerializedName("pushNotificationOfferId")
    private String pushNotificationOfferId;

    @SerializedName("pushNotificationReferenceId")
    private String pushNotificationReferenceId;

    @SerializedName("pushNotificationStatus")
    private String pushNotificationStatus;

    /**
     * Every field here starts null, and Gson leaves null fields out of the JSON by default. A
     * setter that is never called therefore makes that key absent rather than empty.
     */
    public PushNotificationStatusRequest(String version, String environment, String userId) {
        super(version, environment, userId);
    }

    public void setPushNotificationOfferId(String pushNotificationOfferId) {
        this.pushNotificationOfferId = pushNotificationOfferId;
    }

    public void setPushNotificationReferenceId(String pushNotificationReferenceId) {
        this.pushNotificationReferenceId = pushNotificationReferenceId;
    }

    public void setPushNotificationStatus(String pushNotificationStatus) {
        this.pushNotificationStatus = pushNotificationStatus;
    }
}
