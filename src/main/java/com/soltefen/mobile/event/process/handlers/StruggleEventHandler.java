/*
 * Detects struggle patterns such as repeated or dead actions by handing each event to a
 * StruggleDetector built from per-type repeated-action settings. For each event, the detector
 * first records it, then the first handler for that trigger type that accepts the event executes.
 * If the event then carries a StruggleInfo, a StruggleEvent is sent to the dispatcher. The
 * constructor builds a detector from settings parsed from EmptyConfiguration.INSTANCE, and load()
 * rebuilds it from real configuration. load() also forwards any non-empty responseTrigger section.
 */
package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.event.ExternalEventsDispatcher;
import com.soltefen.mobile.event.models.StruggleEvent;
import com.soltefen.mobile.event.process.AnimationSegmentTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.ProcessEventTypes;
import com.soltefen.mobile.event.process.StruggleInfo;
import com.soltefen.mobile.event.process.StruggleType;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.model.factory.DeviceInfoProvider;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.EmptyConfiguration;
import com.soltefen.mobile.service.configuration.FeatureSource;

import app.session4.ApplicationProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class StruggleEventHandler extends EventProcessor implements FeatureSource {

    public static final Logger2 LOG = LoggerFactory.getLogger(StruggleEventHandler.class);

    public final ExternalEventsDispatcher eventSink;

    public StruggleDetector struggleDetector;

    /**
     * parseConfig is static, so it can run before eventSink is assigned. applyConfig must run last
     * so a detector exists before process2 is called.
     */
    public StruggleEventHandler(ComponentRegistry context) {
        super(context);
        Map<StruggleType, RepeatedActionConfig> newEventStruggleConfigs = parseConfig(EmptyConfiguration.INSTANCE);
        eventSink = (ExternalEventsDispatcher) componentRegistry.getComponent(36);
        applyConfig(newEventStruggleConfigs);

    }

    /**
     * Replaced wholesale by applyConfig, never modified in place.
     */
    public Map<StruggleType, RepeatedActionConfig> struggleConfigs;

    /**
     * Every StruggleType needs a default, or this throws NullPointerException. A type with a
     * section under "struggles" takes each value from that section and falls back to its default
     * per field, except excludedScreens, which is empty when absent. For example, a RAGE_CLICK
     * section giving only repeatedActionTrigger 5 yields enabled true, 5, 3000 ms, percent 10 and
     * no excluded screens.
     */
    public static Map<StruggleType, RepeatedActionConfig> parseConfig(Configuration2 configuration) {
        Map<StruggleType, RepeatedActionConfig> result = new HashMap<>();
        Configuration2 struggles = configuration.subConfiguration("struggles");
        // An empty configuration is only logged; parsing still goes on and yields the defaults.
        boolean isEmptyConfig = configuration.isEmpty();
        if (isEmptyConfig) {
            LOG.log('d', "empty struggles configuration");
        }

        Map<StruggleType, RepeatedActionConfig> defaultConfigs = defaultConfigs();
        for (StruggleType type : StruggleType.values()) {
            RepeatedActionConfig defaultConfig = defaultConfigs.get(type);
            if (defaultConfig == null) {
                throw new NullPointerException(String.format("No default values for struggle type %s", type));
            }
            RepeatedActionConfig actionConfig;
            if (struggles.contains(type.getConfig())) {
                Configuration2 typeConfig = struggles.subConfiguration(type.getConfig());
                boolean enable = typeConfig.getOrDefault("enabled", defaultConfig.enabled);
                int actionTrigger = typeConfig.getOrDefault("repeatedActionTrigger", defaultConfig.repeatedActionTrigger);
                int timeframe = typeConfig.getOrDefault("triggerTimeframeMs", defaultConfig.triggerTimeframeMs);
                int percent = typeConfig.getOrDefault("percent", defaultConfig.percent);
                Collection<String> excludeScreens = typeConfig.getCollection("excludedScreens", Collections.<String>emptyList());

                actionConfig = new RepeatedActionConfig(enable, actionTrigger, timeframe, percent,
                        excludeScreens);
            } else {
                actionConfig = defaultConfig;
            }
            LOG.log('d', "adding new struggleType configuration %s = %s", type.name(), actionConfig);
            result.put(type, actionConfig);
        }
        return result;
    }

    /**
     * Builds a fresh map on each call. FORM_VALIDATION_ERROR starts disabled, and only RAGE_CLICK
     * has a non-zero percent (10).
     */
    public static Map<StruggleType, RepeatedActionConfig> defaultConfigs() {
        Map<StruggleType, RepeatedActionConfig> configMap = new HashMap<>();
        configMap.put(StruggleType.DEAD_CLICK, new RepeatedActionConfig(true, 3, 3000, 0,
                Collections.<String>emptyList()));
        configMap.put(StruggleType.TOO_MANY_TILTS, new RepeatedActionConfig(true, 3, 3000, 0,
                Collections.<String>emptyList()));
        configMap.put(StruggleType.RAGE_CLICK, new RepeatedActionConfig(true, 3, 3000, 10,
                Collections.<String>emptyList()));
        configMap.put(StruggleType.ZOOM, new RepeatedActionConfig(true, 3, 3000, 0,
                Collections.<String>emptyList()));
        configMap.put(StruggleType.FORM_VALIDATION_ERROR, new RepeatedActionConfig(false, 3, 3000, 0,
                Collections.<String>emptyList()));
        configMap.put(StruggleType.BLANK_PAGE, new RepeatedActionConfig(true, 3, 3000, 0,
                Collections.<String>emptyList()));
        return configMap;
    }

    @Override
    public ProcessResult process2(ProcessEventTypes.EventType triggerMethod, EventInfo eventData,
                           AnimationSegmentTracker tracker) {
        // An event that already carries struggle info is left alone, so it is neither recorded nor
        // reported twice.
        if (eventData.getHandler() != null) {
            LOG.log('d', "Struggle already set for eventInfo %s. ignoring", eventData);
            return ProcessResult.Processed;
        }

        LOG.log('d', "triggerMethod %s", triggerMethod);
        if (ProcessEventTypes.EventType.Debug == triggerMethod) {
            return ProcessResult.Processed;
        }

        // Recording comes before the handlers run, so the history they inspect includes this
        // event.
        struggleDetector.recordEvent(eventData, triggerMethod);

        Collection<StruggleDetector.StruggleHandler> candidates = struggleDetector.getHandlers(triggerMethod);
        if (candidates != null && !candidates.isEmpty()) {
            // Only the first handler that accepts the event executes; the rest are skipped.
            for (StruggleDetector.StruggleHandler task : candidates) {
                if (task.accepts(eventData)) {
                    LOG.log('d', "task accept %s", triggerMethod);
                    task.execute(eventData);
                    break;
                }
            }
        }

        // Any StruggleInfo seen here was set during this call, since events that arrived with one
        // returned earlier.
        StruggleInfo handler = eventData.getHandler();
        if (handler != null) {
            eventSink.notifyStruggleEvent(StruggleEvent.create(handler.getType(), eventData, null));
        }

        return ProcessResult.Processed;
    }

    @Override
    public Collection<Integer> getCapabilities() {
        return Configuration2.STRUGGLE_CAPABILITY_IDS;
    }

    public final void applyConfig(Map<StruggleType, RepeatedActionConfig> newConfig) {
        struggleConfigs = newConfig;
        // The new detector drops all recorded history. Display metrics come from a supplier, so
        // they are read whenever the detector calls it rather than now.
        struggleDetector = new StruggleDetector(struggleConfigs, () -> DeviceInfoProvider.getContextDisplayMetrics(ApplicationProvider.getCurrentApplication()));
    }

    @Override
    public void load(Configuration2 configuration2) {
        Map<StruggleType, RepeatedActionConfig> newEventStruggleConfigs = parseConfig(configuration2);
        applyConfig(newEventStruggleConfigs);

        Configuration2 subConfiguration = configuration2.subConfiguration("responseTrigger");
        // The responseTrigger section is passed on only when it has content.
        if (!subConfiguration.isEmpty()) {
            eventSink.notifyConfigurationUpdate("responseTrigger", subConfiguration);
        }
    }
}
