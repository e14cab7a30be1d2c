/*
 * Collects device, network, location and risk-flag values in package-visible fields and turns them
 * into one JSON string through toJson. Callers fill the fields directly or through setFlags,
 * setEmulatorFlag and the update methods of the nested LocationInfo and WifiNetworkInfo. The
 * constructor creates those two holders only when it receives mode 2. toJson writes most fields
 * only when they are set, and passes strings through the markup-stripping sanitizers. It also
 * folds the five flags into one integer and adds caller-supplied entries last. clear empties the
 * nested location and Wi-Fi holders between collections and leaves every other field alone.
 */
package com.renvetro.mobile.framework.cmamt;

import android.annotation.TargetApi;
import android.location.Location;
import android.net.wifi.WifiInfo;
import android.text.TextUtils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device information, serialized to JSON.
 *
 */
class DeviceInfo {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF"
            .toCharArray();

    /**
     * Chosen at construction: 2 creates the nested location and Wi-Fi holders, and either 1 or 2
     * adds MultitaskingSupported to the JSON.
     */
    private int mode;

    Date timestamp = null;
    String timeZone = null;
    String hardwareId = null;
    String simId = null;
    String phoneNumber = null;
    LocationInfo location = null;
    String deviceModel = null;
    boolean multitaskingSupported = false;
    String deviceName = null;
    String deviceSystemName = null;
    String deviceSystemVersion = null;
    String languages = null;
    String wifiMacAddress = null;
    WifiNetworkInfo wifi = null;
    String cellTowerId = null;
    String locationAreaCode = null;
    String screenSize = null;
    /**
     * Grows by one on each toJson call made while the last flag is set, so it counts
     * serializations rather than holding a single yes or no.
     */
    int emulatorScore;

    int additionalCode;
    String additionalInfo;
    String additionalData;
    String additionalText;
    boolean additionalFlag = false;

    /**
     * Five boxed flags, packed most-significant-first by packFlags; the last slot also serves as
     * the emulator flag read by isEmulator and written by setEmulatorFlag.
     */
    Boolean[] flags = new Boolean[] { Boolean.valueOf(false),
            Boolean.valueOf(false), Boolean.valueOf(false),
            Boolean.valueOf(false), Boolean.valueOf(false) };

    String build = null;
    String mobileCountryCode = null;
    String mobileNetworkCode = null;
    String osId = null;

    String advertiserId = null;

    public DeviceInfo(int mode) {

        if (mode == 2) {
            location = new LocationInfo();
            wifi = new WifiNetworkInfo();
        }
        this.mode = mode;
    }

    /**
     * Shifts left before adding each flag, so the first element ends up in the highest bit; for
     * example true,false,false,false,true gives binary 10001, which is 17, and five flags keep the
     * result between 0 and 31.
     */
    private int packFlags() {
        int mask = 0;
        for (Boolean b : flags) {
            mask <<= 1;
            mask += (b ? 1 : 0);
        }
        return mask;
    }

    // Adds one to the running count whenever the emulator flag is set.
    private int incrementEmulatorCount() {
        this.emulatorScore += (isEmulator()) ? 1 : 0;
        return this.emulatorScore;
    }

    private boolean isEmulator() {
        return flags != null ? flags[flags.length - 1] : false;
    }

    private String sanitize(String str) {
        return sanitizeExtended(str, false);
    }

    /**
     * Null and empty input come back unchanged because TextUtils.isEmpty covers both cases; any
     * exception from the regex is swallowed and the string is returned as it stood.
     */
    private String sanitizeExtended(String str, boolean stricter) {
        try {
            if (!TextUtils.isEmpty(str)) {
                // strip markup characters, and more punctuation when stricter
                if (stricter) {
                    // Inside the character class, %-/ is a range from % through /, so it also
                    // removes &, ', (, ), *, +, comma, hyphen, period and slash; for example a.b-c
                    // becomes abc.
                    str = str.replaceAll("[\"&<>'\u2019:+%-/=.,?~|^*`]", "");
                } else {
                    str = str.replaceAll("[\"&<>']", "");
                }
            }
        } catch (Exception ex) {

        }
        return str;
    }

