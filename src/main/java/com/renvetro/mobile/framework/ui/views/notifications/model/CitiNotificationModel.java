package com.renvetro.mobile.framework.ui.views.notifications.model;

import android.graphics.drawable.Drawable;

/**
 * One banner notification: title, sub-title, link text, icon and how long it stays, in seconds.
 * The banner is drawn in the alert colour with white text and icon. A notification with a key
 * replaces the one with the same key; the key is "" when none is given.
 */
public class CitiNotificationModel {

    private String titleText;
    private String subTitleText;
    private String textLinkText;
    private static final int ALERT_COLOR = 0xFFD0021B;

    private int bgColor = ALERT_COLOR;
    private Drawable icon;
    private int duration;
    private String key = "";

    public CitiNotificationModel(String titleText, String subTitleText, String textLinkText, Drawable icon, int duration) {
        this.titleText = titleText;
        this.subTitleText = subTitleText;
        this.textLinkText = textLinkText;
        this.icon = icon;
        this.duration = duration;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getSubTitleText() {
        return subTitleText;
    }

    public String getTextLinkText() {
        return textLinkText;
    }

    public int getBgColor() {
        return bgColor;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getKey() {
        return key;
    }
}
