/*
 * Reduces a width and height to lowest terms so that equals, hashCode and toString all work on the
 * reduced pair, making 1920x1080 equal to 16x9.
 */
package com.zennotor.libraries.cameraview.library.src.main.base.com.google.android.cameraview;

/** A width:height ratio kept in lowest terms, so equal ratios of different sizes are equal. */
public final class AspectRatio {
    private final int x;
    private final int y;

    private AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Euclid's loop leaves a as the divisor both values share, so 1920 and 1080 end at 120, giving
     * 16:9. Signs survive the division, so -4 and 2 give -2:1. With 0 and 0, a stays 0 and the
     * pair is kept as is rather than divided by zero.
     */
    public static AspectRatio of(int x, int y) {
        int a = Math.abs(x);
        int b = Math.abs(y);
        while (b != 0) {
            int t = a % b;
            a = b;
            b = t;
        }
        return a == 0 ? new AspectRatio(x, y) : new AspectRatio(x / a, y / a);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AspectRatio && ((AspectRatio) o).x == x && ((AspectRatio) o).y == y;
    }

    @Override
    public int hashCode() {
        return 31 * x + y;
    }

    @Override
    public String toString() {
        return x + ":" + y;
    }
}
