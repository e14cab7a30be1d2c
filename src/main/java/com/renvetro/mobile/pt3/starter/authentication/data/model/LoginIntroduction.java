/*
 * Holds one page's content: a background Drawable plus header, main line and footer strings, each
 * set and read on its own with no checks.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import android.graphics.drawable.Drawable;

/**
 * One page of the introduction pager.
 */
public class LoginIntroduction {
    /**
     * Holds the Drawable object itself rather than text, so this model depends on the Android
     * graphics classes.
     */
    private Drawable background;
    private String header;
    private String mainLine1;
    private String footer;

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getMainLine1() {
        return mainLine1;
    }

    public void setMainLine1(String mainLine1) {
        this.mainLine1 = mainLine1;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }
}
