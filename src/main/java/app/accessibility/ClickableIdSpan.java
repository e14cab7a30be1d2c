/*
 * A ClickableSpan that turns a click into an accessibility action. It packs its span id into a
 * fresh Bundle under ACCESSIBILITY_CLICKABLE_SPAN_ID and asks the stored node info to perform the
 * given action code with that Bundle.
 */
package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class ClickableIdSpan extends ClickableSpan {
    private final AccessibilityNodeInfoCompat listener;

    private final int actionCode;
    private final int spanId;

    public ClickableIdSpan(
            int id, AccessibilityNodeInfoCompat listener, int actionCode) {
        this.spanId = id;
        this.listener = listener;
        this.actionCode = actionCode;
    }

    @Override
    public void onClick(View view) {
        Bundle payload = new Bundle();
        payload.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        listener.performAction(actionCode, payload);
    }
}
