/*
 * Watches application-wide callbacks to track screen orientation and entry into the background. A
 * configuration change goes through updateOrientation, which stores the new value. Only a real
 * change then triggers notifyOrientationListeners, which calls each registered listener with the
 * stored orientation. Memory-trim callbacks at four UI-hidden or background levels move the shared
 * ViewStackManager into the background state if it is not there already.
 */
package com.soltefen.mobile.lifecycle;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.soltefen.mobile.context.ViewStackManager;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

public class AppLifecycleMonitor extends BaseComponentCallbacks {

    public static final Logger LOGGER = LoggerFactory.getLogger(AppLifecycleMonitor.class);
    public final ViewStackManager context;
    /**
     * A copy-on-write list lets listeners be added while a notification loop runs, because each
     * loop iterates over a snapshot.
     */
    public final List<OrientationChangedListener> orientationListeners = new CopyOnWriteArrayList<>();
    /**
     * Starts undefined, so the first defined orientation reported always counts as a change.
     */
    public int orientation = Configuration.ORIENTATION_UNDEFINED;

    public AppLifecycleMonitor(ViewStackManager context) {
        this.context = context;
    }

    @Override
    public Logger getLogger() {
        return LOGGER;
    }

    public void addOrientationListener(OrientationChangedListener listener) {
        // Null listeners are ignored. Duplicates are not checked, so the same listener added twice
        // is notified twice.
        if (listener != null) {
            LOGGER.log('i', "New Orientation changed listener %s added", listener);
            orientationListeners.add(listener);
        }
    }

    public final boolean updateOrientation(int newOrientation) {
        // Returns false for an unchanged or undefined value and leaves the stored orientation as
        // it was. For example, a change from portrait to landscape stores landscape and returns
        // true.
        if (newOrientation == orientation || newOrientation == Configuration.ORIENTATION_UNDEFINED) {
            return false;
        }
        LOGGER.log('d', "Orientation changed from %d to %d", orientation, newOrientation);
        orientation = newOrientation;
        return true;
    }

    public final void notifyOrientationListeners() {
        for (OrientationChangedListener listener : orientationListeners) {
            // Each call is wrapped separately, so one failing listener does not stop the rest from
            // being notified.
            try {
                listener.onOrientationChanged(this, orientation);
            } catch (Exception e) {
                LOGGER.logError('e', "Exception when calling OrientationChangedListener %s", e, listener);
            }
        }
    }

    /**
     * The primary role of this method is to announce orientation changes.
     *
     */
    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {
        super.onConfigurationChanged(newConfiguration);
        try {
            if (updateOrientation(newConfiguration.orientation)) {
                notifyOrientationListeners();
            }
        } catch (Exception e) {
            LOGGER.logError('e', "Exception when processing onConfigurationChanged event", e);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN == level || ComponentCallbacks2.TRIM_MEMORY_BACKGROUND == level
                || ComponentCallbacks2.TRIM_MEMORY_MODERATE == level || ComponentCallbacks2.TRIM_MEMORY_COMPLETE == level) {
            try {
                LOGGER.log('i', "Application enter background");
                // Skips enterBackground when the context already reports being in the background,
                // so repeated trim callbacks do not enter it again.
                if(!context.isInBackground()) {
                    context.enterBackground();
                }
            } catch (Exception e) {
                LOGGER.logError('e', "Exception when processing onTrimMemory event", e);
            }
        }
    }
}
