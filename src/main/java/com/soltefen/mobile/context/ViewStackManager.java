/*
 * Keeps a stack of window elements, newest on top, and answers queries about it: the top element,
 * the top activity, and the visible, focusable or active elements. It also tracks background and
 * foreground state, the fragments currently resumed, the screen name and several flags. One shared
 * instance is created lazily by getInstance and discarded by reset. Stack reads and writes run
 * inside methods synchronized on the instance. peekTopElement and getActiveStack also remove
 * entries while reading. getContextType returns Background while the app is in the background,
 * otherwise the decor info of the top element.
 */
package com.soltefen.mobile.context;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.session4.NamedActivity;

import com.soltefen.mobile.context.window.WindowInfo;
import com.soltefen.mobile.event.EventTarget;
import com.soltefen.mobile.event.touch.TouchEvent2;
import com.soltefen.mobile.lifecycle.AppLifecycleListener;
import com.soltefen.mobile.lifecycle.FragmentEventListener;
import com.soltefen.mobile.lifecycle.ObjectEventListener;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.FragmentData;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.view.ViewUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Stream;

public class ViewStackManager implements ContextKind, FragmentEventListener, AppLifecycleListener {


    /**
     * Returned by getCurrentFragment as the fallback when no fragment has been recorded; it
     * carries a null name and view id -1.
     */
    public static final FragmentData EMPTY_FRAGMENT = new FragmentData(null,-1);
    public static final Logger2 LOG = LoggerFactory.getLogger(ViewStackManager.class);

    public static ViewStackManager instance;

    /**
     * Creation runs under the class lock, so concurrent first calls share one instance; after
     * reset the next call builds a fresh one.
     */
    public static synchronized ViewStackManager getInstance() {
        if (instance == null) {
            instance = new ViewStackManager();
        }
        return instance;
    }


    /**
     * Set by enterBackground and cleared by onActivityChange; while it is true, getContextType
     * ignores the stack.
     */
    public volatile boolean inBackground;
    /**
     * Set by pushElement when the resulting context is Dialog or Activity, and read then cleared
     * by consumeActivityChange.
     */
    public volatile boolean activityChanged;

    /**
     * push adds at the head, so iteration runs from the newest element to the oldest.
     */
    public final Deque<WindowInfo> viewStack;
    public final WindowInfo rootElement;
    /**
     * A copy-on-write list lets the notify loops iterate while listeners are being added.
     */
    public final List<ObjectEventListener> backgroundListeners;
    public volatile List<FragmentData> fragments;
    public TouchEvent2 touchHandler;
    public final AtomicBoolean refreshPending;
    public final AtomicBoolean resumed;
    public final AtomicReference<String> screenName;
    public boolean overlayVisible;
    public boolean initialized;

    public ViewStackManager() {
        backgroundListeners = new CopyOnWriteArrayList<>();
        viewStack = new ArrayDeque<>();
        rootElement = new WindowContextFactory.NullWindowContext();
        fragments = Collections.synchronizedList(new ArrayList<>());
        refreshPending = new AtomicBoolean(false);
        resumed = new AtomicBoolean(false);
        initialized = false;
        screenName = new AtomicReference<>();
    }

    /**
     * The flag is set before listeners run, so any listener that queries isInBackground already
     * sees true.
     */
    public void enterBackground() {
        inBackground = true;
        notifyBackground();
    }

    public final boolean isNotInStack(WindowInfo element) {
        return findElement(element) == null;
    }


    /**
     * When an equal element is already stacked, the stored instance is returned instead of the
     * argument, so callers keep working with the stacked object. Unlike pushElement, no validity
     * check is made.
     */
    public synchronized WindowInfo pushIfAbsent(WindowInfo element) {
        WindowInfo foundWindow = findElement(element);
        if (foundWindow == null) {
            viewStack.push(element);
            LOG.log('d', "Added new element to the view stack: %s", element);
            return element;
        } else {
            LOG.log('d', "Element exists in viewStack returning: %s", foundWindow);
        }
        return foundWindow;
    }

