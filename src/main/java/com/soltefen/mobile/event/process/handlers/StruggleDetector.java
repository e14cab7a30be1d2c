/*
 * Finds repeated-action struggle patterns by buffering recent events in one queue per trigger
 * event type and passing events to handlers grouped by that trigger. The constructor builds the
 * queues for every enabled struggle type and then creates the handlers; the two window-filter
 * handlers built here receive the same deque instances held in pendingEvents. recordEvent appends
 * an incoming event to its trigger's queue and empties the Touch queue on screen-level events.
 * Handlers read and prune these shared queues, so the detector and its handlers work on one common
 * state.
 */
package com.soltefen.mobile.event.process.handlers;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;

import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.ProcessEventTypes;
import com.soltefen.mobile.event.process.StruggleInfo;
import com.soltefen.mobile.event.process.StruggleType;
import com.soltefen.mobile.event.process.handlers.EventWindowFilter.ViewEvent;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;

import java.util.Arrays;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.function.Supplier;

public class StruggleDetector {

    /**
     * Exposed through getLogger so the anonymous handlers and the handler classes can log through
     * the same instance.
     */
    public static final Logger2 logger = LoggerFactory.getLogger(StruggleEventHandler.class);
    // An event of the key type clears the pending events of the value type.
    public static final Map<ProcessEventTypes.EventType,ProcessEventTypes.EventType> triggerClearMap = createTriggerClearMap();
    /**
     * Holds only triggers of enabled struggle types. Types that share a trigger share one deque,
     * so RAGE_CLICK, DEAD_CLICK and ZOOM all read the same Touch queue.
     */
    public final Map<ProcessEventTypes.EventType, Deque<ViewEvent>> pendingEvents = new HashMap<>();
    /**
     * Each set is a LinkedHashSet filled in StruggleType.values() order, so handlers for one
     * trigger keep that order.
     */
    public final Map<ProcessEventTypes.EventType, Collection<StruggleHandler>> handlersByTrigger;
    public final Supplier<DisplayMetrics> displayMetrics;

    /**
     * Holds simple class names, not fully qualified ones; the WebView entry resolves to "WebView".
     */
    public static final Collection<String> mediaViewClassNames = new HashSet<>(Arrays.asList(
            "ImageView",
            "VideoView",
            "SurfaceView",
            "ImageSwitcher",
            WebView.class.getSimpleName()));

    /**
     * initPendingEvents must run before the handler loop, because the rage-click and tilt handlers
     * fetch their deque from pendingEvents when they are created. If the order were reversed, they
     * would receive null. A config entry that is absent or disabled gets neither a queue nor a
     * handler.
     */
    public StruggleDetector(Map<StruggleType, RepeatedActionConfig> config, Supplier<DisplayMetrics> displayMetricsSupplier) {
        initPendingEvents(config);
        displayMetrics = displayMetricsSupplier;
        handlersByTrigger = new HashMap<>();
        // Several struggle types can map to one trigger, so a single Touch event may reach up to
        // three handlers.
        Map<StruggleType, ProcessEventTypes.EventType> typeTriggerMap = createTypeTriggerMap();
        for (StruggleType struggleType : StruggleType.values()) {
            RepeatedActionConfig repeatedActionConfig = config.get(struggleType);
            if (repeatedActionConfig != null && repeatedActionConfig.enabled) {
                ProcessEventTypes.EventType trigger = typeTriggerMap.get(struggleType);
                Collection<StruggleHandler> handlers = handlersByTrigger.get(trigger);
                if (handlers == null) {
                    handlers = new LinkedHashSet<>();
                    handlersByTrigger.put(trigger, handlers);
                }
                // createHandler returns null for an uncovered type, and that null would be stored
                // in the set.
                handlers.add(createHandler(config,struggleType));
            }
        }
    }

    /**
     * A struggle type missing from this map has no trigger; initPendingEvents throws if such a
     * type is enabled.
     */
    public static Map<StruggleType, ProcessEventTypes.EventType> createTypeTriggerMap() {
        Map<StruggleType, ProcessEventTypes.EventType> map = new HashMap<>();
        map.put(StruggleType.RAGE_CLICK, ProcessEventTypes.EventType.Touch);
        map.put(StruggleType.DEAD_CLICK, ProcessEventTypes.EventType.Touch);
        map.put(StruggleType.ZOOM, ProcessEventTypes.EventType.Touch);
        map.put(StruggleType.TOO_MANY_TILTS, ProcessEventTypes.EventType.Tilt);
        map.put(StruggleType.BLANK_PAGE, ProcessEventTypes.EventType.Activity);
        return map;
    }

