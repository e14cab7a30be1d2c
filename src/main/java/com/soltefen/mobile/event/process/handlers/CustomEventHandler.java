/*
 * Turns a user custom event into a CustomEvent model set on the EventInfo, unless a server switch
 * has disabled custom events or the event name is on a blacklist; both are set by load from the
 * configuration. The parameter and property maps are copied recursively by convertMap,
 * convertValue and convertCollection. Null values, and values that cannot be turned into a string,
 * are dropped from the copy and reported as attributes on the ErrorReporter under keys built from
 * the entry's key. Events of type 2 also get the current screen name added to their properties
 * before the copy.
 */
package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.context.ServiceManager;
import com.soltefen.mobile.event.process.AnimationSegmentTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.ProcessEventTypes;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.CustomEvent;
import com.soltefen.mobile.monitoring.ScreenMonitor;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.FeatureSource;

import reporting.ErrorReporter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/*
 Handler for all user custom events.
 Gets the parameters and creates a new custom event model object.
 */
public class CustomEventHandler extends EventProcessor implements FeatureSource {

    public static final Logger2 logger= LoggerFactory.getLogger(CustomEventHandler.class);
    public final ScreenMonitor screenProvider ;
    public final ErrorReporter errorReporter;
    /**
     * Exact event names to discard; replaced as a whole on each load.
     */
    public Collection<String> blackListedEvents;
    /**
     * Stays true until load reads the server setting.
     */
    public boolean customEventsEnabled =true;

    public CustomEventHandler(ServiceManager manager, ErrorReporter errorReporter) {
        this.errorReporter = errorReporter;
        // Starts empty so process can run before load has been called.
        blackListedEvents = Collections.emptySet();
        // The service is cast to ScreenMonitor, so a service of another type fails here with
        // ClassCastException rather than later in process.
        screenProvider = (ScreenMonitor)manager.getService(28);
    }

    @Override
    public ProcessResult process(ProcessEventTypes.EventType type, EventInfo eventInfo, AnimationSegmentTracker mgr) {

        String eventName = eventInfo.getCustomEventName();
        logger.log('d', "On User Custom event : name : %s" , eventName);
        // Discarded events leave no model set on the EventInfo.
        if (!customEventsEnabled) {
            logger.log('d', "Custom events have been disabled by the server");
            return ProcessResult.Discard;
        }
        if (blackListedEvents.contains(eventName)) {
            logger.log('w', "Discarding event %s as it is black listed by configuration" , eventName);
            return ProcessResult.Discard;
        }

        Map<String, Object> eventParams = eventInfo.getCustomEventParams();
        Map<String, Object> eventProperties = null;
        if (eventParams != null) {
            // convertMap returns a new HashMap, so the caller's parameter map itself is not
            // altered.
            eventParams = convertMap(eventParams);
        }
        Map<String, Object> stash = eventInfo.getCustomEventProperties();
        if (stash != null) {
            // events of type 2 also record the current screen
            if (eventInfo.getCustomEventType() == 2) {
                // The screen name goes into the event's own properties map before copying, so that
                // map keeps the "screen" entry as well.
                stash.put("screen", screenProvider.getCurrentScreen().getName());
            }
         eventProperties = convertMap(stash);
        }
        // Either map stays null when the event carried none.
        CustomEvent customEventType = new CustomEvent(eventInfo.getCustomEventName(), eventInfo.getCustomEventType(),
                eventProperties, eventParams);
        eventInfo.setEventModel(customEventType);
        return ProcessResult.Processed;
    }

    @Override
    public Collection<Integer> getCapabilities() {
        return Configuration2.CUSTOM_EVENT_CAPABILITY_IDS;
    }

    /**
     * Sentinel compared by identity, so a failed conversion can be told apart from a null value.
     */
    public static final Object PARSE_ERROR = new Object();