    /**
     * Goes through getActiveStack, so untracked elements are pruned as a side effect. For a stack
     * of A (animating) over B (not animating), the output is "[ B , A , ]".
     */
    public String describeStack(){
        Collection<WindowInfo> activeStack = getActiveStack();
        StringBuilder stackDesc = new StringBuilder(100);
        stackDesc.append("[");
        for (WindowInfo window : activeStack) {
            stackDesc.append(" ");
            stackDesc.append(window.getPluginTag());
            stackDesc.append(" ,");
        }
        stackDesc.append(" ]");
        return stackDesc.toString();
    }

    public  void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * Returns a new list of tracked elements in top-first order; the stack itself is left
     * unchanged.
     */
    public synchronized Collection<WindowInfo> getVisibleElements() {
        ArrayList<WindowInfo> visibleElements = new ArrayList();
        for (WindowInfo metadata : viewStack) {
            if (!metadata.isTracked()) {
                continue;
            }
            visibleElements.add(metadata);

        }
        return visibleElements;
    }

    /**
     * Invalid elements are ignored completely. A duplicate is not pushed again, but the context
     * check still runs. getContextType may pop non-scrollable tops, and while in the background it
     * returns Background, so activityChanged stays unchanged.
     */
    public synchronized void pushElement(WindowInfo windowInfo) {
        if (isValidElement(windowInfo)) {
            if (isNotInStack(windowInfo)) {
                viewStack.push(windowInfo);
                LOG.log('d',"Added new element to the view stack: %s", windowInfo);
            }
            ContextType contextType = getContextType();
            if(contextType.equals(ContextType.Dialog) || contextType.equals(ContextType.Activity)) {
                activityChanged = true;
            }
        }
    }

    public String getScreenName() {
        return screenName.get();
    }

    /**
     * Walks from the top and returns the first element that has an activity, or null if no element
     * has one.
     */
    public Activity getTopActivity() {
        synchronized (this) {
            for (WindowInfo windowInfo : viewStack) {
                if (windowInfo.getActivity() != null) {
                    return windowInfo.getActivity();
                }
            }
            return null;
        }
    }

    /**
     * A NamedActivity's display name is preferred, and the simple class name is used when that
     * name is null or empty.
     */
    public synchronized String getTopActivityName() {
        Activity topActivity = getTopActivity();
        if (topActivity == null) {
            return null;
        }
        String activityName = null;
        if (topActivity instanceof NamedActivity) {
            activityName = ((NamedActivity) topActivity).getDisplayName();
        }
        return TextUtils.isEmpty(activityName) ? topActivity.getClass().getSimpleName() : activityName ;
    }

    public View getTopView() {
        synchronized (this) {
            Activity topActivity = getTopActivity();
            if (topActivity == null) {
                return null;
            }
            return ViewUtils.getRootView(topActivity.getWindow());
        }
    }

    /**
     * Non-scrollable tops are popped and discarded, then the method recurses. For example, X
     * (non-scrollable) over Y (scrollable) pops X and returns Y. An empty stack yields
     * rootElement.
     */
    public synchronized WindowInfo peekTopElement() {
        WindowInfo elementMetadata = viewStack.peek();
        /** If stack is empty assigns a Default element as new top metadata.**/
        if (elementMetadata == null) {
            return rootElement;
        }
        /** If stack top contains element that cant be scrolled filter it from stack. **/
        if (!elementMetadata.isScrollable()) {
            viewStack.pop();
            return peekTopElement();
        }
        return elementMetadata;
    }

    public List<FragmentData> getFragments() {
        return fragments;
    }

    /**
     * EMPTY_FRAGMENT is passed as the fallback value when the fragments list has no entry.
     */
    public FragmentData getCurrentFragment() {
        return CollectionUtils.firstOrDefault(fragments, EMPTY_FRAGMENT);

    }

    /**
     * Keeps only elements that are both tracked and touchable, in top-first order.
     */
    public synchronized List<WindowInfo> getFocusableElements() {
        List<WindowInfo> elements = new ArrayList<>();
        for (WindowInfo windowInfo : viewStack) {
            if (!windowInfo.isTracked()) {
                continue;
            }
            if (windowInfo.isTouchable()) {
                elements.add(windowInfo);
            }
        }
        return elements;
    }