    /**
     * Screen-level events (Activity, Fragment, StartScreenName, Dialog) clear pending Touch
     * events, so touches from a previous screen are not counted together with later ones.
     */
    public static Map<ProcessEventTypes.EventType, ProcessEventTypes.EventType> createTriggerClearMap() {
        Map<ProcessEventTypes.EventType, ProcessEventTypes.EventType> map = new HashMap<>();
        map.put(ProcessEventTypes.EventType.Activity, ProcessEventTypes.EventType.Touch);
        map.put(ProcessEventTypes.EventType.Fragment, ProcessEventTypes.EventType.Touch);
        map.put(ProcessEventTypes.EventType.StartScreenName, ProcessEventTypes.EventType.Touch);
        map.put(ProcessEventTypes.EventType.Dialog, ProcessEventTypes.EventType.Touch);
        return map;
    }

    /**
     * The dead-click, zoom and blank-page handlers receive this detector so they can reach its
     * shared queues and display metrics. An unknown type is logged, and null is returned.
     */
    public final StruggleHandler createHandler(Map<StruggleType, RepeatedActionConfig> config, StruggleType struggleType) {
        switch (struggleType) {
            case RAGE_CLICK:
                return createRageClickHandler(config);
            case DEAD_CLICK:
                return new DeadClickHandler(this);
            case ZOOM:
                return new ZoomStruggleHandler(this);
            case TOO_MANY_TILTS:
                return createTooManyTiltsHandler(config);
            case BLANK_PAGE:
                return new BlankPageHandler(this, config);
            default:
                logger.log('e',"StruggleType not cover %s",struggleType.name());
        }
        return null;
    }

    public static Logger2 getLogger() {
        return logger;
    }

    public static Supplier<DisplayMetrics> getDisplayMetricsSupplier(StruggleDetector detector) {
        return detector.displayMetrics;
    }

    /**
     * Returns null rather than an empty collection when no enabled type uses the trigger, so
     * callers must check for null.
     */
    public Collection<StruggleHandler> getHandlers(ProcessEventTypes.EventType trigger) {
        if (handlersByTrigger.containsKey(trigger)) {
            return handlersByTrigger.get(trigger);
        }
        return null;
    }

    /**
     * The event is queued only if its trigger has a queue. The clear step then runs regardless.
     * For example, an Activity event is appended to the Activity queue when BLANK_PAGE is enabled,
     * and then the Touch queue is emptied.
     */
    public void recordEvent(EventInfo eventInfo, ProcessEventTypes.EventType trigger) {
        Deque<ViewEvent> viewEvents = pendingEvents.get(trigger);
        if (viewEvents != null) {
            ViewEvent viewEvent = new ViewEvent(eventInfo);
            viewEvents.add(viewEvent);
            logger.log('d', "event added %s for trigger %s", viewEvent, trigger);
        }
        ProcessEventTypes.EventType clearTrigger = triggerClearMap.get(trigger);
        if (clearTrigger != null) {
            Deque<ViewEvent> clearList = pendingEvents.get(clearTrigger);
            if (clearList != null) {
                clearList.clear();
            }
        }
    }

    /**
     * Builds a window filter over the shared Touch queue, using the configured count and
     * timeframe. It throws if the rage-click config is missing, but the constructor only calls
     * this for an enabled, present entry.
     */
    public final StruggleHandler createRageClickHandler(Map<StruggleType, RepeatedActionConfig> config) {
        RepeatedActionConfig rageClick = config.get(StruggleType.RAGE_CLICK);
        if (rageClick != null) {
            return new EventWindowFilter(pendingEvents.get(ProcessEventTypes.EventType.Touch), rageClick.repeatedActionTrigger, rageClick.triggerTimeframeMs) {
                @Override
                public boolean accepts(EventInfo eventInfo) {
                    // Only taps and long presses whose parent view exists and is not a WebView
                    // reach the superclass window logic. Every other event is rejected.
                    if (hasNonWebTarget(eventInfo.getParentView()) && isTapOrLongPress(eventInfo.getEventAction())) {
                        return super.accepts(eventInfo);
                    }
                    return false;
                }

                private boolean isTapOrLongPress(EventType eventAction) {
                    return EventType.Tap == eventAction || EventType.LongPress == eventAction;
                }

                @Override
                public void removeInvalidEvents() {
                    // After the superclass pruning, this drops events whose view is gone or is not
                    // VISIBLE, so only taps on views still shown count toward the threshold.
                    super.removeInvalidEvents();
                    Deque<ViewEvent> events = getEvents();
                    if (!events.isEmpty()) {
                        Iterator<ViewEvent> iterator = events.iterator();
                        while (iterator.hasNext()) {
                            ViewEvent next = iterator.next();
                            if(next.getView() == null || next.getView().getVisibility() != View.VISIBLE) {
                                StruggleDetector.getLogger().log('d', "removeInvalidEvents - view not visible ");
                                iterator.remove();
                            }
                        }
                    }
                }

                @Override
                public boolean checkAcceptance() {
                    // All buffered taps must lie fully inside the last tap's bounds, grown on each
                    // side by the configured percent. getLast requires a non-empty deque and
                    // throws NoSuchElementException on an empty one.
                    Deque<ViewEvent> events = getEvents();
                    Rect rect = events.getLast().getVisibleBounds();
                    // Converts the configured percentage to a fraction. For example, 10 becomes
                    // 0.1; with last bounds of 200x100 that gives insets of 20 and 10, so the
                    // allowed area grows to 240x120.
                    double percent = rageClick.percent * 0.01;
                    int width = (int) (rect.width() * percent);
                    int height = (int) (rect.height() * percent);
                    // inset expands the size of the rect.
                    rect.inset(width * -1, height * -1);
                    for (ViewEvent event : events) {
                        if (!rect.contains(event.getVisibleBounds())) {
                            return false;
                        }
                    }
                    return true;
                }

                public final boolean hasNonWebTarget(View view) {
                    return view != null && !(view instanceof WebView);
                }

                @Override
                public void execute(EventInfo eventInfo) {
                    eventInfo.setHandler(new StruggleInfo(StruggleType.RAGE_CLICK, isFrameComplete(), getAcceptCounter()));
                }

                @Override
                public String toString() {
                    return "rageClick".concat(super.toString());
                }
            };
        } else {
            throw new NullPointerException("RageClick config is null");
        }
    }

