/*
 * Fans SDK events out to registered external engines. register adds an engine to a global set and
 * to one set per topic it reports from interestedIn. The notify methods call every registered
 * engine, while dispatchPluginEvent reaches only the engines of one topic. Each call is wrapped so
 * a RuntimeException from one engine is logged and the remaining engines still run. Copy-on-write
 * sets and a concurrent map let engines register while a dispatch is iterating.
 */
package com.soltefen.mobile.event;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;

import com.soltefen.mobile.event.process.OnEvent;
import com.soltefen.mobile.external.plugins.engines.ExternalEventsEngine;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.configuration.Configuration2;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Supplier;

/**
 * Targets API level 24, which provides java.util.function.Supplier and Map.computeIfAbsent as used
 * below.
 */
@SuppressLint("UseRequiresApi")
@TargetApi(Build.VERSION_CODES.N)
public final class ExternalEventsDispatcher {
    public final static Logger2 LOG = LoggerFactory.getLogger(ExternalEventsDispatcher.class);

    public final Set<ExternalEventsEngine> engines = new CopyOnWriteArraySet<>();

    public final Map<String, Set<ExternalEventsEngine>> enginesByTopic = new ConcurrentHashMap<>();

    /**
     * The sets ignore duplicates, so registering an engine twice leaves it once in each set.
     * Topics are read only at registration, so later changes to interestedIn are not seen.
     */
    public void register(ExternalEventsEngine engine) {
        if (engine == null) {
            return;
        }
        engines.add(engine);
        Set<String> interestedIn = engine.interestedIn();
        // An engine with no topics still receives the screen, struggle and configuration
        // notifications, but never plugin events.
        if (interestedIn != null) {
            for (String topic : interestedIn) {
                if (topic == null) {
                    continue;
                }
                enginesByTopic
                        .computeIfAbsent(topic, k -> new CopyOnWriteArraySet<>())
                        .add(engine);
            }
        }
    }

    public void notifyScreenEntry(OnEvent onEventAction) {
        for (ExternalEventsEngine externalEventEngine : engines) {
            try {
                externalEventEngine.onScreenEntry(onEventAction);
            } catch (RuntimeException e) {
                LOG.logThrowable('e', "Listener crashed in onScreenEntry", e);
            }
        }
    }

    public void notifyStruggleEvent(OnEvent onEventAction) {
        for (ExternalEventsEngine externalEventEngine : engines) {
            try {
                externalEventEngine.onStruggleEvent(onEventAction);
            } catch (RuntimeException e) {
                LOG.logThrowable('e', "Listener crashed in onStruggleEvent", e);
            }
        }
    }

    public void notifyConfigurationUpdate(String configScope, Configuration2 configuration) {
        for (ExternalEventsEngine externalEventEngine : engines) {
            try {
                externalEventEngine.onConfiguration(configScope, configuration);
            } catch (RuntimeException e) {
                LOG.logThrowable('e', "Listener crashed in notifyOnConfigurationUpdate", e);
            }
        }
    }

    /**
     * Calls the supplier only after a listener for the topic is found, so no event is built for a
     * topic nobody follows. All listeners then share the one built instance.
     */
    public void dispatchPluginEvent(String topic, Supplier<OnEvent> supplier) {
        if (topic == null) {
            return;
        }
        Set<ExternalEventsEngine> listeners = enginesByTopic.get(topic);
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        OnEvent onEvent = supplier.get();
        for (ExternalEventsEngine engine : listeners) {
            try {
                engine.onPluginEvent(topic, onEvent);
            } catch (RuntimeException e) {
                LOG.logThrowable('e', "Listener crashed in onPluginEvent", e);
            }
        }
    }
}
