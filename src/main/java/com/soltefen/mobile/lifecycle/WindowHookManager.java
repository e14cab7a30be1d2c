/*
 * Keeps the app's windows hooked and mirrored in the ViewStackManager stack. Activity callbacks
 * and ActivityLoaded events hook activity windows, and fragment callbacks hook fragment content
 * and dialog fragments. accepts hooks Flutter views, and root or popup changes make verifyNewRoots
 * re-read the window manager roots, hook each one and replace the whole stack. While off, the
 * monitoring flag (cleared by onBackground, set by onForeground) stops activity, fragment and root
 * hooking and unhooks the activity windows it meets. load applies window-overwrite recovery,
 * dialog fragment monitoring and the root verifier delay from configuration.
 */
package com.soltefen.mobile.lifecycle;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import app.session4.Prioritized;

import com.soltefen.mobile.async.TaskExecutor;
import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.context.ContextKind;
import com.soltefen.mobile.context.ViewStackManager;
import com.soltefen.mobile.context.WindowContextFactory;
import com.soltefen.mobile.context.window.RootViewFinder;
import com.soltefen.mobile.context.window.WindowHookException;
import com.soltefen.mobile.context.window.WindowHooker;
import com.soltefen.mobile.context.window.WindowInfo;
import com.soltefen.mobile.context.window.WindowMonitor;
import com.soltefen.mobile.event.EventDispatcher;
import com.soltefen.mobile.event.EventTarget;
import com.soltefen.mobile.event.process.handlers.FlutterPluginRecorder;
import com.soltefen.mobile.event.touch.TouchWindowCallback;
import com.soltefen.mobile.exceptions.ContextException;
import com.soltefen.mobile.exceptions.GlassboxRecordingException;
import com.soltefen.mobile.exceptions.MonitoringException;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.IndexedValue;
import com.soltefen.mobile.monitoring.ScreenMonitor;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.FeatureSource;
import com.soltefen.mobile.utils.ActivityUtils;
import com.soltefen.mobile.utils.MiscUtils;
import com.soltefen.mobile.view.ViewFilter;
import com.soltefen.mobile.view.ViewUtils;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WindowHookManager implements LifecycleListener,
        ViewFilter,
        FeatureSource {

    public static final Logger logger = LoggerFactory.getLogger(WindowHookManager.class);
    public final WindowHooker windowHooker;
    public final RootViewFinder windowRootResolver;
    public final ViewStackManager contextTracker;
    public final WindowMonitor windowMonitor;
    public final VisibilityTracker monitoringRules;
    public final EventDispatcher eventDispatcher;
    public final FlutterPluginRecorder viewHandler;
    public final WindowContextFactory elementFactory;
    public final FragmentEventDispatcher hookConfig;
    public final TaskExecutor taskExecutor;
    /**
     * Serializes the hook installation and stack pushes made by hookActivity, hookActivityWindow,
     * hookFlutterView and handleScreenEvent.
     */
    public final Object lock = new Object();
    /**
     * Starts true; only onForeground and onBackground change it.
     */
    public volatile boolean monitoring = true;
    public boolean recoverFromWindowOverwrite = false;
    public boolean monitorDialogFragments = false;
    /**
     * load sets this to the triggerRootsVerifier value when it lies between 1 and 999, and resets
     * it to 150 otherwise.
     */
    public volatile long triggerRootDelay = 150L;

    /**
     * Ignores the event when the loaded activity is already the top tracked activity, so it is not
     * pushed onto the stack a second time. A missing activity falls through to hookActivity, which
     * rejects null.
     */
    private void onActivityLoaded(EventTarget eventTarget) {
        Map<String, Object> fields = eventTarget.getProperties();
        Activity sender = (Activity) fields.get("ActivityLoaded");
        Activity lastActivity = contextTracker.getTopActivity();
        if (lastActivity != null && lastActivity.equals(sender)){
            return;
        }
        hookActivity(sender);
    }


    /**
     * Routes fragment callbacks from the hooker to the given lifecycle listener and view callbacks
     * to this object, then subscribes to ActivityLoaded events.
     */
    public WindowHookManager(ViewStackManager contextConfig,
                      WindowHooker resolver,
                      RootViewFinder rootFinder,
                      ObjectLifecycleListener lifecycleListener,
                      WindowMonitor monitor,
                      VisibilityTracker rules,
                      EventDispatcher eventDispatcher,
                      TaskExecutor taskExecutor,
                      WindowContextFactory elementFactory,
                      FragmentEventDispatcher hookConfig,
                      FlutterPluginRecorder flutterViewHandler) {

        this.windowHooker = resolver;
        this.windowRootResolver = rootFinder;
        this.contextTracker = contextConfig;
        windowMonitor = monitor;
        monitoringRules = rules;
        this.eventDispatcher = eventDispatcher;
        this.taskExecutor = taskExecutor;
        resolver.setFragmentListener(lifecycleListener);
        resolver.setViewListener(this);
        this.elementFactory = elementFactory;
        this.hookConfig = hookConfig;
        viewHandler = flutterViewHandler;
        eventDispatcher.addListener(EventDispatcher.EventType.ActivityLoaded,
                this::onActivityLoaded);
    }

    /**
     * Walks the visible elements once. Touchable windows are removed from the collection, tracked
     * windows that differ from loadedWindow are skipped, and the first tracked equal window is
     * removed and returned. Untracked windows stay, and with no match loadedWindow itself is
     * returned. For example, [A touchable, B tracked, C tracked and equal] removes A, skips B,
     * then removes and returns C.
     */
    public final WindowInfo findMatchingWindow(WindowInfo loadedWindow, Iterator<WindowInfo> it) {
        // Will return on first matched
        WindowInfo matchingWindow = loadedWindow;
        while (it.hasNext()) {
            WindowInfo aWindow = it.next();
            if (aWindow.isTouchable()) {
                it.remove();
                continue;
            } else if (aWindow.isTracked()) {
                if (!aWindow.equals(loadedWindow)) {
                    continue;
                }
                matchingWindow = aWindow;
                it.remove();
                break;
            }
        }
        return matchingWindow;
    }

    /**
     * Removes and returns the first entry that isChildOf reports as a child of currentWindow, or
     * null when there is none. The list must be modifiable because removal is by index.
     */
    public final WindowInfo removeMatchingWindow(List<WindowInfo> windowInfoStack, WindowInfo currentWindow) {
        // Will return and remove on first matched
        for (int i = 0; i < windowInfoStack.size(); ++i) {
            WindowInfo info = windowInfoStack.get(i);
            if (info.isChildOf(currentWindow))  {
                windowInfoStack.remove(i);
                return info;
            }
        }
        return null;
    }

    /**
     * Uses the event's content view when present, else its view, to find the owning activity, and
     * builds the element from that activity's window. Without a view or an activity it logs and
     * returns an empty IndexedValue.
     */
    public final IndexedValue getElementForEvent(EventTarget eventArgs) {
        View rootView;
        if (eventArgs.getContentView() != null) {
            rootView = eventArgs.getContentView();
        } else {
            rootView = eventArgs.getView();
        }
        if (rootView != null) {
            Activity parentActivity = ActivityUtils.findActivityFromView(rootView, 10);
            if (parentActivity != null) {
                return createViewElement(parentActivity.getWindow(), eventArgs);
            }
        }
        logger.log('e', "Couldn't get FragmentView Element on Fragment: %s", eventArgs.getTitle());
        return new IndexedValue();
    }

    /**
     * An Activity window whose context also implements Prioritized is tagged with that priority.
     * Otherwise, an event with a Flutter view id other than -1 is tagged with that id. Otherwise
     * the target is wrapped without a tag.
     */
    public final IndexedValue createViewElement(Object target, EventTarget eventTarget) {
        if (target instanceof Window) {
            Window window = ((Window) target);
            boolean isFullscreenFlutter = window.getContext() instanceof Activity && window.getContext() instanceof Prioritized;
            if (isFullscreenFlutter) {
                logger.log('d', "FullscreenFlutter has been detected on the original Context, returning the object as FullscreenFlutter");
                Prioritized contextAsPrioritized = (Prioritized) window.getContext();
                return new IndexedValue(target, contextAsPrioritized.getPriority(), 1);
            }
        }

        if (eventTarget != null) {
            int viewId = eventTarget.getFlutterViewId();
            if (viewId != -1) {
                return new IndexedValue(target, viewId, 1);
            }
        }
        return new IndexedValue(target);
    }

    /**
     * Sensitive screens are still reported to windowMonitor and pushed onto the stack; only the
     * hook itself is skipped. The monitorable check runs outside the lock and may unhook the
     * window when monitoring is off.
     */
    public final void hookActivity(Activity activity) {
        if (isActivityMonitorable(activity)) {
            synchronized (lock) {
                WindowInfo info = elementFactory.fromTarget(createViewElement(activity.getWindow(), null));
                if (info != null) {
                    if (!isSensitiveScreen(activity.getLocalClassName())) {
                        windowHooker.hookTarget(activity, info, hookConfig);
                    }
                    windowMonitor.onActivityLoaded(activity);
                    contextTracker.pushElement(info);
                }
            }
        }
    }

    /**
     * A MonitoringException is logged with the task type and the runnable is dropped, so callers
     * never see scheduling failures.
     */
    public final void scheduleTask(TaskExecutor.TaskType type, Runnable runnable) {
        try {
                taskExecutor.scheduleOnce(runnable, type);
        } catch (MonitoringException e) {
            logger.logException('e',"Could not schedule task for token %s due to exception", e, type);
        }
    }

    /**
     * filteredViews are the roots to leave out of this pass, and a null root list leaves the
     * current stack untouched. Each remaining root is hooked and matched to a visible element and
     * to one touchable child of it. Because push adds at the head, the last root ends up on top
     * and a touchable child sits above its window. The stack is then replaced as a whole.
     */
    public void verifyNewRoots(Collection<Object> filteredViews) {
        logger.log('v', "In verifyNewRoots: %s", filteredViews);
        Iterable<Object> focusableRoots = getRootViews();
        if (focusableRoots == null) {
            return;
        }

        Collection<WindowInfo> visibleElements = contextTracker.getVisibleElements();
        List<WindowInfo> touchableElements = contextTracker.getFocusableElements();
        Deque<WindowInfo> viewStack = new ArrayDeque<>();
        for (Object rootView : focusableRoots) {
            if (filteredViews.contains(rootView)) {
                logger.log('d', "Object %s marked as excluded from hooking, ignoring", rootView);
                continue;
            }
            try {
                WindowInfo info = hookRoot(rootView);
                if (info != null) {
                    // Each root gets a fresh iterator over the same collection, and matches are
                    // removed from it, so one visible element can be matched by only one root.
                    WindowInfo visibleElement = findMatchingWindow(info, visibleElements.iterator());
                    WindowInfo touchableElement = removeMatchingWindow(touchableElements, visibleElement);
                    viewStack.push(visibleElement);
                    if (touchableElement != null) {
                        viewStack.push(touchableElement);
                    }
                }
            } catch (WindowHookException e) {
                // A failing root is logged and left out of the rebuilt stack, while the other
                // roots are still processed.
                logger.logException('e', "Exception when trying to hook object %s", e, rootView);
            }
        }
        contextTracker.setViewStack(viewStack);
        emitDialogPopup();
    }

    public void setRecoverFromWindowOverwrite(boolean set) {
        recoverFromWindowOverwrite = set;
    }

    /**
     * Acts only when the top context is a Dialog. The view is read now, but the DialogPopup
     * dispatch runs later as an Event task on the executor.
     */
    public final void emitDialogPopup() {
        if (contextTracker.getContextType().equals(ContextKind.ContextType.Dialog)) {
            WindowInfo windowInfo = contextTracker.peekTopElement();
            View objectInfo = windowInfo.getView();
            if (objectInfo == null) {
                logger.log('e', "Failed extracting root view from dialog , dropping dialog event");
            } else {
                scheduleTask(TaskExecutor.TaskType.Event, () -> eventDispatcher.dispatchEvent(EventDispatcher.EventType.DialogPopup, EventTarget.ofView(objectInfo)));
            }
        }
    }

    /**
     * Unlike hookActivity, this skips the monitoring and sensitivity checks and does not push onto
     * the stack; callers check shouldRehook first.
     */
    public final void hookActivityWindow(Activity activity) {
        synchronized (lock) {
            WindowInfo windowInfo = elementFactory.fromTarget(createViewElement(activity.getWindow(), null));
            if (windowInfo != null) {
                windowHooker.hookTarget(activity, windowInfo, hookConfig);
            } else {
                logger.log('e',"Attempting to hook Activity %s failed, viewElement is NULL", activity.getClass().getSimpleName());
            }
        }
    }

    /**
     * Tags the element with the view's id hash; a null view yields an empty IndexedValue.
     */
    public final IndexedValue createFlutterViewElement(View objectInfo) {
        if (objectInfo != null) {
            return new IndexedValue(objectInfo, ViewUtils.getViewIdHash(objectInfo), 1);
        }
        logger.log('e',"Couldn't get FlutterView Element on view: %s with id: %s",  objectInfo == null ? null : objectInfo.getClass().getSimpleName(), objectInfo != null ? ViewUtils.getViewIdHash(objectInfo): null);
        return new IndexedValue();
    }

    /**
     * Dialog callbacks are removed later on the executor, keyed by the dialog's hashCode; other
     * touch callbacks are removed at once by window id. A dismissed PopupWindow is removed by
     * hashCode. While monitoring, the roots are then re-verified with that popup passed as the
     * exclusion, so it is not hooked again.
     */
    @Override
    public void onObjectDismissed(Object obj) {
        logger.log('v',"In onDismissed, sender: %s",obj);
        if (obj instanceof TouchWindowCallback) {
            TouchWindowCallback windowCallback = (TouchWindowCallback)obj;
            if (windowCallback.getTarget() instanceof Dialog) {
                scheduleTask(TaskExecutor.TaskType.Event, new DialogHashRunnable(windowCallback.getTarget().hashCode()));
                return;
            }

            contextTracker.removeElementByHash(windowCallback.getWindowId());
            return;
        }

        if (obj instanceof PopupWindow) {
            contextTracker.removeElementByHash(obj.hashCode());
            if (monitoring) {
                verifyNewRoots(Collections.singleton(obj));
            }
        }
    }

    @Override
    public void onObjectShown(Object sender) {
        if (contextTracker.getContextType().equals(ContextKind.ContextType.Popup)) {
            contextTracker.popTopElement();
        }
    }

    /**
     * True only for a non-null activity whose window is not hooked, while monitoring is on, and
     * whose local class name is not sensitive. When monitoring is off, the check also unhooks the
     * window.
     */
    public final boolean shouldRehook(Activity activity) {
        return !windowHooker.isActivityHooked(activity) && isActivityMonitorable(activity) && !isSensitiveScreen(activity.getLocalClassName());
    }


    /**
     * Starts tracking the decor view for a replaced window callback under the activity's name. A
     * null activity, window or decor view only logs.
     */
    public void monitorDecorView(Activity lastActivity) {
        if (lastActivity == null) {
            logger.log('e',"Starting monitoring activity for window overwrite failed. activity is NULL");
            return;
        }

        if (lastActivity.getWindow() != null && lastActivity.getWindow().getDecorView() != null) {
            windowMonitor.trackWindowCallback(lastActivity.getWindow().getDecorView(), MiscUtils.getActivityName(lastActivity));
            return;
        }
        logger.log('e',"Starting monitoring activity for window overwrite failed. DecorView is NULL");
    }

    public final void hookFlutterView(View view) {
        synchronized (lock) {
            WindowInfo windowInfo = elementFactory.fromTarget(createFlutterViewElement(view));
            if (windowInfo != null) {
                windowHooker.hookTarget(view, windowInfo, hookConfig);
                contextTracker.pushElement(windowInfo);
            } else {
                logger.log('e',"Attempting to track FlutterView failed, viewElement is NULL");
            }
        }
    }

    /**
     * Runs only while monitoring and under the lock. For a dialog, only an unhooked dialog window
     * is handled: the event is pointed at its decor view and reported to windowMonitor, with
     * nothing hooked or pushed here. Otherwise the fragment is reported even when no WindowInfo is
     * built, hooked unless its title is sensitive, and added to the stack only if absent.
     */
    public final void handleScreenEvent(String name, EventTarget eventArgs) {
        if (monitoring) {
            synchronized (lock) {
                Dialog dialog = eventArgs.getDialog();
                IndexedValue element;
                if (dialog != null) {
                    Window window = dialog.getWindow();
                    if (window != null && !windowHooker.isWindowHooked(window)) {
                        eventArgs.setView(window.getDecorView());
                        windowMonitor.onFragmentLoaded(name, eventArgs);
                    }
                } else {
                    element = getElementForEvent(eventArgs);
                    WindowInfo info = elementFactory.fromTarget(element);
                    windowMonitor.onFragmentLoaded(name, eventArgs);
                    if (info != null) {
                        if (!isSensitiveScreen(eventArgs.getTitle())) {
                            windowHooker.hookTarget(element.value, info, hookConfig);
                        }
                        WindowInfo fragmentView = contextTracker.pushIfAbsent(info);
                        // If this is a fragment then remove its content from the window's tracked children
                        fragmentView.removeChildView(eventArgs.getContentView());
                    }
                }
            }
        }
    }

    /**
     * Only a sensitivity of exactly 5 from monitoringRules counts, and the screen name is the only
     * filled field of the state passed in.
     */
    public final boolean isSensitiveScreen(String name) {
        boolean isSensitive = monitoringRules.getSensitivity(new ScreenMonitor.ScreenNamesState(name, null, null)) == 5;
        if (isSensitive){
            logger.log('d', "Screen %s mark as sensitive", name);
        }
        return isSensitive;
    }

    /**
     * A positive plugin tag on the current fragment replaces the element's index and sets count to
     * 1; for example, tag 42 gives index 42 and count 1. A zero or negative tag keeps what
     * createViewElement built. The current fragment must be non-null.
     */
    public final IndexedValue createElementWithRotation(Object target) {
        IndexedValue element = createViewElement(target, null);
        WindowInfo fragment = contextTracker.getCurrentFragment();
        int fragmentHash = fragment.getPluginTag();
        if (fragmentHash > 0) {
            element.index = fragmentHash;
            element.count = 1;
        }
        return element;
    }

    /**
     * Returns null when the resolver throws ContextException or IllegalStateException;
     * verifyNewRoots treats null as nothing to verify.
     */
    public final Iterable<Object> getRootViews() {
        try {
            return windowRootResolver.findRootViews(windowRootResolver.getWindowManagerInstance());
        } catch (ContextException e) {
            logger.logException('e',e.getMessage(), e);
        } catch (IllegalStateException e) {
            logger.logException('e',"Exception when trying to obtain Window root stack from WindowManagerGlobal resolver", e);
        }

        return null;
    }

    /**
     * Tracks window callback replacement on the fragment's view under its name; a null event or
     * view only logs.
     */
    public void monitorFragment(String name, EventTarget eventArgs) {
        if (eventArgs == null) {
            logger.log('e',"Starting monitoring fragment for window overwrite failed. EventArgs is NULL");
            return;
        }

        View rootView = eventArgs.getView();
        if (rootView == null) {
            logger.log('e',"Starting monitoring fragment for window overwrite failed. EventArgs rootView is NULL");
            return;
        }

        windowMonitor.trackWindowCallback(rootView, name);
    }

    /**
     * False for null or while monitoring is off. In the latter case it also removes the hook from
     * the activity's window, logging only when a hook was actually removed.
     */
    public final boolean isActivityMonitorable(Activity activity) {
        if (activity == null) {
            logger.log('d', "activity is null");
            return false;
        }

        if (!monitoring) {
            if (windowHooker.unhookTarget(activity.getWindow())) {
                logger.log('d', "Sensora monitoring is down, sensora window callback removed from activity %s",
                        activity.getLocalClassName());
            }
            return false;
        }
        return true;
    }

    /**
     * Hooks the root view itself, but builds its WindowInfo from the owner that resolveDialog maps
     * the root to. The WindowInfo is returned even when hookTarget reports false, so
     * already-hooked roots still enter the rebuilt stack. The already-hooked log also covers a
     * null WindowInfo.
     */
    public final WindowInfo hookRoot(Object rootView) {
        Object owner = windowHooker.resolveDialog(rootView);
        IndexedValue element = createElementWithRotation(owner);
        WindowInfo windowInfo = elementFactory.fromTarget(element);
        if ((windowInfo != null) && windowHooker.hookTarget(rootView, windowInfo, hookConfig)) {
            logger.log('i', "Successfully hooked %s of owner %s", rootView, owner);
        } else {
            logger.log('i', "Root %s for scope %s is already hooked", rootView, owner);
        }
        return windowInfo;
    }

    /**
     * Reinstalls the hook on the top activity's window when shouldRehook finds it no longer hooked
     * by the time a screen name arrives.
     */
    @Override
    public void onScreenName(String name) {
        Activity activity = contextTracker.getTopActivity();
        if (shouldRehook(activity)) {
            logger.log('e',"Window callback was overriden on screen %s, rehooking window to last activity %s", name, activity.getClass().getSimpleName());
            hookActivityWindow(activity);
        }
    }

    @Override
    public void onActivityCreated(Object sender, Activity activity, String name) {

    }

    @Override
    public void onRootsChanged(Object sender) {
        if (monitoring) {
            verifyNewRoots(Collections.emptySet());
        }
    }

    /**
     * The activity must be non-null; a null window leaves the stack as it is.
     */
    @Override
    public void onActivityDestroyed(Object sender, Activity activity, String name) {
        if (activity.getWindow() != null) {
            contextTracker.removeElementByHash(activity.getWindow().hashCode());
        }
    }

    /**
     * Only re-enables monitoring. Windows unhooked by onBackground are hooked again by later
     * start, pause or screen-name callbacks.
     */
    @Override
    public void onForeground() {
        monitoring = true;

    }

    /**
     * Unhooks the top activity's window before clearing the flag, so that activity's hook does not
     * remain while in background.
     */
    @Override
    public void onBackground() {
        logger.log('d',"Monitor stops");
        Activity lastActivity = contextTracker.getTopActivity();
        if (lastActivity != null) {
            windowHooker.unhookTarget(lastActivity.getWindow());
        }
        monitoring = false;
    }

    @Override
    public void onActivityStarted(Object sender, Activity activity, String name) {
        hookActivity(activity);
    }

    @Override
    public void onActivityResumed(Object sender, Activity activity, String name) {

    }

    /**
     * Reinstalls a lost hook on the pausing activity and, with recovery on, starts tracking its
     * decor view for callback replacement.
     */
    @Override
    public void onActivityPaused(Object sender, Activity activity, String name) {
        logger.log('d',"onActivityAppear");
        if (shouldRehook(activity)) {
            hookActivityWindow(activity);
        }

        if (recoverFromWindowOverwrite) {
            monitorDecorView(activity);
        }
    }

    @Override
    public void onActivityStopped(Object sender, Activity activity, String name) {

    }

    @Override
    public void onFragmentCreated(String name) {
    }

    @Override
    public void onFragmentStarted(String name) {

    }

    @Override
    public void onFragmentResumed(String name, EventTarget eventTarget) {
        handleScreenEvent(name, eventTarget);
    }

    /**
     * With recovery on, starts tracking the fragment's view. With dialog fragment monitoring on,
     * the dialog window's owner is pushed onto the stack, and a DialogPopup is emitted if it is
     * now on top.
     */
    @Override
    public void onFragmentStopped(String name, EventTarget eventTarget) {
        if (recoverFromWindowOverwrite) {
            monitorFragment(name, eventTarget);
        }

        if (monitorDialogFragments && eventTarget != null) {
            Dialog dialog = eventTarget.getDialog();
            if (dialog == null) {
                logger.log('e', "DialogFragment %s dialogRef is NULL hooking attempt failed!",name);
            } else {
                Object owner = windowHooker.resolveDialog(dialog.getWindow());
                IndexedValue element = new IndexedValue(owner, -1, 2);
                WindowInfo windowInfo = elementFactory.fromTarget(element);
                contextTracker.pushElement(windowInfo);
                emitDialogPopup();
            }
        }
    }

    @Override
    public void onFragmentPaused(String name, EventTarget eventTarget) {
    }

    @Override
    public Collection<Integer> getCapabilities() {
        return Configuration2.CAPABILITIES;
    }

    /**
     * Recovery changes only when the configured value differs: turning it on tracks the top
     * activity's decor view, and turning it off dismisses the tracked callback. A
     * triggerRootsVerifier of 2000, for example, falls outside 1..999, so a warning is logged and
     * 150 is used.
     */
    @Override
    public void load(Configuration2 config) {
        Boolean responsibilityCrashRecovery = config.getOrDefault("recoverFromWindowOverwrite",Boolean.FALSE);
        if (recoverFromWindowOverwrite != responsibilityCrashRecovery) {
            setRecoverFromWindowOverwrite(responsibilityCrashRecovery);
            if (recoverFromWindowOverwrite) {
                monitorDecorView(contextTracker.getTopActivity());
            } else {
                windowMonitor.dismissWindowCallback();
            }
        }

        monitorDialogFragments = config.getOrDefault("monitorDialogFragments",Boolean.FALSE);
        Long newTriggerRootDelay = config.getOrDefault("triggerRootsVerifier", 150L);
        if (newTriggerRootDelay > 0 && newTriggerRootDelay < 1000) {
            triggerRootDelay = newTriggerRootDelay;
        } else {
            logger.log('w', "Invalid triggerRootDelay value %d, using default %d", newTriggerRootDelay, 150L);
            triggerRootDelay = 150L;
        }
    }

    @Override
    public void onContextChanged(ComponentRegistry componentRegistry) {
    }

    @Override
    public boolean skips(View view) {
        return viewHandler.isFlutterView(view);
    }

    /**
     * Flutter views are hooked and reported as handled even before their first frame renders, in
     * which case errors are only logged. Other views return false.
     */
    @Override
    public boolean accepts(View view) throws GlassboxRecordingException {
        if (skips(view)) {
            if (!viewHandler.isFrameRendered(view)) {
                logger.log('e',"Failed tracking FlutterView. trackView has been called before FlutterView has rendered.");
                logger.log('s',"Failed tracking FlutterView. trackView has been called before FlutterView has rendered.");
            }

            hookFlutterView(view);
            return true;
        }
        return false;
    }

    /**
     * Carries a dialog's hashCode so its stack entry can be removed when the executor runs the
     * task.
     */
    public class DialogHashRunnable implements Runnable {
        public final int dialogHash;

        public DialogHashRunnable(int hash) {
            dialogHash = hash;
        }

        @Override
        public void run() {
            contextTracker.removeElementByHash(dialogHash);
        }
    }
}
