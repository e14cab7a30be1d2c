package com.soltefen.mobile.event.triggers.listener;

import com.soltefen.mobile.event.process.OnEvent;

/**
 * Implemented by classes that take part in the struggle event triggering mechanism.
 */
public interface StruggleEventListener {

    /**
     * Callback that reports the triggered event.
     *
     * @param event - the triggered event
     */
    void onStruggleEvent(OnEvent event);
}
