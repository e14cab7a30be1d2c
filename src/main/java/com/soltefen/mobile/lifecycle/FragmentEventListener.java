/*
 * Callbacks for fragment created, started, resumed, paused and stopped events; only resumed,
 * paused and stopped also receive an EventTarget.
 */
package com.soltefen.mobile.lifecycle;

import com.soltefen.mobile.event.EventTarget;

public interface FragmentEventListener {

    void onFragmentCreated(String title);

    void onFragmentResumed(String title, EventTarget eventTarget);

    void onFragmentPaused(String title, EventTarget resumedEvent);

    void onFragmentStopped(String title, EventTarget resumedEvent);

    void onFragmentStarted(String title);

}
