/*
 * Watches the activity window's layout and gives a content view bottom padding equal to the gap
 * between the screen height and the bottom of the window's visible frame. The constructor
 * registers the listener at once; disable and enable remove and re-add that same listener. The
 * callback receives true when padding changes to a new nonzero gap and false when it returns to
 * zero.
 */
package com.zennotor.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardUtil {
    private View decorView;
    private View contentView;
    private final Action1<Boolean> callback;
    
    public KeyboardUtil(Activity act, View contentView, Action1<Boolean> callback) {
        this.decorView = act.getWindow().getDecorView();
        this.contentView = contentView;
        this.callback = callback;
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }
    public void disable() {
        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
    }


    public void enable() {
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }


    /**
     * Field initializers run before the constructor body, so this listener is already set when the
     * constructor registers it.
     */
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r);
            int screenHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
            // Example: screen height 2000 and visible bottom 1200 give a gap of 800; a visible
            // bottom equal to the screen height gives 0.
            int keypadHeight = screenHeight - r.bottom;
            if (keypadHeight != 0) {
                if (contentView.getPaddingBottom() != keypadHeight) {
                    // Left, top and right padding are reset to 0 here as well.
                    contentView.setPadding(0, 0, 0, keypadHeight);
                    if (callback != null)
                        callback.call(true);
                }
            } else {
                if (contentView.getPaddingBottom() != 0) {
                    contentView.setPadding(0, 0, 0, 0);
                    if (callback != null)
                        callback.call(false);
                }
            }
        }
    };
}
