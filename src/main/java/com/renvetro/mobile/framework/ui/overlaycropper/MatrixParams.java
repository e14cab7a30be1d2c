/*
 * Reads the horizontal and vertical translation and scale of an android.graphics.Matrix into an
 * immutable value. fromMatrix is the only way to build one, since the constructor is private.
 */
package com.renvetro.mobile.framework.ui.overlaycropper;

import android.graphics.Matrix;

/** The translation and scale of an image matrix. */
public class MatrixParams {

    private final float x;
    private final float y;
    private final float scaleWidth;
    private final float scaleHeight;

    private MatrixParams(float x, float y, float scaleWidth, float scaleHeight) {
        this.x = x;
        this.y = y;
        this.scaleWidth = scaleWidth;
        this.scaleHeight = scaleHeight;
    }

    public static MatrixParams fromMatrix(Matrix matrix) {
        // getValues fills nine cells in row-major order. The MTRANS and MSCALE constants pick four
        // of them, and the skew and perspective cells are dropped.
        float[] values = new float[9];
        matrix.getValues(values);
        return new MatrixParams(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y], values[Matrix.MSCALE_X], values[Matrix.MSCALE_Y]);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getScaleWidth() {
        return scaleWidth;
    }

    public float getScaleHeight() {
        return scaleHeight;
    }
}
