/*
 * On every animation frame, sets the view's layout width to a linear blend of the two sizes and
 * requests a new layout.
 */
package com.renvetro.mobile.framework.ui.views.ui_helper;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Animates a view's width from one pixel size to another. */
public class ResizeWidthAnimation extends Animation {

    private final View view;
    private final int startWidth;
    private final int endWidth;

    public ResizeWidthAnimation(View view, int startWidth, int endWidth) {
        this.view = view;
        this.startWidth = startWidth;
        this.endWidth = endWidth;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: going from 100 to 300 at interpolated time 0.25 gives 100 + 200 * 0.25 = 150
        // pixels.
        view.getLayoutParams().width = (int) (startWidth + (endWidth - startWidth) * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
