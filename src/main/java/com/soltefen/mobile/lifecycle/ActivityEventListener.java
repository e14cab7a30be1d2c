/*
 * Callbacks for an activity being created, started, resumed or paused; each receives a source
 * object, the activity and a title.
 */
package com.soltefen.mobile.lifecycle;

import android.app.Activity;

public interface ActivityEventListener {

    void onActivityCreated(Object source, Activity activity, String title);

    void onActivityStarted(Object source, Activity activity, String title);

    void onActivityResumed(Object source, Activity activity, String title);

    void onActivityPaused(Object source, Activity activity, String title);

}