    public final StruggleHandler createTooManyTiltsHandler(Map<StruggleType, RepeatedActionConfig> config) {
        RepeatedActionConfig repeatedActionConfig = config.get(StruggleType.TOO_MANY_TILTS);
        if (repeatedActionConfig != null) {
            // Every tilt inside the window counts, because checkAcceptance always returns true, so
            // only the event count and the timeframe decide.
            return new EventWindowFilter(pendingEvents.get(ProcessEventTypes.EventType.Tilt), repeatedActionConfig.repeatedActionTrigger, repeatedActionConfig.triggerTimeframeMs) {

                @Override
                public boolean checkAcceptance() {
                    return true;
                }

                @Override
                public void execute(EventInfo eventInfo) {
                    logger.log('d', "Tilt action %s", StruggleType.TOO_MANY_TILTS);
                    eventInfo.setHandler(new StruggleInfo(StruggleType.TOO_MANY_TILTS, isFrameComplete(), getAcceptCounter()));
                }

                @Override
                public String toString() {
                    return "tooManyTilts".concat(StruggleDetector.class.getSimpleName());
                }
            };
        } else {
            throw new NullPointerException("Too Many Tilt configuration is null");
        }
    }

    /**
     * Clears the existing queues first, so calling this again rebuilds them from the given config.
     * Types that share a trigger get a single LinkedList.
     */
    public final void initPendingEvents(Map<StruggleType, RepeatedActionConfig> config) {
        pendingEvents.clear();
        Map<StruggleType, ProcessEventTypes.EventType> typeTriggerMap = createTypeTriggerMap();
        for (StruggleType struggleType : StruggleType.values()) {
            RepeatedActionConfig repeatedActionConfig = config.get(struggleType);
            if (repeatedActionConfig != null && repeatedActionConfig.enabled) {
                ProcessEventTypes.EventType trigger = typeTriggerMap.get(struggleType);
                if (trigger == null)
                    throw new NullPointerException(String.format("No trigger method for type %s", trigger));
                if (!pendingEvents.containsKey(trigger)) {
                    pendingEvents.put(trigger, new LinkedList<>());
                }
            }
        }
    }

    public static float getRectAreaRatio(int screenWidth, int screenHeight, Rect rect) {
        return computeRectAreaRatio(screenWidth, screenHeight, rect);
    }

    /**
     * The int area is cast to float before dividing, so the division is floating point. For
     * example, a 540x960 rect on a 1080x1920 screen gives 518400 / 2073600 = 0.25. A zero screen
     * size yields Infinity or NaN instead of throwing.
     */
    public static float computeRectAreaRatio(int screenWidth, int screenHeight, Rect rect) {
        return (float) (rect.width() * rect.height()) / (screenWidth * screenHeight);
    }

    public static Collection<String> getMediaViewClassNames() {
        return mediaViewClassNames;
    }

    /**
     * accepts decides whether an event is relevant to a handler. The execute implementations here
     * record the result on the EventInfo through setHandler with a StruggleInfo.
     */
    public interface StruggleHandler {

        boolean accepts(EventInfo eventInfo);

        void execute(EventInfo eventInfo);
    }

}
