/*
 * Holds device-assessment data parsed by Gson from a JSON string, as DeviceHelper.getSad does,
 * with each field bound to a JSON key through @SerializedName. Two inner classes hold the nested
 * Wi-Fi object and the entries of the location list. Fields are strings or wrapper types whose
 * default is null, so any key missing from the JSON leaves its field null and its getter returns
 * null. DeviceHelper reads the model, system version and OS id to build its ";"-joined strings.
 */
package com.renvetro.mobile.framework.security.device.helpers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Mutable bean with no validation or copying: setters overwrite fields directly, and getters
 * return the stored references, including the live geo list.
 */
public class SADParams {

    @SerializedName("CellTowerId")
    @Expose
    private String cellTowerId;
    /**
     * Integer rather than int, so a missing key leaves null. Unboxing the getter's value into an
     * int then throws NullPointerException.
     */
    @SerializedName("Compromised")
    @Expose
    private Integer compromised;
    /**
     * Read by DeviceHelper.getMbDevice and getSADattribute. A null here appears as the text "null"
     * in their output.
     */
    @SerializedName("DeviceModel")
    @Expose
    private String deviceModel;
    @SerializedName("DeviceName")
    @Expose
    private String deviceName;
    @SerializedName("DeviceSystemName")
    @Expose
    private String deviceSystemName;
    /**
     * Read by DeviceHelper.getMbDevice as its fifth field, and only when both of its flags are
     * true.
     */
    @SerializedName("DeviceSystemVersion")
    @Expose
    private String deviceSystemVersion;
    /**
     * Like Compromised, an Integer that is null when the key is absent.
     */
    @SerializedName("Emulator")
    @Expose
    private Integer emulator;
    /**
     * Gson replaces this with a list when "GeoLocationInfo" holds a JSON array. If the key is
     * absent it stays null rather than empty, so check before iterating.
     */
    @SerializedName("GeoLocationInfo")
    @Expose
    private List<GeoLocationInfo> geoLocationInfo = null;
    @SerializedName("HardwareID")
    @Expose
    private String hardwareID;
    @SerializedName("Languages")
    @Expose
    private String languages;
    @SerializedName("LocationAreaCode")
    @Expose
    private String locationAreaCode;
    /**
     * Gson key matching is case-sensitive, so only "MCC" binds here; a JSON "mcc" would leave the
     * field null.
     */
    @SerializedName("MCC")
    @Expose
    private String mCC;
    @SerializedName("MNC")
    @Expose
    private String mNC;
    /**
     * Boolean wrapper: JSON true or false binds, and a missing key stays null.
     */
    @SerializedName("MultitaskingSupported")
    @Expose
    private Boolean multitaskingSupported;
    /**
     * Bound to "OS_ID" with an underscore. getSADattribute puts it before the model, e.g.
     * "abc;X1".
     */
    @SerializedName("OS_ID")
    @Expose
    private String oSID;
    @SerializedName("PhoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName("RSA_ApplicationKey")
    @Expose
    private String rSAApplicationKey;
    @SerializedName("SDK_VERSION")
    @Expose
    private String sDKVERSION;
    @SerializedName("ScreenSize")
    @Expose
    private String screenSize;
    /**
     * Kept as the raw string from JSON with no conversion to a time value.
     */
    @SerializedName("TIMESTAMP")
    @Expose
    private String tIMESTAMP;
    @SerializedName("WiFiMacAddress")
    @Expose
    private String wiFiMacAddress;
    /**
     * A single nested object, unlike GeoLocationInfo, which is a list.
     */
    @SerializedName("WiFiNetworksData")
    @Expose
    private WiFiNetworksData wiFiNetworksData;
    /**
     * Bound to "SIM_ID"; its getter and setter sit apart from the other alphabetically ordered
     * accessors.
     */
    @SerializedName("SIM_ID")
    @Expose
    private String sIMID;

    public String getCellTowerId() {
        return cellTowerId;
    }

    public void setCellTowerId(String cellTowerId) {
        this.cellTowerId = cellTowerId;
    }

    public Integer getCompromised() {
        return compromised;
    }

    public void setCompromised(Integer compromised) {
        this.compromised = compromised;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceSystemName() {
        return deviceSystemName;
    }

    public void setDeviceSystemName(String deviceSystemName) {
        this.deviceSystemName = deviceSystemName;
    }

    public String getDeviceSystemVersion() {
        return deviceSystemVersion;
    }

    public void setDeviceSystemVersion(String deviceSystemVersion) {
        this.deviceSystemVersion = deviceSystemVersion;
    }

    public Integer getEmulator() {
        return emulator;
    }

    public void setEmulator(Integer emulator) {
        this.emulator = emulator;
    }

    public List<GeoLocationInfo> getGeoLocationInfo() {
        return geoLocationInfo;
    }

    public void setGeoLocationInfo(List<GeoLocationInfo> geoLocationInfo) {
        this.geoLocationInfo = geoLocationInfo;
    }

    public String getHardwareID() {
        return hardwareID;
    }

    public void setHardwareID(String hardwareID) {
        this.hardwareID = hardwareID;
    }

    public String getLanguages() {
        return languages;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public String getLocationAreaCode() {
        return locationAreaCode;
    }

    public void setLocationAreaCode(String locationAreaCode) {
        this.locationAreaCode = locationAreaCode;
    }

    public String getMCC() {
        return mCC;
    }

    public void setMCC(String mCC) {
        this.mCC = mCC;
    }

    public String getMNC() {
        return mNC;
    }

    public void setMNC(String mNC) {
        this.mNC = mNC;
    }

    public Boolean getMultitaskingSupported() {
        return multitaskingSupported;
    }

    public void setMultitaskingSupported(Boolean multitaskingSupported) {
        this.multitaskingSupported = multitaskingSupported;
    }

    public String getOSID() {
        return oSID;
    }

    public void setOSID(String oSID) {
        this.oSID = oSID;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getRSAApplicationKey() {
        return rSAApplicationKey;
    }

    public void setRSAApplicationKey(String rSAApplicationKey) {
        this.rSAApplicationKey = rSAApplicationKey;
    }

    public String getSDKVERSION() {
        return sDKVERSION;
    }

    public void setSDKVERSION(String sDKVERSION) {
        this.sDKVERSION = sDKVERSION;
    }

    public String getSIMID() {
        return sIMID;
    }

    public void setSIMID(String sIMID) {
        this.sIMID = sIMID;
    }

    public String getScreenSize() {
        return screenSize;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public String getTIMESTAMP() {
        return tIMESTAMP;
    }

    public void setTIMESTAMP(String tIMESTAMP) {
        this.tIMESTAMP = tIMESTAMP;
    }

    public String getWiFiMacAddress() {
        return wiFiMacAddress;
    }

    public void setWiFiMacAddress(String wiFiMacAddress) {
        this.wiFiMacAddress = wiFiMacAddress;
    }

    public WiFiNetworksData getWiFiNetworksData() {
        return wiFiNetworksData;
    }

    public void setWiFiNetworksData(WiFiNetworksData wiFiNetworksData) {
        this.wiFiNetworksData = wiFiNetworksData;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing SADParams. Code outside
     * must create one through an outer instance, e.g. sad.new WiFiNetworksData().
     */
    public class WiFiNetworksData {

        @SerializedName("BBSID")
        @Expose
        private String bBSID;
        @SerializedName("Channel")
        @Expose
        private String channel;
        @SerializedName("SSID")
        @Expose
        private String sSID;
        /**
         * Signal strength is stored as text, so numeric comparison needs parsing by the caller.
         */
        @SerializedName("SignalStrength")
        @Expose
        private String signalStrength;
        @SerializedName("StationName")
        @Expose
        private String stationName;

        public String getBBSID() {
            return bBSID;
        }

        public void setBBSID(String bBSID) {
            this.bBSID = bBSID;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getSSID() {
            return sSID;
        }

        public void setSSID(String sSID) {
            this.sSID = sSID;
        }

        public String getSignalStrength() {
            return signalStrength;
        }

        public void setSignalStrength(String signalStrength) {
            this.signalStrength = signalStrength;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

    }

    /**
     * Also a non-static inner class. Gson fills one instance per element of the "GeoLocationInfo"
     * array.
     */
    public class GeoLocationInfo {

        /**
         * Every location value, including latitude and longitude, is a String. Gson's string
         * adapter also accepts JSON numbers here, keeping their text form.
         */
        @SerializedName("Altitude")
        @Expose
        private String altitude;
        @SerializedName("AltitudeAccuracy")
        @Expose
        private String altitudeAccuracy;
        @SerializedName("Heading")
        @Expose
        private String heading;
        @SerializedName("HorizontalAccuracy")
        @Expose
        private String horizontalAccuracy;
        @SerializedName("Latitude")
        @Expose
        private String latitude;
        @SerializedName("Longitude")
        @Expose
        private String longitude;
        @SerializedName("Speed")
        @Expose
        private String speed;
        @SerializedName("Status")
        @Expose
        private String status;
        /**
         * "Timestamp" here is a separate key from the outer object's "TIMESTAMP", and each binds
         * only to its own field.
         */
        @SerializedName("Timestamp")
        @Expose
        private String timestamp;

        public String getAltitude() {
            return altitude;
        }

        public void setAltitude(String altitude) {
            this.altitude = altitude;
        }

        public String getAltitudeAccuracy() {
            return altitudeAccuracy;
        }

        public void setAltitudeAccuracy(String altitudeAccuracy) {
            this.altitudeAccuracy = altitudeAccuracy;
        }

        public String getHeading() {
            return heading;
        }

        public void setHeading(String heading) {
            this.heading = heading;
        }

        public String getHorizontalAccuracy() {
            return horizontalAccuracy;
        }

        public void setHorizontalAccuracy(String horizontalAccuracy) {
            this.horizontalAccuracy = horizontalAccuracy;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

    }
}
