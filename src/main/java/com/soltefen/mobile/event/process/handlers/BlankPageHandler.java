/*
 * Decides whether an activity event shows a blank page and, if so, tags the event with a
 * BLANK_PAGE struggle. accepts runs a chain of early rejections: non-activity events, masked or
 * dispatched screens, excluded screen names, events with no view elements or with any visible
 * text, and missing display metrics. It then rejects the page if a media view fills most of the
 * screen. execute does no checks of its own and only attaches the struggle, so it relies on
 * accepts having passed.
 */
package com.soltefen.mobile.event.process.handlers;

import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.StruggleInfo;
import com.soltefen.mobile.event.process.StruggleType;
import com.soltefen.mobile.event.process.ViewElementInfo;
import com.soltefen.mobile.monitoring.ScreenMonitor;

import java.util.Collection;
import java.util.Map;

public class BlankPageHandler implements FieldOps.StruggleHandler {

    public final FieldOps processor;
    /**
     * Struggle configurations keyed by StruggleType; the BLANK_PAGE entry must be a
     * RepeatedActionConfig, whose actionTargets act as excluded screen names.
     */
    public final Map configs;

    public BlankPageHandler(FieldOps processor, Map configs) {
        this.processor = processor;
        this.configs = configs;
    }

    @Override
    public boolean accepts(EventInfo event) {
        ScreenMonitor.ScreenNamesState screenState;
        if (event.getEventAction() != EventType.Activity) {
            return false;
        }
        if (event.getLifecycle() != null) {
            int maskingMode = event.getLifecycle().getMaskingMode();
            // Any masking mode above 3 rejects outright; at 3 or below, the event is rejected only
            // if it was already dispatched.
            if (maskingMode > 3 || (maskingMode <= 3 && event.isDispatched())) {
                FieldOps.getLogger().log('d', "Skipping BLANK_PAGE detection for sensitive screen (masking mode %d)", maskingMode);
                return false;
            }
        }
        RepeatedActionConfig config = (RepeatedActionConfig) configs.get(StruggleType.BLANK_PAGE);
        if (config == null) {
            // A missing BLANK_PAGE entry is treated as a setup error rather than a rejection, so
            // accepts throws instead of returning false.
            throw new NullPointerException("Blank Page configuration is null");
        }
        // Placeholder name so that screens without name state can still be matched against the
        // exclusion list and logged.
        String screenName = "NULL";
        if ((screenState = event.getScreenInfo()) != null) {
            screenName = screenState.resolveName();
        }
        // First look if current screen name is in exclusion list
        if (config.actionTargets.contains(screenName)) {
            FieldOps.getLogger().log('d', "Ignoring blank page verification as screen %s is excluded", screenName);
            return false;
        }
        Collection<ViewElementInfo> viewElements;
        if( (viewElements = event.getExtraActions()) == null || viewElements.isEmpty() ) {
            return false;
        }
        // One element with non-empty text means the page shows content, so it is not blank.
        if( viewElements.stream()
                .map(ViewElementInfo::getText)
                .filter(t -> !TextUtils.isEmpty(t))
                .findAny()
                .isPresent())
        {
            return false;
        }

        // Screen size is needed to compare element rects with the display; without it the check
        // cannot be made and the event is rejected.
        final DisplayMetrics metrics = (DisplayMetrics) FieldOps.getDisplayMetricsSupplier(processor).get();
        if (metrics == null) {
            return false;
        }

        // Nothing was observed apart of the image elements
        boolean imageFound = viewElements.stream()
                .filter(v -> !TextUtils.isEmpty(v.getClassName()))
                .filter(v -> FieldOps.getMediaViewClassNames().contains(v.getClassName()))
                .map(ViewElementInfo::getRect)
                .filter(r -> FieldOps.getRectAreaRatio(metrics.widthPixels, metrics.heightPixels, r) >= 0.8)
                .findAny()
                .isPresent();

        if (imageFound) {
            FieldOps.logger.log('i', "Discarding Blank page struggle on screen %s as an image cover most of the screen", screenName);
        }
        return !imageFound;
    }

    @Override
    public void execute(EventInfo event) {
        FieldOps.getLogger().log('d', "DeadClick action %s", StruggleType.BLANK_PAGE);
        // The struggle is built with flag true and no extra data.
        event.setHandler(new StruggleInfo(StruggleType.BLANK_PAGE,true, null));
    }
}
