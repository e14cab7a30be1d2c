/*
 * Turns platform callbacks and dispatcher notifications into EventInfo records and passes each one
 * through a handler chain supplied by HandlerChainSource. The constructor registers one listener
 * per EventDispatcher event type, while lifecycle, gesture, orientation and fragment callbacks
 * arrive through the implemented listener interfaces. Every path ends in an EventWorker. Its
 * constructor stamps the event time, and its run, processFallback, processWithRecovery or process
 * call picks the primary, fallback, common or secondary handlers. Work runs inline, on the
 * TaskExecutor, or after screenRenderTimeDelayMs. The tunables read in load and lastTouchEvent are
 * shared across all callbacks.
 */
package com.soltefen.mobile.event.process;

import android.app.Activity;
import android.graphics.RectF;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.soltefen.mobile.ErrorReporter;
import com.soltefen.mobile.async.TaskExecutor;
import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.context.ViewStackManager;
import com.soltefen.mobile.context.window.WindowInfo;
import com.soltefen.mobile.context.window.WindowTarget;
import com.soltefen.mobile.event.EventCategory;
import com.soltefen.mobile.event.EventDispatcher;
import com.soltefen.mobile.event.EventTarget;
import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.event.FatalExceptionHandler;
import com.soltefen.mobile.event.ProcessingConfig;
import com.soltefen.mobile.event.network.NetworkEvent;
import com.soltefen.mobile.event.process.handlers.ChainedEventHandler;
import com.soltefen.mobile.event.process.handlers.FlutterPluginRecorder;
import com.soltefen.mobile.event.process.handlers.FlutterPluginRecorder.FlutterTreeData;
import com.soltefen.mobile.event.process.handlers.HandlerChainSource;
import com.soltefen.mobile.event.touch.TouchDetector;
import com.soltefen.mobile.event.touch.TouchEvent;
import com.soltefen.mobile.event.touch.TouchEvent2;
import com.soltefen.mobile.exceptions.EventProcessingException;
import com.soltefen.mobile.exceptions.MonitoringException;
import com.soltefen.mobile.exceptions.ProcessingAbortedException;
import com.soltefen.mobile.lifecycle.ActivityEventListener;
import com.soltefen.mobile.lifecycle.CryptoModuleProviderImpl;
import com.soltefen.mobile.lifecycle.FragmentEventListener;
import com.soltefen.mobile.lifecycle.ObjectLifecycleListener;
import com.soltefen.mobile.lifecycle.OrientationChangedListener;
import com.soltefen.mobile.logging.LogFactory;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.model.MapPayload;
import com.soltefen.mobile.model.factory.DeviceIdProvider2;
import com.soltefen.mobile.model.json.JsonConstants;
import com.soltefen.mobile.model.json.JsonSerializable;
import com.soltefen.mobile.monitoring.PageMetricsPair;
import com.soltefen.mobile.monitoring.ScreenMonitor;
import com.soltefen.mobile.monitoring.anr.HistoricalAnrInspector;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.FeatureSource;
import com.soltefen.mobile.utils.CallDepthTracker;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.view.ViewUtils;
import com.soltefen.mobile.view.hybrid.HybridEvent;
import com.soltefen.mobile.view.hybrid.HybridInfo;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * User event processor
 */