    /**
     * Reports whether pushElement raised the flag since the last call, and resets the flag.
     */
    public boolean consumeActivityChange() {
        boolean isChanged = activityChanged;
        activityChanged = false;
        return isChanged;
    }

    public TouchEvent2 getTouchHandler() {
        return touchHandler;
    }

    /**
     * Walks from the top, removing untracked elements from the real stack. It collects elements
     * until it reaches the first one that is not animating, and includes that one. Because the
     * copy uses push, the order is reversed, so that last collected element comes first.
     */
    public synchronized Collection<WindowInfo> getActiveStack() {
        ArrayDeque<WindowInfo> copyOfViewStack = new ArrayDeque<>();
        Iterator<WindowInfo> iterator = viewStack.iterator();
        while (iterator.hasNext()) {
            WindowInfo windowInfo = iterator.next();
            // untracked elements are dropped from the stack
            if (!windowInfo.isTracked()) {
                iterator.remove();
                continue;
            }
            copyOfViewStack.push(windowInfo);
            // The first still element marks the lowest active layer; anything beneath it is hidden
            // by it.
            if (!windowInfo.isAnimating()) {
                break;
            }
        }
        return copyOfViewStack;
    }

    public boolean isInBackground() {
        return inBackground;
    }


    public boolean hasNoScreenName() {
        return TextUtils.isEmpty(getScreenName());
    }

    /**
     * True for Dialog, Popup and FloatingWindow contexts; Background and Activity give false.
     */
    public boolean isDialogLike() {
        ContextType contextType = getContextType();
        return contextType == ContextType.Dialog || contextType == ContextType.Popup || contextType == ContextType.FloatingWindow;
    }

    public boolean isRefreshPending() {
        return refreshPending.get();
    }

    public boolean isInitialized() {
        return  initialized;
    }

    public boolean isOverlayVisible() {
        return overlayVisible;
    }

    public boolean isResumed(){
        return resumed.get();
    }


    @Override
    public void onForeground() {

    }

    @Override
    public void onBackground() {

    }
    @Override
    public ContextType getContextType() {
        if (inBackground) {
            return ContextType.Background;
        }
        // The peek can pop non-scrollable elements; on an empty stack, the decor info comes from
        // rootElement.
        WindowInfo topElement = peekTopElement();
        return topElement.getDecorInfo();
    }

    public boolean hasElements() {
        return !viewStack.isEmpty();
    }

    /**
     * Going to the background is reported as onObjectRemoved, and coming back as onObjectAdded in
     * notifyForeground.
     */
    public final void notifyBackground() {
        for(ObjectEventListener listener : backgroundListeners) {
            listener.onObjectRemoved(this);
        }
    }

    public final void notifyForeground() {
        for(ObjectEventListener listener : backgroundListeners) {
            listener.onObjectAdded(this);
        }
    }

    @Override
    public void onContextReset() {
        refreshPending.set(false);
    }

    /**
     * The empty check avoids the NoSuchElementException that ArrayDeque.pop throws.
     */
    public synchronized void popTopElement() {
        if (viewStack.isEmpty()) {
            return;
        }
        WindowInfo element = viewStack.pop();
        LOG.log('d', "Removed view element from stack: %s", element);
    }

    @Override
    public void onFragmentCreated(String name) {
    }

    @Override
    public void onFragmentStarted(String name) {

    }
    @SuppressLint("NewApi")
    public final WindowInfo findElement(WindowInfo element) {
        if (CollectionUtils.isEmpty(viewStack)) {
            return null;
        }
        Stream<WindowInfo> stream = viewStack.stream();
        return stream
                .filter(window -> window != null && window.equals(element))
                .findFirst()
                .orElse(null);
    }

    /**
     * After removing a touchable match, the scan continues and can remove further elements with
     * the same hash. It stops right after removing a non-touchable match.
     */
    public synchronized void removeElementByHash(int hashCode) {
        Iterator<WindowInfo> iterator = viewStack.iterator();
        while (iterator.hasNext()) {
            WindowInfo element = iterator.next();
            if (element.hashCode() != hashCode) {
                continue;
            }
            iterator.remove();
            LOG.log('d', "Removed view element from stack: %s", element);
            if (!element.isTouchable()) {
                break;
            }
        }
    }


