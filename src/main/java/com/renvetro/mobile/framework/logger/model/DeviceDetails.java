/*
 * Holds a snapshot of device and app state that LogRequest carries under the deviceDetails key.
 * Every value is a String, including sizes, battery level and flags, so the format and units are
 * whatever the caller sets. The accessors are plain and do no checking.
 */
package com.renvetro.mobile.framework.logger.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson's default serialization drops fields left null, so an unset property is absent from the
 * JSON rather than sent as null.
 */
public class DeviceDetails {

    /**
     * Each SerializedName matches its field name, which means a Java field can be renamed without
     * changing the JSON key.
     */
    @SerializedName("appState")
    private String appState;

    @SerializedName("appVersion")
    private String appVersion;

    /**
     * Sizes are strings, so any unit or format the caller chose goes out unchanged. No parsing
     * happens here.
     */
    @SerializedName("availableDiskSize")
    private String availableDiskSize;

    @SerializedName("availableRamSize")
    private String availableRamSize;

    @SerializedName("batteryChargingState")
    private String batteryChargingState;

    /**
     * Kept as a string like the other numeric readings, so "85" is sent as a quoted JSON value
     * rather than the number 85.
     */
    @SerializedName("batteryLevel")
    private String batteryLevel;

    @SerializedName("carrierName")
    private String carrierName;

    @SerializedName("deviceModel")
    private String deviceModel;

    @SerializedName("deviceOS")
    private String deviceOS;

    @SerializedName("locale")
    private String locale;

    @SerializedName("networkConnInfo")
    private String networkConnInfo;

    /**
     * A string rather than a boolean, so its wording depends entirely on what the caller passes
     * in.
     */
    @SerializedName("rootedOrJailbreak")
    private String rootedOrJailbreak;

    public String getAppState() {
        return appState;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAvailableDiskSize() {
        return availableDiskSize;
    }

    public String getAvailableRamSize() {
        return availableRamSize;
    }

    public String getBatteryChargingState() {
        return batteryChargingState;
    }

    public String getBatteryLevel() {
        return batteryLevel;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceOS() {
        return deviceOS;
    }

    public String getLocale() {
        return locale;
    }

    public String getNetworkConnInfo() {
        return networkConnInfo;
    }

    public String getRootedOrJailbreak() {
        return rootedOrJailbreak;
    }

    /**
     * Setters store the argument as given, null included, with no trimming or validation.
     */
    public void setAppState(String appState) {
        this.appState = appState;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAvailableDiskSize(String availableDiskSize) {
        this.availableDiskSize = availableDiskSize;
    }

    public void setAvailableRamSize(String availableRamSize) {
        this.availableRamSize = availableRamSize;
    }

    public void setBatteryChargingState(String batteryChargingState) {
        this.batteryChargingState = batteryChargingState;
    }

    public void setBatteryLevel(String batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceOS(String deviceOS) {
        this.deviceOS = deviceOS;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setNetworkConnInfo(String networkConnInfo) {
        this.networkConnInfo = networkConnInfo;
    }

    public void setRootedOrJailbreak(String rootedOrJailbreak) {
        this.rootedOrJailbreak = rootedOrJailbreak;
    }

    /**
     * Lists the fields in an order unlike the declarations and prints unset values as the text
     * null, e.g. batteryLevel = 'null'.
     */
    @Override
    public String toString(){
        return
                "DeviceDetails{" +
                        "availableRamSize = '" + availableRamSize + '\'' +
                        ",appVersion = '" + appVersion + '\'' +
                        ",appState = '" + appState + '\'' +
                        ",networkConnInfo = '" + networkConnInfo + '\'' +
                        ",rootedOrJailbreak = '" + rootedOrJailbreak + '\'' +
                        ",carrierName = '" + carrierName + '\'' +
                        ",deviceOS = '" + deviceOS + '\'' +
                        ",batteryChargingState = '" + batteryChargingState + '\'' +
                        ",deviceModel = '" + deviceModel + '\'' +
                        ",locale = '" + locale + '\'' +
                        ",availableDiskSize = '" + availableDiskSize + '\'' +
                        ",batteryLevel = '" + batteryLevel + '\'' +
                        "}";
    }
}
