/*
 * Crop outline kinds that CutterImageView branches on when centring, cropping and drawing.
 */
package com.renvetro.mobile.framework.ui.overlaycropper;

public enum CutterShape {

    CIRCLE, SQUARE, RECTANGLE;

    CutterShape() {
    }

}
