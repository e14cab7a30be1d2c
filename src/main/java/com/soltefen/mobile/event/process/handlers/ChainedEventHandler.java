/*
 * A handler in a singly linked chain: each handler points to its successor through getNext and
 * setNext, and process receives the event type, the event info and the animation tracker, and may
 * throw EventProcessingException.
 */
package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.event.process.AnimationSegmentTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.ProcessEventTypes;
import com.soltefen.mobile.exceptions.EventProcessingException;

public interface ChainedEventHandler {

    ChainedEventHandler getNext();

    void setNext(ChainedEventHandler next);

    void process(ProcessEventTypes.EventType type, EventInfo eventInfo, AnimationSegmentTracker animationPointer) throws EventProcessingException;
}