    /**
     * Uses WifiNetworkInfo.clear, which sets signalStrength to 0, rather than reset, which sets it
     * to -1, so a cleared Wi-Fi holder reports no data to toJson.
     */
    public void clear() {
        if (location != null) {
            location.reset();
        }
        if (wifi != null) {
            wifi.clear();
        }
    }

    /**
     * Copies by position into the existing five-slot array, so the argument must hold at most five
     * non-null entries because each one is unboxed; a shorter array leaves the later slots as they
     * were, and null changes nothing.
     */
    public void setFlags(Boolean[] flags) {
        int index = 0;
        if (flags != null) {
            for (Boolean b : flags) {
                this.flags[index] = b.booleanValue();
                index += 1;
            }
        }
    }

    /**
     * Overrides whatever setFlags put in the last slot, so when both are used this call must come
     * after setFlags to take effect.
     */
    public void setEmulatorFlag(boolean mIsEmulator) {
        if (this.flags != null) {
            this.flags[flags.length - 1] = mIsEmulator;
        }
    }

    /**
     * Builds a flat JSONObject, adding keys only for populated fields, and returns it as a string.
     * The call has side effects: it may rewrite location.status and it raises emulatorScore when
     * the emulator flag is set.
     */
    @TargetApi(19)
    public String toJson(boolean includeTimestamp,
                         HashMap<String, Object> arbitrary) throws JSONException,
            InvalidKeyException, BadPaddingException, NoSuchAlgorithmException,
            IllegalBlockSizeException, NoSuchPaddingException {
        JSONObject json = new JSONObject();
        if (includeTimestamp) {
            // Written whenever the caller asks for it, whether or not timestamp was assigned.
            json.put("TIMESTAMP",
                    sanitize(FormatUtils.formatDate(timestamp)));
        }

		if(timeZone != null) {
			json.put("TimeZone", sanitize(timeZone));
		}
        if (hardwareId != null && !hardwareId.isEmpty()) {
            json.put("HardwareID", sanitize(hardwareId));
        }
        if (simId != null && !simId.isEmpty()) {
            json.put("SIM_ID", sanitize(simId));
        }
        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            json.put("PhoneNumber", sanitize(phoneNumber));
        }
        if(advertiserId != null){
            json.put("AdvertiserId", sanitize(advertiserId));
        }
        if (location != null) {
            // A SUCCESS status with no coordinate, accuracy, heading, speed or altitude is turned
            // into NO_LOCATION; this writes to the shared LocationInfo, so the change remains
            // after toJson returns.
            if (location.status == LocationInfo.SUCCESS
                    && !location.hasLongitude && !location.hasLatitude
                    && !location.hasHorizontalAccuracy
                    && !location.hasHeading && !location.hasSpeed
                    && !location.hasAltitude
                    && !location.hasAltitudeAccuracy) {
                location.status = LocationInfo.NO_LOCATION;
            }

            JSONObject locationInfo = new JSONObject();

            if (location.hasLongitude) {
                locationInfo.put("Longitude",
                        FormatUtils.formatCoordinate(location.longitude));
            }
            if (location.hasLatitude) {
                locationInfo.put("Latitude",
                        FormatUtils.formatCoordinate(location.latitude));
            }
            // Accuracies, altitude and speed are rounded to whole numbers and sent as strings, so
            // 12.6 becomes "13".
            if (location.hasHorizontalAccuracy) {
                locationInfo.put(
                        "HorizontalAccuracy",
                        ""
                                + (int) Math.round(location.horizontalAccuracy));
            }
            if (location.hasAltitude) {
                locationInfo.put("Altitude", ""
                        + (int) Math.round(location.altitude));
            }
            if (location.hasAltitudeAccuracy) {
                locationInfo.put("AltitudeAccuracy",
                        "" + (int) Math.round(location.altitudeAccuracy));
            }
            // Written every time, as 0 after reset or after update received a null Location.
            locationInfo.put(
                    "Timestamp",
                    sanitize(""
                            + location.fixTime));
            if (location.hasHeading) {
                locationInfo.put("Heading",
                        FormatUtils.formatCoordinate(location.heading));
            }
            if (location.hasSpeed) {
                locationInfo.put("Speed",
                        "" + (int) Math.round(location.speed));
            }
            locationInfo.put("Status", "" + location.status);

            // The single location object is wrapped in a one-element array under GeoLocationInfo.
            JSONArray locationArray = new JSONArray();
            locationArray.put(locationInfo);

            json.put("GeoLocationInfo", locationArray);
        }

