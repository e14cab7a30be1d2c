/*
 * Supplies a Startable three ways: the current one, one by enabled flag, or one filtered from new
 * session records.
 */
package com.soltefen.mobile.lifecycle;

import com.soltefen.mobile.event.process.SessionInfo;

import java.util.List;

public interface SessionFilter {

    Startable current();

    Startable withEnabled(boolean enabled);

    Startable filter(List<SessionInfo> newSessions, boolean isSessionMonitored);
}
