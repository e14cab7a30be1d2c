/*
 * Static helpers that read device timing and telephony details and return them mostly as strings.
 * The getters from getCarrierName to getSimState look up TelephonyManager from the given Context
 * and fall back to an empty string when anything throws. The numeric phone type and SIM state are
 * turned into readable labels by private switch helpers. getSimSerialNumber reads
 * SubscriptionManager instead, and getNetworkClass groups the radio network type into 2G, 3G, 4G
 * or Unknown.
 */
package com.renvetro.mobile.pt3;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import app.logging2.Logger2;

import java.util.List;

public class NetworkDetails {

    /**
     * Milliseconds since boot, not counting time spent in deep sleep.
     */
    public static long getDeviceStartTime(){
        return SystemClock.uptimeMillis();
    }

    /**
     * Milliseconds since boot including deep sleep, so it keeps growing while the device sleeps.
     */
    public static long getElapsedTime(){
        return SystemClock.elapsedRealtime();
    }

    /**
     * Registered network operator's name; a null manager or any other exception gives an empty
     * string.
     */
    public static String getCarrierName(Context context) {
        String carrierName = "";
        try {

            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            carrierName = telephonyManager.getNetworkOperatorName();
        }catch (Exception e){
            carrierName = "";
        }
        return carrierName;
    }
    /**
     * Returns the SIM provider's MCC plus MNC as five or six digits, or an empty string on any
     * exception.
     */
    public static String getSimOperator(Context context) {
        String simOperator = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            simOperator = telephonyManager.getSimOperator();
        }catch (Exception e){
            simOperator = "";
        }
        return simOperator;
    }

    public static String getSimOperatorName(Context context) {
        String simOperatorName = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            simOperatorName = telephonyManager.getSimOperatorName();
        }catch (Exception e){
            simOperatorName = "";
        }
        return simOperatorName;
    }

    /**
     * Returns the whole MCC plus MNC string of the registered network, not the MNC alone.
     */
    public static String getMobileNetworkCode(Context context) {
        String mnc = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            mnc = telephonyManager.getNetworkOperator();
        }catch (Exception e){
            mnc = "";
        }
        return mnc;
    }

    public static String getPhoneType(Context context) {
        String phoneType = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            phoneType = getPhoneTypeName(telephonyManager.getPhoneType());
        }catch (Exception e){
            phoneType = "";
        }
        return phoneType;
    }


    /**
     * PHONE_TYPE_SIP and any other code keep the default, the same UNKNOWN label that
     * PHONE_TYPE_NONE gets.
     */
    private static String getPhoneTypeName(int phoneTypeCode){

        String phoneTypeName = "UNKNOWN";

        switch(phoneTypeCode){
            case (TelephonyManager.PHONE_TYPE_GSM) : phoneTypeName = "GSM";
                break;
            case (TelephonyManager.PHONE_TYPE_CDMA) : phoneTypeName = "CDMA";
                break;
            case (TelephonyManager.PHONE_TYPE_NONE) : phoneTypeName = "UNKNOWN";
                break;
        }
        return phoneTypeName;
    }

    public static String getSimState(Context context){
        String simState="";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            simState = getSimStateName(telephonyManager.getSimState());
        }catch (Exception e){
            simState = "";
        }
        return simState;
    }

    /**
     * States not listed, such as not-ready or disabled, get UNKNOWN in capitals, distinct from
     * Unknown for SIM_STATE_UNKNOWN.
     */
    private static String getSimStateName(int simStateCode) {

        String simStateName = null;
        switch (simStateCode) {
            case (TelephonyManager.SIM_STATE_UNKNOWN):
                simStateName = "Unknown";
                break;
            case (TelephonyManager.SIM_STATE_ABSENT):
                simStateName = "No SIM card is available in the device";
                break;
            case (TelephonyManager.SIM_STATE_PIN_REQUIRED):
                simStateName = "Locked - requires the user's SIM PIN to unlock";
                break;
            case (TelephonyManager.SIM_STATE_PUK_REQUIRED):
                simStateName = "Locked - requires the user's SIM PUK to unlock";
                break;
            case (TelephonyManager.SIM_STATE_NETWORK_LOCKED):
                simStateName = "Locked - requries a network PIN to unlock";
                break;
            case (TelephonyManager.SIM_STATE_READY):
                simStateName ="Ready";
                break;
            default:
                simStateName =  "UNKNOWN";
                break;
        }
        return simStateName;

    }

    /**
     * Returns the subscription ID of the last non-null active subscription, so IDs 1 then 2 give
     * "2". A null context, manager or list leaves it empty, and a SecurityException is logged and
     * also gives an empty string.
     */
    public static String getSimSerialNumber(Context mContext) {
        String googleAdId = "";
        if (mContext != null) {
            try {
                SubscriptionManager subscriptionManager = (SubscriptionManager) mContext.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                if (subscriptionManager != null) {
                    List<SubscriptionInfo> subInfo = subscriptionManager.getActiveSubscriptionInfoList();
                    if (subInfo != null)
                        for (SubscriptionInfo subscriptionInfo : subInfo) {
                            if (subscriptionInfo != null)
                                googleAdId = String.valueOf(subscriptionInfo.getSubscriptionId());
                        }

                }
            } catch (SecurityException e) {
                Logger2.debug("NetworkDetails", "Main App : getSimSerialNumber permission issue");
            }
        }
        return googleAdId;
    }

    /**
     * Unlike the getters above there is no try/catch here, so any exception from the manager
     * reaches the caller.
     */
    public static String getNetworkClass(Context context) {
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE );
        int networkType = mTelephonyManager.getNetworkType();
        // Types not listed, for example NR or unknown, fall out of the switch and return Unknown.
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return "2G";

            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return "3G";

            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
        }
        return "Unknown";
    }


}
