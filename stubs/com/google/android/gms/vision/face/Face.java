// Stand-in for Google Play services Vision (com.google.android.gms:play-services-vision; no
// registry here serves it): one detected face, its top-left corner and width in pixels.
package com.google.android.gms.vision.face;

import android.graphics.PointF;

public class Face {
    private final PointF position;
    private final float width;

    public Face(PointF position, float width) {
        this.position = position;
        this.width = width;
    }

    public PointF getPosition() {
        return position;
    }

    public float getWidth() {
        return width;
    }
}
