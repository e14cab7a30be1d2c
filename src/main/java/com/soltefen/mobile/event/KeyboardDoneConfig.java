/*
 * Holds the delay for the keyboard-done trigger, read from configuration under
 * "keyboardDoneTriggerDelayMs". The delay starts at 150 ms and is overwritten on each load.
 */
package com.soltefen.mobile.event;

import com.soltefen.mobile.async.TaskExecutor;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.FeatureSource;

import java.util.Collection;

public class KeyboardDoneConfig implements FeatureSource {

    public final TaskExecutor dispatcher;
    public final EventDispatcher eventHub;

    public final String TRIGGER_DELAY_KEY = "keyboardDoneTriggerDelayMs";
    public final Logger2 LOG = LoggerFactory.getLogger(KeyboardDoneConfig.class);
    public int keyboardDoneDelayMs = 150;

    public KeyboardDoneConfig(final TaskExecutor dispatcher,
                              final EventDispatcher eventHub) {
        this.dispatcher = dispatcher;
        this.eventHub = eventHub;
    }

    @Override
    public void load(Configuration2 configuration) {
        // A configuration without the key resets the delay to 150, not to the previously loaded
        // value.
        keyboardDoneDelayMs = configuration.getOrDefault(TRIGGER_DELAY_KEY, 150).intValue();
    }

    @Override
    public Collection<Integer> getCapabilities() {
        return Configuration2.KEYBOARD_DONE_CAPABILITIES;
    }
}
