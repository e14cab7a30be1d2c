/*
 * PSN status with two String indicators and one boolean; callers compare the Strings as text,
 * while the boolean reads false when never assigned.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

public class CMPSNResponse {
    private String isDeviceAvailableForPSN;
    private String isnewuserforpsn;
    private boolean allowInboxMessageDisplay;

    public String getIsDeviceAvailableForPSN() {
        return isDeviceAvailableForPSN;
    }

    public String getIsnewuserforpsn() {
        return isnewuserforpsn;
    }

    public boolean isAllowInboxMessageDisplay() {
        return allowInboxMessageDisplay;
    }

}
