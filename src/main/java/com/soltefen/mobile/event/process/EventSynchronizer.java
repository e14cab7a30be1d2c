/*
 * Routes incoming events into separate native and hybrid deques, tracks session activity from
 * session-starting events, and on dispatchAll merges the deques into one time-ordered list for the
 * caller. dispatch files each event by its sync flag and refreshes the activity clock. dispatchAll
 * passes through native events that need no hybrid partner, pairs touch-like hybrid events with
 * the time-nearest native event, copies native details onto the hybrid, and then empties the
 * hybrid deque. The sessionActive flag is set by dispatch and flush and cleared by getViewId on
 * expiry; it decides whether a native-only queue is drained or held back. load replaces the
 * default inactivity and activation settings with configured ones.
 */
package com.soltefen.mobile.event.process;

import com.soltefen.mobile.event.EventCategory;
import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.lifecycle.ViewIdProvider;
import com.soltefen.mobile.model.ControlModel;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.FeatureSource;
import com.soltefen.mobile.view.hybrid.HybridInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Class used to facilitate synchronization of native and hybrid events.
 */
public class EventSynchronizer implements EventProcessor, FeatureSource, ViewIdProvider {

    public static final Logger2 LOG = LoggerFactory.getLogger(EventSynchronizer.class);

    /**
     * Default inactivity limit in minutes; readInactivityMins also falls back to it when the
     * configured value is missing or not positive.
     */
    public static int DEFAULT_INACTIVITY_MINS = 20;

    /**
     * Event categories that can start or extend a session in startsSession.
     */
    public static final Collection<EventCategory> SESSION_START_TYPES;

    /**
     * Event actions that do not start a session even when their category is listed above, unless
     * activation is disabled or the event carries an anr.detected.Exception.
     */
    public static final Set<EventType> SESSION_EXCLUDED_TYPES;

    static {
        SESSION_START_TYPES = new HashSet<>(Arrays.asList(EventCategory.clickMap, EventCategory.userEvent,
                EventCategory.domEvent, EventCategory.crashReport, EventCategory.deviceStats));

        SESSION_EXCLUDED_TYPES = new HashSet<>(Arrays.asList(EventType.Background, EventType.Tilt,
                EventType.PageUnload, EventType.Activity, EventType.Back, EventType.Alert, EventType.UnHandledException));
    }

    /**
     * Scratch list reused by findNativeMatch; it is cleared after each non-empty search, so it is
     * empty between calls.
     */
    public final List<EventInfo> nativeCandidates = new ArrayList<>();
    public boolean sessionActivationEnabled = true;
    /**
     * Initialised at construction so that a fresh instance counts as recently active and
     * isSessionExpired starts out false for a positive limit.
     */
    public long lastActivityMillis = System.currentTimeMillis();
    public int inactivityLimitMins = DEFAULT_INACTIVITY_MINS;

    public final BlockingDeque<EventInfo> nativeEvents = new LinkedBlockingDeque<>();

    public final BlockingDeque<EventInfo> hybridEvents = new LinkedBlockingDeque<>();

    /**
     * True once a session-starting event or flush has been seen, and cleared when getViewId finds
     * the session expired; isIdle reports this value.
     */
    public final AtomicBoolean sessionActive = new AtomicBoolean(false);

    /**
     * Example: a blob of 600 bytes gives 2000, and an event without a blob still counts as 1400.
     */
    public static int estimateBytes(EventInfo event) {
        final ByteBlob blob = event.getBlob();
        // estimate the size of the final event as the size of the blob plus a fixed overhead
        return (blob != null ? blob.getByteCount() : 0) + 1400;
    }

    @Override
    public void enqueueAll(List<EventInfo> copyStateEvents) {
        // Native events still queued after the merge are discarded below rather than kept for a
        // later call, for example touches waiting for a hybrid partner, or natives held back while
        // no session is active.
        dispatchAll(copyStateEvents);
        if (!areQueuesEmpty()) {
            LOG.log('w', "synchronizer contains %d unsynced events which will be cleared due to hard reset request", getPendingCount());
            nativeEvents.clear();
            hybridEvents.clear();
        }
    }

