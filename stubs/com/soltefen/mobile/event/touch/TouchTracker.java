// Stand-in for the session-recording SDK's touch tracker (com.soltefen.mobile.event.touch.TouchTracker),
// which no registry serves. Called members only: each hooked window gets a detector that records nothing.
package com.soltefen.mobile.event.touch;

import android.content.Context;

import com.soltefen.mobile.context.window.WindowTarget;

public class TouchTracker {

    public TouchDetector createTouchHandler(Context context, WindowTarget target) {
        return new TouchDetector();
    }
}
