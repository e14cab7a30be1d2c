/*
 * Maps a JSON response that carries a status, an error code, a server time, a device-bind token
 * with its removal flag, and an evleRixType value. Gson fills the fields by their serialized
 * names, and callers read them through the getters.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import com.google.gson.annotations.SerializedName;

public class QRScanAuthenticateResponse {
    @SerializedName("errorCode")
    private String errorCode;

    /**
     * A primitive long, so a response that lacks qr_ServerTime reads as 0 rather than null, and
     * callers cannot tell an absent time from zero.
     */
    @SerializedName("qr_ServerTime")
    private long qr_ServerTime;

    @SerializedName("deviceBindDynamicToken")
    private String deviceBindDynamicToken;

    /**
     * Kept as a String, not a boolean, so callers compare text values and get null when the key is
     * absent.
     */
    @SerializedName("isDeviceBindTokenRemoved")
    private String isDeviceBindTokenRemoved;

    @SerializedName("status")
    private String status;

    @SerializedName("evleRixType")
    private String evleRixType;

    public String getDeviceBindDynamicToken() {
        return deviceBindDynamicToken;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getIsDeviceBindTokenRemoved() {
        return isDeviceBindTokenRemoved;
    }

    public String getEvleRixType() {
        return evleRixType;
    }

    public long getQr_ServerTime() {
        return qr_ServerTime;
    }

    public String getStatus() {
        return status;
    }

    public void setDeviceBindDynamicToken(String deviceBindDynamicToken) {
        this.deviceBindDynamicToken = deviceBindDynamicToken;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setIsDeviceBindTokenRemoved(String isDeviceBindTokenRemoved) {
        this.isDeviceBindTokenRemoved = isDeviceBindTokenRemoved;
    }

    public void setEvleRixType(String evleRixType) {
        this.evleRixType = evleRixType;
    }

    public void setQr_ServerTime(long qr_ServerTime) {
        this.qr_ServerTime = qr_ServerTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // qr_ServerTime is printed inside quotes like the string fields, for example
        // qr_ServerTime='0' when the response omitted it.
        return "QRScanAuthenticateResponse{" +
                "errorCode='" + errorCode + '\'' +
                ", qr_ServerTime='" + qr_ServerTime + '\'' +
                ", deviceBindDynamicToken='" + deviceBindDynamicToken + '\'' +
                ", isDeviceBindTokenRemoved='" + isDeviceBindTokenRemoved + '\'' +
                ", status='" + status + '\'' +
                ", evleRixType='" + evleRixType + '\'' +
                '}';
    }
}
