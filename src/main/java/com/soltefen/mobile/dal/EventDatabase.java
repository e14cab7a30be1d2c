/*
 * Declares the event store that DatabaseCrawler reads through: session ids, one session's events,
 * per-session and whole-store deletion, plus insert, paging and removal of SessionInfo records.
 */
package com.soltefen.mobile.dal;

import com.soltefen.mobile.event.process.SessionInfo;

import java.util.Collection;
import java.util.List;

public interface EventDatabase {

    Iterable<String> getSessionIds();

    Collection<SessionInfo> getSessionEvents(String sessionId);

    boolean clear();

    boolean deleteSession(String sessionId);

    boolean isEmpty();

    int insert(Collection<SessionInfo> data);

    int insertWithIds(Collection<SessionInfo> data, Collection<Integer> outIds);

    Iterable<SessionInfo> getEventsByIds(String sessionId, List<Integer> ids);

    Collection<SessionInfo> getEventsPage(String sessid, int pagesize);

    boolean removeEvents(Iterable<SessionInfo> data);
}
