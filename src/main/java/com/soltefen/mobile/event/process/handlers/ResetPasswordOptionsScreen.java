package com.soltefen.mobile.event.process.handlers;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.soltefen.mobile.VisibilityFlags;
import com.soltefen.mobile.async.UiTask;
import com.soltefen.mobile.async.UiThreadExecutor;
import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.context.ScreenContext;
import com.soltefen.mobile.context.WindowContextFactory;
import com.soltefen.mobile.context.window.DrawableViewElement;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.EventTrigger;
import com.soltefen.mobile.event.process.ProcessedView;
import com.soltefen.mobile.event.process.Transition;
import com.soltefen.mobile.event.process.plugin.PluginMaskView;
import com.soltefen.mobile.event.process.plugin.PluginViewManager;
import com.soltefen.mobile.event.touch.TouchRecorder;
import com.soltefen.mobile.exceptions.SnapshotAbortedException;
import com.soltefen.mobile.exceptions.UiThreadException;
import com.soltefen.mobile.lifecycle.ScreenConfiguration;
import com.soltefen.mobile.lifecycle.VisibilityTracker;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.monitoring.PerformanceMonitor;
import com.soltefen.mobile.monitoring.ScreenStateMonitor;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.ConfigurationListener;
import com.soltefen.mobile.service.configuration.QualityEntry;
import com.soltefen.mobile.service.configuration.SnapshotSettings;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.EnumUtils;
import com.soltefen.mobile.utils.ExceptionUtils;
import com.soltefen.mobile.view.TextHasher;
import com.soltefen.mobile.view.TreeTraversal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Handles events as an EventHandler and receives settings as a ConfigurationListener; one instance
 * shares its mutable fields across every call to process, so those fields are guarded only by
 * painterLock being held during a capture.
 */
@TargetApi(24)
/*
  The processor is responsible for taking snapshot from trigger events and processing them.
 */
