// Stand-in for the session-recording SDK's ActivityUtils (com.soltefen.mobile.utils), which no registry
// serves. Called members only: names for activities, fragments and screens, and the activity of a view.
package com.soltefen.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** The class name of an activity or fragment, null for null. */
    public static String getComponentName(Object component) {
        return component == null ? null : component.getClass().getName();
    }

    public static String getActivityName(Activity activity) {
        return activity == null ? null : activity.getClass().getName();
    }

    /** For log lines: the activity's simple class name and identity hash. */
    public static String describe(Activity activity) {
        return activity == null ? "null"
                : activity.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(activity));
    }

    /** The key a screen's rules are stored under: the name without surrounding blanks. */
    public static String toScreenKey(String screenName) {
        return screenName == null ? null : screenName.trim();
    }

    /** The activity behind the view's context, unwrapping at most maxDepth context wrappers. */
    public static Activity findActivityFromView(View view, int maxDepth) {
        if (view == null) return null;
        Context context = view.getContext();
        for (int i = 0; i <= maxDepth && context != null; i++) {
            if (context instanceof Activity) return (Activity) context;
            if (!(context instanceof ContextWrapper)) return null;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
