/*
 * Holds one pushed auto-auth request as five mutable strings: alert code, foreground flag,
 * message, unique id and title. Each field has a getter and a setter. Nothing here validates or
 * defaults a value, so a field that was never set reads back as null.
 */
package com.renvetro.mobile.pt3.starter.autoauthflow.data.model;

/**
 * A pushed auto-auth request kept until the approval screen reads it.
 */
public class AutoAuthNotificationData {
    private String alertCode;
    /**
     * Kept as text rather than a boolean, so nothing parses it here; readers compare the string
     * themselves, and null means it was never set.
     */
    private String isAppForeground;
    private String notificationMessage;
    private String notificationUid;
    private String notificationTitle;

    public String getAlertCode() {
        return alertCode;
    }

    public void setAlertCode(String alertCode) {
        this.alertCode = alertCode;
    }

    public String getIsAppForeground() {
        return isAppForeground;
    }

    public void setIsAppForeground(String isAppForeground) {
        this.isAppForeground = isAppForeground;
    }

    public String getNotificationMessage() {
        return notificationMessage;
    }

    public void setNotificationMessage(String notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    public String getNotificationUid() {
        return notificationUid;
    }

    public void setNotificationUid(String notificationUid) {
        this.notificationUid = notificationUid;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }
}
