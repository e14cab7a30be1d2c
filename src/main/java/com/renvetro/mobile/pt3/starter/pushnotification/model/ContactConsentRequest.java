/*
 * Builds the JSON body for the customer-profile consent calls in PNProxyService. The caller picks
 * a constructor, then attaches a PushConsent whose single flag is written as
 * contactConsent.okToPushNotification beside the BaseRequest fields.
 */
package com.renvetro.mobile.pt3.starter.pushnotification.model;

import com.renvetro.mobile.framework.network.base.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactConsentRequest extends BaseRequest {

    @Expose
    @SerializedName("contactConsent")
    PushConsent contactConsent;

    public ContactConsentRequest(String ver, String env, String userId) {
        super(ver, env, userId);
    }

    /**
     * Passes securePayload through to BaseRequest, which decides which base fields it fills.
     */
    public ContactConsentRequest(String ver, String env, String ei, Object securePayload) {
        super(ver, env, ei, securePayload);
    }

    public void setContactConsent(PushConsent contactConsent) {
        this.contactConsent = contactConsent;
    }

    public static class PushConsent {
        @Expose
        @SerializedName("okToPushNotification")
        private boolean okToPushNotification;

        public void setOkToPushNotification(boolean okToPushNotification) {
            this.okToPushNotification = okToPushNotification;
        }
    }
}
