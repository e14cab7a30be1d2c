/*
 * Contract for an external component that receives plugin events, configuration, screen entries
 * and struggle events. Each method except onStruggleEvent has a no-op default, so an implementer
 * has to supply only that one.
 */
package com.soltefen.mobile.external.plugins.engines;

import com.soltefen.mobile.components.ExternalComponent;
import com.soltefen.mobile.event.process.OnEvent;
import com.soltefen.mobile.external.plugins.PluginReporter;
import com.soltefen.mobile.service.configuration.Configuration2;

import java.util.Collections;
import java.util.Set;

public interface ExternalEventsEngine extends ExternalComponent {

    default void onPluginEvent(String name, OnEvent event) {

    }

    default void onConfiguration(String jsonConfig, Configuration2 configuration) {

    }

    default void onScreenEntry(OnEvent onEvent) {

    }

    /**
     * The default empty set declares no event names of interest.
     */
    default Set<String> interestedIn(){
        return Collections.emptySet();
    }

    default void setReporter(PluginReporter reporter){

    }
    void onStruggleEvent(OnEvent event);

}
