package com.renvetro.mobile.framework.ui.views.ui_helper.model;

import android.graphics.drawable.Drawable;

/** One popup of a notification stack: title, sub-title, icon (null for none) and background colour (-1 keeps the popup's own). */
public class NotifcationModel {

    private String titleText;
    private String subTitleText;
    private Drawable icon;
    private int bgColor = -1;

    public String getTitleText() {
        return titleText;
    }

    public String getSubTitleText() {
        return subTitleText;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getBgColor() {
        return bgColor;
    }

}
