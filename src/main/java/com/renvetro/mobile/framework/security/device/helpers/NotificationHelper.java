/*
 * Checks Google Play services availability and registers with Google Cloud Messaging for a push
 * token, wrapping the blocking registration in an RxJava Single.
 */
package com.renvetro.mobile.framework.security.device.helpers;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import io.reactivex.rxjava3.core.Single;

/**
 * NotificationHelper.java
 * <p>
 * Utils for Notification
 * <p>
 */
public class NotificationHelper {

    /**
     * Returns "AVAILABLE" on success, "UPDATE_PLAY_SERVICES" only for a user-recoverable
     * SERVICE_MISSING, and "NOT_AVAILABLE" for unrecoverable codes. A recoverable code other than
     * SERVICE_MISSING falls through to "AVAILABLE".
     */
    public static String checkPlayServices(Context mContext) {
        int i = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext);
        if (i != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(i)) {
                if (i == ConnectionResult.SERVICE_MISSING) {
                    return "UPDATE_PLAY_SERVICES";
                }
            } else {
                return "NOT_AVAILABLE";
            }
        }
        return "AVAILABLE";
    }

    /**
     * gcm.register blocks, so it runs on the subscribing thread; subscribe on a background
     * scheduler. The token goes to onSuccess, and any exception goes to onError instead of being
     * thrown.
     */
    public static Single<String> registerNotification(String senderID, Context mContext){

        return  Single.create(emitter -> {

            try {
                GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(mContext);
                String token = gcm.register(senderID);
                emitter.onSuccess(token);

            } catch (Exception exception) {
                emitter.onError(exception);
            }
        });
    }
}
