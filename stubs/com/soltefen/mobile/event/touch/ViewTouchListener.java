// Stand-in for the session-recording SDK's view touch listener (com.soltefen.mobile.event.touch.ViewTouchListener),
// which no registry serves: hands each touch to the detector, then to the listener it replaced.
package com.soltefen.mobile.event.touch;

import android.view.MotionEvent;
import android.view.View;

public class ViewTouchListener implements View.OnTouchListener {

    private final TouchDetector detector;
    private final View.OnTouchListener original;

    public ViewTouchListener(TouchDetector detector, View.OnTouchListener original) {
        this.detector = detector;
        this.original = original;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        detector.onTouchEvent(event);
        return original != null && original.onTouch(view, event);
    }
}
