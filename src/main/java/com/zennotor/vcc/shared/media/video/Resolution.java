package com.zennotor.vcc.shared.media.video;

/**
 * The size in pixels of a decoded video frame.
 */
public class Resolution {
    public final int width;
    public final int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
