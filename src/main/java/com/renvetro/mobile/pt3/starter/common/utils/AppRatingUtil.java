/*
 * Asks the app to show its rating dialog for one sub-app by posting an event on the shared event
 * bus. The event's payload map carries the sub-app ID under APP_RATING_SUBAPPID. A null or empty
 * ID posts nothing and is only logged as an error.
 */
package com.renvetro.mobile.pt3.starter.common.utils;

import app.logging2.Logger2;

import events.BusEvent;
import events.EventBus;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AppRatingUtil {

    public static void openAppRating(String subAppID) {
            if(subAppID!=null && !TextUtils.isEmpty(subAppID)) {
                BusEvent busEvent = new BusEvent("payment_success", 905);
                Map<String, String> payload = new HashMap<>();
                payload.put("APP_RATING_SUBAPPID",subAppID);
                busEvent.setData(payload);
                EventBus.getInstance().post(busEvent);
                Logger2.debug("Triggered event to invoke APP RATING DIALOG");
            }else{
                Logger2.error("SubappID cant be null ");
            }
    }
}
