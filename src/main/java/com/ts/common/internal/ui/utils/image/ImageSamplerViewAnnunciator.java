/*
 * Pairs a drawable with one of four placements, TOP, BOTTOM, LEFT or RIGHT, read back through
 * getters.
 */
package com.ts.common.internal.ui.utils.image;

import android.graphics.drawable.Drawable;

public class ImageSamplerViewAnnunciator {
    private Drawable drawable;
    private Placement placement;
    public enum Placement {TOP, BOTTOM, LEFT, RIGHT};

    public Drawable getDrawable() {
        return drawable;
    }

    public Placement getPlacement() {
        return placement;
    }
}