        if (deviceModel != null) {
            json.put("DeviceModel", sanitize(deviceModel));
        }

        if (mode == 1 || mode == 2) {
            json.put("MultitaskingSupported", multitaskingSupported);
        }

        if (deviceName != null) {
            // Only the device name goes through the stricter filter, which also drops colons,
            // periods, hyphens and similar punctuation.
            json.put("DeviceName", sanitizeExtended(deviceName, true));
        }
        if (deviceSystemName != null) {
            json.put("DeviceSystemName", sanitize(deviceSystemName));
        }
        if (deviceSystemVersion != null) {
            json.put("DeviceSystemVersion",
                    sanitize(deviceSystemVersion));
        }
        if (languages != null) {
            json.put("Languages", sanitize(languages));
        }
        if (wifiMacAddress != null) {
            json.put("WiFiMacAddress", sanitize(wifiMacAddress));
        }

        if (wifi != null && wifi.hasData()) {
            JSONObject wifiInfo = new JSONObject();
            if (wifi.stationName != null) {
                wifiInfo.put("StationName",
                        sanitize(wifi.stationName));
            }
            if (wifi.bbsid != null) {
                wifiInfo.put("BBSID", sanitize(wifi.bbsid));
            }
            // A signal strength of 0 is treated as absent, while the -1 left by
            // WifiNetworkInfo.reset is written out.
            if (wifi.signalStrength != 0) {
                wifiInfo.put("SignalStrength", "" + wifi.signalStrength);
            }
            if (wifi.channel != null) {
                wifiInfo.put("Channel", "" + sanitize(wifi.channel));
            }
            if (wifi.ssid != null) {
                wifiInfo.put("SSID", sanitize(wifi.ssid));
            }
            if (wifiInfo.length() > 0) {
                json.put("WiFiNetworksData", wifiInfo);
            }
        }

        if (cellTowerId != null) {
            json.put("CellTowerId", sanitize(cellTowerId));
        }
        if (locationAreaCode != null) {
            json.put("LocationAreaCode",
                    sanitize(locationAreaCode));
        }
        if (screenSize != null) {
            json.put("ScreenSize", sanitize(screenSize));
        }
        if (mobileCountryCode != null) {
            json.put("MCC", sanitize(mobileCountryCode));
        }
        if (mobileNetworkCode != null) {
            json.put("MNC", sanitize(mobileNetworkCode));
        }
        if (osId != null) {
            json.put("OS_ID", sanitize(osId));

        }

        json.put("SDK_VERSION", sanitize("4.0.0"));

        // Compromised carries the packed flag bits, and Emulator carries the running count rather
        // than a boolean.
        json.put("Compromised", packFlags());
        json.put("Emulator", incrementEmulatorCount());

