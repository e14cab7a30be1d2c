/*
 * Reads telephony and clock values for device profiling: carrier and SIM operator names and codes,
 * phone and SIM state as text, a network generation label, an active subscription id, and two
 * SystemClock timers. Each telephony method fetches TelephonyManager or SubscriptionManager from
 * the given Context on every call, and the class holds no state. Most methods swallow any
 * exception and return "" or a default label. getNetworkClass lets exceptions reach the caller,
 * and getSimSerialNumber catches only SecurityException.
 */
package com.renvetro.mobile.framework.security.device.helpers;

import app.logging2.Logger2;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.List;

/**
 * NetworkDetails.java
 *
 * Network Details read from device
 *
 */
public class NetworkDetails {

    /**
     * Name of the registered network operator as TelephonyManager reports it. It can be "" when
     * not registered, and stays "" if the service lookup or the call throws.
     */
    public static String getCarrierName(Context context) {
        String CarrierName = "";
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            CarrierName = TelephonyMgr.getNetworkOperatorName();
        } catch (Exception e) {
        }
        return CarrierName;
    }

    /**
     * uptimeMillis stops during deep sleep, so this is milliseconds since boot minus sleep time;
     * compare getElapsedTime.
     */
    public static long getDeviceStartTime() {
        return SystemClock.uptimeMillis();
    }

    /**
     * elapsedRealtime keeps counting through deep sleep, so at the same moment it is never below
     * getDeviceStartTime.
     */
    public static long getElapsedTime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * getNetworkOperator returns the MCC followed by the MNC as one digit string, e.g. "310260" is
     * MCC "310" and MNC "260". On exception the result stays "".
     */
    public static String getMobileNetworkCode(Context context) {
        String Value = "";
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Value = TelephonyMgr.getNetworkOperator();
        } catch (Exception e) {

        }
        return Value;
    }

    /**
     * Maps the raw network type to a generation label. Any type not listed falls to "Unknown"; for
     * example, NETWORK_TYPE_HSPAP returns "3G" and NETWORK_TYPE_NR returns "Unknown".
     */
    public static String getNetworkClass(Context context) {
        TelephonyManager mTelephonyManager = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        int networkType = mTelephonyManager.getNetworkType();
        // Grouped labels share one return, so no break is needed between them.
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";

            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";

            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
        }
        return "Unknown";
    }

    /**
     * The int phone type is turned into text by getPhoneTypeString. On exception the result is ""
     * rather than "UNKNOWN".
     */
    public static String getPhoneType(Context context) {
        String Type = "";
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Type = getPhoneTypeString(TelephonyMgr.getPhoneType());
        } catch (Exception e) {
        }
        return Type;
    }

    /**
     * Values other than CDMA and GSM, such as PHONE_TYPE_SIP, keep the "UNKNOWN" default.
     */
    private static String getPhoneTypeString(int p) {
        String Value = "UNKNOWN";
        try {
            switch (p) {
                case TelephonyManager.PHONE_TYPE_CDMA:
                    Value = "CDMA";
                    break;
                case TelephonyManager.PHONE_TYPE_GSM:
                    Value = "GSM";
                    break;
                case TelephonyManager.PHONE_TYPE_NONE:
                    Value = "UNKNOWN";
                    break;
            }
        } catch (Exception e) {
        }
        return Value;
    }

    /**
     * Returns the SIM's MCC+MNC digits, unlike getSimOperatorName, which returns the provider's
     * display name. Returns "" on exception.
     */
    public static String getSimOperator(Context context) {
        String Operator = "";
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Operator = TelephonyMgr.getSimOperator();
        } catch (Exception e) {
        }
        return Operator;
    }

    public static String getSimOperatorName(Context context) {
        String OperatorName = "";
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            OperatorName = TelephonyMgr.getSimOperatorName();
        } catch (Exception e) {
        }
        return OperatorName;
    }

    /**
     * Returns the subscription id of the last non-null entry in the active list, not a serial
     * number; ids 1 then 2 give "2". Returns "" when the list is null or empty. Only
     * SecurityException is caught, so a NullPointerException from a null manager reaches the
     * caller.
     */
    public static String getSimSerialNumber(Context context) {
        String result = "";
        try {
            SubscriptionManager mSubscriptionManager = (SubscriptionManager) context
                    .getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            List<SubscriptionInfo> mSubscriptionInfo = mSubscriptionManager.getActiveSubscriptionInfoList();
            if (mSubscriptionInfo != null) {
                for (SubscriptionInfo item : mSubscriptionInfo) {
                    if (item != null) {
                        result = String.valueOf(item.getSubscriptionId());
                    }
                }
            }
        } catch (SecurityException e) {
            Logger2.debug("NetworkDetails", "getSimSerialNumber permission issue");
        }
        return result;
    }

    /**
     * Converts getSimState through getSimStateString. Returns "" on exception, which differs from
     * the labels used for unrecognised states.
     */
    public static String getSimState(Context context) {
        String State = "";
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            State = getSimStateString(TelephonyMgr.getSimState());
        } catch (Exception e) {
        }
        return State;
    }

    /**
     * SIM_STATE_UNKNOWN maps to "Unknown", while any unlisted state, e.g. SIM_STATE_NOT_READY,
     * maps to "UNKNOWN". Callers comparing the text must handle both casings.
     */
    private static String getSimStateString(int s) {
        String state = "Unknown";
        try {
            switch (s) {
                case TelephonyManager.SIM_STATE_ABSENT:
                    state = "No SIM card is available in the device";
                    break;
                case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                    state = "Locked - requries a network PIN to unlock";
                    break;
                case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                    state = "Locked - requires the user's SIM PIN to unlock";
                    break;
                case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                    state = "Locked - requires the user's SIM PUK to unlock";
                    break;
                case TelephonyManager.SIM_STATE_READY:
                    state = "Ready";
                    break;
                case TelephonyManager.SIM_STATE_UNKNOWN:
                    state = "Unknown";
                    break;
                default:
                    state = "UNKNOWN";
                    break;
            }
        } catch (Exception e) {
        }
        return state;
    }
}
