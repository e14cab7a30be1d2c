package com.zennotor.vcc.shared.configuration

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import com.zennotor.vcc.android.components.connectivity.ConnectionInfo

/**
 * The Wi-Fi link as Android reports it (enabled, signal level of 5, link speed, frequency), for the
 * system info log. Reading it needs ACCESS_WIFI_STATE; without it the reason is returned instead.
 */
@SuppressLint("MissingPermission")
@Suppress("DEPRECATION")
internal fun ConnectionInfo.getWifiNetworkStatusInfo(): String = try {
    val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
    if (wifi == null) {
        "WifiManager not available"
    } else if (!wifi.isWifiEnabled) {
        "Wi-Fi disabled"
    } else {
        val info = wifi.connectionInfo
        if (info == null || info.networkId == -1) {
            "Wi-Fi enabled, not connected"
        } else {
            "Wi-Fi connected, signal level: ${WifiManager.calculateSignalLevel(info.rssi, 5)}/4, " +
                "rssi: ${info.rssi} dBm, link speed: ${info.linkSpeed} Mbps, frequency: ${info.frequency} MHz"
        }
    }
} catch (e: SecurityException) {
    "Wi-Fi status not readable: ${e.message}"
}