    public void setTouchHandler(TouchEvent2 handler) {
        touchHandler = handler;
    }

    @Override
    public void onContextChanged(ComponentRegistry plugins) {
        refreshPending.set(false);
    }

    @Override
    public void onFragmentResumed(String fragmentName, EventTarget fragment) {
        // Only a property value equal to Boolean.TRUE excludes a fragment; a missing or false
        // value lets it be added.
        if (Boolean.TRUE.equals(fragment.getProperty("isSystemComponent"))) {
            LOG.log('w', "Fragment %s wont be added to currFragmentData as it is a system fragment", fragmentName);
            return;
        }
        // Fragments are appended without a duplicate check, so the same name and id can appear
        // twice.
        FragmentData currentFragment = new FragmentData(fragmentName, fragment.getFlutterViewId());
        fragments.add(currentFragment);
    }

    @Override
    public void onFragmentPaused(String fragmentName, EventTarget fragment) {
        // Removes one list entry equal to a FragmentData built from the same name and view id.
        FragmentData nextFragment = new FragmentData(fragmentName, fragment.getFlutterViewId());
        fragments.remove(nextFragment);
    }

    @Override
    public void onFragmentStopped(String name,EventTarget target) {
    }

    /**
     * Null listeners are ignored and never reach the notify loops.
     */
    public void addBackgroundListener(ObjectEventListener listener) {
        if (listener == null) {
            return;
        }
        LOG.log('i', "New OnAppBackground listener %s added", listener);
        backgroundListeners.add(listener);
    }

    /**
     * addAll appends in iteration order, so the first element of newStack becomes the top.
     */
    public synchronized void setViewStack(Collection<WindowInfo> newStack) {
        viewStack.clear();
        viewStack.addAll(newStack);
        LOG.log('d', "Setting new view stack: %s",newStack);
    }

    public void setOverlayVisible(boolean overlayVisible) {
        this.overlayVisible = overlayVisible;
    }

    /**
     * The background flag is cleared first, and listeners get a foreground notice even when
     * activity is null. For a non-null activity, the fragment list is cleared. The method returns
     * true when initialized, or when the activity differs from the top stacked activity.
     */
    public boolean onActivityChange(Activity activity) {
        boolean inBackground = this.inBackground;
        this.inBackground = false;
        if (inBackground) {
            /** if app returns from background need to notify listeners. **/
            notifyForeground();
        }
        if (activity == null) {
            return false;
        }
        fragments.clear();
        return isInitialized() || !activity.equals(getTopActivity());
    }

    public boolean updateScreenName(String screenName) {
        String oldName = getScreenName();
        // The compare uses the value just read, so it fails only if another thread changed the
        // name in between. Setting the same name again still returns true.
        return this.screenName.compareAndSet(oldName, screenName);
    }


    /**
     * Null and non-scrollable elements are rejected. The log reports "NULL" when the element has
     * no view, otherwise "NOT attached to Window".
     */
    public final boolean isValidElement(WindowInfo windowInfo) {
        String failure;
        if (windowInfo == null) {
            LOG.log('e', "ViewElement push to stack aborted, Element is NULL OR not");
            return false;
        }
        if (!windowInfo.isScrollable()) {
            failure = windowInfo.getView() == null ? "NULL" : "NOT attached to Window";
            LOG.log('e', "ViewElement: %s push to stack aborted, Elements RootView is %s!", windowInfo, failure);
            return false;
        }
        return true;
    }

    public boolean setResumed(boolean resume) {
        // True only when the state actually flips: starting from false, setResumed(true) returns
        // true, and a second call returns false.
        return resumed.compareAndSet(!resume, resume);
    }

    public static synchronized void reset() {
        // Clears the collections shared with any earlier holder of the instance before the
        // reference is dropped.
        instance.viewStack.clear();
        instance.backgroundListeners.clear();
        instance.fragments.clear();
        instance.setResumed(false);
        instance = null;
    }

}
