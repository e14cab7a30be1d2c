// Stand-in for the session-recording SDK's gesture detector (com.soltefen.mobile.event.touch.TouchDetector),
// which no registry serves. Called members only: it records no gestures.
package com.soltefen.mobile.event.touch;

import android.view.MotionEvent;

public class TouchDetector {

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
