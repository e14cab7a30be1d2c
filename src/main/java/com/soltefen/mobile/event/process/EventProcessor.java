/*
 * Contract for components that dispatch or queue EventInfo records, flush them, and report
 * idleness and pending count.
 */
package com.soltefen.mobile.event.process;

import java.util.List;

public interface EventProcessor {

    void dispatch(EventInfo info);

    void dispatchAll(List<EventInfo> events);


    void enqueueAll(List<EventInfo> infos);

    void flush();

    boolean isIdle();

    int pendingCount();

}
