/*
 * Gathers a snapshot of device state into the "device_details" source of an event payload. It
 * covers the front camera, the crypto store's key timestamp and availability, OS and build fields,
 * SIM and roaming data, bluetooth and Wi-Fi MAC addresses, a connection label with a local IPv4
 * address, root and tamper flags, JS engine flags and supported ABIs. collect runs the helpers in
 * a fixed order and reads bluetooth, cellular and Wi-Fi data only when the needed permissions are
 * granted. Most helpers catch their own errors so that one failing source does not stop the rest.
 * An outer catch in collect ends the remaining steps on anything else.
 */
package com.ts.common.internal.core.collection.impl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.analytics3.EventFilter;
import app.analytics3.MutableEventPayload;
import app.camera.CameraChecker;
import logging.AppLog;
import crypto3.CryptoService;

import com.ts.common.internal.core.collection.utils.CollectionUtils;
import com.ts.common.internal.core.collection.utils.TamperDetector;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * Collector to expose device specific information
 *
 */
public class DeviceDetailsCollector extends DataCollector {
    private final Context context;
    private final ContentResolver contentResolver;
    private final TelephonyManager telephonyManager;
    private final WifiManager wifiManager;
    private final PackageManager packageManager;
    private final ConnectivityManager connectivityManager;
    /**
     * Supplies the master key timestamp and the hardware security availability flag; it is also
     * passed into WifiKnownNetwork.
     */
    private final CryptoService securityStore;
    private final CameraChecker cameraChecker;

    @Inject
    public DeviceDetailsCollector(final Context context,
                                  final TelephonyManager telephonyManager,
                                  final WifiManager wifiManager,
                                  final ContentResolver contentResolver,
                                  final ConnectivityManager connectivityManager,
                                  final PackageManager packageManager,
                                  final CryptoService securityStore,
                                  final CameraChecker cameraChecker) {

        this.telephonyManager = telephonyManager;
        this.wifiManager = wifiManager;
        this.contentResolver = contentResolver;
        this.connectivityManager = connectivityManager;
        this.context = context;
        this.packageManager = packageManager;
        this.securityStore = securityStore;
        this.cameraChecker = cameraChecker;
    }

