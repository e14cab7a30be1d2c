/*
 * Holds twelve int values for a linear layout: background color, width, height, orientation, four
 * margins and four paddings. Every value has a getter, but only paddingLeft, paddingTop,
 * paddingBottom and marginBottom have setters here. Fields never set keep Java's default of 0. No
 * unit or range is checked or converted.
 */
package com.renvetro.mobile.pt3.starter.rewards.data.model;

public class LinearLayoutParameters {
    private int backgroundColor;
    private int height;
    private int marginBottom;
    private int marginLeft;
    private int marginRight;
    private int marginTop;
    private int orientation;
    private int paddingBottom;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int width;

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getHeight() {
        return height;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getWidth() {
        return width;
    }

    /**
     * One of the four setters; the remaining eight values change only if something outside these
     * methods writes them.
     */
    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

}
