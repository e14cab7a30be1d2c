/*
 * Keeps a timed record of interface events and attaches the nearest record to later events that
 * need context. Touch, key, view, lifecycle and screen events store an attribute map in the
 * TimedEventCache under one or more categories keyed by event time. Crash, PayLoad and Custom
 * events look up the closest stored map in their category with findClosest and set it as a
 * MapPayload. Every path returns Processed.
 */
package com.soltefen.mobile.event.process.handlers;

import android.text.TextUtils;

import com.soltefen.mobile.event.EventCategory;
import com.soltefen.mobile.event.process.AnimationSegmentTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.ProcessEventTypes;
import com.soltefen.mobile.event.process.TimedEventCache;
import com.soltefen.mobile.model.MapPayload;
import com.soltefen.mobile.view.ViewInfo;

import java.util.HashMap;
import java.util.Map;

public class ReportingHandler extends EventProcessor {

    public final TimedEventCache reporter;

    public ReportingHandler(TimedEventCache reporter) {
        this.reporter = reporter;
    }

    @Override
    public ProcessResult process2(ProcessEventTypes.EventType eventType, EventInfo eventInfo, AnimationSegmentTracker animationSegmentTracker) {
        // Through the fall-through, AppBackground, Tilt, Activity, Fragment and Dialog are stored
        // in custom, crashReport and rawCapture, while Touch, Key and View are stored only in the
        // last two.
        switch (eventType) {
            // these events are also stored in the custom category, then fall through.
            case AppBackground:
            case Tilt:
            case Activity:
            case Fragment:
            case Dialog: {
                // Each put builds a new map, so no two categories share a map instance.
                reporter.put(EventCategory.custom, buildEventAttributes(eventInfo), eventInfo.getEventTime());
            }
            case Touch:
            case Key:
            case View: {
                reporter.put(EventCategory.crashReport, buildEventAttributes(eventInfo), eventInfo.getEventTime());
                reporter.put(EventCategory.rawCapture, buildEventAttributes(eventInfo), eventInfo.getEventTime());
            }
            break;

            case Crash: {
                // A null lookup result leaves the event's payload as it was.
                Map<String, Object> payloads = reporter.findClosest(EventCategory.crashReport, eventInfo.getEventTime());
                if (payloads != null) {
                    eventInfo.setPayload(new MapPayload(payloads));
                }
            }
            break;

            case PayLoad: {
                Map<String, Object> payloads = reporter.findClosest(EventCategory.rawCapture, eventInfo.getEventTime());
                if (payloads != null) {
                    eventInfo.setPayload(new MapPayload(payloads));
                }
            }
            break;
            case Custom: {
                // An existing payload is kept; the custom category is searched only when none is
                // set.
                if (eventInfo.getPayload() == null) {
                    Map<String, Object> payloads = reporter.findClosest(EventCategory.custom, eventInfo.getEventTime());
                    if (payloads != null) {
                        eventInfo.setPayload(new MapPayload(payloads));
                    }
                }
            }
        }
        return ProcessResult.Processed;
    }

    /**
     * action and applicationPage are always present; componentId, visualName and selector are
     * added only when TextUtils.isEmpty is false, so both null and empty strings are left out.
     * Example: id "login", empty tag name and selector "#a" give four keys.
     */
    public final Map<String, Object> buildEventAttributes(EventInfo eventInfo) {
        Map<String, Object> eventAttributes = new HashMap<>();
        // all events have action and applicationPage
        eventAttributes.put("action", eventInfo.getEventAction().label);
        eventAttributes.put("applicationPage", eventInfo.getScreenInfo().getScreenName());
        // optional view data
        ViewInfo viewInfo = eventInfo.getViewInfo();
        if (viewInfo != null) {
            String componentId = viewInfo.getId();
            if (!TextUtils.isEmpty(componentId)) {
                eventAttributes.put("componentId", componentId);
            }
            String visualName = viewInfo.getTagName();
            if (!TextUtils.isEmpty(visualName)) {
                eventAttributes.put("visualName", visualName);
            }
            String selector = viewInfo.getSelector();
            if (!TextUtils.isEmpty(selector)) {
                eventAttributes.put("selector", selector);
            }
        }
        return eventAttributes;
    }
}
