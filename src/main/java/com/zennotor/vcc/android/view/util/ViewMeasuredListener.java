package com.zennotor.vcc.android.view.util;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * This is a view wrapper that runs a Runnable after the wrapped view has its size measured.
 */
public class ViewMeasuredListener {
    private View view;

    public ViewMeasuredListener(View view) {
        this.view = view;
    }

    /**
     * Run runnable when view is measured already
     * @param runnable action
     */
    public void runAfterMeasured(final Runnable runnable) {

        //view dimension only available after layout, so we need to use observer.
        ViewTreeObserver vto = view.getViewTreeObserver();
        // If the observer is null or no longer alive, nothing is registered and the runnable never
        // runs.
        if (!isTreeAlive(vto)) {
            return;
        }

        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // A width above zero is the only readiness test, so a view laid out with zero
                // width keeps the listener and never runs the runnable.
                if (ViewMeasuredListener.this.view.getWidth() > 0) { //view is measured already
                    // The listener is removed before running, so a layout pass caused by the
                    // runnable does not run it again.
                    removeGlobalLayoutListener(this);
                    runnable.run();
                }
            }
        });
    }

    private boolean isTreeAlive(ViewTreeObserver vto) {

        if (vto == null) {
            return false;
        }

        if (!vto.isAlive()) {
            return false;
        }

        return true;
    }

    private void removeGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        // The observer is fetched again because the one used for registering may no longer be
        // alive.
        ViewTreeObserver vto = view.getViewTreeObserver();
        if (!isTreeAlive(vto)) {
            return;
        }

        vto.removeOnGlobalLayoutListener(onGlobalLayoutListener);

    }
}
