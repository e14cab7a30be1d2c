/*
 * Accessor contract for a named, indexed record that exposes identifiers, an event category,
 * dimensions, status, a raw payload and state, with reset and release hooks and the inherited
 * enabled switch.
 */
package com.soltefen.mobile.event.process;

import com.soltefen.mobile.event.EventCategory;

public interface SessionInfo extends EnabledProcessor {
    String getName();

    EventCategory getEvent();

    int getIndex();

    void reset();

    String getOrigin();

    String getSessionId();

    int[] getDimensions();

    String getPath();

    boolean isValid();

    int getStatus();

    byte[] getPayload();

    void release();

    String getLabel();

    boolean isEnabled();

    String getTitle();

    ByteBlob getState();
}
