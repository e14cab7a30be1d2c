/*
 * Wraps an Android window callback, observes its key, touch, panel, focus and detach calls, then
 * forwards each one with the same arguments to the wrapped callback through super. Each call
 * records a genuine or repeated count through the reporter, keyed by activity name. Key, panel,
 * focus and detach calls judge repetition by CallDepthTracker's depth for this class, while
 * touches are compared with the last genuine touch kept in static fields. Only genuine calls reach
 * the touch detector, the lifecycle observers or, for back and menu presses, the key listeners.
 * Exceptions raised by this tracking are logged and swallowed so that forwarding still happens.
 */
package com.soltefen.mobile.event.touch;

import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.soltefen.mobile.lifecycle.LifecycleObserver;
import com.soltefen.mobile.lifecycle.ObjectLifecycleListener;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.CallDepthTracker;

import androidx.appcompat.view.WindowCallbackWrapper;

import java.util.ArrayList;
import java.util.List;

public class TouchWindowCallback extends WindowCallbackWrapper {

    public static final Logger2 logger = LoggerFactory.getLogger(TouchWindowCallback.class);
    /**
     * Receives only touches judged genuine, and the constructor rejects null, so
     * dispatchTouchEvent always has a detector to call.
     */
    public final TouchDetector touchDetector;
    /**
     * Observers notified in list order on genuine focus changes, panel preparation and detachment;
     * the list starts empty.
     */
    public final List<LifecycleObserver> lifecycleListeners = new ArrayList<>();
    /**
     * Listeners told of genuine back and menu presses, in list order; the list starts empty.
     */
    public final List<ObjectLifecycleListener> keyListeners = new ArrayList<>();
    public final KeyEventFilter keyEventFilter;
    public final int windowId;
    public final String activityName;
    public final TouchEvent2 reporter;

    // Last handled touch event, shared by all instances to recognise repeated dispatches
    public static int lastAction = 0;
    public static long lastEventTime = 0;
    public static float lastTouchX = 0f;
    public static float lastTouchY = 0f;

    public static class KeyEventFilter {
        /**
         * Only ACTION_DOWN counts, so a press followed by its ACTION_UP notifies the key listeners
         * once; any other key code gives false.
         */
        public boolean isBackOrMenuPress(KeyEvent keyEvent) {
            return keyEvent.getAction() == KeyEvent.ACTION_DOWN
                    && (KeyEvent.KEYCODE_BACK == keyEvent.getKeyCode() || KeyEvent.KEYCODE_MENU == keyEvent.getKeyCode());
        }
    }

    public TouchWindowCallback(Window.Callback wrapped,TouchDetector detector, String activityName,int windowID, TouchEvent2 reporter) {
        // The wrapped callback receives every call after this class has handled it; a null
        // detector is rejected before any field is assigned.
        super(wrapped);
        if(detector == null){
            throw new NullPointerException("TouchEventDetector can't be null");
        }
        windowId = windowID;
        touchDetector = detector;
        keyEventFilter = new KeyEventFilter();
        this.activityName = activityName;
        this.reporter = reporter;
        logger.log('d', "Create window callback for a window associated with Activity %s", activityName);
    }

    public int getWindowId() {
        return windowId;
    }

