// Stand-in for MPAndroidChart's Entry (com.github.PhilJay:MPAndroidChart, served only by JitPack): one chart point
// with its x/y values and an optional icon and data object; only the members the app calls.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class Entry {

    private float x = 0f;
    private float y = 0f;
    private Object data = null;
    private Drawable icon = null;

    public Entry() {
    }

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
        this.data = data;
    }

    public Entry(float x, float y, Drawable icon) {
        this(x, y);
        this.icon = icon;
    }

    public Entry(float x, float y, Drawable icon, Object data) {
        this(x, y, icon);
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
