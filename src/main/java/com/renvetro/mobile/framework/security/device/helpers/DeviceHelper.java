/*
 * Gathers device and network facts for the framework: android.os.Build strings, the app's package
 * and version name, the time zone, a local IP address, and a device-data object parsed from JSON.
 * getDeviceIPAddress uses an IPv6 address only when the rule set passed to setRulesManager enables
 * it. Otherwise it falls back to IPv4, and both paths drop any "%scope" suffix. getMbDevice and
 * getSADattribute join values from Build and from a SADParams object, which getSad produces
 * asynchronously, with ";" separators. Most string results pass through nullCheck, so callers get
 * "" rather than null.
 */
package com.renvetro.mobile.framework.security.device.helpers;

import rules.RulesManager;

import app.logging2.Logger2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.renvetro.mobile.framework.cmamt.MobileAPI;
import com.renvetro.mobile.framework.common.utils.CommonUtils;
import com.google.gson.Gson;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Properties;
import java.util.TimeZone;

import io.reactivex.rxjava3.core.Observable;

/**
 * DeviceHelper.java
 * <p>
 * Hold device information's
 * <p>
 */

public class DeviceHelper {

    /**
     * Shared by all callers. It stays null until setRulesManager runs, and while it is null
     * isIPv6Supported reports false, so getDeviceIPAddress uses IPv4.
     */
    private static RulesManager mRulesManager;

    public static String getBrandName() {
        return Build.BRAND;
    }

    /**
     * The IPv6 lookup and suffix removal run before the rule check, so interfaces are scanned for
     * IPv6 even when the rule is off. Example: IPv6 "fe80::1%wlan0" with the rule on returns
     * "fe80::1". Any exception escaping the branches gives "".
     */
    public static String getDeviceIPAddress() {

        try {
            String ipAddress = "";
            String iPv6 = getIPv6();
            iPv6 = removeIPInterface(iPv6);

            // Both conditions must hold. An empty IPv6 result (no non-loopback IPv6 address, or a
            // lookup error) falls through to IPv4 even with the rule enabled.
            if (DeviceHelper.isIPv6Supported() && !TextUtils.isEmpty(iPv6)) {
                Logger2.info("=== IPv6 After interface removal === : " + iPv6);
                ipAddress = iPv6;
            } else {
                String iPv4 = getIPv4();
                iPv4 = removeIPInterface(iPv4);
                Logger2.info("=== IPv4 After interface removal === : " + iPv4);
                ipAddress = iPv4;
            }
            return ipAddress;
        } catch (Exception e) {
            Logger2.error("Error while get IP Address");
        }
        return "";
    }

    public static String getDeviceId(Context context) {

        String Device_ID = "";

        Logger2.debug("Device ID:" + "");
        return Device_ID;
    }


