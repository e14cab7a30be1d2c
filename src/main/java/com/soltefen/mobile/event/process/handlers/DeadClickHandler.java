/*
 * Flags a tap or long press as a dead click when it lands on a widget that looks clickable, yet
 * neither the widget nor any of its five nearest ancestors has a click listener. The
 * StruggleDetector calls accepts first to test the event. When the event passes, execute adds a
 * DEAD_CLICK struggle to it.
 */
package com.soltefen.mobile.event.process.handlers;

import android.annotation.SuppressLint;
import android.view.View;

import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.StruggleInfo;
import com.soltefen.mobile.event.process.StruggleType;
import com.soltefen.mobile.view.ViewUtils;

public class DeadClickHandler implements StruggleDetector.StruggleHandler {

    public final StruggleDetector struggleDetector;

    public DeadClickHandler(StruggleDetector struggleDetector) {
        this.struggleDetector = struggleDetector;
    }

    @Override
    @SuppressLint("NewApi")
    public boolean accepts(EventInfo event) {
        // All five conditions must hold. The view null check runs before the view is used, so an
        // event without a view is rejected.
        boolean res = isTapGesture(event.getEventType()) &&
                event.getView() != null &&
                isClickableWidget(event.getView()) &&
                !event.getView().hasOnClickListeners() &&
                !hasClickableAncestor(event.getView());

        StruggleDetector.getLogger().log('d',"DeadClick accept %s", res);
        return res;
    }

    public final boolean isTapGesture(EventType type) {
        return EventType.Tap == type || EventType.LongPress == type;
    }

    public final boolean isClickableWidget(View view) {
        // Plain buttons count, but CompoundButton subclasses such as checkboxes and switches do
        // not. RadioGroup, ImageButton and anything ViewUtils.isClickableView approves also count.
        boolean res = view != null &&
                ((view instanceof android.widget.Button && !(view instanceof android.widget.CompoundButton))
                        || view instanceof android.widget.RadioGroup
                        || view instanceof android.widget.ImageButton
                        || ViewUtils.isClickableView(view));
        StruggleDetector.getLogger().log('d', "shouldHaveClickListener %s", res);
        return res;
    }

    @SuppressLint("NewApi")
    public final boolean hasClickableAncestor(View rootView) {
        // The walk starts at the parent, since accepts checks the view's own listeners separately.
        // It climbs at most five levels and returns false at the top of the hierarchy, so a
        // listener six levels up is not seen and the tap still counts as dead.
        final int MAX_ANCESTORS_TO_CHECK = 5;
        for (int i = 0; i < MAX_ANCESTORS_TO_CHECK; i++) {
            rootView = ViewUtils.getParent(rootView);
            if (rootView == null) {
                return false;
            }
            if (rootView.hasOnClickListeners()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void execute(EventInfo event) {
        StruggleDetector.getLogger().log('d', "DeadClick action %s", StruggleType.DEAD_CLICK);
        event.addStruggle(new StruggleInfo(StruggleType.DEAD_CLICK, Boolean.TRUE, null));
    }

    @Override
    public String toString() {
        return "deadClick";
    }
}
