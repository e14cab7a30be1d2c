/*
 * Keeps struggle event listeners in a weakly keyed set and hands each event to a copy of that set.
 * Before that, it sends one "Rapid Response" custom event through SdkCore, but only when the event
 * is a StruggleEvent and at least one listener is present.
 */
package com.soltefen.mobile.event.triggers.adapter;

import com.soltefen.mobile.SdkCore;
import com.soltefen.mobile.event.models.StruggleEvent;
import com.soltefen.mobile.event.process.OnEvent;
import com.soltefen.mobile.event.triggers.listener.StruggleEventListener;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * StruggleNotifierAdapter maintains the set of registered listeners
 * and notifies each of them with a received struggle event.
 *
 * Each consumer will receive the very same object.
 */
public class StruggleNotifierAdapter {

    public static final Logger2 logger = LoggerFactory.getLogger(StruggleNotifierAdapter.class);

    public final Object lock;

    /**
     * Keys are held weakly, so a listener no longer referenced elsewhere drops out without being
     * removed; snapshotListeners reads the set under lock.
     */
    public final Set<StruggleEventListener> listeners;

    public StruggleNotifierAdapter() {
        lock = new Object();
        listeners = Collections.newSetFromMap(new WeakHashMap<StruggleEventListener, Boolean>());
    }

    public final List<StruggleEventListener> snapshotListeners() {
        synchronized (lock) {
            // Copying under the lock lets dispatch iterate without holding it, so changes to the
            // set during the loop do not affect the current round.
            return new ArrayList<StruggleEventListener>(listeners);
        }
    }

    public void dispatchStruggleEvent(OnEvent struggleEvent) {
        List<StruggleEventListener> snapshot = snapshotListeners();
        if (!snapshot.isEmpty() && struggleEvent instanceof StruggleEvent) {
            StruggleEvent se = (StruggleEvent) struggleEvent;
            SdkCore.sendCustomEvent("Rapid Response", se.toParameters());
        }
        for (StruggleEventListener l : snapshot) {
            try {
                l.onStruggleEvent(struggleEvent);
            } catch (RuntimeException e) {
                logger.logException('e', "StruggleNotifierAdapter crashed in onStruggleEvent", e);
            }
        }
    }

}