        // Caller entries are added last, so a key that matches a built-in one replaces it; only
        // String values are sanitized, and all other values are stored as given.
        if (arbitrary != null) {
            for (Map.Entry<String, Object> entry : arbitrary
                    .entrySet()) {
                if (entry.getValue() instanceof String) {
                    json.put(entry.getKey(),
                            sanitize((String) entry.getValue()));
                } else {
                    json.put(entry.getKey(), entry.getValue());
                }

            }
        }
        return json.toString(0);
    }

    /**
     * Mutable holder for one location fix, with a has-flag per measurement so toJson can tell an
     * unset value from a real zero.
     */
    class LocationInfo {

        static final int SUCCESS = 0;
        static final int NO_LOCATION = 2;

        public int status;

        public boolean hasLongitude, hasLatitude,
                hasHorizontalAccuracy, hasHeading, hasSpeed,
                hasAltitude, hasAltitudeAccuracy;
        public double longitude, latitude, horizontalAccuracy,
                heading, speed, altitude, altitudeAccuracy;
        public long fixTime;

        /**
         * status is not touched here; update sets it right after calling this.
         */
        void reset() {
            hasLongitude = false;
            hasLatitude = false;
            hasHorizontalAccuracy = false;
            hasAltitude = false;
            hasAltitudeAccuracy = false;
            fixTime = 0;
            hasHeading = false;
            hasSpeed = false;
        }

        /**
         * Clears first, so values from an earlier fix never carry into a fix that lacks them; a
         * null Location keeps only the status, and toJson then writes no coordinates.
         */
        void update(Location location, int status) {
            reset();
            this.status = status;
            if (location != null) {
                latitude = location.getLatitude();
                hasLatitude = true;

                longitude = location.getLongitude();
                hasLongitude = true;

                if (location.hasAccuracy()) {
                    horizontalAccuracy = location.getAccuracy();
                    hasHorizontalAccuracy = true;
                }
                if (location.hasAltitude()) {
                    altitude = location.getAltitude();
                    hasAltitude = true;
                    // Altitude accuracy takes the same getAccuracy value stored as horizontal
                    // accuracy, and only when an altitude is present.
                    if (location.hasAccuracy()) {
                        altitudeAccuracy = location.getAccuracy();
                        hasAltitudeAccuracy = true;
                    }
                }
                if (location.hasBearing()) {
                    heading = location.getBearing();
                    hasHeading = true;
                }
                if (location.hasSpeed()) {
                    speed = location.getSpeed();
                    hasSpeed = true;
                }
                fixTime = location.getTime();
            }
        }

    }

    public class WifiNetworkInfo {

        public String stationName = null;
        public String bbsid = null;
        public int signalStrength = 0;
        public String channel = null;
        public String ssid = null;

        /**
         * Any non-null string or a signal strength other than 0 counts as data, so the -1 set by
         * reset makes this return true.
         */
        public boolean hasData() {
            return stationName != null || bbsid != null
                    || signalStrength != 0 || channel != null
                    || ssid != null;
        }

        /**
         * Clears out all network data
         */
        public void clear() {
            stationName = null;
            bbsid = null;
            signalStrength = 0;
            channel = null;
            ssid = null;
        }

        /**
         * stationName and channel are cleared because WifiInfo supplies neither of them here, and
         * signalStrength takes the RSSI.
         */
        public void update(WifiInfo wifiInfo) {
            stationName = null;
            bbsid = wifiInfo.getBSSID();
            signalStrength = wifiInfo.getRssi();
            channel = null;
            ssid = wifiInfo.getSSID();
            if (ssid != null
                    && (ssid.contains("<") || ssid.contains(">") || "0x"
                    .equalsIgnoreCase(ssid))) {
                // Drop placeholder SSID values such as <unknown ssid>.
                ssid = null;
            }
        }

        /**
         * Unlike clear, this leaves signalStrength at -1 rather than 0.
         */
        public void reset() {
            stationName = null;
            bbsid = null;
            signalStrength = -1;
            channel = null;
            ssid = null;
        }

        @Override
        public String toString() {
            StringBuffer result = new StringBuffer();

            result.append("Station Name: ")
                    .append(FormatUtils.formatString(stationName))
                    .append("\n");
            result.append("BBSID: ")
                    .append(FormatUtils.formatString(bbsid))
                    .append("\n");
            result.append("Signal Strength: ").append(signalStrength)
                    .append("\n");
            result.append("Channel: ")
                    .append(FormatUtils.formatString(channel))
                    .append("\n");
            result.append("SSID: ")
                    .append(FormatUtils.formatString(ssid))
                    .append("\n");

            return result.toString();
        }
    }
}
