/*
 * Flags zoom-in and zoom-out gestures as ZOOM struggles unless the touched view handles zooming
 * itself. accepts checks the event type, then excludes web views, matrix-scaled image views and
 * views with a scale-gesture listener among their nearby ancestors. execute then attaches the
 * struggle to the event.
 */
package com.soltefen.mobile.event.process.handlers;

import android.view.ScaleGestureDetector;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.StruggleInfo;
import com.soltefen.mobile.event.process.StruggleType;
import com.soltefen.mobile.view.ViewUtils;

public class ZoomStruggleHandler implements FieldOps.StruggleHandler {

    public final FieldOps processor;

    public ZoomStruggleHandler(FieldOps processor) {
        this.processor = processor;
    }

    private boolean isZoomAction(EventType eventType) {
        return EventType.ZoomIn == eventType || EventType.ZoomOut == eventType;
    }

    public final boolean isExcludedView(View view) {
        if ( view instanceof WebView) {
            return true;
        }

        // MATRIX is the only scale type excluded; image views with any other scale type still
        // count.
        if ( view instanceof ImageView && ImageView.ScaleType.MATRIX == ((ImageView)view).getScaleType() ) {
            return true;
        }
        // look up to 3 levels of the hierarchy for a view handling scale gestures itself
        if( ViewUtils.findAncestor(view, 3, v -> v instanceof ScaleGestureDetector.OnScaleGestureListener) != null) {
            return true;
        }
        return false;
    }

    @Override
    public boolean accepts(EventInfo event) {
        // Because && short-circuits, the view checks only run for zoom events; the result is
        // logged either way.
        boolean result = isZoomAction(event.getEventAction()) && !isExcludedView(event.getParentView());
        FieldOps.getLogger().log('d', "zoom accept %s",result);
        return result;
    }

    @Override
    public void execute(EventInfo event) {
        FieldOps.getLogger().log('d', "ZOOM action %s", StruggleType.ZOOM);
        // Built with flag true and no extra data, the same way BlankPageHandler builds its
        // struggle.
        event.setHandler(new StruggleInfo(StruggleType.ZOOM,true, null));
    }

    @Override
    public String toString() {
        return "zoom";
    }
}
