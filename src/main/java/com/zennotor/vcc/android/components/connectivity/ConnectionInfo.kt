/*
 * Reports on the device's active network by asking the system ConnectivityManager again on every
 * call, so no state is kept between calls. The Boolean properties cover being connected, the
 * network type and a speed guess. getConnectionInfo joins all of them, the raw NetworkInfo and a
 * text label into one log-style string. The label and the speed guess both branch first on network
 * type and then on mobile subtype, so the two tables have to be kept in step when a subtype is
 * added.
 */
package com.zennotor.vcc.android.components.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager

import javax.inject.Inject

class ConnectionInfo @Inject constructor(val context: Context) {
	/**
	 * Maps the active network to a label. Wi-Fi gives TYPE_WIFI, and mobile gives its subtype name
	 * with a rough speed note inside the string. Any other type gives CANNOT DETECT, and having no
	 * active network gives a fixed message rather than an exception.
	 */
	private fun getConnectionDescription(): String {
		val networkInfo = getNetworkInfo() ?: return "NetworkInfo is null"

		val netType = networkInfo.type
		var netSubtype = networkInfo.subtype

		return when (netType) {
			ConnectivityManager.TYPE_WIFI -> "TYPE_WIFI"
			ConnectivityManager.TYPE_MOBILE -> when (netSubtype) {
				TelephonyManager.NETWORK_TYPE_1xRTT -> "NETWORK_TYPE_1xRTT; // ~ 50-100 kbps"
				TelephonyManager.NETWORK_TYPE_CDMA -> "NETWORK_TYPE_CDMA; // ~ 14-64 kbps"
				TelephonyManager.NETWORK_TYPE_EDGE -> "NETWORK_TYPE_EDGE; // ~ 50-100 kbps"
				TelephonyManager.NETWORK_TYPE_EVDO_0 -> "NETWORK_TYPE_EVDO_0; // ~ 400-1000 kbps"
				TelephonyManager.NETWORK_TYPE_EVDO_A -> "NETWORK_TYPE_EVDO_A; // ~ 600-1400 kbps"
				TelephonyManager.NETWORK_TYPE_GPRS -> "NETWORK_TYPE_GPRS; // ~ 100 kbps"
				TelephonyManager.NETWORK_TYPE_HSDPA -> "NETWORK_TYPE_HSDPA; // ~ 2-14 Mbps"
				TelephonyManager.NETWORK_TYPE_HSPA -> "NETWORK_TYPE_HSPA; // ~ 700-1700 kbps"
				TelephonyManager.NETWORK_TYPE_HSUPA -> "NETWORK_TYPE_HSUPA; // ~ 1-23 Mbps"
				TelephonyManager.NETWORK_TYPE_UMTS -> "NETWORK_TYPE_UMTS; // ~ 400-7000 kbps"
				TelephonyManager.NETWORK_TYPE_EHRPD
				-> "NETWORK_TYPE_EHRPD; // ~ 1-2 Mbps"
				TelephonyManager.NETWORK_TYPE_EVDO_B
				-> "NETWORK_TYPE_EVDO_B; // ~ 5 Mbps"
				TelephonyManager.NETWORK_TYPE_HSPAP
				-> "NETWORK_TYPE_HSPAP; // ~ 10-20 Mbps"
				TelephonyManager.NETWORK_TYPE_IDEN
				-> "NETWORK_TYPE_IDEN; // ~25 kbps"
				TelephonyManager.NETWORK_TYPE_LTE
				-> "NETWORK_TYPE_LTE; // ~ 10+ Mbps"
				// Unknown
				TelephonyManager.NETWORK_TYPE_UNKNOWN
				-> "NETWORK_TYPE_UNKNOWN"
				else -> "NETWORK_TYPE_UNKNOWN"
			}
			else -> "CANNOT DETECT"
		}
	}

	/**
	 * Returns null when the device has no active network, and every caller handles that case
	 * itself.
	 */
	private fun getNetworkInfo(): NetworkInfo? {
		val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		return cm.activeNetworkInfo
	}

	/**
	 * False both when there is no active network and when one exists but is not connected yet.
	 */
	val isConnected: Boolean
		get() {
			val networkInfo = getNetworkInfo()
			return if (networkInfo != null) {
				networkInfo.isConnected
			} else {
				false
			}
		}

