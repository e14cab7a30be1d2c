/*
 * A chain link that does no work: process2 always returns Processed, so the base class simply
 * forwards each event to the next handler.
 */
package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.event.process.AnimationSegmentTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.ProcessEventTypes.EventType;
import com.soltefen.mobile.exceptions.EventProcessingException;

/**
 No-Op processor
 **/
public class NoOpProcessor extends EventProcessor {
    @Override
    public ProcessResult process2(EventType type, EventInfo eventInfo, AnimationSegmentTracker ast) throws EventProcessingException {
        return ProcessResult.Processed;
    }
}
