/*
 * Reports whether the currently active network has internet capability, by reading its
 * NetworkCapabilities.
 */
package com.renvetro.mobile.framework.common.utils;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * Whether the device has a network with internet access now.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean checkInternet(ConnectivityManager manager) {
        // A null manager, no active network, or no capabilities for that network all end in false.
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
