/*
 * Base class for a singly linked chain of event handlers. process wraps the subclass's process2,
 * logs how long that step took, and forwards the same event to next. A Discard result ends the
 * chain by throwing EventAbortedException. Handlers must be linked with setNext before events are
 * sent.
 */
package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.event.process.AnimationSegmentTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.ProcessEventTypes.EventType;
import com.soltefen.mobile.exceptions.EventAbortedException;
import com.soltefen.mobile.exceptions.EventProcessingException;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;

public abstract class EventProcessor implements ChainedEventHandler {
    public static final Logger2 logger = LoggerFactory.getLogger(EventProcessor.class);
    public ChainedEventHandler next;

    public ComponentRegistry context;
    public boolean debugLogging;

    /**
     * Leaves context null, so a subclass that uses it must set it itself.
     */
    public EventProcessor() {
    }

    public EventProcessor(ComponentRegistry context) {
        this.context = context;
    }


    public enum ProcessResult {
        Discard,
        Processed
    }


    @Override
    public ChainedEventHandler getNext() {
        return next;
    }


    @Override
    public void setNext(ChainedEventHandler next) {
        this.next = next;
    }


    /**
     * Runs this processor on the event and, unless the result is {@link ProcessResult#Discard},
     * passes the event on to the next handler in the chain.
     */
    @Override
    public void process(EventType type, EventInfo touch, AnimationSegmentTracker ast) throws EventProcessingException {
        long startTime = System.currentTimeMillis();
        ProcessResult res = process2(type, touch, ast);
        // The timing is read after process2 returns and before forwarding, so it covers only this
        // handler and not the rest of the chain.
        boolean isDebugEnabled = logger.isDebugEnabled();
        // The separator line needs both this handler's flag and the logger's debug level.
        if (debugLogging && isDebugEnabled) {
            logger.log('d', "==================================================================");
        }
        if (isDebugEnabled) {
            logger.log('d', "Processor %s processing time took %d", toString(), System.currentTimeMillis() - startTime);
        }

        if (res == ProcessResult.Discard) {
            throw new EventAbortedException(String.format("Event aborted at processor %s", this));
        }


        // A null next marks the end of the chain.
        if (next != null) {
            next.process(type, touch, ast);
        }
    }

    public abstract ProcessResult process2(EventType type, EventInfo touch, AnimationSegmentTracker ast) throws EventProcessingException;


    public void enableDebugLogging() {
        debugLogging = true;
    }

}
