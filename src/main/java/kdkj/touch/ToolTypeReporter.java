package kdkj.touch;

import android.content.Context;
import android.view.MotionEvent;

import app.logging2.Logger2;

/**
 * Reports touches whose pointer does not say what made it (finger, stylus, mouse, eraser): such
 * touches come from injected input rather than from the screen.
 */
public final class ToolTypeReporter {

    private ToolTypeReporter() {
    }

    /** Logs, under the given source label, each pointer of the event whose tool type is unknown. */
    public static void reportUnknownToolType(Context context, MotionEvent event, String source) {
        if (event == null) {
            return;
        }
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (event.getToolType(i) == MotionEvent.TOOL_TYPE_UNKNOWN) {
                Logger2.info("%s: touch with unknown tool type, pointer %d, action %d",
                        source, event.getPointerId(i), event.getActionMasked());
            }
        }
    }
}