    public boolean areQueuesEmpty() {
        return nativeEvents.isEmpty() && hybridEvents.isEmpty();
    }
    public boolean hasOnlyNativeEvents() {
        return hybridEvents.isEmpty() && !nativeEvents.isEmpty();
    }

    public boolean isSessionExpired() {
        // With the default of 20 minutes, the session expires once 1,200,000 ms have passed since
        // the last session-starting event or restart.
        return (System.currentTimeMillis() - getLastActivityMillis()) >= TimeUnit.MINUTES.toMillis(inactivityLimitMins);
    }

    @Override
    public void flush() {
        sessionActive.set(true);
    }

    @Override
    public void dispatch(EventInfo event) {
        // Only session-starting events refresh the activity clock, but every event is queued.
        if (startsSession(event)) {
            lastActivityMillis = System.currentTimeMillis();
            sessionActive.set(true);
        }
        // Bit 0 of the sync flags marks a hybrid event.
        final int syncBits = (event.getSyncFlags() & 0x1);
        if (1 == syncBits) {
            hybridEvents.offer(event);
        } else {
            nativeEvents.offer(event);
        }
    }

    /**
     * Returns an estimated byte total rather than an element count, summing estimateBytes over the
     * deque.
     */
    public int sizeOf(BlockingDeque<EventInfo> events) {
        int size = 0;
        for(EventInfo event : events){
            size += estimateBytes(event);
        }

        return size;
    }

    @Override
    public boolean isIdle() {
        return sessionActive.get();
    }

    @Override
    public int getViewId() {
        // Returns 1 when the session has timed out and a new one begins, and 0 otherwise. The
        // expiry branch restarts the clock and marks the session inactive, so an immediate second
        // call returns 0.
        if (isSessionExpired()) {
            LOG.log('w', "Restarting session after %d minutes of inactivity", inactivityLimitMins);
            if (!isIdle()) {
                // Clear pending native events while no session is active.
                nativeEvents.clear();
            }
            lastActivityMillis = System.currentTimeMillis();
            sessionActive.set(false);
            return 1;
        }
        return 0;
    }

    @Override
    public int pendingCount() {
        // Estimated bytes across both deques; getPendingCount gives the element count instead.
        return sizeOf(hybridEvents) + sizeOf(nativeEvents);
    }

    @Override
    public Collection<Integer> getCapabilities() {
        return Configuration2.CAPABILITY_IDS;
    }

    /**
     * Copies timing and touch details from a native event onto its hybrid partner. The
     * ControlModel is rebuilt after the action is set, so it reflects the copied action and points
     * at the target.
     */
    public void copyFields(EventInfo source, EventInfo target, boolean useSourceBlob) {
        target.setEventTime(source.getEventTime());
        target.setEventAction(source.getEventAction());
        target.setTouchEvent(source.getTouchEvent());
        target.setTargetTouch(source.getTargetTouch());
        if (target.getJsonModel() instanceof ControlModel) {
            target.setJsonModel(ControlModel.copyBuilder((ControlModel) target.getJsonModel())
                    .forAction(target.getEventAction())
                    .withEvent(target)
                    .withSource(target)
                    .build());
        }

        // Completion only flows from source to target; a target that is already complete stays
        // complete.
        if (source.isComplete()) {
            target.markComplete();
        }
        // When the blob is taken from the source, the target is also marked finished; otherwise
        // the target keeps its own blob.
        if (useSourceBlob && source.getBlob() != null) {
            target.setBlob(source.getBlob());
            target.markFinished();
        }
    }

    public boolean needsSync(EventInfo e) {
        // Bits 1 and 2 both set on a touch or gesture action mark a native event that waits for a hybrid match.
        return (e.getSyncFlags() & 0x6) == 0x6 && EventType.isTouchOrGesture(e.getEventAction());
    }

    public boolean isScrollOrZoom(EventType eventAction) {
        return EventType.ZoomIn == eventAction || EventType.ZoomOut == eventAction || EventType.Scroll == eventAction;
    }

    public boolean isNavigation(EventInfo e) {
        final EventType type = e.getEventAction();
        return EventType.isTouchOrGesture(type) || EventType.Back == type;
    }

