/*
 * Holds device and app attributes in a JSONObject that the setters fill one key at a time through
 * putValue. putValue also mirrors each value into the case-insensitive customProperties map. The
 * getters read strings or ints back out of the JSON, while connectionType and sdkState are kept
 * only in fields. Version inputs are parsed into Version objects: the JSON gets their version
 * string, and customProperties keeps the parsed object, or the raw string when parsing fails.
 * toJson returns the live object unless an excluded key is present; in that case it strips those
 * keys from a copy.
 */
package com.soltefen.mobile.model;

import android.content.Context;
import android.graphics.Point;
import android.util.Pair;

import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.json.JsonSerializable;
import com.soltefen.mobile.service.configuration.CompressionLevel;
import com.soltefen.mobile.service.configuration.Version;
import com.soltefen.mobile.utils.JsonUtils;
import com.soltefen.mobile.utils.NetworkUtils2;
import com.soltefen.mobile.utils.NetworkUtils2.ConnectionType;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class DeviceInfo implements JsonSerializable {

    public static final Logger2 LOG = LoggerFactory.getLogger(DeviceInfo.class);
    /**
     * These keys are hidden only from toJson output; they stay in json and in customProperties.
     */
    public static final Collection<String> EXCLUDED_KEYS = Arrays.asList("firstLaunch", "rooted", "firstLaunchAfterUpgrade", "referrerInfo");
    public final JSONObject json = new JSONObject();

    /**
     * Ordered by String.CASE_INSENSITIVE_ORDER, so a lookup of "OSNAME" finds "osName", and keys
     * that differ only in case share one entry.
     */
    public final Map<String, Object> customProperties = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /**
     * Mirrors the last value passed to setConnection and stays null until then.
     */
    public ConnectionType connectionType;
    /**
     * Plain field that is never written to json or customProperties; it is 0 until setSdkState
     * runs.
     */
    public int sdkState;

    /**
     * Every instance starts with osName and screenScale, and because they go through putValue they
     * also appear in customProperties.
     */
    public DeviceInfo() {
        putValue(json, "osName", "Android");
        putValue(json, "screenScale", 1);
    }

    public void setConnectionSubType(String subtype) {
        putValue(json, "connectionSubType", subtype);
    }

    public void setRooted(boolean isRooted) {
        putValue(json, "rooted", isRooted);
    }

    public ConnectionType getConnectionType() {
        return connectionType;
    }

    public void setScreenWidth(double x) {
        putValue(json, "screenWidth", x);
    }

    public void setRam(int ram) {
        putValue(json, "ram", ram);
    }

    public void setCore(String core) {
        putValue(json, "core", core);
    }

    public void setSessionReconstructionEnabled(boolean sessionReconstructionEnabled) {
        putValue(json, "isSessionReconstructionEnabledByConfig", sessionReconstructionEnabled);
    }

    public void setAppVersionCode(int versionCode) {
        putValue(json, "appVersionCode", versionCode);
    }

    public void setManufacturer(String manufacturer) {
        putValue(json, "manufacturer", manufacturer);
    }

    public void setLiteMode(boolean isLiteMode) {
        putValue(json, "liteMode", isLiteMode);
    }

    public void setModel(String model) {
        putValue(json, "model", model);
    }

    public int getSdkState() {
        return sdkState;
    }

    public void setOrientation(String landscape) {
        putValue(json, "orientation", landscape);
    }

    public String getFullAppVersion() {
        return JsonUtils.safeGetString(json, "fullAppVersion");
    }

    public void setOsVersion(String osVersion) {
        // Stores a Version when parsing succeeds and the raw string otherwise; in the parsed case
        // putValue writes the version string to the JSON.
        Object parseOsVersion = parseOsVersion(osVersion);
        putValue(json, "osVersion", parseOsVersion);
    }

    public void setReferrerInfo(String referrerInfo) {
        putValue(json, "referrerInfo", referrerInfo);
    }

    public Map<String, Object> getCustomProperties() {
        return customProperties;
    }

    public String getModel() {
        return JsonUtils.safeGetString(json, "model");
    }

    public String getOrientation() {
        return JsonUtils.safeGetString(json, "orientation");
    }

    public String getOsVersion() {
        return JsonUtils.safeGetString(json, "osVersion");
    }

    /**
     * Any RuntimeException from the Version constructor is logged as a warning and the input is
     * returned unchanged, so callers get either a Version or the original String. The log passes
     * this, whose toString is just "Device".
     */
    public final Object parseOsVersion(String osVersion) {
        Object parseOsVersion;
        try {
            parseOsVersion = new Version(osVersion);
        } catch (RuntimeException parsingEx) {
            LOG.log('w', "Device os version %s is unexpected as legit version for device %s, filtering based osVersion is not supported", osVersion, this);
            parseOsVersion = osVersion;
        }
        return parseOsVersion;
    }

    public String getAppName() {
        return JsonUtils.safeGetString(json, "appName");
    }

    public void setLatitude(double latitude) {
        putValue(json, "latitude", latitude);
    }

    public void setMemRatio(float memRatio) {
        putValue(json, "memRatio", memRatio);
    }


    public void setAvgNetwork(int avgNetwork) {
        putValue(json, "avgNetwork", avgNetwork);
    }

    /**
     * Stored as a point object built by JsonUtils.pointToJson, the same shape that
     * setScreenResolution uses.
     */
    public void setRenderResolution(int x, int y) {
        JSONObject jsonPoint = JsonUtils.pointToJson(new Point(x, y));
        putValue(json, "renderResolution", jsonPoint);
    }

    /**
     * Both halves come from one getConnectionInfo call. The casts expect first to be a
     * ConnectionType and second a String. setConnection also updates the connectionType field.
     */
    public void setConnectionInfo(Context context) {
        Pair connectionInfo = NetworkUtils2.getConnectionInfo(context);
        setConnection((ConnectionType) connectionInfo.first);
        setConnectionSubType((String) connectionInfo.second);
    }

    public void setScreenResolution(final Point resolution) {
        // A null resolution leaves any earlier screenResolution untouched.
        if (resolution != null) {
            JSONObject jsonPoint = JsonUtils.pointToJson(resolution);
            putValue(json, "screenResolution", jsonPoint);
        }
    }

    public void setCompression(CompressionLevel compressionLevel) {
        putCompression(json, compressionLevel);
    }

    public void setConnection(ConnectionType connection) {
        // Only the constant's name goes into the JSON, while the enum itself is kept for
        // getConnectionType. A null argument throws here before anything is stored.
        String connectionName = connection.name();
        putValue(json, "connection", connectionName);
        this.connectionType = connection;
    }

    /**
     * Set fullAppVersion as appVersion-appBuildNumber
     */
    public void setFullAppVersion(String appVersion, long appBuildNumber) {
        // For example, version 2.3 and build 45 give "2.3-45", and a null version gives "null-45".
        String fullAppVersion = String.format("%s-%s", appVersion, appBuildNumber);
        putValue(json, "fullAppVersion", fullAppVersion);
    }

    /**
     * Nests scaleFactor and quality under compressionValues. customProperties receives the nested
     * JSONObject, not the CompressionLevel.
     */
    public void putCompression(JSONObject json, CompressionLevel compressionLevel) {
        JSONObject compressionValues = new JSONObject();
        JsonUtils.safePut(compressionValues, "scaleFactor", compressionLevel.getScaleFactor());
        JsonUtils.safePut(compressionValues, "quality", compressionLevel.getQuality());
        putValue(json, "compressionValues", compressionValues);
    }

    /**
     * The JSON receives the version string for a Version and the value as given otherwise, while
     * customProperties always gets the original object, so the two can differ in type for version
     * keys. Each caller in this class passes this instance's own json as the target.
     */
    public final void putValue(JSONObject json, String key, Object value) {
        Object toPut = value;
        if (value instanceof Version) {
            toPut = ((Version) value).getVersionString();
        }
        JsonUtils.safePut(json, key, toPut);
        customProperties.put(key, value);
    }

    public void setDarkMode(boolean isDarkMode) {
        putValue(json, "darkMode", isDarkMode);
    }

    public String getAppVersion() {
        return JsonUtils.safeGetString(json, "appVersion");
    }

    public void setLongitude(double longitude) {
        putValue(json, "longitude", longitude);
    }

    public void setAvgCPU(int avgCPU) {
        putValue(json, "avgCPU", avgCPU);
    }

    public void setAppName(String appName) {
        putValue(json, "appName", appName);
    }

    /**
     * Set if this is the first launch
     */
    public void setFirstLaunch(boolean firstLaunch) {
        putValue(json, "firstLaunch", firstLaunch);
    }

    public int getAppVersionCode() {
        // -1 is the fallback handed to safeGetInt for when no usable value is stored.
        return JsonUtils.safeGetInt(json, "appVersionCode", -1);
    }

    /**
     * Returns the device information without attributes like firstLaunch, rooted, firstLaunchAfterUpgrade and referrerInfo
     *
     * @return device information object
     */
    @Override
    public JSONObject toJson() {
        // Starts from the live object and switches to the result of JsonUtils.copyJson at most
        // once, on the first excluded key found. Removals therefore go to that result rather than
        // to json. When no excluded key is present, callers receive json itself.
        JSONObject deviceJson = json;
        boolean copied = false;
        for (final String key : EXCLUDED_KEYS) {
            if (json.has(key)) {
                if (!copied) {
                    deviceJson = JsonUtils.copyJson(json);
                    copied = true;
                }
                deviceJson.remove(key);
            }
        }
        return deviceJson;
    }

    @Override
    public String toString() {
        // Fixed label, which is also what the version-parsing warning prints for the device.
        return "Device";
    }

    public void setScreenHeight(double y) {
        putValue(json, "screenHeight", y);
    }

    /**
     * Kept only in the field and never written to json or customProperties.
     */
    public void setSdkState(int sdkState) {
        this.sdkState = sdkState;
    }

    /**
     * App versions take the same parseOsVersion path, so an unparsable one is kept as a string and
     * logs the OS-version warning.
     */
    public void setAppVersion(final String appReportedVersion) {
        Object parseOsVersion = parseOsVersion(appReportedVersion);
        putValue(json, "appVersion", parseOsVersion);
    }

    public void setFirstLaunchAfterUpgrade(boolean isFirstLaunchAfterUpgrade) {
        putValue(json, "firstLaunchAfterUpgrade", isFirstLaunchAfterUpgrade);
    }

    public void setScreenSize(double screenSize) {
        putValue(json, "screenSize", screenSize);
    }

    public void setPerformanceGrade(int performanceGrade) {
        putValue(json, "performanceGrade", performanceGrade);
    }
}