    public final void recordEvent(String eventName, boolean genuine) {
        // Builds the metric key from the event name and the outcome, e.g. "dispatchTouchEvent"
        // with genuine true gives "dispatchTouchEvent_genuineEvents", and with false gives
        // "dispatchTouchEvent_repeatedEvents".
        String metricKey = eventName + "_" + (genuine ? "genuineEvents" : "repeatedEvents");
        reporter.report(activityName, metricKey);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            logger.log('d', "dispatchKeyEvent keyEvent = %s  this.hash() = %s", event.getEventTime(), this.hashCode());
            // A call counts as genuine when the tracker reports a depth of at most 1 for this
            // class name; a higher depth is recorded as repeated and skips the key listeners.
            boolean notDuplicated = CallDepthTracker.getCallDepth(TouchWindowCallback.class.getName()) <= 1;
            if (notDuplicated) {
                logger.log('d', "dispatchKeyEvent not duplicate!! keyEvent = %s  this.hash() = %s", event.getEventTime(), this.hashCode());
                recordEvent("dispatchKeyEvent",true);
                if (keyEventFilter.isBackOrMenuPress(event)) {
                    notifyKeyListeners(event.getKeyCode());
                }
            } else {
                recordEvent("dispatchKeyEvent",false);
            }
        } catch(Throwable t){
            logger.logException('e',"failed to dispatchKeyEvent",t);
        }
        // The result comes only from the wrapped callback, so this wrapper never consumes an event
        // by itself.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            logger.log('d', "dispatchTouchEvent motionEvent EventTime = %s this.hash() =  %s", event.getEventTime(), this.hashCode());
            // A touch is repeated only when time, x, y and action all equal the last genuine touch
            // seen by any instance; e.g. an ACTION_DOWN at time 5000 and (120.0, 340.0) reaching a
            // second instance matches and is only counted, while the same time with x 121.0 is
            // genuine.
            boolean isDuplicated = lastEventTime == event.getEventTime() && event.getX() == lastTouchX && event.getY() == lastTouchY && event.getAction() == lastAction;
            if (isDuplicated) {
                recordEvent("dispatchTouchEvent",false);
            } else {
                recordEvent("dispatchTouchEvent",true);
                // The reference touch is stored before the detector runs, so it is updated even if
                // the detector throws.
                lastEventTime = event.getEventTime();
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                lastAction = event.getAction();
                logger.log('d', "dispatchTouchEvent not duplicate!! motionEvent EventTime = %s this.hash() =  %s", event.getEventTime(), this.hashCode());
                touchDetector.onTouchEvent(event);
            }
        } catch(Throwable t){
            logger.logException('e',"failed to handle touch event",t);
        }
        return super.dispatchTouchEvent(event);
    }
    
    @Override
    public boolean onPreparePanel(int featureId, View v, Menu menu) {
        try {
            logger.log('d', "onPreparePanel view = %s  menu = %s this.hash() = %s", v, menu, this.hashCode());
            // Uses the same call-depth test as dispatchKeyEvent, and a genuine panel preparation
            // goes to observers through notifyFocusLost.
            boolean notDuplicated = CallDepthTracker.getCallDepth(TouchWindowCallback.class.getName()) <= 1;
            if (notDuplicated) {
                logger.log('d', "onPreparePanel not duplicate!! view = %s  menu = %s this.hash() = %s", v, menu, this.hashCode());
                recordEvent("onPreparePanel",true);
                notifyFocusLost();
            } else {
                recordEvent("onPreparePanel",false);
            }
        } catch(Throwable t){
            logger.logException('e',"failed to handle prepare panel",t);
        }
        return super.onPreparePanel(featureId, v, menu);
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            logger.log('d', "onDetachedFromWindow  this.hash() = %s", this.hashCode());
            boolean notDuplicated = CallDepthTracker.getCallDepth(TouchWindowCallback.class.getName()) <= 1;
            if (notDuplicated) {
                logger.log('d', "onDetachedFromWindow not duplicate!!  this.hash() = %s", this.hashCode());
                recordEvent("onDetachedFromWindow",true);
                notifyDetached();
            } else {
                recordEvent("onDetachedFromWindow",false);
            }
        } catch(Throwable t){
            logger.logException('e',"failed to onDetachedFromWindow",t);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            logger.log('d', "onWindowFocusChanged b = %s this.hash() = %s", hasFocus, this.hashCode());
            boolean notDuplicated = CallDepthTracker.getCallDepth(TouchWindowCallback.class.getName()) <= 1;
            if (notDuplicated) {
                logger.log('d', "onWindowFocusChanged not duplicate!! b = %s this.hash() = %s", hasFocus, this.hashCode());
                recordEvent("onWindowFocusChanged",true);
                // hasFocus false routes to notifyFocusLost and true to notifyFocusGained; repeated
                // calls notify neither.
                if (!hasFocus) {
                    logger.log('d', "Window lost focus");
                    notifyFocusLost();
                } else {
                    logger.log('d', "Window gained focus");
                    notifyFocusGained();
                }
            } else {
                recordEvent("onWindowFocusChanged",false);
            }
        } catch(Throwable t){
            logger.logException('e',"failed to handle focus lost",t);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Calls onActivityCreated(this) on each observer; both focus loss and panel preparation lead
     * here.
     */
    public final void notifyFocusLost() {
        for(LifecycleObserver lifecycleObserver : lifecycleListeners){
            lifecycleObserver.onActivityCreated(this);
        }
    }

    /**
     * Calls onActivityPaused(this) on each observer when the window gains focus.
     */
    public final void notifyFocusGained() {
        for(LifecycleObserver lifecycleObserver : lifecycleListeners){
            lifecycleObserver.onActivityPaused(this);
        }
    }

    /**
     * Calls onActivityResumed(this) on each observer when the window is detached.
     */
    public final void notifyDetached() {
        for(LifecycleObserver lifecycleObserver : lifecycleListeners){
            lifecycleObserver.onActivityResumed(this);
        }
    }

    public final void notifyKeyListeners(int keyCode) {
        for(ObjectLifecycleListener listener: keyListeners) {
            // Back maps to onObjectDismissed and menu to onObjectShown; other codes call nothing,
            // and isBackOrMenuPress already limits the callers to these two.
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    listener.onObjectDismissed(this);
                    break;
                case KeyEvent.KEYCODE_MENU:
                    listener.onObjectShown(this);
                    break;
            }
        }
    }
}
