/*
 * Fills an event's JSON with device details and, for most event types, offers a struggle event
 * built from touch data to the registered plugin listeners. The constructor fetches the touch
 * statistics source and the external dispatcher from the component registry. process2 serializes
 * the event's DeviceInfo with any compression settings and ANR details, attaches the current touch
 * stats, and calls sendStats. sendStats passes the dispatcher a lambda that calls buildEvent,
 * which builds its touch data with buildTouchData.
 */
package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.event.ExternalEventsDispatcher;
import com.soltefen.mobile.event.models.StruggleEvent;
import com.soltefen.mobile.event.process.AnimationSegmentTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.OnEvent;
import com.soltefen.mobile.event.process.ProcessEventTypes;
import com.soltefen.mobile.event.touch.TouchEvent;
import com.soltefen.mobile.event.touch.TouchEvent2;
import com.soltefen.mobile.model.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StatsEventHandler extends EventProcessor {

    public final TouchEvent2 touchStats;
    public final ExternalEventsDispatcher pendingEvents;

    public StatsEventHandler(ComponentRegistry registry) {
        super(registry);
        // Both components are looked up by numeric key and cast. The registry must hold a
        // TouchEvent2 and an ExternalEventsDispatcher under these keys, or the casts throw.
        touchStats = (TouchEvent2) registry.getComponent(33);
        pendingEvents = (ExternalEventsDispatcher) registry.getComponent(36);
    }

    public static OnEvent buildEvent(EventInfo event) {
        // The first argument is always null, and the touch map carries start and end coordinates
        // only when they exist.
        return StruggleEvent.create(null, event, buildTouchData(event));
    }

    @Override
    public ProcessResult process2(ProcessEventTypes.EventType eventType, EventInfo event, AnimationSegmentTracker segmentTracker) {
        // Debug events are left untouched, but they are still reported as processed.
        if(eventType != ProcessEventTypes.EventType.Debug) {
            DeviceInfo deviceInfo = event.getModelDetails();
            if (event.getConfiguration() != null) {
                // Compression settings are applied to the device info only when the event carries
                // a configuration.
                deviceInfo.setCompression(event.getConfiguration());
            }
            JSONObject deviceInfoJson = deviceInfo.toJson();
            if (event.getAnrInfo() != null) {
                event.getAnrInfo().appendTo(deviceInfoJson);
            }
            event.setJson(deviceInfoJson);
            // PluginData events receive the device JSON only; they get no stats attribute and are
            // not dispatched.
            if(eventType != ProcessEventTypes.EventType.PluginData) {
                event.putAttribute("statsData", touchStats.getStats());
                sendStats(event);
            }
        }
        return ProcessResult.Processed;
    }

    
    public static Map<String, Object> buildTouchData(EventInfo event) {
        Map<String, Object> touchData = new HashMap<>();
        // Keys come in pairs. A missing start touch omits touchX and touchY, a missing target
        // touch omits touchEndX and touchEndY, and an event with neither yields an empty map.
        TouchEvent touchStartEvent = event.getTouchEvent();
        if (touchStartEvent != null) {
            touchData.put("touchX", touchStartEvent.getX());
            touchData.put("touchY", touchStartEvent.getY());
        }
        TouchEvent touchEndEvent = event.getTargetTouch();
        if (touchEndEvent != null) {
            touchData.put("touchEndX", touchEndEvent.getX());
            touchData.put("touchEndY", touchEndEvent.getY());
        }
        return touchData;
    }

    public final void sendStats(EventInfo event) {
        // Does nothing when no listener is registered, when the event has no action, or when its
        // action has no report name.
        if(!pendingEvents.listeners.isEmpty()) {
            EventType eventType = event.getEventAction();
            if(eventType != null){
                String reportId = eventType.getReportName();
                if(reportId != null) {
                    // The lambda builds the event only when the dispatcher calls it. It captures
                    // the EventInfo by reference, so it sees any later changes to that event.
                    pendingEvents.dispatchPluginEvent(reportId, ()->buildEvent(event));
                }
            }
        }
    }
}
