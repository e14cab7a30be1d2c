package com.renvetro.mobile.framework.security.device.helpers;

import android.content.Context;

public class SneakPeakNetworkInfo {
    private String carrierName = "";
    private String simCardState = "";
    private String mobileNetworkCode = "";
    private String simSerialNumber = "";
    private String networkIdentifier = "";

    // Returns a fixed placeholder; no network details are read
    public String getNetworkInfo(Context context) {

        // The context is not read. Every call returns the same non-empty value, so nullCheck in
        // DeviceHelper.getSneakParams passes it through unchanged.
        return "NULL_NULL_NULL";

    }
}
