/*
 * Cordova plugin around a locally stored token kept through DbHelperHandler. Each recognised
 * action runs on Cordova's thread pool, so execute returns before the work is done and any result
 * reaches JavaScript later through the callback. The network info action gathers a network ID,
 * device ID and elapsed time into this instance's fields through static accessors, and can delete
 * the token first. It then reports whether a token is still needed. The other actions insert, read
 * or delete the token, and the read action also returns values held in static fields of
 * GlobalPhoneActivity.
 */
package com.renvetro.mobile.pt3;

import network.NetworkIdProvider;

import android.content.Context;

import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SneakPeak extends CordovaPlugin {

    /**
     * Written and read back within one network info task; they are not reset between calls, and
     * every task queued by this instance shares them.
     */
    private String networkId = "";
    private String deviceId = "";
    private Long startTime;
    private String tokenRequired;


    @Override
    public boolean execute(String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {

        if (action.equalsIgnoreCase(PluginContants.ACTION_GETSNEAKNETWORKINFO)) {
            cordova.getThreadPool().execute(new Runnable() {
                public void run() {
                    try {

                        // An args[0] of "true" (any case) deletes the stored token before it is
                        // read, which makes tokenReq "true"; any other value keeps the token. A
                        // missing argument throws JSONException, which ends the task without a
                        // reply.
                        final String replaceDb = args.getString(0);
                        NetworkIdProvider sneakDetails = new NetworkIdProvider();
                        setNetworkId(SneakPeak.this, sneakDetails.getNetworkId(getAppContext(SneakPeak.this)));
                        setDeviceId(SneakPeak.this, GMPAppUtils.getDeviceId(getAppContext(SneakPeak.this)));
                        // deviceStartTime comes from NetworkDetails.getElapsedTime(), the same
                        // call the read action uses for "time".
                        setStartTime(SneakPeak.this, NetworkDetails.getElapsedTime());
                        DbHelperHandler db = new DbHelperHandler(cordova.getActivity().getApplicationContext());
                        if (replaceDb.equalsIgnoreCase("true"))
                        {
                            db.deleteSptoken();
                        }

                        String sToken = db.getSptoken();
                        // A null or empty token means a new one is required: tokenReq is the
                        // string "true", otherwise "false".
                        if(sToken==null || sToken.equalsIgnoreCase(""))
                            setTokenRequired(SneakPeak.this, "true");
                        else
                            setTokenRequired(SneakPeak.this, "false");
                        JSONObject sneakNetworkInfo = new JSONObject();
                        sneakNetworkInfo.put("networkId", getNetworkId(SneakPeak.this));
                        sneakNetworkInfo.put("deviceId",getDeviceId(SneakPeak.this));
                        sneakNetworkInfo.put("deviceStartTime",getStartTime(SneakPeak.this));
                        sneakNetworkInfo.put("tokenReq",getTokenRequired(SneakPeak.this));
                        callbackContext.success(sneakNetworkInfo);
                    } catch (JSONException e) {
                    }

                }
            });

        } else if (action.equalsIgnoreCase(PluginContants.ACTION_CREATEDB)) {
            cordova.getThreadPool().execute(new Runnable() {
                public void run() {
                    try {
                        DbHelperHandler db = new DbHelperHandler(cordova.getActivity().getApplicationContext());
                        // Inserts the first argument as the token without reading or deleting the
                        // existing one.
                        db.insertSptoken(args.getString(0));

                    } catch (JSONException e) {
                    }
                }
            });
        } else if (action.equalsIgnoreCase(PluginContants.ACTION_GETDB)) {
            cordova.getThreadPool().execute(new Runnable() {
                public void run() {
                    try {
                        DbHelperHandler db = new DbHelperHandler(cordova.getActivity().getApplicationContext());
                        String getToken = db.getSptoken();
                        JSONObject sneakPeakDetails = new JSONObject();
                        // In org.json, put with a null value removes the key, so a null token, or
                        // any null value below, is left out of the result instead of sent as null.
                        sneakPeakDetails.put("sp", getToken);
                        sneakPeakDetails.put("time", NetworkDetails.getElapsedTime());
                        sneakPeakDetails.put("type",GlobalPhoneActivity.type);
                        sneakPeakDetails.put("id",GlobalPhoneActivity.id);
                        sneakPeakDetails.put("A",GlobalPhoneActivity.payloadA);
                        sneakPeakDetails.put("networkIdentifier",GlobalPhoneActivity.networkIdentifier);
                        sneakPeakDetails.put("deviceId",GlobalPhoneActivity.deviceId);

                        sneakPeakDetails.put("spUserId", GlobalPhoneActivity.m_spUserId);
                        sneakPeakDetails.put("spEnrolled", GlobalPhoneActivity.m_enrolled);

                        callbackContext.success(sneakPeakDetails);

                    } catch (JSONException e) {
                    }
                }
            });
        } else if (action.equalsIgnoreCase(PluginContants.ACTION_DELETEDB)) {
            cordova.getThreadPool().execute(new Runnable() {
                public void run() {
                    try {
                        DbHelperHandler db = new DbHelperHandler(cordova.getActivity().getApplicationContext());
                        // Unlike the other actions, this catches every exception and reports it
                        // through the callback as an error.
                        db.deleteSptoken();

                    } catch (Exception e) {
                        callbackContext.error("Error occured");
                    }
                }
            });
        }
        // Here true means only that the matching task, if any, was queued; results arrive through
        // the callback.
        return true;
    }


    /**
     * Needs cordova to be attached to an activity; getAppContext calls it from the background
     * task.
     */
    private Context getApplicationContext() {
        return this.cordova.getActivity().getApplicationContext();
    }

    /**
     * Static accessors that take the instance explicitly; the thread pool Runnables call them with
     * SneakPeak.this.
     */
    static Long getStartTime(SneakPeak sneak) {
        return sneak.startTime;
    }

    static String getNetworkId(SneakPeak sneak) {
        return sneak.networkId;
    }

    static String getDeviceId(SneakPeak sneak) {
        return sneak.deviceId;
    }

    static void setStartTime(SneakPeak sneak, Long startTime) {
        sneak.startTime = startTime;
    }

    static void setNetworkId(SneakPeak sneak, String networkId) {
        sneak.networkId = networkId;
    }

    static void setTokenRequired(SneakPeak sneak, String tokenRequired) {
        sneak.tokenRequired = tokenRequired;
    }
    static void setDeviceId(SneakPeak sneak, String deviceId) {
        sneak.deviceId = deviceId;
    }

    static Context getAppContext(SneakPeak sneak) {
        return sneak.getApplicationContext();
    }

    static String getTokenRequired(SneakPeak sneak) {
        return sneak.tokenRequired;
    }


}
