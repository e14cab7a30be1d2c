/*
 * Installs touch and focus interception on activities, bare Windows, PopupWindows and popup decor
 * views. For a Window, hookWindow wraps the current Window.Callback in a TouchWindowCallback and
 * adds the focus listener to the decor view. isWindowHooked detects that wrapper so callers can
 * avoid wrapping twice, and unhookWindow puts the wrapped callback back. Popups instead get a
 * ViewTouchListener around their existing touch listener, which is read by reflection. Activity
 * hooking and window unhooking also go through FragmentHookHelper, so fragment lifecycle callbacks
 * follow the window's hooked state.
 */
package com.soltefen.mobile.context.window;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.PopupWindow;

import com.soltefen.mobile.event.touch.TouchEvent2;
import com.soltefen.mobile.event.touch.TouchTracker;
import com.soltefen.mobile.event.touch.TouchWindowCallback;
import com.soltefen.mobile.event.touch.ViewTouchListener;
import com.soltefen.mobile.lifecycle.FragmentEventDispatcher;
import com.soltefen.mobile.lifecycle.LifecycleObserver;
import com.soltefen.mobile.lifecycle.ObjectLifecycleListener;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.ReflectionUtils;
import com.soltefen.mobile.utils.ReflectiveLookup;
import com.soltefen.mobile.view.ViewUtils;

/**
 * hooks windows callbacks on the dispatch touches.
 *
 */
public class WindowHooker {

    public static final Logger2 LOG = LoggerFactory.getLogger(WindowHooker.class);
    public  final ReflectionUtils reflector;
    public final TouchTracker touchTracker;
    public final boolean plainEnabled;
    public final boolean androidxEnabled;
    public final ViewTreeObserver.OnGlobalFocusChangeListener focusListener;
    public final TouchEvent2 touchEvents;
    /**
     * Set after construction and read each time a window is hooked, so only windows hooked after a
     * listener is set receive it.
     */
    public ObjectLifecycleListener fragmentListener;
    public LifecycleObserver viewListener;


    public WindowHooker(TouchTracker tracker ,
                        ReflectionUtils reflectorUtils,
                        ViewTreeObserver.OnGlobalFocusChangeListener focus,
                        TouchEvent2 touches,
                        boolean androidxEnabled,
                        boolean plainEnabled) {
        touchTracker = tracker;
        reflector = reflectorUtils;
        focusListener = focus;
        touchEvents = touches;
        this.androidxEnabled = androidxEnabled;
        this.plainEnabled = plainEnabled;

    }

    public final View getContentView(ViewGroup backgroundView) {
        View contentView = backgroundView;
        if (hasChildren(backgroundView)) {
            // update reference to the content view;
            contentView = backgroundView.getChildAt(0);
        }
        return contentView;
    }

    /**
     * An Activity becomes its Window, and a Window becomes the Dialog found behind its callback.
     * Anything else, including a Window with no Dialog found, is returned unchanged.
     */
    public Object resolveDialog(Object target) {
        if (target instanceof Activity) {
            return ((Activity)target).getWindow();
        }
        if (target instanceof Window) {
            Window window = (Window)target;
            Window.Callback callback = window.getCallback();
            if (callback instanceof Dialog) {
                return callback;
            }
            // The callback itself may not be a Dialog, so the object ReflectiveLookup derives from
            // it is checked as well.
            Object dialogCandidate = ReflectiveLookup.invokeWithOneArg(callback);
            if (dialogCandidate instanceof Dialog) {
                return dialogCandidate;
            }
            // On an already hooked window the Dialog sits behind the TouchWindowCallback, so the
            // same two checks are repeated on the wrapped callback.
            if (callback instanceof TouchWindowCallback) {
                TouchWindowCallback tw = (TouchWindowCallback)callback;
                Window.Callback originalCallback = tw.getWrapped();
                if (originalCallback instanceof Dialog) {
                    return originalCallback;
                }
                Object target2 = ReflectiveLookup.invokeWithOneArg(originalCallback);
                if (target2 instanceof Dialog) {
                    return target2;
                }
            }
        }
        return target;
    }

    public final void logWindowHook(Window window, String windowSource) {
        LOG.log('d', "Hooking window [Window:%s; debugName:%s; callBack:%s]", window, windowSource, window.getCallback());
    }


