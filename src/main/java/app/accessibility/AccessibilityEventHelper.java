/*
 * Static pass-throughs to the content-change-type accessors on AccessibilityEvent, with lint's
 * WrongConstant check silenced on the getter's returned int.
 */
package app.accessibility;

import android.annotation.SuppressLint;
import android.view.accessibility.AccessibilityEvent;

public final class AccessibilityEventHelper {
    @SuppressLint("WrongConstant")
    public static int getContentChangeTypes(AccessibilityEvent event) {
        return event.getContentChangeTypes();
    }

    public static void setContentChangeTypes(AccessibilityEvent record, int contentChangeTypes) {
        record.setContentChangeTypes(contentChangeTypes);
    }
}
