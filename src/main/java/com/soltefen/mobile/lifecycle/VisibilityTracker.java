/*
 * Contract for applying and removing visibility flags on views and for reading tracked state and
 * visible counts for a screen-name state. It also resolves a view's visibility into a weakly
 * referenced view paired with its flags.
 */
package com.soltefen.mobile.lifecycle;

import android.util.Pair;
import android.view.View;

import com.soltefen.mobile.VisibilityFlags;
import com.soltefen.mobile.monitoring.ScreenMonitor.ScreenNamesState;

import java.lang.ref.WeakReference;

public interface VisibilityTracker {

    void applyFlags(View view, VisibilityFlags flags);

    void removeFlags(View view, VisibilityFlags flags);


    ActivityLifecycle getTrackedState(ScreenNamesState state);

    int countVisible(ScreenNamesState state);

    boolean isTracking();

    Pair<WeakReference<View>, VisibilityFlags> resolveVisibility(View view, ActivityLifecycle lifecycle, String activityName);
}