public class ResetPasswordOptionsScreen extends EventHandler
        implements ConfigurationListener {

    /**
     * Read only by isSnapshotAllowed, and only for the Touch and KeyActionDone painters;
     * window-type triggers ignore it. Set from the "snapshotMode" key in load.
     */
    public enum SnapshotMode {
        Load, // snapshot on view load
        All // Always take snapshots
    }

    public static final Logger LOG = LoggerFactory.getLogger(ResetPasswordOptionsScreen.class);

    /**
     * Keys decide which trigger methods process handles at all; process returns Processed without
     * capturing for any trigger with no entry here.
     */
    public final Map<EventTrigger.TriggerMethod, SnapshotPainter> painters = new HashMap<>();
    /**
     * Hands out the painter for one capture in process and is released there when painting throws
     * or when clearing the painter fails.
     */
    public final PaintHandler painterPool;
    // Lock that will be used when taking bitmap and masking it.
    public final ReentrantLock painterLock = new ReentrantLock();
    public final SnapshotSettings configuration;
    public final PluginEngineWrapper drawingPolicy;
    public final ScreenStateMonitor screenStateMonitor;
    public final FlutterPluginRecorder pluginMaskProvider;
    public final TouchRecorder touchRecorder;
    /**
     * When false, hasUiProcessedViews returns false, so every capture defers mandatory masking to
     * captureSnapshot instead of masking on the UI thread.
     */
    public boolean maskOnUIThread = true; // mask on UI Thread as well as on background thread
    public boolean asterisksOnTextualMaskingMode; // indicate This client Supports AstriskMode for textual masking
    public SnapshotMode snapshotMode = SnapshotMode.All;
    /**
     * Filled from the DrawTask's per-window draw messages after each capture, copied into the
     * event's debug info by process, then set back to null in process's finally block.
     */
    public Collection<String> rootViews; // DEBUG use only
    public final ScreenContext screenContext;
    public final VisibilityTracker screenStateMapper;

    public final UiThreadExecutor asyncExecutor;
    /**
     * Holds the processed views of the most recent capture; replacePendingViews swaps its contents
     * and flushPendingViews hands it to events that get no capture of their own. Compound steps
     * lock on the list itself.
     */
    public final Collection<ProcessedView> pendingMaskViews = Collections.synchronizedList(new ArrayList<ProcessedView>());
    /**
     * When true, ordinary non-dialog windows are drawn through requestDraw instead of a direct
     * draw, provided no UI-thread masking is needed; it is also passed to the painter pool.
     */
    public boolean pixelCopySnapshot;
    /**
     * Floor of the throttle window in milliseconds; load converts the configured seconds, so the
     * default 0.7 becomes 700.
     */
    public float minSnapshotDelayMillis = 0.7f * 1000;
    public boolean takeSnapshot = true; // Indication If Snapshots should be taken for this session
    public boolean enableFlutterRendering = true;
    public final UiThreadExecutor.ThreadChecker asyncPolicy;
    public boolean maskOnUi = false;
    public final PerformanceMonitor cpuMonitor;
    /**
     * Duration of the last DrawTask run, published by captureSnapshot, compared against the CPU
     * threshold in process and reset to 0 after each event.
     */
    public long uiThreadTime = 0;
    /**
     * Wall-clock time of the last Touch or Web trigger that passed throttling; updated only when a
     * capture is allowed through.
     */
    public long lastSnapshotTime = 0;
    /**
     * Remaining animation wait in milliseconds; set from an aborted transition and decayed by
     * updateAnimationDuration on each throttle check.
     */
    public long animationDuration = 0;
    public final SensitiveViewDetector maskingVisitor;
    public boolean disableViewDrawingCache;

    /**
     * Converts the masked SensitiveViewData collected on the UI thread into the ProcessedView form
     * stored on events and in pendingMaskViews.
     */
    public final Function<SensitiveViewData, ProcessedView> processedViewMapper = SensitiveViewData::toProcessedView;


    /**
     * Pulls its collaborators out of the registry by numeric type and casts them, so each cast
     * depends on the registry returning the matching type for that number. Then registers the
     * painters: Touch and KeyActionDone first check isSnapshotAllowed, while Activity, Fragment,
     * StartScreenName and Dialog share one painter that captures unconditionally.
     */
    public ResetPasswordOptionsScreen(PaintHandler painterPool, SnapshotSettings configuration, ComponentRegistry registry, SensitiveViewDetector visitor, UiThreadExecutor.ThreadChecker asyncPolicy) {
        super(registry);
        this.screenContext = (ScreenContext) registry.forType(1);
        this.screenStateMapper = (VisibilityTracker) registry.forType(7);
        this.painterPool = painterPool;
        this.configuration = configuration;
        this.maskingVisitor = visitor;
        this.cpuMonitor = (PerformanceMonitor) registry.forType(25);
        this.asyncExecutor = (UiThreadExecutor) registry.forType(9);
        this.asyncPolicy = asyncPolicy;
        drawingPolicy = (PluginEngineWrapper) registry.forType(29);
        screenStateMonitor = (ScreenStateMonitor) registry.forType(28);
        pluginMaskProvider = (FlutterPluginRecorder) registry.forType(32);
        touchRecorder = (TouchRecorder) registry.forType(33);
        painters.put(EventTrigger.TriggerMethod.Touch, (eventInfo, tracker, callback) -> {
            // Under SnapshotMode.Load this returns the screen's on-load state, so touches after
            // loading yield BitmapNotTaken and process returns Processed without a snapshot.
            if (!isSnapshotAllowed()) {
                LOG.log('d', "Touch event should be ignored");
                return PaintResult.BitmapNotTaken;
            }
            return captureSnapshot(callback, tracker, eventInfo) ? PaintResult.BitmapTaken : PaintResult.BitmapNotTaken;
        });

        painters.put(EventTrigger.TriggerMethod.KeyActionDone, (eventInfo, tracker, callback) -> {
            if (!isSnapshotAllowed()) {
                LOG.log('d', "Touch event should be ignored");
                return PaintResult.BitmapNotTaken;
            }
            return captureSnapshot(callback, tracker, eventInfo) ? PaintResult.BitmapTaken : PaintResult.BitmapNotTaken;
        });

        // Window-lifecycle triggers skip the SnapshotMode gate; they still pass through every
        // filter in process before reaching here.
        SnapshotPainter winPainter = (eventInfo, tracker, callback) -> captureSnapshot(callback, tracker, eventInfo) ? PaintResult.BitmapTaken : PaintResult.BitmapNotTaken;

        painters.put(EventTrigger.TriggerMethod.Activity, winPainter);
        painters.put(EventTrigger.TriggerMethod.Fragment, winPainter);
        painters.put(EventTrigger.TriggerMethod.StartScreenName, winPainter);
        painters.put(EventTrigger.TriggerMethod.Dialog, winPainter);
    }

    /**
     * Runs a DrawTask on the UI thread, then on the calling thread turns its results into mask
     * rectangles and published state. Returns the task's completed flag, so false means a timeout,
     * a failed view analysis, a failed asynchronous draw or an aborted transition;
     * SnapshotAbortedException is declared for callers to handle.
     */
    public final boolean captureSnapshot(PaintHandler.Callback2 callback, Transition tracker, EventInfo eventInfo) throws SnapshotAbortedException {
        DrawTask uiThreadTask = new DrawTask(callback, tracker, eventInfo);
        // Blocks the calling thread for up to 10000 ms while the task runs; on timeout the task's
        // onTimeout discards the snapshot and leaves completed false.
        asyncExecutor.runAndWait(uiThreadTask, 10000L);
        if (tracker.isAborted()) {
            String desc = describeAbort(tracker);
            eventInfo.addDebugInfo("SnapshotEvent", desc);
            LOG.log('e', desc);
            // Keeps the aborting animation's length so the next Touch or Web throttle check waits
            // for it; for example an abort with a 1500 ms animation makes the next trigger within
            // 1500 ms be refused.
            animationDuration = tracker.getAnimationDuration();
            return false;
        }
        boolean explicitMask = uiThreadTask.requiresUiMasking;
        // A plugin helper exists only if some window needed plugin masking; attaching it lets the
        // event carry the plugin views for later use.
        PluginViewManager pluginViewManager = uiThreadTask.hasPluginWork() ? uiThreadTask.getPluginHelper() : null;
        if (pluginViewManager != null) {
            eventInfo.setPluginViewManager(pluginViewManager);
        }
        // When the task did not mask on the UI thread, masking happens here, from the mandatory
        // masks the task deferred and from the views it found.
        if (!explicitMask) {
            // Copies the deferred set into a list before it is read twice, once for plugin masking
            // and once for the rectangle computation.
            Collection<SensitiveViewData> deferredElements = uiThreadTask.deferredElements.stream().collect(Collectors.toList());
            // True only when some window was drawn asynchronously and the plugin helper reports
            // unmasked views; it selects the plugin mask provider and suppresses the full
            // rectangle pass below unless pixel-copy mode is on.
            boolean unMask = uiThreadTask.asyncDrawn && pluginViewManager != null && pluginViewManager.hasUnmaskedViews();
            // maskPluginViews returns false only when a plugin helper exists but yields no mask
            // views, in which case the image cannot be trusted to be masked and is discarded.
            if (!maskPluginViews(eventInfo, callback, pluginViewManager, deferredElements, unMask)) {
                eventInfo.discardSnapshot();
            }
            if (!unMask || pixelCopySnapshot) {
                int depth = getViewDepth(eventInfo.getScreenConfiguration());
                Collection<Rect> rects = computeMaskRects(depth, eventInfo, deferredElements, uiThreadTask.maskedElements);
                // Passes 0 for both window dimensions because these rectangles are in root
                // coordinates, not relative to a plugin window frame.
                callback.maskRects(rects, false, 0, 0);
            }
        }

        // Publishing happens after masking and regardless of completed, so pendingMaskViews and
        // the event reflect whatever the task collected, even on a partial run.
        Collection<ProcessedView> maskView = CollectionUtils.map(uiThreadTask.maskedElements, processedViewMapper);
        replacePendingViews(maskView);
        eventInfo.setProcessedViews(maskView);
        // These three fields are how process learns the UI time, masking mode and draw messages of
        // this capture; process clears them again in its finally block.
        uiThreadTime = uiThreadTask.totalTime;
        maskOnUi = uiThreadTask.requiresUiMasking;
        rootViews = uiThreadTask.messages;

        return uiThreadTask.completed;
    }

    /**
     * Only Touch and Web triggers are throttled; for any other trigger the result is just the
     * takeSnapshot setting. Throttled triggers do not update lastSnapshotTime, so the window is
     * measured from the last accepted one.
     */
    public final boolean shouldCaptureForTrigger(EventTrigger.TriggerMethod eventType) {
        if (takeSnapshot && (EventTrigger.TriggerMethod.Touch == eventType || EventTrigger.TriggerMethod.Web == eventType)) {
            long now = System.currentTimeMillis();
            long millisSinceLastSnapshot = now - lastSnapshotTime;
            // Also decays the stored animation wait, so this call changes state even when the
            // trigger is then refused.
            float minDelay = updateAnimationDuration(millisSinceLastSnapshot);
            if (millisSinceLastSnapshot < minDelay) {
                LOG.log('d', "Snapshot should not be taken as the last 1 occurred less then %f milliseconds ago ", minDelay);
                return false;
            }
            // Recorded before the capture actually runs, so a capture that later fails still
            // starts a new throttle window.
            lastSnapshotTime = now;
        }
        return takeSnapshot;
    }


    /**
     * Filters the event, captures under painterLock, attaches the snapshot and returns Processed
     * or Discard. Discard is returned for a background app, an exception while painting, and a
     * Failure result; every other early exit returns Processed. Once execution enters the outer
     * try, the finally block always finishes the transition and, unless the event has explicit
     * masking, attaches pending views and masked locations.
     */
    @Override
    public Result process(EventTrigger.TriggerMethod eventType, EventInfo eventInfo, Transition transition) {
        if (!painters.containsKey(eventType)) {
            LOG.log('d', "Event due to trigger method %s should not be handled by the snapshot processor", eventType);
            eventInfo.addDebugInfo("NewSnapshotEventProcessor", "Event due to trigger method %s should not be handled by the snapshot processor" + eventType);
            return Result.Processed;
        }
        // The event may carry a stale screen state; refreshing it also re-resolves the screen
        // configuration that every later check reads.
        ScreenStateMonitor.ScreenState screenState = screenStateMonitor.currentState();
        if (!eventInfo.getScreenState().equals(screenState)) {
            eventInfo.setScreenState(screenState);
            eventInfo.setScreenConfiguration(screenStateMapper.resolveConfiguration(screenState));
        }
        // A sensitive screen discards the snapshot and returns before any masking work, unlike the
        // excluded-action and throttled paths below.
        if (eventInfo.getScreenConfiguration().isSensitive()) { // Event Occurred on Sensitive Screen
            LOG.log('d', "Excluding snapshot on screen state %s as sensitive screen configuration forbid it", eventInfo.getScreenState());
            eventInfo.addDebugInfo("NewSnapshotEventProcessor", "Excluding snapshot on screen state %s as sensitive screen configuration forbid it" + eventInfo.getScreenState());
            eventInfo.discardSnapshot();
            return Result.Processed;
        }
        if (eventInfo.getScreenConfiguration().getExcludedActions().contains(eventInfo.getAction())) { // Event action is excluded from snapshots
            LOG.log('d', "Excluding snapshot with action %s on ExcludeSnapshotActions %s as ExcludeSnapshotActions screen configuration forbid it",
                    eventInfo.getAction(), CollectionUtils.join(eventInfo.getScreenConfiguration().getExcludedActions()));
            eventInfo.addDebugInfo("NewSnapshotEventProcessor", "Excluding snapshot with action %s on ExcludeSnapshotActions %s as ExcludeSnapshotActions " +
                    "screen configuration forbid it" + eventInfo.getAction() + CollectionUtils.join(eventInfo.getScreenConfiguration().getExcludedActions()));
            // Even without a capture, the event gets the last capture's processed views and this
            // screen's masked locations.
            flushPendingViews(eventInfo);
            maskEventViews(eventInfo, transition);
            return Result.Processed;
        }

        if (!shouldCaptureForTrigger(eventType)) { // Snapshots are disabled for the session or throttled
            LOG.log('d', "Snapshot should not be taken for this session");
            eventInfo.addDebugInfo("NewSnapshotEventProcessor", "Snapshot should not be taken for this session");
            flushPendingViews(eventInfo);
            maskEventViews(eventInfo, transition);
            return Result.Processed;
        }
        // Defaults to the application root view; a Flutter event whose current window is a Flutter
        // window context with a non-null Flutter view draws that view instead, which only changes
        // the size used to obtain the painter.
        View viewToPaint = screenContext.getRootView();
        DrawableViewElement window;
        View flutterView;
        // If flutter window is on top
        if (eventInfo.isFlutterEvent() &&
                (window = screenContext.getCurrentWindow()) instanceof WindowContextFactory.FlutterWindowContext &&
                (flutterView = ((WindowContextFactory.FlutterWindowContext) window).getFlutterView()) != null) {
            viewToPaint = flutterView;
        }

        if (viewToPaint == null) { // No root view to draw
            LOG.log('w', "Current application root view is null, can't take screenshot");
            eventInfo.addDebugInfo("NewSnapshotEventProcessor", "Current application root view is null, can't take screenshot");
            return Result.Processed;
        }
        // Checked after the root-view test, so a null root view yields Processed while a
        // background app yields Discard.
        if (screenContext.isInBackground()) {
            LOG.log('w', "Taking snapshot when application is in the background is not allowed. event %s is rejected", eventType);
            eventInfo.addDebugInfo("NewSnapshotEventProcessor", "Taking snapshot when application is in the background is not allowed. event %s is rejected, triggerMethod: " + eventType);
            return Result.Discard;
        }
        // The quality entry supplies the scale factor for the painter and the quality used when
        // the snapshot is created.
        QualityEntry qualityEntry =
                configuration.getQualityEntry(eventInfo.getViewInfo().getName(), eventInfo.getEventType());
        eventInfo.setQualityEntry(qualityEntry);
        boolean lockAcquired = false;
        PaintHandler.Callback2 painter = null;
        try {
            try {
                // Waits 20 ms on the main thread and 500 ms elsewhere; a failed wait returns
                // Processed with lockAcquired still false, so the finally block will not unlock.
                lockAcquired = painterLock.tryLock(getLockTimeoutMillis(), TimeUnit.MILLISECONDS);
                if (!lockAcquired) {
                    LOG.log('e', "could not acquire lock for painter");
                    eventInfo.addDebugInfo("snapshotPainter", "Could not acquire lock for painter");
                    eventInfo.addDebugInfo("lockFailureAcquire", "CurrentLockCount: " +
                            painterLock.getHoldCount() + " onThread: " +
                            Thread.currentThread().getName() + " ");
                    return Result.Processed;
                }
                // Painter size follows the chosen view's current width and height; canvas masking
                // mode and pixel-copy mode are fixed for this painter here.
                painter = painterPool.obtain(viewToPaint.getWidth(), viewToPaint.getHeight(),
                        configuration.getPainterSettings(), qualityEntry.getScaleFactor(), isCanvasMaskingEnabled(eventInfo.getScreenConfiguration()), pixelCopySnapshot);
            } catch (IllegalStateException ise) {
                LOG.log('e', "painter is already in process, Snapshot should not be taken for this event");
                eventInfo.addDebugInfo("snapshotPainter", "painter is already in process, Snapshot is not taken for this event");
                return Result.Processed;
            } catch (InterruptedException ie) {
                LOG.logThrowable('e', "could not acquire lock for painter", ie);
                eventInfo.addDebugInfo("snapshotPainter", "could not acquire lock for painter, error = " + ie.getMessage());
                return Result.Processed;
            }

            if (LOG.isDebugEnabled()) {
                logWithScaleFactor(viewToPaint.getWidth(), viewToPaint.getHeight(), qualityEntry.getScaleFactor());
            }
            PaintResult result;
            try {
                // Dispatches to the painter registered for the trigger; the map was checked for
                // the key at the start, so the lookup is non-null unless the map is changed
                // concurrently.
                result = painters.get(eventType).paint(eventInfo, transition, painter);
                // check for nullability of rootViews
                if (!CollectionUtils.isNullOrEmpty(rootViews)) {
                    eventInfo.addDebugInfo("root_views", rootViews.toString());
                }
            } catch (SnapshotAbortedException ate) {
                LOG.logThrowable('e', "Snapshot was aborted, this event won't have a snapshot", ate);
                eventInfo.addDebugInfo("NewSnapshotEventProcessor", "Snapshot was aborted, this event won't have a snapshot with: " + ate.getMessage());
                return Result.Processed;
            } catch (UiThreadException rfe) {
                LOG.logThrowable('e', "Failed to run action on UI thread, this event won't have a snapshot", rfe);
                eventInfo.addDebugInfo("NewSnapshotEventProcessor", "Failed to run action on UI thread, this event won't have a snapshot with: " + rfe.getMessage());
                return Result.Processed;
            } catch (Exception e) {
                LOG.logThrowable('e', "Failed taking snapshot", e);
                String desc = "ExceptionName: " + e.getClass().getName() + " cause: " + e.getCause() + " message: " + e.getMessage();
                eventInfo.addDebugInfo("NewSnapshotEventProcessor", "Failed taking snapshot with: " + desc);
                touchRecorder.reportError("SnapshotError",
                        "Failed taking snapshot with Exception: " + desc);
                LOG.log('i', "Recycling painter object");
                painterPool.release();
                return Result.Discard;
            }
            // A BitmapTaken result attaches the image; the other values return without one.
            switch (result) {
                case Failure:
                    LOG.log('w', "Failed to take a snapshot !!");
                    eventInfo.addDebugInfo("NewSnapshotEventProcessor", "Failed to take a snapshot !!");
                    return Result.Discard;
                case BitmapNotTaken:
                    LOG.log('d', "Snapshot should not be taken for this event");
                    eventInfo.addDebugInfo("NewSnapshotEventProcessor", "Snapshot should not be taken for this event" +
                            " \n\t LockCount: " + painterLock.getHoldCount() + " \n\tThread: " + Thread.currentThread().getName());
                    return Result.Processed;
                case BitmapTaken:
                    eventInfo.setSnapshot(painter.createSnapshot(qualityEntry.getQuality()));
                    eventInfo.markSnapshotTaken();
                    // Only logs when UI-thread time exceeds the CPU threshold; the snapshot is
                    // kept either way.
                    int threshold = cpuMonitor.getCpuThreshold();
                    if (uiThreadTime > threshold) {
                        LOG.log('s', "cpu process time for event %s took %d which exceed threshold of %d. Screen Hierarchy: %s. maskOnUiThread: %b",
                                eventInfo.getEventName(), uiThreadTime, cpuMonitor.getCpuThreshold(), screenContext.describeStack(), maskOnUi);
                    }
            }
            return Result.Processed;
        } finally {
            // Runs for every exit from the outer try, including early returns; the inner catch of
            // Throwable keeps a failure here from skipping the unlock in the nested finally.
            try {
                eventInfo.setUiThreadTime(uiThreadTime);
                // painter is null when locking or obtaining failed, so only an obtained painter
                // has its draw log copied and is cleared; if clearing throws, the whole pool is
                // released.
                if (painter != null) {
                    try {
                        eventInfo.setDrawLog(painter.getDrawLog());
                        painter.clear();
                    } catch (Exception e) {
                        LOG.logThrowable('e', "Exception when trying to recycle painter object", e);
                        LOG.log('i', "Recycling painter object");
                        painterPool.release();
                    }
                }
                // Events with explicit masking keep whatever masking they already have; others get
                // the pending views and a fresh traversal of the current window.
                if (!eventInfo.hasExplicitMasking()) {
                    flushPendingViews(eventInfo);
                    maskEventViews(eventInfo, transition);
                }
                // Finishing the transition and resetting the shared fields prepares them for the
                // next event, which can only start its capture once the lock below is released.
                transition.finish();
                uiThreadTime = 0;
                maskOnUi = false;
                rootViews = null;
            } catch (Throwable t) {
                eventInfo.addDebugInfo("FinallyBlockFail", "onError: " + t.getMessage() + " onThread: " +
                        Thread.currentThread().getName() + " " +
                        "\n\t LockCount: " +
                        painterLock.getHoldCount() + " \n\t\n" +
                        " stacktrace: \n\t" + ExceptionUtils.getStackTrace(t));
            } finally {
                // Unlock happens only for a lock taken by this call; getHoldCount counts holds by
                // the current thread, so the loop below drops every remaining hold this thread has
                // and the lock ends up free for other threads.
                if (lockAcquired) {
                    painterLock.unlock();
                    eventInfo.addDebugInfo("LockUnlocked", "lockCount: " +
                            painterLock.getHoldCount() + " onThread: " +
                            Thread.currentThread().getName() + " ");

                    // release any holds still left on the painter lock
                    if (painterLock.getHoldCount() > 0) {
                        while (painterLock.getHoldCount() > 0) {
                            painterLock.unlock();
                        }
                        eventInfo.addDebugInfo("PostMultiUnlock", "lockCount: " +
                                painterLock.getHoldCount() + " onThread: " +
                                Thread.currentThread().getName() + " ");
                    }
                }
            }
        }
    }

    @Override
    public Collection<Integer> getCapabilities() {
        return Configuration2.CAPABILITIES;
    }

    /**
     * True only for masking mode 3 when asterisk mode is enabled from configuration; both
     * conditions must hold, so mode 3 alone falls back to the encrypted-views path.
     */
    public boolean isCanvasMaskingEnabled(ScreenConfiguration windowsHierarchy) {
        return windowsHierarchy.getMaskingMode() == 3 && asterisksOnTextualMaskingMode;
    }

    /**
     * Replaces the whole pending list with the views of the latest capture; a null or empty input
     * leaves it empty. Locking the list makes clear and addAll one step for readers that also lock
     * it, such as flushPendingViews.
     */
    public final void replacePendingViews(Collection<ProcessedView> newPendingList) {
        /*
            Multi-thread, need to synchronize in case 2 threads entering to this method in the same time.
         */
        synchronized (pendingMaskViews) {
            pendingMaskViews.clear();
            if (!CollectionUtils.isNullOrEmpty(newPendingList)) {
                pendingMaskViews.addAll(newPendingList);
            }
        }
    }

    /**
     * Keeps the wait short on the main thread so a busy painter does not stall the UI for long;
     * background threads may wait up to half a second.
     */
    public final int getLockTimeoutMillis() {
        if (asyncPolicy.isMainThread()) {
            return 20;
        } else {
            return 500;
        }
    }

    /**
     * Returns a boxed Boolean that the painter lambdas unbox; under Load it depends on the screen
     * context's on-load state, and any other mode returns false.
     */
    public final Boolean isSnapshotAllowed() {
        if (SnapshotMode.All == snapshotMode) {
            return Boolean.TRUE;
        } else if (SnapshotMode.Load == snapshotMode) {
            return screenContext.isOnLoad();
        } else {
            return false;
        }
    }
    /**
     * Reduces the stored animation wait by the time already elapsed but never below the configured
     * minimum. Example: minimum 700, stored wait 2000, 500 ms elapsed gives max(700, 1500) = 1500,
     * so the caller refuses the trigger since 500 < 1500 and the stored wait is now 1500.
     */
    public final float updateAnimationDuration(long millisSinceLastSnapshot) {
        long lastAnimationDuration = animationDuration;
        animationDuration = Math.max((long)minSnapshotDelayMillis, animationDuration - millisSinceLastSnapshot);
        LOG.log('d', "previous animation Duration: %s ms, after calc animation duration remaining: %s", lastAnimationDuration, animationDuration);
        return animationDuration;
    }

    /**
     * Canvas masking forces depth 1; otherwise the configured masking depth is used. Depth 0 is
     * what makes shouldSkipElement check text visibility.
     */
    public final int getViewDepth(ScreenConfiguration windowsHierarchy) {
        int depth = windowsHierarchy.getMaskingDepth();
        if (isCanvasMaskingEnabled(windowsHierarchy)) {
            depth = 1; // indication this entire heirarchy of views should be masked. in other cases we want to block process according to actual depth.
        }
        return depth;
    }

    /**
     * A positive animation duration on the tracker means another animation caused the abort;
     * otherwise the transition had no segment.
     */
    public final String describeAbort(Transition tracker) {
        String transitionEndedOnOtherAnimation;
        if (tracker.getAnimationDuration() > 0) {
            transitionEndedOnOtherAnimation = "Snapshot aborted due to direct animation on Segment with duration of: " + tracker.getAnimationDuration();
        } else {
            transitionEndedOnOtherAnimation = "Snapshot aborted due to missing Segment in transition";
        }
        return transitionEndedOnOtherAnimation;
    }

    /**
     * Registers every given view as sensitive on the event, then returns the mask rectangle of
     * each view that shouldSkipElement accepts. A null or empty input returns an empty collection
     * without touching the event.
     */
    public final Collection<Rect> collectMaskRects(int depth, EventInfo eventInfo, Collection<SensitiveViewData> processedVisibility) {
        if (CollectionUtils.isNullOrEmpty(processedVisibility)) {
            return CollectionUtils.emptyOf(processedVisibility);
        }
        eventInfo.addSensitiveViews(processedVisibility);
        return processedVisibility.stream().map((d) -> {
            if (shouldSkipElement(depth, d)) {
                return d.getMaskRect();
            }
            return null;
        }).filter(Objects::nonNull).collect(Collectors.toList());
    }

    /**
     * Records where masked views currently sit in the current window. With strict privacy off the
     * main thread the traversal is not run here; the event is marked to have masking deferred
     * instead.
     */
    public final void maskEventViews(EventInfo eventInfo, Transition segment) {
        boolean strictPrivacy = eventInfo.isStrictPrivacy();
        if (strictPrivacy && !asyncPolicy.isMainThread()) {
            eventInfo.deferMasking();
            return;
        }
        // The window hash scopes the traversal to the current window, and the dialog flag tells it
        // whether the window is a dialog on top.
        SensitiveViewDetector.TraversalRunner runner = maskingVisitor.createTraversal(eventInfo, screenContext.getCurrentWindow().getView());
        int windowHash = screenContext.getCurrentWindow().hashCode();
        runner.useWindowHash = true;
        runner.windowHash = windowHash;
        runner.fromDialog = screenContext.isDialogOnTop();
        runner.strictPrivacy = strictPrivacy;
        SensitiveViewDetector.TraversalSnapshot event = runner.execute();
        Set<SensitiveViewData> collected = event.maskedViews;
        event.dispose();
        eventInfo.setMaskedLocations(CollectionUtils.map(collected, SensitiveViewData::getVisibleLocation));
    }

    /**
     * Returns true when the view's text is empty, or when the depth is 0 and its flags mark the
     * text not visible. Example: depth 0, text "abc", text not visible gives true; depth 1 with
     * the same view gives false.
     */
    public static boolean shouldSkipElement(int queryDepth, SensitiveViewData element) {
        boolean fail1 = queryDepth == 0 && !element.getFlags().isTextVisible();
        boolean fail2 = TextUtils.isEmpty(element.getText());
        return fail1 || fail2;
    }

    @Override
    public void load(Configuration2 configuration) {
        pixelCopySnapshot = configuration.get("pixelCopySnapshot", Boolean.FALSE);
        minSnapshotDelayMillis = configuration.getFloat("minimumSecondsDelayBetweenSnapshot", 0.7f) * 1000;
        takeSnapshot = configuration.get("takeSnapshot", Boolean.TRUE);
        enableFlutterRendering = configuration.get("enableFlutterRendering", Boolean.TRUE);
        maskOnUIThread = configuration.get("maskOnUIThread", Boolean.TRUE);
        asterisksOnTextualMaskingMode = configuration.get("asterisksOnTextualMaskingMode", Boolean.FALSE);
        // The stored mode name is parsed back into the enum, defaulting to All when the key is
        // absent.
        snapshotMode = EnumUtils.parse(SnapshotMode.class,
                configuration.get("snapshotMode", SnapshotMode.All.name()));
        disableViewDrawingCache = configuration.get("disableViewDrawingCache", false);
    }

    @Override
    public String toString() {
        return ResetPasswordOptionsScreen.class.getSimpleName();
    }

    /**
     * Result of one painter run; process attaches an image only for BitmapTaken and returns
     * Discard for Failure.
     */
    public enum PaintResult {
        BitmapTaken, BitmapNotTaken, Failure;
    }

    /**
     * One strategy per trigger method; implementations decide whether to capture and delegate to
     * captureSnapshot.
     */
    public interface SnapshotPainter {
        PaintResult paint(EventInfo eventInfo, Transition tracker, PaintHandler.Callback2 callback) throws SnapshotAbortedException;
    }

    /**
     * Traverses the plugin's native view for sensitive views, cuts mandatory masks out of them and
     * paints the rectangles relative to the plugin frame.
     */
    public final void maskPluginView(EventInfo eventInfo, PluginMaskView pluginMask, Collection<SensitiveViewData> sensitiveViews,
                                PaintHandler.Callback2 callback, boolean unMask, int viewDepth) {
        Rect rect = pluginMask.getFrame();
        boolean fromDialog = pluginMask.isFromDialog();
        View view = pluginMask.getNativeView();
        SensitiveViewDetector.TraversalRunner runner = maskingVisitor.createTraversal(eventInfo, view);
        runner.fromDialog = fromDialog;
        SensitiveViewDetector.TraversalSnapshot snapshot = runner.execute();
        Collection<SensitiveViewData> collected = snapshot.maskedViews;
        Collection<Rect> rects = computeMaskRects(viewDepth, eventInfo, sensitiveViews, collected);
        applyMaskRects(callback, rects, unMask, rect);
    }

    /**
     * A null frame sends zero dimensions; note the painter receives height before width.
     */
    public final void applyMaskRects(PaintHandler.Callback2 painter, Collection<Rect> maskRects, boolean singleUse, Rect rect) {
        int windowWidth = rect != null ? rect.width() : 0;
        int windowHeight = rect != null ? rect.height() : 0;
        painter.maskRects(maskRects, singleUse, windowHeight, windowWidth);
    }

    /**
     * Without mandatory masks the rectangles come from collectMaskRects, which also registers the
     * views on the event. Otherwise each accepted secondary view with a visible location is masked
     * minus any overlapping mandatory rectangle on a different layer; this path does not register
     * the views on the event.
     */
    public final Collection<Rect> computeMaskRects(int viewDepth, EventInfo eventInfo, Collection<SensitiveViewData> mandatoryToMaskList, Collection<SensitiveViewData> secondaryList) {
        // blacklist direct calculation.
        if (CollectionUtils.isNullOrEmpty(mandatoryToMaskList)) {
            return collectMaskRects(viewDepth, eventInfo, secondaryList);
        }
        ArrayList<Rect> sensitiveRectangles = new ArrayList<>();
        for (SensitiveViewData d : secondaryList) {
            if (shouldSkipElement(viewDepth, d)) {
                String text = d.getPath();
                Rect input = d.getVisibleLocation();
                // Views with no visible location have nothing on screen to mask and are skipped.
                if (input == null) {
                    continue;
                }
                float depth = d.getDepth();
                ArrayList<Rect> blackListRects = new ArrayList<>();
                for (SensitiveViewData blackListItem : mandatoryToMaskList) {
                    String curText = blackListItem.getPath();
                    Rect curRect = blackListItem.getVisibleLocation();
                    float curDepth = blackListItem.getDepth();
                    if (curRect != null && Rect.intersects(curRect, input)) {
                        // An overlapping mandatory view on the same layer is ignored, so it does
                        // not punch a hole in this view's mask.
                        if (SortKeyBuilder.isSameLayer(depth, text, curDepth, curText)) {
                            continue;
                        }
                        blackListRects.add(curRect);
                    }
                }
                if (blackListRects.isEmpty()) {
                    sensitiveRectangles.add(input);
                } else {
                    // Example: a 0,0-100,100 view overlapped by a 20,20-60,60 mandatory rectangle
                    // is masked as four pieces around that hole.
                    sensitiveRectangles.addAll(subtractRects(input, blackListRects));
                }
            }
        }
        return sensitiveRectangles;
    }

    /**
     * Maps a hash of each view's text to its visibility flags so the painter can look views up by
     * hashed text; views with empty text are left out, and two views with equal text keep the
     * flags of the later one.
     */
    public final Map<Integer, VisibilityFlags> buildVisibilityFlags(Collection<SensitiveViewData> processedMap) {
        Map<Integer, VisibilityFlags> maskSetting = new HashMap<>();

        if (!CollectionUtils.isNullOrEmpty(processedMap)) {
            LOG.log('d',
                    "received array of Strings that contain Views to Unmask and/or Encrypt size: %s",
                    processedMap.size());
            for (SensitiveViewData d : processedMap) {
                if (!TextUtils.isEmpty(d.getText())) {
                    maskSetting.put(TextHasher.hash(d.getText().toCharArray()), d.getFlags());
                }
            }
        }
        return maskSetting;
    }

    /**
     * A window tagged "F-Plugin_Activity" is excluded only when Flutter rendering is disabled in
     * configuration.
     */
    public boolean isExcludedFlutterWindow(DrawableViewElement window) {
        return "F-Plugin_Activity".equals(window.getTag()) && !enableFlutterRendering;
    }

    /**
     * Returns true when there is no plugin helper, so nothing needs masking; returns false only
     * when the helper yields no mask views. The unMask flag chooses the plugin mask provider over
     * the drawing policy as the source of mask views.
     */
    public final boolean maskPluginViews(EventInfo eventInfo, PaintHandler.Callback2 painter, PluginViewManager pluginViewManager,
                                    Collection<SensitiveViewData> sensitiveViews, boolean unMask) {
        if (pluginViewManager == null){
            return true;
        }
        int viewDepth = getViewDepth(eventInfo.getScreenConfiguration());
        Collection<PluginMaskView> pluginMasks = pluginViewManager.getMaskViews(unMask ? pluginMaskProvider : drawingPolicy);
            if (CollectionUtils.isNullOrEmpty(pluginMasks)) {
                LOG.log('e', "Applying masking of PluginNativeView failed, masking view data returned as NULL or EMPTY");
                return false;
            }
            for (PluginMaskView maskView : pluginMasks) {
                maskPluginView(eventInfo, maskView, sensitiveViews, painter, unMask, viewDepth);
            }
        return true;
    }

    /**
     * Uses integer division, so 1080x1920 with scale factor 2 logs height 960 and width 540; a
     * scale factor of 0 throws ArithmeticException.
     */
    public final void logWithScaleFactor(int width, int height, int scaleFactor) {
        LOG.log('d', "Scale factor %d", scaleFactor);
        LOG.log('d', "Current Screen size (width : %d, height : %d)", width, height);
        LOG.log('d', "after scale factor Height : %d, Width : %d", height / scaleFactor, width / scaleFactor);
    }

    /**
     * Only screens configured with encrypted views receive the pending views; the shared list is
     * handed over while its lock is held.
     */
    public final void flushPendingViews(EventInfo info) {
        if (info.getScreenConfiguration().hasEncryptedViews()) {
            synchronized (pendingMaskViews) {
                info.setProcessedViews(pendingMaskViews);
            }
        }
    }

    /**
     * Subtracts each rectangle in turn from every remaining piece that intersects it, starting
     * from a copy of the contour. Returns early once nothing is left. Example: contour 0,0-100,100
     * minus 20,20-60,60 gives top 0,0-100,20, bottom 0,60-100,100, left 0,20-20,60 and right
     * 60,20-100,60.
     */
    public static Collection<Rect> subtractRects(Rect contour, Collection<Rect> subs) {
        ArrayList<Rect> sensitiveRectangles = new ArrayList<>();
        sensitiveRectangles.add(new Rect(contour));
        for (Rect subRect : subs) {
            ArrayList<Rect> newSensitives = new ArrayList<>();
            for (Rect sensitive : sensitiveRectangles) {
                if (Rect.intersects(sensitive, subRect)) {
                    Collection<Rect> pieces = subtractRect(subRect, sensitive);
                    newSensitives.addAll(pieces);
                } else {
                    newSensitives.add(sensitive);
                }
            }
            if (newSensitives.isEmpty()) {
                return newSensitives;
            }
            sensitiveRectangles = newSensitives;
        }
        return sensitiveRectangles;
    }

    /**
     * Top and bottom strips span the full width of sensitive, while left and right strips span
     * only the intersection height, so the pieces never overlap. Example: sensitive 0,0-100,50
     * minus 50,10-200,40 gives 0,0-100,10, 0,40-100,50 and 0,10-50,40, with no right strip.
     */
    public static Collection<Rect> subtractRect(Rect subRect, Rect sensitive) {
        Rect intersect = new Rect();
        intersect.setIntersect(subRect, sensitive);
        ArrayList<Rect> pieces = new ArrayList<>();

        // Intersection top line leaks below subtraction
        if (sensitive.top < intersect.top) {
            int heightDiff = intersect.top - sensitive.top;
            if (heightDiff > 0) {
                Rect intersectPiece = new Rect(sensitive.left, sensitive.top, sensitive.right, intersect.top);
                pieces.add(intersectPiece);
            }
        }

        // Intersection bottom line leaks below  subtraction
        if (sensitive.bottom > intersect.bottom) {
            int heightDiff = sensitive.bottom - intersect.bottom;
            if (heightDiff > 0) {
                Rect intersectPiece = new Rect(sensitive.left, intersect.bottom, sensitive.right, sensitive.bottom);
                pieces.add(intersectPiece);
            }
        }

        // Intersection left line leaks below subtraction
        if (sensitive.left < intersect.left) {
            int widthDiff = intersect.left - sensitive.left;
            if (widthDiff > 0) {
                Rect intersectPiece = new Rect(sensitive.left, intersect.top, intersect.left, intersect.bottom);
                pieces.add(intersectPiece);
            }
        }

        // Intersection right line leaks below  subtraction
        if (sensitive.right > intersect.right) {
            int widthDiff = sensitive.right - intersect.right;
            if (widthDiff > 0) {
                Rect intersectPiece = new Rect(intersect.right, intersect.top, sensitive.right, intersect.bottom);
                pieces.add(intersectPiece);
            }
        }
        return pieces;
    }

    /**
     * Holds everything one capture collects on the UI thread; captureSnapshot reads these fields
     * after runAndWait returns. Asynchronous draw callbacks may update completed and the timings
     * from another thread, which is why those fields are volatile.
     */
    public class DrawTask implements UiThreadExecutor.UiAction {
        public final PaintHandler.Callback2 painter;
        public final Transition event;
        public final EventInfo eventProcessor;
        public volatile boolean completed = false;
        public final Collection<SensitiveViewData> maskedElements;
        public final Collection<SensitiveViewData> deferredElements;
        public int depth;
        public boolean requiresUiMasking, skipped;
        public volatile long totalTime = 0, drawTime = 0, processTime = 0;
        public boolean asyncDrawn = false;
        public final Collection<String> messages = new ArrayList<>();
        public PluginViewManager pluginHelper = null;

        public DrawTask(PaintHandler.Callback2 painter, Transition event, EventInfo eventProcessor) {
            this.painter = painter;
            this.event = event;
            this.eventProcessor = eventProcessor;
            // Hash sets drop duplicate views collected from several traversals of overlapping
            // windows.
            this.maskedElements = new HashSet<SensitiveViewData>();
            this.deferredElements = new HashSet<>();
        }

        /**
         * Called when runAndWait's 10 second wait expires; marks the capture incomplete and drops
         * the snapshot.
         */
        @Override
        public void onTimeout() {
            eventProcessor.addDebugInfo("F-Plugin_NewSnapshotProcessor_2", "timeout!!");
            eventProcessor.discardSnapshot();
            completed = false;
        }


        /**
         * Walks the active window stack, analyses masking for each visible window, then draws it
         * directly or through an asynchronous request. The listener completes in the finally block
         * only when nothing was drawn asynchronously; otherwise each asynchronous callback
         * completes it.
         */
        @Override
        public void run(UiTask.CompletionListener listener) {
            long nt = System.currentTimeMillis();
            SensitiveViewDetector.TraversalSnapshot nativePaint = null;
            long onMandatory = System.currentTimeMillis() - nt;
            try {
                Collection<DrawableViewElement> windowsList = screenContext.getActiveStack();
                int viewDepth = getViewDepth(eventProcessor.getScreenConfiguration());
                depth = viewDepth;
                // Decided once for the whole stack, so one visible window processed on the UI
                // thread switches every window to immediate masking.
                requiresUiMasking = hasUiProcessedViews(windowsList);
                boolean analysisFail = false;
                for (DrawableViewElement window : windowsList) {
                    String name = describeView(window);
                    // Invisible windows are recorded in messages and neither analysed nor drawn.
                    if (!window.isVisible()) {
                        messages.add("Did not draw " + name);
                        LOG.log('s', "ViewElement not visible %s", name);
                        continue;
                    }

                    boolean paintTouch = eventProcessor.getScreenConfiguration().isPaintTouch();

                    // Canvas masking collects unmasked and encrypted views and hands the painter
                    // their flags keyed by hashed text; the encrypted ones are also registered on
                    // the event as sensitive.
                    if (isCanvasMaskingEnabled(eventProcessor.getScreenConfiguration())) {
                        boolean isCachingDisabled = disableViewDrawingCache || eventProcessor.getScreenConfiguration().isDrawingCacheDisabled();
                        SensitiveViewDetector.TraversalRunner runner = maskingVisitor.createTraversal(eventProcessor, window.getView());
                        runner.fromDialog = window.isDialog();
                        runner.disableDrawingCache = isCachingDisabled;
                        runner.traversalMode = TreeTraversal.TraversalMode.CanvasMaskingTraversal;
                        nativePaint = runner.execute();
                        // A traversal failure stops the whole loop and leaves completed false, so
                        // captureSnapshot reports no snapshot.
                        if (nativePaint.failedViewClass != null) {
                            eventProcessor.addDebugInfo("View_CachedDrawing", String.format("While attempting to retrieve AstrixMode Views, An Exception was thrown On a View:%s ", nativePaint.failedViewClass));
                            analysisFail = true;
                            break;
                        }
                        Collection<SensitiveViewData> visitorResult = Collections.EMPTY_SET;
                        if (!CollectionUtils.isNullOrEmpty(nativePaint.unmaskedViews) ||
                                !CollectionUtils.isNullOrEmpty(nativePaint.encryptedViews)) {
                            visitorResult = new HashSet<>(nativePaint.unmaskedViews);
                            visitorResult.addAll(nativePaint.encryptedViews);
                            eventProcessor.addSensitiveViews(nativePaint.encryptedViews);
                        }
                        painter.setVisibilityFlags(buildVisibilityFlags(visitorResult), paintTouch);
                    } else if (eventProcessor.getScreenConfiguration().hasEncryptedViews()) {
                        boolean isCachingDisabled = disableViewDrawingCache || eventProcessor.getScreenConfiguration().isDrawingCacheDisabled();
                        SensitiveViewDetector.TraversalRunner runner = maskingVisitor.createTraversal(eventProcessor, window.getView());
                            runner.fromDialog = window.isDialog();
                            runner.disableDrawingCache = isCachingDisabled;
                            nativePaint = runner.execute();
                            if (nativePaint.failedViewClass != null) {
                                eventProcessor.addDebugInfo("View_CachedDrawing", String.format("While attempting to retrieve Encrypted Views, An Exception was thrown On a View:%s ", nativePaint.failedViewClass));
                                analysisFail = true;
                                break;
                            }
                            painter.setEncryptedFlags(buildVisibilityFlags(nativePaint.encryptedViews), paintTouch);
                    }


                    // Excluded Flutter windows are analysed above but never drawn.
                    if (isExcludedFlutterWindow(window)) {
                        continue;
                    }

                    // Plugin windows always draw asynchronously; their completion goes through
                    // onAsyncDraw.
                    if (window.isPluginWindow()) {
                        asyncDrawn = true;
                        drawAsync(eventProcessor, window, depth, listener);
                    } else if (pixelCopySnapshot && !requiresUiMasking && !window.isDialog()) {
                        asyncDrawn = true;
                        // On success the callback applies masking like a direct draw; on failure
                        // it drops the snapshot. Either way it completes the listener.
                        window.requestDraw(painter, touchRecorder, (treeData, drawn, err) -> {

                            if (!drawn) {
                                messages.add("Failed to draw HardwareAccelerated :" + name);
                                eventProcessor.addDebugInfo("Drawing" + name + " HardwareAccelerated View Failed!",
                                        "error: " + err + " " + ((err != null) ? err.getMessage() : " "));
                                eventProcessor.discardSnapshot();
                            } else {
                                drawView(window, name);
                            }
                            if (listener != null) {
                                listener.onComplete();
                            }
                        });
                    } else {
                        // Direct draw path; masking runs immediately afterwards on this thread and
                        // the traversal result is released.
                        window.draw(painter, touchRecorder);
                        drawTime = System.currentTimeMillis() - nt;
                        drawView(window, name);
                        processTime = System.currentTimeMillis() - nt;
                        releaseResult(nativePaint);
                    }
                    // Set by applyMasking when the transition was aborted, so later windows are
                    // not drawn.
                    if (skipped){
                        break;
                    }
                }
                // Asynchronous draws may still overwrite completed later through onAsyncDraw.
                completed = !analysisFail;
                totalTime = System.currentTimeMillis() - nt;
            } finally {
                if (!asyncDrawn && listener != null) {
                    listener.onComplete();
                }
                releaseResult(nativePaint);
                LOG.log('d', "total run on UI thread %d mls, total UI Draw Time %d mls, total onViewDrawnProcess %d mls ,only mask %d mls",
                        totalTime, drawTime, processTime, onMandatory);
            }
        }

        /**
         * Falls back to a tag-based name if the window's toString throws, so logging never breaks
         * the draw loop.
         */
        public final String describeView(DrawableViewElement window) {
            String name;
            try {
                name = window.toString();
            } catch (Exception e) {
                LOG.log('e', "Exception when trying to run toString on drawable view element of type %s", window.getTag());
                name = String.format("toString Drawable view element of type %s", window.getTag());
            }
            return name;
        }

        /**
         * Completion callback for a plugin-window draw: on success masks the drawn tree, on
         * failure drops the snapshot and records the error. It sets completed to the draw outcome,
         * overriding the loop's value.
         */
        public final void onAsyncDraw(DrawableViewElement window, EventInfo eventInfo,
                                 int depth,
                                 UiTask.CompletionListener listener, FlutterPluginRecorder.TreeData asyncTree, boolean drawn, Exception err) {
            this.completed = drawn;
            String viewName = describeView(window);
            if (this.completed) {
                this.messages.add("Successfully AsyncDraw: " + viewName);
                drawTreeAsync(eventInfo, window, asyncTree, painter, depth);
            } else {
                this.messages.add("Failed to AsyncDraw :" + viewName);
                eventInfo.discardSnapshot();
                eventInfo.addDebugInfo("F-Plugin_NewSnapshotProcessor_1",
                        "error: " + err + " " +
                                ((err != null) ? err.getMessage() : " "));
            }
            if (listener != null) {
                listener.onComplete();
            }
        }

        /**
         * Plugin masking runs first when enabled and the window has plugin views, then the regular
         * masking for the window.
         */
        public final void drawView(DrawableViewElement window, String viewName) {
            View drawable = window.getView();
            if (drawingPolicy.isPluginMaskingEnabled() && !CollectionUtils.isNullOrEmpty(window.getPluginViews())) {
                applyNativeMask(eventProcessor, window, painter, depth);
            }
            applyMasking(eventProcessor, drawable, window, depth);
            this.messages.add("Successfully draw " + viewName);
        }


        /**
         * Traverses the drawn view for masked views and either paints their rectangles now or
         * defers the mandatory masks to captureSnapshot. The masked views are added to
         * maskedElements on both paths.
         */
        public final void applyMasking(EventInfo eventInfo,
                                  View drawable, DrawableViewElement window, int depth) {
            long nt = System.currentTimeMillis();
            // the transition was aborted, stop drawing further windows
            if (event.isAborted()) {
                skipped = true;
                return;
            }

            SensitiveViewDetector.TraversalRunner runner =
                    maskingVisitor.createTraversal(eventInfo, drawable);
            runner.useWindowHash = true;
            runner.windowHash = window.hashCode();
            runner.fromDialog = window.isDialog();
            runner.strictPrivacy = eventInfo.isStrictPrivacy();
            SensitiveViewDetector.TraversalSnapshot nativePaint = runner.execute();
            Collection<SensitiveViewData> masks = nativePaint.maskedViews;
            LOG.log('d', "total run on UI thread applyMaskingNative VisitorResult: " + (System.currentTimeMillis() - nt) + "mls");
            // Masked locations are only recorded for the current top window, matching what
            // maskEventViews records.
            if (screenContext.getCurrentWindow() == window) {
                eventInfo.setMaskedLocations(CollectionUtils.map(masks, SensitiveViewData::getVisibleLocation));
            }
            if (requiresUiMasking) {
                // Rectangles are single use only for plugin windows with known bounds, which are
                // also passed as the frame.
                boolean singleUse = window.getBounds() != null && window.isPluginWindow();
                Collection<Rect> rects = computeMaskRects(depth, eventInfo, nativePaint.getMandatoryMasks(), masks);
                applyMaskRects(painter, rects, singleUse, window.getBounds());
            } else {
                deferredElements.addAll(nativePaint.getMandatoryMasks());
            }
            maskedElements.addAll(masks);
            LOG.log('d', "total run on UI thread applyMaskingNative: " + (System.currentTimeMillis() - nt) + "mls");
        }

        public final void drawAsync(EventInfo eventInfo, DrawableViewElement window, int depth,
                               UiTask.CompletionListener listener) {
            window.requestDraw(painter, touchRecorder,
                    (async, ok, e) -> onAsyncDraw(window, eventInfo, depth, listener, async, ok, e));
        }

        /**
         * With UI-thread masking, builds a mask view for the window's plugin views and paints its
         * sensitive rectangles now; otherwise only registers the window with the plugin helper so
         * captureSnapshot masks it later.
         */
        public final void applyNativeMask(EventInfo eventInfo, DrawableViewElement window, PaintHandler.Callback2 painter, int viewDepth) {
            PluginViewManager pluginViewManager = getPluginHelper();
            if (requiresUiMasking) {
                PluginMaskView maskView =
                        pluginViewManager.createMaskView(window, drawingPolicy);
                Rect rect = maskView.getFrame();
                View view = maskView.getNativeView();
                boolean fromDialog = maskView.isFromDialog();
                SensitiveViewDetector.TraversalRunner runner = maskingVisitor.createTraversal(eventInfo, view);
                runner.fromDialog = fromDialog;
                Collection<SensitiveViewData> sensitiveViews = runner.execute().maskedViews;
                Collection<Rect> rects = collectMaskRects(viewDepth, eventInfo, sensitiveViews);
                applyMaskRects(painter ,rects, false, rect);
            } else {
                pluginViewManager.addWindow(window, drawingPolicy);
            }
        }

        /**
         * Same split as applyNativeMask but for an asynchronously drawn plugin tree: mask
         * immediately under UI-thread masking, otherwise record the tree window for
         * captureSnapshot.
         */
        public final void drawTreeAsync(EventInfo eventInfo, DrawableViewElement view, FlutterPluginRecorder.TreeData response, PaintHandler.Callback2 painter, int viewDepth) {
            PluginViewManager pluginViewManager = getPluginHelper();
            if (requiresUiMasking) {
                PluginMaskView maskView = pluginViewManager.createTreeMaskView(view, response, pluginMaskProvider);
                boolean unmask = view.getBounds() != null && view.isPluginWindow();
                Rect rect = maskView.getFrame();
                View nativeView = maskView.getNativeView();
                boolean fromDialog = maskView.isFromDialog();
                SensitiveViewDetector.TraversalRunner runner = maskingVisitor.createTraversal(eventInfo, nativeView);
                runner.fromDialog = fromDialog;
                Collection<SensitiveViewData> sensitiveViews = runner.execute().maskedViews;
                Collection<Rect> rects = collectMaskRects(viewDepth, eventInfo, sensitiveViews);
                applyMaskRects(painter, rects, unmask, rect);
            } else {
                pluginViewManager.addTreeWindow(view, response);
            }
        }

        /**
         * Null-tolerant so it can be called from the finally block when no traversal ran.
         */
        public void releaseResult(SensitiveViewDetector.TraversalSnapshot nativePaint) {
            if (nativePaint != null) {
                nativePaint.dispose();
            }
        }

        /**
         * Returns true at the first visible window processed on the UI thread and records why;
         * returns false for an empty stack or when maskOnUIThread is off.
         */
        public final boolean hasUiProcessedViews(Collection<DrawableViewElement> windowsList) {
            if (!maskOnUIThread) return false;
            for (DrawableViewElement window : windowsList) {
                if (window.isVisible() && window.isProcessedOnUi()) {
                    String loggerMsg = String.format("About to mask on UI thread as DrawableViewElement hierarchy contains at least 1 " +
                            "isProcessedOnUi as true. hierarchy depth: %d. float window %s", windowsList.size(), window);
                    LOG.log('i', loggerMsg);
                    eventProcessor.addDebugInfo("MaskOnUi", loggerMsg);
                    return true;
                }
            }
            return false;
        }

        /**
         * Created lazily so hasPluginWork can tell whether any window needed plugin masking.
         */
        public PluginViewManager getPluginHelper() {
            if (pluginHelper == null){
                pluginHelper = new PluginViewManager();
            }
            return pluginHelper;
        }

        public boolean hasPluginWork() {
            return pluginHelper != null && !pluginHelper.isEmpty();
        }
    }
}
