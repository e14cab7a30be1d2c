/*
 * Holds three boolean rules, readable only through getters. With no setters or constructor, each
 * stays false unless filled by means other than these methods.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

public class ProfileRule {
    private boolean hideProfileUserName;
    private boolean showRawLoginDateNTime;
    private boolean primaryCardFromMcloakedAccountNumber;

    public boolean isHideProfileUserName() {
        return hideProfileUserName;
    }

    public boolean isShowRawLoginDateNTime() {
        return showRawLoginDateNTime;
    }

    public boolean isPrimaryCardFromMcloakedAccountNumber() {
        return primaryCardFromMcloakedAccountNumber;
    }

}