    /**
     * Each call stacks a new TouchWindowCallback over whatever callback is present, which is why
     * callers check isWindowHooked first.
     */
    public final void hookWindow(Window window, String debugName, WindowTarget target) {
        if (LOG.isDebugEnabled()) logWindowHook(window, debugName);
        View decorView = window.getDecorView();
        if (decorView != null) {
            decorView.getViewTreeObserver().addOnGlobalFocusChangeListener(focusListener);
        }
        Window.Callback originalCallback = window.getCallback();
        Context context = window.getContext();
        TouchWindowCallback wrapper = new TouchWindowCallback(originalCallback, touchTracker.createTouchHandler(context, target),
                                                              debugName, window.hashCode(), touchEvents);
        LOG.log('d', "creating new WindowEventInterceptor hash = %s ",wrapper.hashCode());
        // Each field is copied to a local, so the null check and the add see the same value.
        LifecycleObserver lo = viewListener;
        if (lo != null) {
            wrapper.lifecycleListeners.add(lo);
        }
        ObjectLifecycleListener fo = fragmentListener;
        if (fo != null) {
            wrapper.keyListeners.add(fo);
        }
        // The wrapper is installed last, after its listeners are attached.
        window.setCallback(wrapper);
        if (LOG.isDebugEnabled()) LOG.logView(target.getView());
    }

    public void setFragmentListener(ObjectLifecycleListener listener) {
        fragmentListener = listener;
    }

    public void setViewListener(LifecycleObserver listener) {
        viewListener = listener;
    }

    /**
     * Throws WindowHookException before any listener is touched, so a popup without content is
     * left unchanged.
     */
    public final void checkPopupContent(Object popup, View contentView) {
        LOG.log('d', "about to hook popup window %s", popup);
        if (LOG.isDebugEnabled()) LOG.logClass(popup.getClass());
        if (contentView == null) {
            throw new WindowHookException(String.format("Popup window %s does not have content view, can't set touch listener", popup));
        }
    }

    public boolean isActivityHooked(Activity activity) {
        return activity != null && isWindowHooked(activity.getWindow());
    }

    /**
     * Returns false without changes if the window already carries the wrapper, which keeps
     * repeated calls from stacking hooks.
     */
    public final boolean hookActivity(Activity activity, WindowTarget target, FragmentEventDispatcher coordinator)
    {
        LOG.log('d', "hookActivity : %s", activity.getLocalClassName());
        Window window = activity.getWindow();
        if (isWindowHooked(window)) {
            LOG.log('w', "Soltefen callback already set, Skipping setting window callback for activity %s", activity.getLocalClassName());
            return false;
        }
        if (androidxEnabled) {
            // Three arguments line up with FragmentHookHelper.registerHooks, whose third parameter
            // receives plainEnabled here.
            ReflectionUtils.invokeStaticByArgCount(FragmentHookHelper.class, new Object[]{activity, coordinator, plainEnabled});
        }
        hookWindow(window, activity.getLocalClassName(), target);
        return true;
    }

    public final boolean hookViewTouch(View popup, WindowTarget target) {
        checkPopupContent(popup, target.getView());
        View.OnTouchListener originalTouchListener = null;
        // View has no public getter for its touch listener, so it is read through the
        // mListenerInfo holder. A null holder leaves the original listener null.
        Object info = reflector.getFieldValue(popup, View.class.getName() ,"mListenerInfo");
        if (info != null) {
            originalTouchListener = (View.OnTouchListener) reflector.getFieldValue(info, info.getClass().getName() ,"mOnTouchListener");
        }
        // An existing ViewTouchListener marks the view as already hooked, and returning false
        // keeps wrappers from nesting.
        if (originalTouchListener instanceof ViewTouchListener) {
            LOG.log('d', "Popup view %s already hooked", popup);
            return false;
        }
        popup.setOnTouchListener(new ViewTouchListener(touchTracker.createTouchHandler(popup.getContext(), target), originalTouchListener));
        return true;
    }

    public boolean isWindowHooked(Window window) {
        if (window != null)LOG.log('d', "isWindowHooked: (before setting WindowEventInterceptor), current callback = %s ",window.getCallback());
        return window != null && window.getCallback() instanceof TouchWindowCallback;
    }