    public boolean matchesType(EventType t1, EventType t2) {
        // The match is one-way: findNativeMatch passes the hybrid action first, so a hybrid Tap
        // matches a native LongPress, but a hybrid LongPress matches only LongPress.
        return t1 == t2 || (t1 == EventType.Tap && t2 == EventType.LongPress);
    }

    public int getPendingCount(){
        return hybridEvents.size() + nativeEvents.size();
    }

    public int readInactivityMins(Configuration2 config) {
        Integer configValue = config.getOrDefault("sessionInactivityTimeInMins", DEFAULT_INACTIVITY_MINS);
        // A zero or negative configured value falls back to the default.
        if (configValue <= 0) {
            LOG.log('d', "Error value %d returning default value %d", configValue, DEFAULT_INACTIVITY_MINS);
            configValue = DEFAULT_INACTIVITY_MINS;
        }
        return configValue;
    }

    /**
     * SetText events are moved to just before a preceding touch, gesture or back event
     * that happened at most 500 ms earlier.
     */
    public void mergeSetText(List<EventInfo> events) {
        // Example: a Tap at 1000 and a SetText at 1300. The SetText is removed, the backward scan
        // finds the Tap (1300 <= 1500) and sets the SetText time to 990, and the final sort places
        // it before the Tap. A SetText with no such event behind it keeps its time.
        Collections.sort(events, TIMESTAMP_COMPARATOR);
        ListIterator<EventInfo> i = events.listIterator();
        boolean firstSetText = true;
        Collection<EventInfo> setTextEvents = null;
        while (i.hasNext()) {
            final EventInfo event = i.next();
            if (EventType.SetText == event.getEventAction() && i.hasPrevious()) {
                if (firstSetText) {
                    firstSetText = false;
                    setTextEvents = new HashSet<>();
                }
                // The SetText is removed before the backward scan so it is not revisited. The scan
                // moves the iterator, so the outer loop resumes from the matched event, or from
                // the list start when nothing matched.
                i.remove();
                // Insertion order of the moved events does not matter, because the list is sorted
                // again after they are added back.
                setTextEvents.add(event);
                while (i.hasPrevious()) {
                    EventInfo prevEvent = i.previous();
                    final long prevTime= prevEvent.getEventTime();
                    if (isNavigation(prevEvent) && (event.getEventTime() <= prevTime+500)) {
                        event.setEventTime(prevEvent.getEventTime()-10);
                        break;
                    }
                }
            }
        }
        if (setTextEvents != null && !setTextEvents.isEmpty()) {
            events.addAll(setTextEvents);
            Collections.sort(events, TIMESTAMP_COMPARATOR);
        }
    }

    public boolean startsSession(EventInfo event) {
        // With activation disabled, every event counts as session-starting.
        if (!sessionActivationEnabled) {
            return true;
        }
        // An ANR exception starts a session regardless of its category or action.
        if (event.getException() instanceof anr.detected.Exception) {
            return true;
        }
        EventType eventType = event.getEventAction();
        return SESSION_START_TYPES.contains(event.getEventType()) && !SESSION_EXCLUDED_TYPES.contains(eventType);
    }

    public long getLastActivityMillis() {
        return lastActivityMillis;
    }

    @Override
    public void load(Configuration2 configuration) {
        inactivityLimitMins = readInactivityMins(configuration);
        // Settings that are absent keep the default inactivity limit and leave activation enabled.
        sessionActivationEnabled = configuration.getOrDefault("sessionActivationEnabled", Boolean.TRUE);
    }

    public static final Comparator<EventInfo> TIMESTAMP_COMPARATOR = new Comparator<EventInfo>() {
        @Override
        public int compare(EventInfo lhs, EventInfo rhs) {
            assert lhs != null;
            assert rhs != null;
            return Long.compare(lhs.getEventTime(), rhs.getEventTime());
        }
    };

