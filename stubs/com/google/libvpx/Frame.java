// Stand-in for the libvpx Java binding (com.google.libvpx): a decoded picture's size and planes
// as LibVpxDec.getFrameResolution returns them.
package com.google.libvpx;

public class Frame {
    private final long width;
    private final long height;
    public byte[] yPlane;
    public byte[] uPlane;
    public byte[] vPlane;
    /** Row strides of the Y, U and V planes. */
    public int[] stride;

    public Frame(long width, long height) {
        this.width = width;
        this.height = height;
    }

    public long widthId() {
        return width;
    }

    public long heightId() {
        return height;
    }
}
