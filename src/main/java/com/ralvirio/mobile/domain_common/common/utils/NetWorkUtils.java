/*
 * Reports whether the device has an active network, for callers that hold an Activity. Any active
 * network that has a capabilities object counts as connected, and the capabilities themselves are
 * never inspected.
 */
package com.ralvirio.mobile.domain_common.common.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class NetWorkUtils {
    public static boolean isNetworkConnected(Activity mContext) {
        boolean isConnected = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                Network network = connectivityManager.getActiveNetwork();
                NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(network);
                // getNetworkCapabilities returns null when there is no active network, which
                // leaves the result false.
                if (nc != null) {
                    isConnected = true;
                }
            }
        } catch (NullPointerException e) {
            // treated as not connected
        }
        return isConnected;
    }
}
