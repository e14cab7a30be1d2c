package com.zennotor.vcc.android.activities.opengl;

/**
 * The latest YV12 frame of the remote video: the Y plane, then the V and the U plane at half
 * width and height. A new frame holds no data and is not valid.
 */
public class GlYuvFrame {
    private byte[] data;
    private int width;
    private int height;

    public void loadData(byte[] frameData, int width, int height) {
        int length = width * height * 3 / 2;
        if (data == null || data.length != length) {
            data = new byte[length];
        }
        System.arraycopy(frameData, 0, data, 0, length);
        this.width = width;
        this.height = height;
    }

    public boolean isValid() {
        return data != null && width > 0 && height > 0;
    }

    public byte[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