    public final boolean hookPopupWindow(PopupWindow popup, WindowTarget target) {
        View contentView = target.getView();
        checkPopupContent(popup, contentView);
        // PopupWindow exposes only a setter for its touch interceptor, so the current one is read
        // from mTouchInterceptor and wrapped rather than replaced.
        View.OnTouchListener originalTouchListener = (View.OnTouchListener) reflector.getFieldValue(popup, PopupWindow.class.getName(), "mTouchInterceptor");
        if (originalTouchListener instanceof ViewTouchListener) {
            LOG.log('d', "Popup window %s already hooked", popup);
            return false;
        } else if (originalTouchListener == null) {
            LOG.log('d', "Popup window %s does not have an on touch listener", popup);
        } else {
            LOG.log('d', "Wrapping popup window touch listener %s", originalTouchListener);
        }
        Context context = contentView.getContext();
        popup.setTouchInterceptor(new ViewTouchListener(touchTracker.createTouchHandler(context, target), originalTouchListener));
        return true;
    }

    /**
     * Matches on simple class name only, so any class named PopupDecorView passes, whatever its
     * package.
     */
    public static boolean isPopupDecorView(Object maybe) {
        return maybe != null && maybe.getClass().getSimpleName().equals("PopupDecorView");
    }

    public boolean hookTarget(Object target, WindowTarget windowTarget, FragmentEventDispatcher coordinator) {
        // The plugin tag is checked before the type checks, so a tagged view hooks its whole
        // window through hookPluginView.
        if (target instanceof View && "F-Plugin_Activity".equals(windowTarget.getPluginTag())) {
            return hookPluginView((View)target, windowTarget);
        }
        if (target instanceof Activity) {
            LOG.log('d', "About to hook activity %s", ((Activity)target).getLocalClassName());
            return hookActivity((Activity)target, windowTarget, coordinator);
        } else if (target instanceof Window && !isWindowHooked((Window)target)) {
            LOG.log('d', "About to hook window %s", target);
            Window.Callback windowCallback = ((Window)target).getCallback();
            hookWindow((Window)target, windowCallback != null ? windowCallback.getClass().getSimpleName() : "", windowTarget);
            return true;
        } else if (target instanceof PopupWindow) {
            return hookPopupWindow((PopupWindow)target, windowTarget);
        } else if (isPopupDecorView(target)) {
            View contentView = getPopupContent(target);
            if (contentView != null) {
                // The result of hookViewTouch is ignored, so an already hooked content view still
                // reports true.
                hookViewTouch(contentView, windowTarget);
                return true;
            }
            // else nothing to do her cause we can't find content view
        }
        // else nothing to do here cause unsupported window
        return false;
    }

    /**
     * Walks two levels down: from the decor view to its first child (the background), then to that
     * child's first child. If the background has no children, the background itself is returned,
     * and if the decor has no children the result is null. The target and its first child must be
     * ViewGroups, or the casts throw.
     */
    public final View getPopupContent(Object target) {
        ViewGroup backgroundView = (ViewGroup)target;
        if (hasChildren(backgroundView)) {
            return getContentView((ViewGroup)backgroundView.getChildAt(0));
        }
        return null;
    }

    public final boolean hookPluginView(View pluginRoot, WindowTarget windowTarget) {
        Window window = ViewUtils.getWindow2(pluginRoot);
        if (isWindowHooked(window)) {
            return false;
        }
        hookWindow(window, pluginRoot.getClass().getName(), windowTarget);
        return true;
    }

    public final boolean hasChildren(ViewGroup backgroundView) {
        return backgroundView.getChildCount() > 0;
    }


    /**
     * Only undoes a hook whose TouchWindowCallback is the current callback. Otherwise it returns
     * false and changes nothing.
     */
    public final boolean unhookWindow(Window window) {
        if (isWindowHooked(window)) {
            if (androidxEnabled) {
                if (window.getContext() instanceof Activity) {
                    // Two arguments line up with FragmentHookHelper.unregisterHooks. This runs
                    // only when the window's context is an Activity.
                    ReflectionUtils.invokeStaticByArgCount(FragmentHookHelper.class, new Object[]{window.getContext(), plainEnabled});
                }
            }
            // Restores the callback that was captured when the wrapper was built, which removes
            // the wrapper and its listeners from the window.
            window.setCallback(((TouchWindowCallback)window.getCallback()).getWrapped());
            if (window.getDecorView() != null) {
                window.getDecorView().getViewTreeObserver().removeOnGlobalFocusChangeListener(focusListener);
            }
            return true;
        }
        return false;
    }


    /**
     * Only Window targets can be unhooked. Activities, popups and views always yield false.
     */
    public boolean unhookTarget(Object target) {
        if (target instanceof Window) {
            return unhookWindow((Window)target);
        }
        return false;
    }
}
