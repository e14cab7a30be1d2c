/*
 * Describes one footer button: a logo drawable, a caption, a color int, a visibility flag, a
 * LoginPresenter stored as its listener, and whether it is the AngBao button. It is a plain
 * mutable holder. It can be built empty and filled by setters, or built in one step by the
 * six-argument constructor.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import android.graphics.drawable.Drawable;

import app.analytics4.LoginPresenter;

public class FooterButton {
    public FooterButton() {
    }

    private Drawable logo;
    private String caption;
    private boolean visibility;
    private LoginPresenter listener;
    /**
     * A plain int; nothing here checks whether it holds a color value or a resource id.
     */
    private int color;
    private boolean isAngBaoButton;

    public boolean isAngBaoButton() {
        return isAngBaoButton;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public Drawable getLogo() {
        return logo;
    }

    public String getCaption() {
        return caption;
    }

    public int getColor() {
        return color;
    }

    public LoginPresenter getListener() {
        return listener;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setListener(LoginPresenter listener) {
        this.listener = listener;
    }

    public void setLogo(Drawable logo) {
        this.logo = logo;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    public void setAngBaoButton(boolean angBaoButton) {
        isAngBaoButton = angBaoButton;
    }

    /**
     * The argument order puts visibility first, which differs from the field order. The two
     * boolean parameters, visibility and isAngBaoButton, can be swapped without any compile error.
     */
    public FooterButton(boolean visibility, Drawable logo, String caption, LoginPresenter listener, int color, boolean isAngBaoButton) {
        this.logo = logo;
        this.caption = caption;
        this.visibility = visibility;
        this.listener = listener;
        this.color = color;
        this.isAngBaoButton = isAngBaoButton;
    }
}
