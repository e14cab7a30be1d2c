/*
 * Bundles one device snapshot with three lists of log entries, sent under deviceDetails, error,
 * perf and info as the body of the device-metrics POST. The lists are stored by reference and may
 * be null. Null members are omitted from the JSON under Gson's default settings, while an empty
 * list is sent as [].
 */
package com.renvetro.mobile.framework.logger.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Error here is this package's model class, not java.lang.Error.
 */
public class LogRequest {

    @SerializedName("deviceDetails")
    private DeviceDetails deviceDetails;

    @SerializedName("error")
    private List<Error> error;

    @SerializedName("perf")
    private List<Perf> perf;

    @SerializedName("info")
    private List<Info> info;

    public DeviceDetails getDeviceDetails() {
        return deviceDetails;
    }

    public List<Error> getError() {
        return error;
    }

    public List<Info> getInfo() {
        return info;
    }

    public List<Perf> getPerf() {
        return perf;
    }

    public void setDeviceDetails(DeviceDetails deviceDetails) {
        this.deviceDetails = deviceDetails;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up in this request.
     */
    public void setError(List<Error> error) {
        this.error = error;
    }

    public void setInfo(List<Info> info) {
        this.info = info;
    }

    public void setPerf(List<Perf> perf) {
        this.perf = perf;
    }

    /**
     * Embeds each nested value's own toString, so a null list prints as 'null' and an empty one as
     * '[]'.
     */
    @Override
    public String toString(){
        return
                "LogRequest{" +
                        "deviceDetails = '" + deviceDetails + '\'' +
                        ",error = '" + error + '\'' +
                        ",perf = '" + perf + '\'' +
                        ",info = '" + info + '\'' +
                        "}";
    }
}