public class UserEventProcessor implements ProcessEventTypes,
                                            TouchDetector.GestureListener,
                                            ActivityEventListener,
                                            ObjectLifecycleListener,
                                            OrientationChangedListener,
                                            FeatureSource,
                                            FragmentEventListener
{

    public static final Logger log = LogFactory.getLogger(UserEventProcessor.class);

    /**
     * Delay before activity and fragment events are processed; load may replace it, and it falls
     * back to 700 when the key is missing.
     */
    public long screenRenderTimeDelayMs = 700L;
    /**
     * Chooses how onSwipe detects repeats: true compares only the start position with
     * lastTouchEvent, false compares the whole event.
     */
    public boolean comparePositionOnlySwipe = true;
    /**
     * When true, logProcessingError appends the failing call stack to its debug line.
     */
    public boolean printStackTrace = false;

    public final TaskExecutor executor;
    public final TouchEvent2 touchManager;
    public final DeviceIdProvider2 eventFactory;
    public final ProcessingConfig eventDispatcher;
    public final CryptoModuleProviderImpl chainTracker;
    public final ViewStackManager contextProvider;
    public final HandlerChainSource handlers;

    /**
     * Last touch accepted by onTouch or onSwipe; both read it to drop repeats and set it only
     * after the event has been dispatched.
     */
    public TouchEvent lastTouchEvent;
    public final ScreenMonitor monitor;

    public final ErrorReporter errorReporter;

    /**
     * Stores the collaborators and subscribes to the dispatcher; each listener builds its
     * EventInfo with the session id read at notification time, not at construction.
     */
    public UserEventProcessor(ProcessingConfig data,
                              HandlerChainSource handlers,
                              TaskExecutor executor,
                              DeviceIdProvider2 eventFactory,
                              EventDispatcher dispatcher,
                              ViewStackManager contextProvider,
                              ErrorReporter errorReporter,
                              FatalExceptionHandler fatalExceptionHandler,
                              ScreenMonitor monitor,
                              ComponentRegistry registry,
                              FlutterPluginRecorder flutterPluginRecorder,
                              CryptoModuleProviderImpl provider) {
        this.handlers = handlers;
        this.executor = executor;
        this.eventFactory = eventFactory;
        eventDispatcher = data;
        this.contextProvider = contextProvider;
        this.errorReporter = errorReporter;
        this.monitor = monitor;
        chainTracker = provider;
        // touchManager is used only by logProcessingError, to collect debug lines.
        touchManager = (TouchEvent2) registry.getComponent(33);
        // build the listeners.
        dispatcher.addListener(EventDispatcher.EventType.Error, fatalExceptionHandler.wrapFatalHandler(this::onError));
        // ANR notifications pass through the same fatal-handler wrapper as errors before onAnr
        // builds the crash event.
        dispatcher.addListener(EventDispatcher.EventType.ANR, fatalExceptionHandler.wrapFatalHandler(event -> {
            log.log('d', "On ANR event %s", event);
            onAnr(event);
        }));
        dispatcher.addListener(EventDispatcher.EventType.ViewFocusedChanged, event -> onViewFocused(eventFactory, flutterPluginRecorder, event));
        dispatcher.addListener(EventDispatcher.EventType.WebViewEvent, event -> onWebViewEvent(eventFactory, event));
        dispatcher.addListener(EventDispatcher.EventType.DialogPopup, event -> onDialog(eventFactory, event));
        // A screen-name start reuses the activity path with the current top activity and the tilt
        // flag forced on; getTopActivity must return an activity because dispatchActivityEvent
        // reads its class.
        dispatcher.addListener(EventDispatcher.EventType.StartScreenName, event -> dispatchActivityEvent(event.getContentView(), contextProvider.getTopActivity(), System.currentTimeMillis(), true, EventAction.StartScreenName));
        dispatcher.addListener(EventDispatcher.EventType.Custom, event -> onCustomEvent(eventFactory, event));
        dispatcher.addListener(EventDispatcher.EventType.PluginData, event -> onPluginData(eventFactory, event));
        dispatcher.addListener(EventDispatcher.EventType.PayLoad, event -> onPayLoad(eventFactory, event));
        dispatcher.addListener(EventDispatcher.EventType.PageUnload, event -> {
            log.log('d', "On PageUnload event");
            Object pageUnloadMetricsObj = event.getProperty("PageUnloadMetrics");
            PageMetricsPair pageUnloadMetrics = pageUnloadMetricsObj != null ? (PageMetricsPair) pageUnloadMetricsObj : null;
            Object fragmentsMetricsObj = event.getProperty("PageUnloadFragmentsMetrics");
            // Fragment metrics are kept only when the property is a Map; anything else, including
            // null, becomes null.
            Map<String, List<PageMetricsPair>> fragmentsMetrics = fragmentsMetricsObj instanceof Map ? (Map<String, List<PageMetricsPair>>) fragmentsMetricsObj : null;
            EventInfo info = new EventInfo(eventFactory.getSessionId(), event.getActivityClass(), pageUnloadMetrics, fragmentsMetrics);
            // Page unload runs inline on the primary handlers.
            processEvent(EventAction.PageUnload, info, false);
        });

        dispatcher.addListener(EventDispatcher.EventType.Debug, event -> {
            log.log('d', "On Debug event");
            String debugTxt = (String)event.getProperty("message");
            String errorMessage = (String)event.getProperty("errorMessage");
            // Both timestamp and id are unboxed, so a Debug event must carry them or the listener
            // throws a NullPointerException.
            long timestamp = (Long)event.getProperty("timestamp");
            int id = (Integer)event.getProperty("id");
            Collection prev = (Collection)event.getProperty("prev");
            EventInfo info = new EventInfo(eventFactory.getSessionId(), id, debugTxt, timestamp, errorMessage, prev);
            processEvent(EventAction.Debug, info, false);
        });
        dispatcher.addListener(EventDispatcher.EventType.Background, event -> {
            log.log('d', "On AppBackground event");
            EventInfo info = new EventInfo(eventFactory.getSessionId(), EventType.Background);
            processEvent(EventAction.AppBackground, info, false);
        });
        dispatcher.addListener(EventDispatcher.EventType.DomBlob, event -> {
            log.log('d', "On dom blob event");
            // DOM blobs go through dispatchEvent, so they run asynchronously unless the top window
            // is a popup.
            EventInfo info = new EventInfo(eventFactory.getSessionId(), (HybridEvent)event.getProperty("dom"));
            dispatchEvent(EventAction.View, info);
        });
        dispatcher.addListener(EventDispatcher.EventType.Stats, event -> onStats(eventFactory, event));
        dispatcher.addListener(EventDispatcher.EventType.KeyboardDoneTap, event -> {
            View topView = contextProvider.getTopView();
            // Without a top view the keyboard tap is ignored; otherwise the worker runs inline on
            // the primary handlers.
            if (topView != null) {
                EventInfo info = new EventInfo(eventFactory.getSessionId(), EventType.KeyboardDoneAction, topView);
                new EventWorker(EventAction.KeyActionDone, info).run();
            }
        });
    }

    public static Logger getLogger() {
        return log;
    }

    /**
     * Called by every EventWorker constructor, so an event time set before the worker is built
     * survives, and one set afterwards overwrites the stamp.
     */
    public static void stampEvent(EventAction eventAction,
                                  EventInfo event) {
        setEventTimestamp(eventAction, event);
    }

    public static void setEventTimestamp(EventAction eventAction,
                                         EventInfo event) {

        // A positive time means a caller already chose it, for example onViewFocused with
        // FocusTime, so it is left untouched; zero or a negative value gets a fresh one.
        if (event.getEventTime() > 0) {
            log.log('d',"skip set timestamp for method=%s", eventAction);
        } else if (eventAction == EventAction.Web) {
            HybridInfo hybridInfo = event.getHybridInfo();
            // Web events take the page's own timestamp when hybrid info is present, else the
            // current clock.
            long timeStamp = hybridInfo != null ? hybridInfo.getTimestamp() : System.currentTimeMillis();
            event.setEventTime(timeStamp);
        } else if (eventAction == EventAction.PayLoad) {
            NetworkEvent networkInfo = event.getNetworkInfo();
            // PayLoad events need network info set before the worker is created, as onPayLoad
            // does, because its timestamp is read directly.
            long timeStamp = networkInfo.getTimestamp();
            event.setEventTime(timeStamp);
        } else {
            event.setEventTime(System.currentTimeMillis());
        }
    }

    /**
     * Static accessors let EventWorker read the outer instance's reporter, flag and handlers.
     */
    public static ErrorReporter getErrorReporter(UserEventProcessor up) {
        return up.errorReporter;
    }

    public static boolean isPrintStackTrace(UserEventProcessor up) {
        return up.printStackTrace;
    }

    /**
     * Builds an unhandled-exception record for an ANR; with a null checkpoint it carries only the
     * session id.
     */
    public static EventInfo createAnrEvent(String sessionId, HistoricalAnrInspector.AnrCheckpoint anrCheckpoint) {
        EventInfo info = new EventInfo(sessionId, EventType.UnHandledException);
        if (anrCheckpoint != null) {
            info.setAnrInfo(anrCheckpoint);
            int eventId = anrCheckpoint.eventId;
            // Prior-run attributes are added only for a positive event id; for example, eventId 0
            // leaves the record with the checkpoint alone.
            if (eventId > 0) {
                info.putAttribute("priorEventId", eventId);
                info.putAttribute("priorSessionId", anrCheckpoint.sessionId);
                info.putAttribute("appVersionCode", anrCheckpoint.appVersionCode);
                info.putAttribute("appVersionName", anrCheckpoint.appVersion);
            }
        }
        return info;
    }

    public static HandlerChainSource getHandlers(UserEventProcessor up) {
        return up.handlers;
    }

    @Override
    public void onActivityCreated(Object source, Activity activity, String name1) {

    }

    /**
     * Runs after the delay scheduled by onActivityPaused, with the timestamp captured at pause
     * time.
     */
    public void processActivity(Activity activity, long timestamp) {
        if (activity == null) {
            log.log('s', "Empty activity");
            return;
        }
        // The resumed flag is set by onOrientationChanged. Reading and then clearing it marks only
        // the first activity event after a tilt: two pauses after one rotation give true, then
        // false.
        boolean eventByTileEventFlag = contextProvider.isResumed();
        log.log('d', "Is Triggering Activity from Tilt Event: " + eventByTileEventFlag);
        contextProvider.setResumed(false);
        Window window = activity.getWindow();
        View rootView = ViewUtils.getRootView(window);
        if (rootView != null) {
            dispatchActivityEvent(rootView, activity, timestamp, eventByTileEventFlag, EventAction.Activity);
        } else {
            log.log('e', "Failed extracting root view from activity %s, dropping activity event", activity);
        }
    }

    /**
     * Builds the activity event and runs it synchronously on the primary handlers; activity must
     * not be null, since its class is recorded.
     */
    public final void dispatchActivityEvent(View rootView, Activity activity, long timestamp, boolean eventByTileEventFlag, EventAction type) {
        EventInfo info = new EventInfo(eventFactory.getSessionId(), activity.getClass(), rootView, timestamp);
        if (eventByTileEventFlag) {
            info.setEventByDeltaTilt(true);
        }
        new EventWorker(type, info).run();
    }

    /**
     * Wraps executor.scheduleInternal with millisecond units; a MonitoringException is logged and
     * the command is dropped, not retried.
     */
    public final void scheduleTask(TaskExecutor.TaskType taskType,
                                   Runnable command,
                                   boolean fullyControlled,
                                   boolean inic,
                                   long delay) {
        try {
            executor.scheduleInternal(command, taskType, fullyControlled, inic, delay, false, TimeUnit.MILLISECONDS, 0L);
        } catch (MonitoringException e) {
            log.logException('s', "Could not schedule task %s due to exception", e, taskType);
        }
    }


    /**
     * Copies crash data out of the dispatcher event's properties. A missing crashDuration becomes
     * 0, and the fatal flag is true only when isFatalException is Boolean.TRUE.
     */
    public final void fillCrashDetails(EventInfo info,
                                       EventTarget event) {

        Throwable ex = (Throwable)event.getProperty("exception");
        Map<Thread, StackTraceElement[]> runningThreads = (Map<Thread, StackTraceElement[]>)event.getProperty("runningThreads");
        Thread activeThread = (Thread)event.getProperty("currentThread");
        Long crashDuration = (Long)event.getProperty("crashDuration");
        boolean fatalException = Boolean.TRUE.equals(event.getProperty("isFatalException"));
        info.recordCrash(ex,
                         activeThread,
                         runningThreads,
                         crashDuration != null ? crashDuration.longValue() : 0,
                         fatalException);
    }

    /**
     * Web actions get position 1, events whose parent view is a WebView get 6, and all others get
     * 2. It runs after the handler chain, so the handlers see the position the event had before.
     */
    public final void setSourceType(EventInfo info, EventAction type) {
        info.setPosition(EventAction.Web == type ? 1 : info.getParentView() instanceof WebView ? 6 : 2);
    }

    /**
     * Synchronous calls run the primary handlers on the current thread; async ones are queued as
     * TaskType.Event with no delay.
     */
    public void processEvent(EventAction gestureType,
                             EventInfo event,
                             boolean async) {
        EventWorker worker = new EventWorker(gestureType, event);
        try {
            if (async) {
                executor.schedule(worker, TaskExecutor.TaskType.Event,false, 0L);
            } else {
                worker.run();
            }
        } catch (MonitoringException e) {
            // If scheduling or running throws MonitoringException, the same worker is retried on
            // the calling thread with the common handlers.
            Object[] logArgs = {event.getEventAction(), e.getMessage()};
            log.log('e', "could not start processing event %s due to exception %s", logArgs);
            log.log('d', "Attempting recovery for event %s", event.getEventAction());
            worker.processWithRecovery();
        }
    }

    public final void onViewFocused(DeviceIdProvider2 eventFactory, FlutterPluginRecorder flutterPluginRecorder, EventTarget event) {
        if (event == null) {
            log.log('w', "event notification with null parameters !");
            return;
        }
        log.log('d', "On Event for event %s", event.getCallback());
        EventInfo info = new EventInfo(eventFactory.getSessionId(), EventType.SetText);
        info.setParentView(event.getContentView());
        // FocusTime is applied before processEvent builds the worker, so setEventTimestamp keeps
        // it instead of the current clock.
        if (event.getProperty("FocusTime") instanceof Long) {
            info.setEventTime((Long)event.getProperty("FocusTime"));
        }
        Object property = event.getProperty("flutterTreeMap");
        // A Flutter tree is recorded against the top window, keyed by the content view's hash
        // code, so the content view must be present here.
        if (property instanceof Map) {
            WindowInfo topElement = contextProvider.peekTopElement();
            info.getPlugin().record(topElement, new FlutterTreeData(event.getContentView().hashCode(),(Map<String, Object>) property, null));
        }
        Double x = (Double) event.getProperty("x");
        Double y = (Double) event.getProperty("y");
        Double w = (Double) event.getProperty("w");
        Double h = (Double) event.getProperty("h");
        // Bounds are set only when all four coordinates are present, and they are converted
        // through scaleRect rather than used raw.
        if (x != null && y != null && w != null && h != null) {
            RectF virtualRect = flutterPluginRecorder.scaleRect(x, y, w, h);
            info.setBounds(virtualRect);
        }
        processEvent(EventAction.View, info, false);
    }

    /**
     * Runs inline when the top window is a popup and asynchronously otherwise; peekTopElement must
     * return a window.
     */
    public final void dispatchEvent(EventAction gestureType,
                                    EventInfo event) {
        WindowInfo windowInfo = contextProvider.peekTopElement();
        boolean popup = windowInfo.isPopup();
        processEvent(gestureType, event, !popup);
    }

    public final void onAnr(EventTarget event) {
        HistoricalAnrInspector.AnrCheckpoint anrCheckpoint = (HistoricalAnrInspector.AnrCheckpoint)event.getProperty("priorAnrCheckpoint");
        String sessionId = eventFactory.getSessionId();

        // The ANR is attributed to the checkpoint's session when one is recorded, otherwise to the
        // current session.
        EventInfo info = createAnrEvent(anrCheckpoint != null &&
                                        !anrCheckpoint.hasNoSession() ? anrCheckpoint.sessionId:
                                        sessionId, anrCheckpoint);

        // A call stack property that is missing or not an Exception is ignored, so the crash
        // details below are still filled.
        try {
            Exception callStackException = (Exception)event.getProperty("exception");
            info.setCallStack(callStackException);
        } catch (Exception ex) {
            // nop
        }
        fillCrashDetails(info, event);
        // ANRs skip the primary chain and go to the secondary handlers with fatalError true, so
        // the event is passed to addProcessor after the handlers succeed.
        new EventWorker(EventAction.Crash, info).process(getHandlers(this)
                                                           .getSecondaryHandlers(), true);
    }

    public final void onStats(DeviceIdProvider2 eventFactory, EventTarget event) {
        EventCategory category = EventCategory.deviceStats;
        EventInfo info = new EventInfo(eventFactory.getSessionId(), category);
        // Stats go out with an empty JSON model on the secondary handlers, with fatalError true.
        info.setJsonModel(JsonConstants.EMPTY);
        new EventWorker(EventAction.Metrics, info).process(getHandlers(this)
                                                             .getSecondaryHandlers(), true);

    }

    public final void onWebViewEvent(DeviceIdProvider2 eventFactory, EventTarget event) {
        log.log('d', "On hybrid dom event");
        HybridInfo hybridInfo = (HybridInfo)event.getProperty("dom");
        // Without hybrid info, the event type falls back to NonNative.
        EventType eventType = hybridInfo != null ? hybridInfo.getEventType() : EventType.NonNative;
        EventInfo info = new EventInfo(eventFactory.getSessionId(), eventType);
        info.setHybridInfo(hybridInfo);
        info.setParentView(event.getContentView());
        processEvent(EventAction.Web, info, false);
    }

    @Override
    public void onTouch(Object source, TouchEvent evStarted, EventType eventType, View target) {
        // A null start, or one equal to the last accepted touch, is dropped; the same TouchEvent
        // delivered twice produces one event.
        if (evStarted == null || evStarted.equals(lastTouchEvent)) {
            log.log('w',"drop event after repeat it %s", lastTouchEvent);
            return;
        }
        EventInfo info = new EventInfo(eventFactory.getSessionId(),
                                       eventType);
        info.setAnchorPoint(evStarted.getAnchorPoint());
        info.setTouchEvent(evStarted);
        info.setView(target);

        dispatchEvent(EventAction.Touch, info);
        // Updated after dispatch, so a dispatch that throws leaves the previous touch as the
        // reference for repeats.
        lastTouchEvent = evStarted;
    }

    public final void onDialog(DeviceIdProvider2 eventFactory, EventTarget event) {
        log.log('d', "onDialog event triggered post delay ");
        String sessionId = eventFactory.getSessionId();
        View target = event.getView();
        // Dialogs use the view carried by the event and are processed inline.
        EventInfo info = new EventInfo(sessionId, EventType.Alert);
        info.setView(target);
        processEvent(EventAction.Dialog, info, false);
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        log.log('d', "On Connectivity changed");
        EventInfo info = new EventInfo(eventFactory.getSessionId(), EventCategory.deviceStats);
        // Connectivity changes are dispatched as device stats with a connected or lost action.
        dispatchEvent(isConnected ? EventAction.NetworkConnected : EventAction.NetworkLost, info);
    }

    public final void onCustomEvent(DeviceIdProvider2 eventFactory, EventTarget event) {
        Map<CharSequence, CharSequence> parameters = (Map<CharSequence, CharSequence>)event.getProperty("parameters");
        Map<CharSequence, CharSequence> objKeys = (Map<CharSequence, CharSequence>)event.getProperty("objKeys");
        // The event's type number is passed to EventInfo as the duration.
        int duration = event.getType();
        Map deepLinkInfo = (Map)event.getProperty("extraInfo");
        EventInfo info = new EventInfo(eventFactory.getSessionId(),
                                      event.getKind(),
                                      duration,
                                      objKeys,
                                      parameters);

        // Extra info, when present, is wrapped as a map payload.
        if (deepLinkInfo != null) {
            info.setPayload(new MapPayload(deepLinkInfo));
        }

        // Custom events use the fallback handlers, with fatalError true.
        new EventWorker(EventAction.Custom, info).processFallback();
    }

    @Override
    public void onDetectorConnected(Object source) {
        log.log('d', "connected to detector %s", source);
    }

    public final void onPluginData(DeviceIdProvider2 eventFactory, EventTarget event) {
        JsonSerializable pluginDataPayload = (JsonSerializable)event.getProperty("pluginDataPayload");
        EventCategory cat = EventCategory.pluginData;
        EventInfo info = new EventInfo(eventFactory.getSessionId(), cat);
        // The plugin event's kind becomes the page name, and its payload becomes the JSON model.
        info.setPageName(event.getKind());
        info.setJsonModel(pluginDataPayload);
        processEvent(EventAction.PluginData, info, false);
    }

    public final void onPayLoad(DeviceIdProvider2 eventFactory, EventTarget event) {
        NetworkEvent networkEvent = (NetworkEvent)event.getProperty("rawhttp");
        log.log('d', "On PayLoad event, requestResponseInfo=%s", networkEvent);
        EventCategory cat = EventCategory.rawCapture;
        EventInfo info = new EventInfo(eventFactory.getSessionId(), cat);
        // The network event must be set before processEvent, because the worker reads its
        // timestamp when it is constructed.
        info.setNetworkInfo(networkEvent);
        processEvent(EventAction.PayLoad, info, false);
    }

    /**
     * Registered through the fatal-handler wrapper. nonFatal is true only when isFatalException is
     * exactly Boolean.FALSE, so a missing flag counts as fatal.
     */
    private void onError(EventTarget event) {
        log.log('d', "On error event %s", event);
        boolean nonFatal = Boolean.FALSE.equals(event.getProperty("isFatalException"));
        EventInfo errorEvent = handleUnhandledException(event, nonFatal);
        // For fatal errors the worker ran with fatalError false, which skips addProcessor, and the
        // event is passed to removeProcessor here; for non-fatal errors the worker itself adds the
        // event.
        if (!nonFatal) {
            eventDispatcher.removeProcessor(errorEvent);
        }
    }

    @Override
    public void onActivityStarted(Object source, Activity activity, String screenName) {
        log.log('d', "onActivityResumed");
    }

    @Override
    public void onActivityResumed(Object source, Activity activity, String screenName) {
    }

    /**
     * Records the screen at once but delays the activity event by screenRenderTimeDelayMs, using
     * the pause time as the event time.
     */
    @Override
    public void onActivityPaused(Object source, Activity activity, String screenName) {
        long timestamp = System.currentTimeMillis();
        monitor.trackScreen(screenName);
        scheduleTask(TaskExecutor.TaskType.Activity, () -> processActivity(activity, timestamp), false, true, screenRenderTimeDelayMs);
    }

    /**
     * Back key: builds a Back event from the top view and processes it inline.
     */
    @Override
    public void onObjectDismissed(Object source) {
        log.log('d', "On Back Key clicked");
        View topView = contextProvider.getTopView();
        EventInfo info = new EventInfo(eventFactory.getSessionId(), EventType.Back, topView);
        processEvent(EventAction.Key, info, false);
    }

    @Override
    public void onObjectShown(Object source) {
        log.log('d', "On Menu Key clicked");
    }

    @Override
    public void onSwipe(Object source,
                        TouchEvent started,
                        TouchEvent dropTouch,
                        EventType eventType,
                        View finalTarget) {
        if (started == null) {
            log.log('w', "Dropping event because evStarted is null");
            return;
        }

        // depending on configuration, repetition is judged by start position only or by the whole event
        boolean moveNotRepeatedPointer = comparePositionOnlySwipe && !started.isSamePosition(lastTouchEvent);
        boolean wholeEventNotRepeatedPointer = !comparePositionOnlySwipe && !started.equals(lastTouchEvent);
        // Worked case: with comparePositionOnlySwipe true, a start at the same position as
        // lastTouchEvent makes both flags false, so the swipe is dropped; with it false, only an
        // equal event is dropped.
        if (!moveNotRepeatedPointer && !wholeEventNotRepeatedPointer) {
            log.log('w',"Dropping repeated event: %s" , lastTouchEvent);
            return;
        }

        EventInfo info = new EventInfo(eventFactory.getSessionId(), eventType);
        info.setAnchorPoint(started.getAnchorPoint());
        info.setTouchEvent(started);
        info.setView(finalTarget);
        // The drop touch is kept as the target touch, so the handlers see both ends of the swipe.
        info.setTargetTouch(dropTouch);
        dispatchEvent(EventAction.Touch, info);
        lastTouchEvent = started;
    }

    @Override
    public Collection<Integer> getCapabilities() {
        // Capabilities are the shared Configuration2 ids.
        return Configuration2.CAPABILITY_IDS;
    }

    @Override
    public void onOrientationChanged(Object source,
                                     int degree) {
        log.log('d', "On Orientation changed");
        // Tilts are sent only while the app is in the foreground with at least one window on the
        // stack; the resumed flag set here tags the next activity event.
        if (!contextProvider.isInBackground() && contextProvider.hasElements()) {
            EventInfo info = new EventInfo(eventFactory.getSessionId(), degree);
            contextProvider.setResumed(true);
            dispatchEvent(EventAction.Tilt, info);
        } else {
            log.log('d', "Detected application orientation change while application is background. not sending tilt event");
        }
    }

    /**
     * Builds and processes a crash event synchronously on the secondary handlers; nonFetalError is
     * forwarded as the worker's fatalError flag.
     */
    public final EventInfo handleUnhandledException(EventTarget event,
                                                    boolean nonFetalError) {
        String sessionId = eventFactory.getSessionId();
        EventInfo info = new EventInfo(sessionId, EventType.UnHandledException);
        fillCrashDetails(info, event);
        new EventWorker(EventAction.Crash, info).process(getHandlers(this).getSecondaryHandlers(), nonFetalError);
        return info;
    }

    @Override
    public void onFragmentCreated(String screenName) {
    }

    @Override
    public void onFragmentStarted(String screenName) {
    }

    @Override
    public void onFragmentResumed(String screenName, EventTarget event) {
    }

    @Override
    public void onFragmentStopped(String screenName, EventTarget event) {

        try {
            // System fragments and excluded screens are ignored before any task is scheduled.
            if (Boolean.TRUE.equals(event.getProperty("isSystemComponent"))) {
                log.log('w',"Ignoring fragment %s as it is a system fragment", screenName);
                return;
            }
            if (monitor.isScreenExcluded(screenName)) {
                log.log('w',"Ignoring fragment %s as it is configured to be excluded", screenName);
                return;
            }
            // Runs after screenRenderTimeDelayMs; the screen is tracked first, so the monitor is
            // updated before the fragment event is processed.
            Runnable task = () -> {
                // track screen before the target.
                monitor.trackScreen(screenName);
                View targetView = event.getView();
                Collection<WindowInfo> activeStackSrc = contextProvider.getActiveStack();
                Collection<WindowInfo> activeStack = activeStackSrc;
                // With more than one window active, the previous window's view becomes the target;
                // with one window, or no previous WindowTarget, the event's own view stays.
                if (activeStack.size() > 1) {
                    WindowTarget target = (WindowTarget) CollectionUtils.getPrevious(activeStack);
                    if (target != null) {
                        targetView = target.getView();
                    }
                }
                EventInfo info = new EventInfo(eventFactory.getSessionId(), targetView, event.getContentView());
                // put the previous screen.
                String dismissedScreen = (String)event.getProperty("dismissedScreen");
                // The dismissed screen name, when present, is stored as the PREV_DISMISSED_SCREEN
                // attribute.
                if (dismissedScreen != null) {
                    info.putAttribute("PREV_DISMISSED_SCREEN", dismissedScreen);
                }
                processEvent(EventAction.Fragment, info, false);
            };
            // Scheduled as TaskType.Fragment with the same render delay that activities use.
            executor.scheduleInternal(task, TaskExecutor.TaskType.Fragment, false, true, screenRenderTimeDelayMs,
                                      false, TimeUnit.MILLISECONDS, 0L);
        } catch (Exception e) {
            // Any exception while checking or scheduling is logged, and the fragment event is
            // dropped.
            log.logException('e', "Could not schedule task %s due to exception", e, TaskExecutor.TaskType.Fragment);
        }
    }

    @Override
    public void onFragmentPaused(String screenName, EventTarget event) {
    }

    /**
     * Reloads the three tunables; missing keys restore the defaults 700, true and false, and the
     * swipe flag is read from the key onlyComparePositionSwipe.
     */
    @Override
    public void load(Configuration2 configuration) {
        screenRenderTimeDelayMs = configuration.getLong("screenRenderTimeDelayMs", 700L).longValue();
        comparePositionOnlySwipe = configuration.getBoolean("onlyComparePositionSwipe", Boolean.TRUE).booleanValue();
        printStackTrace = configuration.getBoolean("printStackTrace", Boolean.FALSE).booleanValue();
    }

    /**
     * Carries one action and its EventInfo through a handler chain; the entry points differ only
     * in which chain they pick.
     */
    public class EventWorker implements Runnable {
        public final EventAction actionType;
        public final EventInfo event;
        /**
         * Each worker gets a new tracker, which is reset after every process call.
         */
        public final AnimationSegmentTracker tracker;

        public EventWorker(EventAction actionType,
                           EventInfo event) {
            this.actionType = actionType;
            this.event = event;
            this.tracker = new AnimationSegmentTracker();
            // Stamping in the constructor means the event time reflects when the worker was built,
            // not when a queued worker runs.
            stampEvent(actionType, event);
        }

        public void processFallback() {
            process(getHandlers(UserEventProcessor.this).getFallbackHandlers(), true);
        }

        /**
         * Steps run in order: track the event, run the handlers, set the position, then add the
         * event to eventDispatcher if fatalError is true. A handler failure skips the remaining
         * steps.
         */
        public final void process(ChainedEventHandler handler, boolean fatalError) {
            try {
                getLogger().log('d',"Processing start for event %s", event.getEventAction());
                chainTracker.trackEvent(event);
                long chainId = System.currentTimeMillis();
                handler.process(actionType, event, tracker);
                setSourceType(event, actionType);
                if (fatalError) {
                    eventDispatcher.addProcessor(event);
                }
                long end = System.currentTimeMillis();
            } catch (EventProcessingException e) {
                logProcessingError(e);
                getLogger().log('e',e.getMessage());
            } catch (ProcessingAbortedException e) {
                logProcessingError(e);
                getLogger().log('e',"Aborted exception : %s",e.getMessage());
            } catch (Exception e) {
                logProcessingError(e);
                getLogger().logException('e',"Failed processing event", e);
            } catch (OutOfMemoryError e) {
                // OutOfMemoryError is caught separately and sent to the error reporter instead of
                // the log.
                logProcessingError(e);
                getErrorReporter(UserEventProcessor.this).reportError(e);
            }
            finally {
                // Resets the tracker whether the handlers succeeded or threw.
                tracker.reset();
                getLogger().log('d',"Processing end for event %s", event.getEventAction());
            }
        }

        /**
         * Formats the failure with the action, the exception text and, optionally, the stack, then
         * adds it to touchManager's debug log.
         */
        public final void logProcessingError(Throwable e) {
            try {
                String stringBuilder;
                if (isPrintStackTrace(UserEventProcessor.this)) {
                    String callStack = CallDepthTracker.getStackTrace(e);
                    stringBuilder = String.format("action: %s, %s: %s, stackTrace: %s", event.getEventAction(),
                            e.toString(), e.getMessage(), callStack);
                } else {
                    stringBuilder = String.format("action: %s, %s: %s", event.getEventAction(),
                            e.toString(), e.getMessage());
                }
                touchManager.addDebugLog("UserEventProcessChain", stringBuilder);
            } catch (Throwable t) {
                // Any failure while formatting or logging is swallowed, so reporting an error
                // never replaces the original one.
                getLogger().logException('e',"Failed collecting to log debug", t);
            }
        }

        /**
         * Uses the common handlers on the calling thread; processEvent calls it after scheduling
         * fails.
         */
        public void processWithRecovery() {
            // blocking.
            process(getHandlers(UserEventProcessor.this).getCommonHandlers(), true);
        }

        @Override
        public void run() {
            // Entry point when scheduled or run directly; uses the primary handlers with
            // fatalError true.
            process(getHandlers(UserEventProcessor.this).getPrimaryHandlers(), true);
        }

        @Override
        public String toString() {
            return "User Event Processor Event Worker runnable";
        }
    }

}
