/*
 * Keeps the custom event definitions parsed from configuration, grouped by content type. The
 * constructor installs an empty map, so lookups work before any configuration arrives. load
 * replaces that map with one rebuilt from the "custom_events" entries and skips each entry that
 * fails validation. When the app goes to the background, every stored event is marked not
 * completed. The map and its sets are concurrent, so readers can iterate while load swaps in a new
 * map.
 */
package com.soltefen.mobile.event;

import android.text.TextUtils;

import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.lifecycle.AppLifecycleListener;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.FeatureSource;
import com.soltefen.mobile.utils.ByteArrayUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class EventRepository implements FeatureSource, AppLifecycleListener {

    public static final Collection<String> CONTENT_TYPES = Collections.singletonList("content");
    public static final Collection<String> FIRE_RATES = new HashSet<>(Arrays.asList("once", "multiple"));
    public static final Collection<String> RULE_OPERATORS = new HashSet<>(Arrays.asList("contains", "startsWith"));
    /**
     * Maps each trigger operator to the numeric code stored in a CustomEvent, for example
     * "startsWith" to 2.
     */
    public static Map<String, Integer> RULE_OPERATOR_CODES = new HashMap<>();
    /**
     * Maps each accepted labelAs value to its code; a labelAs missing from this map causes load to
     * discard the event.
     */
    public static Map<String, Integer> LABEL_CODES = new HashMap<>();
    public static final Logger2 LOG = LoggerFactory.getLogger(EventRepository.class);
    public final EventDispatcher eventSink;
    public Map<String, Collection<CustomEvent>> eventsByType;

    static {
        RULE_OPERATOR_CODES.put("contains", 1);
        RULE_OPERATOR_CODES.put("startsWith", 2);
        LABEL_CODES.put("formValidationStruggle", 1);
        LABEL_CODES.put("event", 2);
    }

    public EventRepository(EventDispatcher eventSink) {
        this.eventSink = eventSink;
        eventsByType = newEventsByType();
    }

    /**
     * Creates one CopyOnWriteArraySet per entry in CONTENT_TYPES, so a type that passes
     * isContentType always has a set to add to.
     */
    public static Map<String, Collection<CustomEvent>> newEventsByType() {
        Map<String, Collection<CustomEvent>> eventsByType = new ConcurrentHashMap<>(CONTENT_TYPES.size());
        for (String type : CONTENT_TYPES) {
            eventsByType.put(type, new CopyOnWriteArraySet<>());
        }
        return eventsByType;
    }

    /**
     * Walks each content type and marks every stored event not completed; null checks let it run
     * on a map that lacks a type.
     */
    public void resetEventStates() {
        LOG.log('d', "Event Repository onAgentStopped");
        if (eventsByType != null) {
            for (String next : CONTENT_TYPES) {
                Collection<CustomEvent> events = eventsByType.get(next);
                if (events != null) {
                    for (CustomEvent customEvent : events) {
                        LOG.log('d', "Setting event %s as not completed following clearEvents call", customEvent);
                        customEvent.markNotCompleted();
                    }
                }
            }
        }
    }

    public final boolean isContentType(String type) {
        return type != null && CONTENT_TYPES.contains(type);
    }

    public final boolean isFireRateValid(String fireRate) {
        return fireRate != null && FIRE_RATES.contains(fireRate);
    }

    @Override
    public void load(Configuration2 config) {
        // An empty "custom_events" list returns before the map is replaced, so the previous
        // definitions stay in force.
        Collection<Configuration2> customEventsCfgCollection = config.getConfigurations("custom_events");

        if (customEventsCfgCollection.isEmpty()) {
            return;
        }
        // A fresh map is built instead of clearing the old one, so events from an earlier load
        // disappear once this one starts.
        eventsByType = newEventsByType();
        for (Configuration2 nextConfigCustomEvent : customEventsCfgCollection) {
            String name = (String) nextConfigCustomEvent.get("name");
            if (TextUtils.isEmpty(name)) {
                LOG.log('s', "Invalid event with no name, discarding");
                continue;
            }
            String type = (String) nextConfigCustomEvent.get("type");
            if (!isContentType(type)) {
                LOG.log('s', "Event type %s is illegal. origin from configuration %s", type, nextConfigCustomEvent);
                continue;
            }
            // The fire rate defaults to "once" when absent, and only "once" or "multiple" pass
            // isFireRateValid.
            String fireRate = nextConfigCustomEvent.getOrDefault("fireRate", "once"); // once is default.
            if (!isFireRateValid(fireRate)) {
                LOG.log('s', "Fire rate type %s is illegal. origin from configuration %s", fireRate, nextConfigCustomEvent);
                continue;
            }
            String labelAs = (String) nextConfigCustomEvent.get("labelAs");
            // A missing labelAs is null, which LABEL_CODES does not contain, so the event is
            // discarded.
            if (!LABEL_CODES.containsKey(labelAs)) {
                LOG.log('s', "labelAs type %s is illegal. origin from configuration %s", labelAs, nextConfigCustomEvent);
                continue;
            }

            // only a single trigger rule is used
            Collection<Configuration2> triggers = nextConfigCustomEvent.getConfigurations("triggerRules");
            if (triggers.isEmpty()) {
                LOG.log('s', "Event %s is illegal as it has no trigger rules", triggers);
                continue;
            }
            Configuration2 cst = ByteArrayUtils.first(triggers);
            if (cst == null) {
                LOG.log('s', "event %s has to have at least 1 trigger rule", nextConfigCustomEvent);
                continue;
            }
            String ruleKey = null;
            // RULE_OPERATORS is a HashSet, so if a rule holds both operators, the one chosen
            // depends on the set's iteration order.
            for (String operator : RULE_OPERATORS) {
                if (cst.contains(operator)) {
                    ruleKey = operator;
                    break;
                }
            }
            String value = null;
            if (ruleKey != null) {
                value = (String) cst.get(ruleKey);
            }
            if (TextUtils.isEmpty(value)) {
                LOG.log('s', "Trigger %s is invalid due to unsupported rule or value", cst);
                continue;
            }
            Collection<CustomEvent> typedEvents = eventsByType.get(type);
            if (typedEvents == null) {
                LOG.log('e', "Unexpected, type map wasn't initialized as expected. missing event %s", type);
                continue;
            }
            // For example, an entry named "signup" with type "content", labelAs "event" and first
            // trigger rule {contains: "/signup"} becomes CustomEvent("signup", "once", 1,
            // "/signup", 2).
            CustomEvent evt = new CustomEvent(name, fireRate, RULE_OPERATOR_CODES.get(ruleKey), value, LABEL_CODES.get(labelAs));
            LOG.log('d', "Successfully parsed and created event %s", evt);
            typedEvents.add(evt);
        }
    }

    @Override
    public Collection<Integer> getCapabilities() {
        return Configuration2.CUSTOM_EVENTS_CAPABILITIES;
    }

    @Override
    public void onContextChanged(ComponentRegistry componentRegistry) {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
        resetEventStates();
    }
}