    private void collectWifi(MutableEventPayload dataSink) {
        // Without an active network nothing Wi-Fi related is written.
        Network currentNetwork = connectivityManager.getActiveNetwork();
        if (currentNetwork == null) {
            return;
        }
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(currentNetwork);
        // Everything below needs the active network to use Wi-Fi transport; a cellular-only device
        // writes nothing here.
        if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            WifiInfo wifiInfo;
            // When the transport info is not a WifiInfo, the MAC and network entries are skipped,
            // but the connection label below is still written.
            if (networkCapabilities.getTransportInfo() instanceof WifiInfo) {
                wifiInfo = (WifiInfo) networkCapabilities.getTransportInfo();
                String address = wifiInfo.getMacAddress();
                // Android returns a known mac address 02:00:00:00:00:00 in some cases where it is not possible to retrieve it
                boolean addressReported = address != null && !address.equals("02:00:00:00:00:00");
                // A null address or the placeholder address is passed on as null instead of a
                // sanitized value.
                dataSink.putValueIfNotNull(getSourceName(), "wifi_mac", addressReported ? sanitize(address) : null);

                // retrieve wifi security
                Map<String, Boolean> wifiSecurityList = scanWifiSecurity();
                try {
                    // Surrounding quotes are stripped from both values, so the SSID matches the
                    // keys of scanWifiSecurity, which strips scan-result SSIDs the same way; for
                    // example "\"Home\"" becomes Home.
                    String ssid = stripQuotes(wifiInfo.getSSID());
                    String bssid = stripQuotes(wifiInfo.getBSSID());
                    // secure is null when the current SSID was not among the scan results, and
                    // WifiKnownNetwork stores that null unchanged.
                    Boolean secure = wifiSecurityList.get(ssid);
                    // The network is recorded only when neither value is the placeholder reported
                    // when it cannot be read.
                    if (!ssid.equals("<unknown ssid>") && !bssid.equals("02:00:00:00:00:00")) {
                        dataSink.putValue(getSourceName(), "wifi_network", new WifiKnownNetwork(bssid, ssid, secure, securityStore));
                    }

                } catch (Throwable e) {
                    AppLog.error(TAG, "Could not collect wifi network data", e);
                }
            }

            try {
                // Runs for any Wi-Fi transport, labelling the connection "wifi"; its own catch
                // keeps a failure from reaching collect.
                collectConnection(dataSink, true);
            } catch (Throwable e) {
                AppLog.error(TAG, "Could not collect local ip", e);
            }
        }
    }

    private void collectBluetooth(MutableEventPayload dataSink) {
        // Called only after collect's bluetooth permission check; with no adapter nothing is
        // written.
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter(); // <- may be null if device has no bt
            if (adapter != null) {
                AppLog.info(TAG, "BT Adapter is not null, getting MAC");
                String address = adapter.getAddress();
                // Android returns a known mac address 02:00:00:00:00:00 in some cases where it is not possible to retrieve it
                boolean addressReported = address != null && !address.equals("02:00:00:00:00:00");
                // Same placeholder rule as wifi_mac: an unreadable address is passed on as null.
                dataSink.putValueIfNotNull(getSourceName(), "bt_mac", addressReported ? sanitize(address) : null);
            }
        } catch (Throwable e) {
            AppLog.error(TAG, "Could not collect bt mac", e);
        }
    }

    @SuppressLint("HardwareIds")
    private void collectDeviceIdentifiers(MutableEventPayload dataSink) {
        try {
            if (hasPermission(Manifest.permission.READ_PHONE_STATE)) {
                AppLog.info(TAG, String.format("Failed to set '%s'", "device_id"));
            }
            // tz is the default time zone ID, for example "Europe/Paris".
            dataSink.putValue(getSourceName(), "tz", TimeZone.getDefault().getID());
            dataSink.putValueIfNotNull(getSourceName(), "os_type", "Android");
            dataSink.putValueIfNotNull(getSourceName(), "os_version", Build.VERSION.RELEASE);
            // Manufacturer and model are joined with a slash, for example "maker/model".
            dataSink.putValueIfNotNull(getSourceName(), "device_model", Build.MANUFACTURER + "/" + Build.MODEL);
            // "Tablet" when the screen layout size is large or larger; see isTablet.
            dataSink.putValueIfNotNull(getSourceName(), "hw_type", isTablet(context) ? "Tablet" : "Phone");
            // The device_name key receives Settings.Secure.ANDROID_ID, not a user-visible device
            // name.
            dataSink.putValueIfNotNull(getSourceName(), "device_name", Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID));
            dataSink.putValueIfNotNull(getSourceName(), "sim_operator", telephonyManager.getSimOperator());
            dataSink.putValueIfNotNull(getSourceName(), "sim_operator_name", telephonyManager.getSimOperatorName());
            dataSink.putValueIfNotNull(getSourceName(), "roaming", telephonyManager.isNetworkRoaming());
            // Reports whether a secure keyguard is set up, not whether the screen is locked at
            // this moment; it is false when that check fails.
            dataSink.putValueIfNotNull(getSourceName(), "screen_lock", isScreenLocked());
            dataSink.putValueIfNotNull(getSourceName(), "has_hw_security", securityStore.isAvailable());
        } catch (Throwable e) {
            // An exception from any call skips the keys after it in this method, while keys
            // already written stay in the sink.
            AppLog.error(TAG, "Could not collect general device identifiers", e);
        }
    }

    private void collectFrontalCamera(MutableEventPayload dataSink) {
        try {
            boolean hasFrontCamera = cameraChecker.hasFrontCamera(context);
            // Written only when the checker returns without throwing; on failure the key is
            // absent.
            dataSink.putValue(getSourceName(), "frontal_camera", hasFrontCamera);
        } catch (Exception e) {
            AppLog.error(TAG, "Could not collect frontal camera", e);
        }
    }

    private void collectJsAttributes(MutableEventPayload dataSink) {
        long attrs;
        try {
            attrs = CollectionUtils.getJsEngineFlags();
        } catch (Throwable e) {
            AppLog.warning(TAG, "can't get JS engine attributes", e);
            // On failure the flags fall back to 0x7fffffff, the largest int, and are still
            // written, so sflags is present either way.
            attrs = 0x7fffffff;
        }
        AppLog.debug(TAG, String.format("JS attrs = 0x%x", attrs));
        dataSink.putValue(getSourceName(), "sflags", attrs);
    }

    private void collectConnection(MutableEventPayload dataSink, boolean isWifi) {
        // The address is the first non-loopback IPv4 address found on any interface; when there is
        // none, no connection entry is written.
        String ip = getLocalIpAddress();
        if (ip != null) {
            dataSink.putValue(getSourceName(), "connection", buildConnectionLabel(isWifi, ip));
        }
    }

    private void collectCellNetwork(MutableEventPayload dataSink) {
        try {
            // A null capabilities object makes hasTransport throw; the catch below logs it and no
            // connection label is written.
            Network currentNetwork = connectivityManager.getActiveNetwork();
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(currentNetwork);
            NetworkInfo networkInfo;
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                networkInfo = connectivityManager.getNetworkInfo(currentNetwork);
            } else {
                networkInfo = null;
            }
            // The cell label is written only when the active network has cellular transport and
            // reports itself connected.
            if (networkInfo == null || !networkInfo.isConnected()) {
                AppLog.verbose(TAG, "Cell network info is not available");
            } else {
                collectConnection(dataSink, false);
            }
        } catch (Throwable e) {
            AppLog.error(TAG, "Could not collect cell network info", e);
        }
    }

    private void collectSupportedAbis(MutableEventPayload dataSink) {
        if (Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0) {
            // The list keeps the order Build reports, most preferred ABI first.
            List<String> abis = Arrays.asList(Build.SUPPORTED_ABIS);
            dataSink.putValue(getSourceName(), "supported_abis", abis);
        }
    }

    private boolean isScreenLocked() {
        try {
            // Any exception in the keyguard check, including a missing KeyguardManager, yields
            // false.
            return isKeyguardSecure2();
        } catch (Throwable e) {
            AppLog.error(TAG, "Failed to get security state", e);
            return false;
        }
    }

    // =============================================================================================

    private String buildConnectionLabel(boolean isWifi, String ip) {
        return (isWifi ? "wifi" : "cell") + ": " + ip;
    }

    @Override
    public boolean collect(MutableEventPayload dataSink, EventFilter.FilterCallback callback, Map<String, Object> configs) {
        // Runs before the outer try; its own catch keeps a camera failure from stopping the steps
        // below.
        collectFrontalCamera(dataSink);

        try {
            // If the crypto store throws here, the outer catch skips every later step, including
            // the identifiers.
            dataSink.putValue(getSourceName(), "master_key_generated", securityStore.getTimestamp());

            collectDeviceIdentifiers(dataSink);

            // Check for BT Permissions before collection
            int deviceSdk = Build.VERSION.SDK_INT;
            // Android 12 (S) and later need BLUETOOTH_CONNECT; earlier versions accept either
            // BLUETOOTH or BLUETOOTH_ADMIN.
            if ((deviceSdk >= Build.VERSION_CODES.S &&
                    hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) ||
                    (deviceSdk < Build.VERSION_CODES.S &&
                            (hasPermission(Manifest.permission.BLUETOOTH) ||
                                    hasPermission(Manifest.permission.BLUETOOTH_ADMIN))
                    )) {
                collectBluetooth(dataSink);
            }

            // Cellular state is read only with ACCESS_NETWORK_STATE granted.
            if (hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)) {
                collectCellNetwork(dataSink);
            }

            dataSink.putValue(getSourceName(), "jailbroken", CollectionUtils.isJailbroken(true, packageManager));
            dataSink.putValue(getSourceName(), "tampered", TamperDetector.isTampered(context));

            // Ability to collect Build Bootloader & Android OS Information
            dataSink.putValue(getSourceName(), "boot_loader", Build.BOOTLOADER);
            // last_reboot is milliseconds since boot, not a wall-clock time; for example, 3600000
            // means the device booted an hour ago.
            dataSink.putValue(getSourceName(), "last_reboot", SystemClock.elapsedRealtime());
            dataSink.putValue(getSourceName(), "base_os", Build.VERSION.BASE_OS);
            dataSink.putValue(getSourceName(), "security_patch", Build.VERSION.SECURITY_PATCH);

            collectJsAttributes(dataSink);
            collectSupportedAbis(dataSink);

            // Wi-Fi details need both the network state and fine location permissions; coarse
            // location alone is not enough here.
            if (hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)
                    && hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                collectWifi(dataSink);
            }

        } catch (Throwable e) {
            AppLog.error(TAG, "Error occurred on device details collection", e);
        }

        AppLog.debug(TAG, "Collection deviceDetailsCollectionComplete");
        // True marks collection as finished when collect returns.
        return true;
    }

    @Override
    public String getSourceName() {
        return "device_details";
    }

    @Override
    public String toString() {
        return DeviceDetailsCollector.class.getSimpleName();
    }

    // =============================================================================================

    private String getLocalIpAddress() {
        // Walks interfaces and their addresses in enumeration order and returns the first
        // non-loopback IPv4 address, so IPv6 addresses are skipped. It returns null when there is
        // none or when enumeration throws.
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
            AppLog.notice(TAG, "failed to get LOCAL ip address: " + ex.getMessage());
        }
        return null;
    }

    // =============================================================================================

    private boolean hasPermission(String permission) {
        // Checks against the stored context, so the result reflects this app's granted
        // permissions.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isKeyguardSecure2() {
        // A missing service makes the next line throw, which isScreenLocked catches and turns into
        // false.
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.isKeyguardSecure();
    }

    private static boolean isTablet(Context context) {
        // Masks out the size bits of screenLayout: SIZE_LARGE (3) and SIZE_XLARGE (4) count as
        // tablet, while SIZE_NORMAL (2) and SIZE_SMALL (1) count as phone.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private String stripQuotes(String string) {
        // Removes one pair of surrounding double quotes; for example "\"Cafe\"" becomes Cafe. An
        // empty string throws at charAt(0), and so does a string of one quote, through
        // substring(1, 0); callers handle these in their catch blocks.
        if (string.charAt(0) == '"' && string.charAt(string.length() - 1) == '"') {
            return string.substring(1, string.length() - 1);
        }
        return string;
    }

    private Map<String, Boolean> scanWifiSecurity() {
        // Maps SSID to a secure flag using the scan results the WifiManager already holds; the map
        // is empty when no location permission is granted.
        Map<String, Boolean> wifiSecurityList = new HashMap<>();
        try {
            if (hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) || hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                List<ScanResult> results = wifiManager.getScanResults();
                if (results != null) {
                    for (ScanResult result : results) {
                        String security = result.capabilities;
                        if (!TextUtils.isEmpty(result.SSID)) {
                            String ssid = stripQuotes(result.SSID);
                            // Any capabilities string containing WEP or WPA, including WPA2
                            // variants, counts as secure; for example "[WPA2-PSK-CCMP][ESS]" gives
                            // true and "[ESS]" gives false.
                            if (security.toUpperCase().contains("WEP")) {
                                wifiSecurityList.put(ssid, true);
                            } else if (security.toUpperCase().contains("WPA") || security.toUpperCase().contains("WPA2")) {
                                wifiSecurityList.put(ssid, true);
                            } else {
                                // When several scan results share an SSID, the last one processed
                                // decides the stored value.
                                wifiSecurityList.put(ssid, false);
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Entries added before the exception stay in the returned map.
            AppLog.error(TAG, "Caught exception evaluating wifi security", e);
        }
        return wifiSecurityList;
    }

    // =============================================================================================

    private static final String TAG = AppLog.tag(DeviceDetailsCollector.class);

    // =============================================================================================

    private static class WifiKnownNetwork extends DataCollector.Payload {
        public WifiKnownNetwork(
                final String bssid,
                final String ssid,
                final Boolean isSecure,
                final CryptoService securityStore) {
            put("bssid", sanitize(bssid));
            put("ssid", sanitize(ssid));
            // secure is stored without sanitizing and may be null when the SSID was not found in
            // the scan results.
            put("secure", isSecure);
        }
    }
    // =============================================================================================
}
