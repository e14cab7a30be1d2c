package app.util3;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * The application context for code that has none at hand: the process's current Application, looked up
 * once through ActivityThread.
 */
public final class AppContext {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private AppContext() {
    }

    public static synchronized Context get() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return context;
    }
}