    /**
     * Collections and maps are converted recursively, supported types are kept as they are, and
     * anything else becomes its toString text, or PARSE_ERROR when no text can be had. For
     * example, an Integer is returned unchanged, while an object of a class outside java.* is
     * replaced by its string.
     */
    public final Object convertValue(String k, Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Collection) {
            return convertCollection(k, (Collection)value);
        }
        if (value instanceof Map) {
            return convertMap((Map<String,Object>) value);
        }
        if (isSupportedType(value)) {
            return value;
        }
        value = safeToString(value);
        return value != null ? value : PARSE_ERROR;
    }

    /**
     * k is the key of the enclosing map entry and is used only to name error attributes. For
     * example, the list [a, null, b] under key "tags" yields [a, b] and sets the attribute
     * "CustomEvent_Collection_tags_1".
     */
    public final Collection<Object> convertCollection(String k, Collection value) {
        int i = 0;
        Collection converted = new ArrayList<>();
        for (Object item : value) {
            Object parsedValue = convertValue(k, item);
            if ( parsedValue == null) {
                String key = String.format(Locale.US,"CustomEvent_Collection_%s_%d", k, i);
                String errorMessage = String.format(Locale.US,"Error value on key: %s position %d is NULL! Discarding the entry", k, i);
                errorReporter.setAttribute(key, errorMessage);
            } else if (parsedValue == PARSE_ERROR) {
                String key = String.format(Locale.US,"CustomEvent_Collection_%s_%d", k, i);
                String errorMessage = String.format(Locale.US,"Error parsing CustomEvents value on key: %s position %d, discarding entry", k, i);
                errorReporter.setAttribute(key, errorMessage);
            } else {
                converted.add(parsedValue);
            }

            // Advanced for every item, dropped or not, so the positions in error keys are those of
            // the input collection.
            i++;
        }
        return converted;
    }

    /**
     * Only entries that convert to a non-null value other than PARSE_ERROR are copied. Each
     * dropped entry sets an attribute named "CustomEvent_Dictionary_" plus its key.
     */
    public final Map<String, Object> convertMap(Map<String,Object> stash) {
        Map<String, Object> converted = new HashMap<>();
        for (Map.Entry<String, Object> entry : stash.entrySet()) {
            String k = entry.getKey();
            Object parsedValue = convertValue(k, entry.getValue());
            if ( parsedValue == null) {
                String key = "CustomEvent_Dictionary_" + k;
                String errorMessage = String.format(Locale.US,"Error value on key: %s is NULL! Discarding the entry",k);
                errorReporter.setAttribute(key, errorMessage);
            } else if (parsedValue == PARSE_ERROR) {
                String key = "CustomEvent_Dictionary_" + k;
                String errorMessage = String.format(Locale.US,"Error parsing CustomEvents value on key: %s, discarding entry",k);
                errorReporter.setAttribute(key, errorMessage);
            } else {
                converted.put(k, parsedValue);
            }
        }
        return converted;
    }

    /**
     * Accepts boxed primitives, String, and any class whose package name starts with "java.". If
     * that package lookup throws, for instance because getPackage returns null, the exception is
     * swallowed and the type counts as unsupported.
     */
    public final boolean isSupportedType(Object object) {
        try {
            if (object instanceof Boolean || object instanceof Byte || object instanceof Character || object instanceof Double ||
                    object instanceof Float || object instanceof Integer || object instanceof Long ||
                    object instanceof Short || object instanceof String ||
                    object.getClass().getPackage().getName().startsWith("java.")) {
                return true;
            }
        } catch (Exception ignore) { }
        logger.log('e', "Class %s is a custom unsupported class as event parameters", object.getClass().getSimpleName());
        return false;
    }

    /**
     * Returns null when toString throws or itself returns null; convertValue then turns that null
     * into PARSE_ERROR.
     */
    public final String safeToString(Object value) {
        String str = null;
        try {
            str = value.toString();
        } catch (Exception exc) {
            logger.logException('e',"Exception when attempting toString a param object", exc);
        }
        return str;
    }

    @Override
    public void load(Configuration2 configuration) {
        // Defaults to enabled when the setting is absent.
        customEventsEnabled = configuration.getValue("customEventsEnabled",
                Boolean.TRUE);

        // The event blacklist is read from the "events" sub-section.
        configuration = configuration.getSection("events");
        // Each exclude item is a map, and only its "eventName" value is used; items without one
        // are skipped.
        Collection<Map<String, Object>> exclude = configuration.getCollection("exclude", Collections.emptySet());
        Set<String> blackList = new HashSet<>();
        for (Map<String, Object> item : exclude) {
            String eventName = (String)item.get("eventName");
            if (eventName != null) {
                blackList.add((String)item.get("eventName"));
            }
        }
        // The new set replaces the old one, so a reload with no exclusions clears an earlier
        // blacklist.
        if (!blackList.isEmpty()) {
            blackListedEvents = blackList;
        } else {
            blackListedEvents = Collections.emptySet();
        }
    }
}
