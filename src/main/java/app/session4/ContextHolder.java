/*
 * Keeps a process-wide weak reference to a Context so it can be fetched later without keeping it
 * alive.
 */
package app.session4;

import android.content.Context;

import java.lang.ref.WeakReference;

public class ContextHolder {

    public static WeakReference<Context> appContext;

    /**
     * Throws NullPointerException rather than returning null when nothing was set or the referent
     * was collected.
     */
    public static Context getAppContext() {
        Context ctx = appContext != null ? appContext.get() : null;
        if (ctx == null) {
            throw new NullPointerException("Application Context isn't available at this time");
        }
        return ctx;
    }

    /**
     * A null argument is ignored, so any earlier reference stays.
     */
    public static void setAppContext(Context context) {
        if (context != null) {
            appContext = new WeakReference<>(context);
        }
    }

    public static boolean isAppContextCleared() {
       return appContext == null || appContext.get() == null;
    }
}
