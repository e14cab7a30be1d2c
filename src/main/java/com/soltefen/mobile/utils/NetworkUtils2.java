/*
 * Reports connectivity from the active NetworkInfo that ConnectivityManager returns. The static
 * hasNetworkPermission flag must be set through updateNetworkPermission before getConnectionType
 * or getConnectionInfo can report anything but Unknown. Both pass the same NetworkInfo to
 * classify, which maps its type to a ConnectionType, and getConnectionInfo also adds the
 * generation label from getNetworkGeneration. isConnected is the only query that does not consult
 * the flag.
 */
package com.soltefen.mobile.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Pair;

import com.soltefen.mobile.context.PermissionChecker;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;

public class NetworkUtils2 {

    public static final Logger2 logger = LoggerFactory.getLogger(NetworkUtils2.class);
    /**
     * Defaults to false, so until updateNetworkPermission runs, the permission-gated queries
     * return Unknown without calling ConnectivityManager.
     */
    public static boolean hasNetworkPermission;

    public static void updateNetworkPermission(PermissionChecker permissionChecker) {
        hasNetworkPermission = permissionChecker.hasPermission("android.permission.ACCESS_NETWORK_STATE");
    }

    /**
     * Unlike the other queries, this ignores hasNetworkPermission and asks ConnectivityManager
     * directly.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Identifies the network connectivity type
     *
     * @param context used to obtain network info
     * @return {@link ConnectionType} representing the current connectivity; {@link ConnectionType#NotConnected}
     * if no connected network is found, {@link ConnectionType#Unknown} without network state permission
     */
    public static ConnectionType getConnectionType(Context context) {
        if (!hasNetworkPermission) {
            return ConnectionType.Unknown;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        return classify(activeNetworkInfo);
    }

    public static ConnectionType classify(NetworkInfo activeNetworkInfo) {
        // A missing active network and one that is not connected both count as NotConnected; types
        // other than Wi-Fi, Ethernet and mobile, such as Bluetooth or VPN, fall through to
        // Unknown.
        if ((activeNetworkInfo == null) || (!activeNetworkInfo.isConnected())) {
            return ConnectionType.NotConnected;
        }

        final int networkType = activeNetworkInfo.getType();

        if (networkType == ConnectivityManager.TYPE_WIFI) {
            return ConnectionType.Wifi;
        }
        if (networkType == ConnectivityManager.TYPE_ETHERNET) {
            return ConnectionType.Ethernet;
        }
        if (networkType == ConnectivityManager.TYPE_MOBILE) {
            return ConnectionType.Mobile;
        }
        return ConnectionType.Unknown;
    }

    public static Pair<ConnectionType, String> getConnectionInfo(Context context) {
        if (!hasNetworkPermission) {
            return new Pair<>(ConnectionType.Unknown, null);
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // Type and generation are read from one NetworkInfo snapshot, so both describe the same
        // network; the generation is null when there is no active network or it is not mobile.
        ConnectionType connectionType = classify(activeNetworkInfo);
        String networkGeneration = getNetworkGeneration(activeNetworkInfo);
        return new Pair<>(connectionType, networkGeneration);
    }

    public static String getNetworkGeneration(NetworkInfo networkInfo) {
        String generation = null;
        if (networkInfo == null) {
            return generation;
        }
        // Example: a mobile network with subtype HSPA gives Mobile_3G; Wi-Fi, or a mobile subtype
        // not listed below, gives null.
        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            switch (networkInfo.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GSM:
                    generation = "Mobile_2G";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    generation = "Mobile_3G";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                case 19: // LTE_CA
                    generation = "Mobile_4G";
                    break;
                // Subtype 20 maps to Mobile_5G; its case falls into default, which returns
                // generation, already holding that value.
                case 20:
                    generation = "Mobile_5G";
                default:
                    return generation;
            }
        }
        return generation;
    }

    /**
     * Each constant carries the label that toString returns, so NotConnected prints as Offline
     * while the others print their own names.
     */
    public enum ConnectionType {
        Unknown("Unknown"),
        NotConnected("Offline"),
        Wifi("Wifi"), Mobile("Mobile"), Ethernet("Ethernet"),;

        public String label;

        ConnectionType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }

        /**
         * Builds a new array on every call, in declaration order, so callers may change it without
         * affecting anyone else.
         */
        public static ConnectionType[] getAll() {
            return new ConnectionType[]{Unknown, NotConnected, Wifi, Mobile, Ethernet};
        }
    }


}
