package com.soltefen.mobile.event.triggers;

import com.soltefen.mobile.event.process.OnEvent;
import com.soltefen.mobile.event.triggers.adapter.StruggleNotifierAdapter;
import com.soltefen.mobile.event.triggers.engine.StruggleTriggerEngine;
import com.soltefen.mobile.external.plugins.engines.ExternalEventsEngine;
import com.soltefen.mobile.service.configuration.Configuration2;

/**
 * TriggerEventsEngine is responsible for managing the selection of struggle
 * events and the dispatching of those events to the registered listeners.
 * These listeners must implement the StruggleEventListener interface
 * in order to receive the notifications.
 */
public final class TriggerEventsEngine implements ExternalEventsEngine {

    /**
     * Structure that contains the logic to notify the listeners
     */
    public final StruggleNotifierAdapter notifierAdapter;

    /**
     * Trigger that contains the logic to select which OnEvent should be selected
     */
    public final StruggleTriggerEngine triggerEngine;

    public TriggerEventsEngine() {
        notifierAdapter = new StruggleNotifierAdapter();
        triggerEngine   = new StruggleTriggerEngine();
    }

    /**
     * Method that accept the "responseTrigger" configuration
     * @param type string that defines the type of configuration.
     * @param conf configuration object
     */
    @Override
    public void onConfiguration(String type, Configuration2 conf) {
        // Any other configuration type is ignored. Writing the comparison with the literal first
        // keeps a null type from throwing.
        if ("responseTrigger".equals(type)) {
            // Loading the configuration on struggle engine
            triggerEngine.setConfiguration(conf);
        }
    }

    /**
     * Method that receives OnEvent objects and dispatches them to the
     * listeners if the configured criteria apply to the event.
     * @param onEvent the struggle event
     */
    @Override
    public void onStruggleEvent(OnEvent onEvent) {
        // With oncePerPage, shouldNotify already records the screen as fired, even when no
        // listener is registered.
        if ( triggerEngine.shouldNotify(onEvent) ) {
            notifierAdapter.dispatchStruggleEvent(onEvent);
        }
    }

}
