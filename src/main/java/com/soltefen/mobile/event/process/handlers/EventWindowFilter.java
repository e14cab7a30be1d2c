/*
 * Keeps a time-bounded window of view events and decides, for each incoming event, whether the
 * window passes a subclass-defined acceptance check. Callers fill the shared deque. Each accepts
 * call first trims events that are too old compared with the newest one, then, when at least
 * frameSize events remain, runs checkAcceptance and updates acceptCounter. Through
 * isFrameComplete, callers can detect the first acceptance after a reset. ViewEvent records an
 * event's time, anchor point and view, and holds the view weakly.
 */
package com.soltefen.mobile.event.process.handlers;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.view.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.Deque;
import java.util.Iterator;
import java.util.Locale;

public abstract class EventWindowFilter implements StruggleDetector.StruggleHandler {

    public static final Logger2 logger = LoggerFactory.getLogger(StruggleEventHandler.class);
    /**
     * Supplied by the caller and never filled here; removeInvalidEvents removes entries from it in
     * place.
     */
    public final Deque<ViewEvent> events;
    public final int frameSize;
    public final int timeRange;
    /**
     * Zero after a rejection or when the window is short, frameSize right after the first
     * acceptance, then one more for each further consecutive acceptance.
     */
    public int acceptCounter;

    public EventWindowFilter(Deque<ViewEvent> events, int frameSize, int timeRange) {
        this.events = events;
        this.frameSize = frameSize;
        this.timeRange = timeRange;
        this.acceptCounter = 0;
    }

    public int getAcceptCounter() {
        return acceptCounter;
    }

    @Override
    public boolean accepts(EventInfo eventInfo) {
        removeInvalidEvents();
        boolean isAccepted = false;
        if (events.size() >= frameSize) {
            isAccepted = checkAcceptance();
            if (isAccepted) {
                if (acceptCounter == 0) {
                    // the first acceptance counts as a complete frame
                    acceptCounter = frameSize;
                } else {
                    ++acceptCounter;
                }
            } else {
                acceptCounter = 0;
            }
            logger.log('d', "isAccepted = %b, acceptCounter = %d", isAccepted, acceptCounter);
        } else {
            acceptCounter = 0;
        }
        return isAccepted;
    }

    public Deque<ViewEvent> getEvents() {
        return this.events;
    }

    /**
     * True only on the first acceptance of a run: with frameSize 3, an accept gives 3 (complete),
     * a second accept gives 4 (not complete), and a rejection resets it to 0.
     */
    public boolean isFrameComplete() {
        return acceptCounter == frameSize;
    }

    public void removeInvalidEvents() {
        if (!events.isEmpty()) {
            long lastEventTime = events.getLast().getTimeStamp();
            Iterator<ViewEvent> eventIterator = events.iterator();
            while (eventIterator.hasNext()) {
                // Every element is checked, not just the oldest, so the order in the deque does
                // not matter; with timeRange 1000 and the newest event at 5000, an event at 3900
                // (1100 old) is removed while one at 4000 (exactly 1000 old) stays.
                long viewDuration = lastEventTime - eventIterator.next().getTimeStamp();
                if (timeRange < viewDuration) {
                    logger.log('d', "removeInvalidEvents - view duration = %d", viewDuration);
                    eventIterator.remove();
                }
            }
        }
    }

    @Override
    public String toString() {
        return String.format("events=%s " +
                ",frame=%d " +
                ",timeRange=%d " +
                ",acceptCounter=%d", events, frameSize, timeRange, acceptCounter);
    }

    public abstract boolean checkAcceptance();

    public static class ViewEvent {

        public final long timeStamp;
        public final Point location;
        /**
         * Held weakly so the event does not keep the view alive; getVisibleBounds and getView
         * return null once the view is collected.
         */
        public final WeakReference<View> weakView;

        public ViewEvent(final EventInfo evInfo) {
            this.timeStamp = evInfo.getEventTime();
            this.location = evInfo.getAnchorPoint();
            this.weakView = new WeakReference<>(evInfo.getParentView());
        }

        public Rect getVisibleBounds() {
            View view = weakView.get();
            if (view != null) {
                // Uses the view's layout position relative to its parent, not screen coordinates.
                return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            }
            return null;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public View getView() {
            return weakView.get();
        }

        @Override
        public String toString() {
            return String.format(Locale.getDefault(), "[timeStamp : %d; location : %s; weakView : %s]", timeStamp, location, ViewUtils.getViewDescription(weakView.get()));
        }
    }
}