    @Override
    public void dispatchAll(List<EventInfo> events) {
        // With both deques empty, the caller's list is returned untouched and unsorted.
        if (areQueuesEmpty()) {
            return;
        }
        // Native-only path: events are drained only while a session is active and otherwise stay
        // queued. mergeSetText then sorts the whole list, including any events the caller passed
        // in.
        if (hasOnlyNativeEvents()) {
            final int count = nativeEvents.size();
            int drained = 0;
            if (isIdle()) {
                drained = nativeEvents.drainTo(events);
            }
            mergeSetText(events);
            if (events.size() < drained) {
                LOG.log('w', "Drained %d events out of %d from native collection array", drained, count);
            }
            return;
        }
        // Mixed path: natives that need no hybrid partner, plus scroll and zoom, go straight to
        // the output; the others stay queued for matching below.
        for (EventInfo event : nativeEvents) {
            // collect the native events that do not wait for a hybrid match
            if (needsSync(event) && !isScrollOrZoom(event.getEventAction())) {
                continue;
            }
            events.add(event);
        }
        if (!events.isEmpty()) {
            // removeAll uses the output list, so every native just copied is taken out of the
            // deque.
            nativeEvents.removeAll(events);
        }
        for (EventInfo hybridEvent : hybridEvents) {
            final EventType eventAction = hybridEvent.getEventAction();
            // Touch-like hybrid actions need a native partner, while SetText, NonNative and
            // Activity pass through as they are. Hybrid events with any other action are not added
            // and are lost when the deque is cleared.
            switch (eventAction) {
                case Tap:
                case Swipe:
                case LongPress:
                case ZoomIn:
                case ZoomOut:
                    final EventInfo nativeEvent = findNativeMatch(hybridEvent);
                    if (nativeEvent == null) {
                        LOG.log('w', "Could not sync hybrid event %s with any currently available native event", hybridEvent);
                        // An unmatched hybrid event is skipped here and removed by the clear
                        // below, so it is not retried later.
                        continue;
                    }
                    // Removing the matched native stops a later hybrid event from pairing with it
                    // again.
                    nativeEvents.remove(nativeEvent);
                    HybridInfo hybridInfo = hybridEvent.getHybridInfo();
                    // The native blob replaces the hybrid one unless the hybrid info marks a
                    // render.
                    copyFields(nativeEvent, hybridEvent, hybridInfo == null || !hybridInfo.isRender());
                    events.add(hybridEvent);
                    break;
                case SetText:
                case NonNative:
                case Activity:
                    events.add(hybridEvent);
            }
        }
        hybridEvents.clear();
        // The natives and hybrids were appended in separate passes, so the merged list is sorted
        // by event time.
        Collections.sort(events, TIMESTAMP_COMPARATOR);
    }

    public EventInfo findNativeMatch(EventInfo hybrid) {
        final EventType type = hybrid.getEventAction();
        // A negative time marks a missing start time, from which no distance can be computed.
        if (hybrid.getEventTime() < 0) {
            LOG.log('w', "No start time for hybrid event %s, can't look for matching native event", hybrid);
            return null;
        }
        final long hybridTime = hybrid.getEventTime();
        for (EventInfo native_ : nativeEvents) {
            if (!matchesType(type, native_.getEventAction())) {
                continue;
            }
            if (native_.getEventTime() < 0) {
                LOG.log('w', "No start time for native event %s, can't be used for matching to hybrid event", native_);
                continue;
            }
            nativeCandidates.add(native_);
        }
        if (nativeCandidates.isEmpty()) {
            return null;
        }
        // Picks the candidate with the smallest absolute time gap, and a tie keeps the earlier one
        // in deque order. Example: a hybrid at 1000 with natives at 940 and 1070 gives gaps of 60
        // and 70, so 940 wins.
        EventInfo bestEvent = nativeCandidates.get(0);
        for (int i=1; i<nativeCandidates.size(); ++i) {
            final EventInfo nextEvent = nativeCandidates.get(i);
            if (Math.abs(hybridTime - nextEvent.getEventTime()) < Math.abs(hybridTime - bestEvent.getEventTime())) {
                bestEvent = nextEvent;
            }
        }
        // Clearing the shared scratch list leaves it empty for the next search.
        nativeCandidates.clear();
        return bestEvent;
    }
}