    /**
     * Joined with a single space, e.g. MANUFACTURER "Acme" and MODEL "X1" give "Acme X1".
     */
    public static String getDeviceManuModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }


    /**
     * Delegates to NetworkDetails, which reads SystemClock.uptimeMillis. The value is milliseconds
     * since boot, excluding deep sleep, not a wall-clock time.
     */
    public static long getDeviceStartTime() {
        return NetworkDetails.getDeviceStartTime();
    }

    /**
     * Walks each interface and its addresses in the order the system reports them and returns the
     * first non-loopback Inet4Address. With several active interfaces, that order decides the
     * result. Returns "" when none exists or enumeration throws.
     */
    public static String getIPv4() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            Logger2.info("=== IPv4 === : " + DeviceHelper.nullCheck(inetAddress.getHostAddress()));
                            return DeviceHelper.nullCheck(inetAddress.getHostAddress());
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error("Error while getting IPv4 Address", e.getMessage());
        }
        return "";
    }

    /**
     * Same scan as getIPv4 but for Inet6Address. Link-local addresses are not skipped, only
     * loopback, and the text may carry a "%interface" suffix that getDeviceIPAddress strips.
     */
    public static String getIPv6() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet6Address) {
                            Logger2.info("=== IPv6 === : " + DeviceHelper.nullCheck(inetAddress.getHostAddress()));
                            return DeviceHelper.nullCheck(inetAddress.getHostAddress());
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error("Error while getting IPv6 Address", e.getMessage());
        }
        return "";
    }

    public static String getManufacturerName() {
        return Build.MANUFACTURER;
    }

    /**
     * Builds five ";"-separated fields: manufacturer, brand, device model, version codename,
     * system version. Model and system version come from sadParams only when both flags are true.
     * Otherwise, or if reading them throws (e.g. sadParams is null), the field is left empty but
     * its separator stays, so offline gives "Acme;acme;;REL;". A null getter value is appended as
     * the text "null".
     */
    public static String getMbDevice(boolean is_data_connected, boolean is_online_session, SADParams sadParams) {
        StringBuilder mB_Device = new StringBuilder();
        mB_Device.append(getManufacturerName()).append(";");
        mB_Device.append(getBrandName()).append(";");
        if (is_data_connected && is_online_session) {
            try {
                mB_Device.append(sadParams.getDeviceModel());
            } catch (Exception e) {
                mB_Device.append("");
            }
        } else {
            mB_Device.append("");
        }
        mB_Device.append(";");
        mB_Device.append(getVersionCodeName()).append(";");
        if (is_data_connected && is_online_session) {
            try {
                mB_Device.append(sadParams.getDeviceSystemVersion());
            } catch (Exception e) {
                mB_Device.append("");
            }
        } else {
            mB_Device.append("");
        }
        return nullCheck(mB_Device.toString());
    }

    public static String getModelName() {
        return Build.MODEL;
    }

    /**
     * Any exception from the context, including a null context, yields "".
     */
    public static String getPackageName(Context context) {
        String packageName = "";
        try {
            packageName = context.getPackageName();
        } catch (Exception e) {
            return "";
        }
        return packageName;
    }

    /**
     * Null fields are concatenated as the text "null", e.g. OS_ID "abc" with no model gives
     * "abc;null". A null sadParams throws here, unlike in getMbDevice.
     */
    public static String getSADattribute(SADParams sadParams) {
        return sadParams.getOSID() + ";" + sadParams.getDeviceModel();
    }

    /**
     * Nothing runs until subscription. Each subscriber triggers SDK initialisation with prop and
     * data collection on whatever scheduler it chooses. collectData is called twice, once for the
     * log and once for the result, so the parsed JSON comes from the second call. A null result
     * from the callable ends the stream with an error.
     */
    public static Observable<SADParams> getSad(Activity currentActivity, Properties prop) {

        return Observable.fromCallable(() -> {

            MobileAPI mobileAPI = MobileAPI.getInstance(currentActivity);
            mobileAPI.initSdk(prop);
            Logger2.debug("DeviceHelper getSad" + mobileAPI.collectData());
            return mobileAPI.collectData();
        }).map(jsonSad -> new Gson().fromJson(jsonSad, SADParams.class));
    }

    /**
     * Wraps the network-info string with nullCheck so a null becomes "".
     */
    public static String getSneakParams(Context context) {
        SneakPeakNetworkInfo sneakPeakNetworkInfo = new SneakPeakNetworkInfo();
        String sneakParams = sneakPeakNetworkInfo.getNetworkInfo(context);
        return nullCheck(sneakParams);
    }

    /**
     * Short standard-time (non-daylight) display name of the default zone, in the default locale's
     * form.
     */
    public static String getTimezone() {
        return nullCheck(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
    }

    /**
     * Returns the package's versionName string, not its numeric version code. Returns "" if the
     * package is not found, and null if versionName is unset.
     */
    public static String getVersionCode(Context context) {
        String appVersion = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            appVersion = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return appVersion;
    }


    /**
     * Build.VERSION.CODENAME is "REL" on release builds; getMbDevice places it as its fourth
     * field.
     */
    public static String getVersionCodeName() {
        return Build.VERSION.CODENAME;
    }

    public static String getVersionRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getWapClientId(Context context) {
        String wapClientId = String.valueOf(0);
        return wapClientId;
    }

    /**
     * Reads the "isIPv6Enabled" rule on every call, so a rule change takes effect on the next
     * getDeviceIPAddress.
     */
    private static boolean isIPv6Supported() {
        if (mRulesManager != null) {
            boolean ipv6Enabled = mRulesManager.isRuleEnabled("isIPv6Enabled");
            Logger2.debug("Checking IPv6 rule from RulesManager : " + ipv6Enabled);
            return ipv6Enabled;
        } else {
            Logger2.error("RulesManager is null while checking IPv6 rule");
            return false;
        }
    }

    /**
     * Returns param when CommonUtils.isNotNull accepts it, otherwise "".
     */
    public static String nullCheck(String param) {
        String value = "";
        if (CommonUtils.isNotNull(param)) {
            value = param;
        }
        return value;
    }

    // Strips the scope/interface suffix (e.g. "%wlan0") from an IP address
    private static String removeIPInterface(String inputIp) {
        if (!TextUtils.isEmpty(inputIp)) {
            // Keeps the text before the first '%': in "fe80::1%wlan0" the '%' is at index 7,
            // giving "fe80::1". Null or empty input is returned as is.
            if (inputIp.contains("%")) {
                return inputIp.substring(0, inputIp.indexOf("%"));
            }
        }
        return inputIp;
    }

    /**
     * Call this before getDeviceIPAddress if IPv6 should be considered. Passing null turns IPv6
     * selection off again.
     */
    public static void setRulesManager(RulesManager rulesManager) {
        DeviceHelper.mRulesManager = rulesManager;
    }
}