	/**
	 * Each part queries the system again, so the parts can disagree if the network changes while
	 * the string is being built.
	 */
	fun getConnectionInfo(): String {
		return "Connection info:" +
				" isConnected: " + isConnected +
				" isConnectedWifi: " + isConnectedWifi +
				" isConnectedMobile: " + isConnectedMobile +
				" isConnectedFast: " + isConnectedFast +
				" isConnectionFast: " + isConnectionFast() +
				" networkInfo: " + getNetworkInfo() +
				" connectionDescription: " + getConnectionDescription()
	}

	/**
	 * Wi-Fi always counts as fast. On mobile, only the subtypes marked true pass; unknown or
	 * unlisted subtypes, and any other network type, count as slow. This method does not check
	 * isConnected; isConnectedFast adds that check.
	 */
	private fun isConnectionFast(): Boolean {
		// return false if not connected to the Internet
		val networkInfo = getNetworkInfo() ?: return false
		val netType = networkInfo.type
		val netSubType = networkInfo.subtype

		return when (netType) {
			// check which type of network the user is connected to
			ConnectivityManager.TYPE_WIFI -> true
			ConnectivityManager.TYPE_MOBILE -> when (netSubType) {
				TelephonyManager.NETWORK_TYPE_1xRTT -> false // ~ 50-100 kbps
				TelephonyManager.NETWORK_TYPE_CDMA -> false // ~ 14-64 kbps
				TelephonyManager.NETWORK_TYPE_EDGE -> false // ~ 50-100 kbps
				TelephonyManager.NETWORK_TYPE_EVDO_0 -> true // ~ 400-1000 kbps
				TelephonyManager.NETWORK_TYPE_EVDO_A -> true // ~ 600-1400 kbps
				TelephonyManager.NETWORK_TYPE_GPRS -> false // ~ 100 kbps
				TelephonyManager.NETWORK_TYPE_HSDPA -> true // ~ 2-14 Mbps
				TelephonyManager.NETWORK_TYPE_HSPA -> true // ~ 700-1700 kbps
				TelephonyManager.NETWORK_TYPE_HSUPA -> true // ~ 1-23 Mbps
				TelephonyManager.NETWORK_TYPE_UMTS -> true // ~ 400-7000 kbps
				TelephonyManager.NETWORK_TYPE_EHRPD
				-> true // ~ 1-2 Mbps
				TelephonyManager.NETWORK_TYPE_EVDO_B
				-> true // ~ 5 Mbps
				TelephonyManager.NETWORK_TYPE_HSPAP
				-> true // ~ 10-20 Mbps
				TelephonyManager.NETWORK_TYPE_IDEN
				-> false // ~25 kbps
				TelephonyManager.NETWORK_TYPE_LTE
				-> true // ~ 10+ Mbps
				// Unknown
				TelephonyManager.NETWORK_TYPE_UNKNOWN
				-> false
				else -> false
			}
			else -> false
		}
	}

	val isConnectedWifi: Boolean
		get() {
			val networkInfo = getNetworkInfo()
			return (networkInfo != null && networkInfo.isConnected
					&& networkInfo.type == ConnectivityManager.TYPE_WIFI)
		}

	val isConnectedMobile: Boolean
		get() {
			val networkInfo = getNetworkInfo()
			return (networkInfo != null && networkInfo.isConnected
					&& networkInfo.type == ConnectivityManager.TYPE_MOBILE)
		}

	/**
	 * True only for a connected network that isConnectionFast also accepts. For example, a
	 * connected EDGE link gives false and a connected LTE link gives true.
	 */
	val isConnectedFast: Boolean
		get() {
			val networkInfo = getNetworkInfo()
			return (networkInfo != null && networkInfo.isConnected
					&& isConnectionFast())
		}

	/**
	 * Gets the Wi-Fi service through the application context and appends the WifiManager
	 * connection info as text. It does not depend on the active network used above.
	 */
	val wifiNetworkStatusInfo: String
		get() {
			val wifiManager = context.applicationContext
				.getSystemService(Context.WIFI_SERVICE) as WifiManager
			return "WifiNetworkStatusInfo: " + wifiManager.connectionInfo
		}
}
