/*
 * Declares the read-only view of a recorded event: its timestamp, struggle type, view and screen
 * identifiers, and session data, plus extras that default to an empty map.
 */
package com.soltefen.mobile.event.process;

import java.util.Collections;
import java.util.Map;

public interface OnEvent {

    long getTimeStamp();

    StruggleType getStruggleType();

    String getAccLabel();

    String getComponentId();

    String getViewId();

    String getTag();

    String getScreenName();

    String getSessionLink();

    String getSessionId();

    default Map<String, Object> getExtras() {
        return Collections.emptyMap();
    }

}
