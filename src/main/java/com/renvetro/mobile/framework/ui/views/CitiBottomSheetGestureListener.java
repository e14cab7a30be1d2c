/*
 * Gesture listener that records whether a long press has occurred, for callers to query after
 * routing touch events through a GestureDetector.
 */
package com.renvetro.mobile.framework.ui.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class CitiBottomSheetGestureListener extends GestureDetector.SimpleOnGestureListener {
    private static final int LONG_PRESS_DURATION = 500;
    private boolean isLongPressDetected = false;
    private boolean isSingleTapDetected = false;

    public boolean isLongPressDetected() {
        return isLongPressDetected;
    }

    public boolean isSingleTapDetected() {
        return isSingleTapDetected;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        // Set once and never cleared in this class.
        isLongPressDetected = true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return super.onSingleTapUp(e);
    }

}
