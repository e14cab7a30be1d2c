/*
 * Callbacks for an activity's stop and destroy events, each given a source, the activity and a
 * title.
 */
package com.soltefen.mobile.lifecycle;

import android.app.Activity;

public interface ActivityTransitionListener {
    void onActivityStopped(Object source, Activity activity, String title);
    void onActivityDestroyed(Object source, Activity activity, String title);
}
