/*
 * Resolves an Application context, either from a supplied Context or, when that route yields
 * nothing, by reflectively calling the framework's hidden static
 * ActivityThread.currentApplication(). getApplicationContext() picks among the supplied context,
 * its getApplicationContext() result and the reflective lookup. Every reflection failure is logged
 * and turned into a null return, so callers of either method must handle null.
 */
package app.session4;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ApplicationProvider {

    private static final com.soltefen.mobile.logging.Logger2 logger = com.soltefen.mobile.logging.LoggerFactory.getLogger(ApplicationProvider.class);

    /**
     * The receiver passed to invoke is null because currentApplication() is static. Each checked
     * reflection failure has its own catch only to log a distinct message, and the final catch
     * covers anything else, so every failure path returns null instead of throwing.
     */
    public static Application getCurrentApplication() {
        Application app;
        try {
            final Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            final Method method = activityThreadClass.getMethod("currentApplication");
            app = (Application) method.invoke(null, (Object[]) null);
        } catch (ClassNotFoundException e) {
            logger.e('e', "Failed retrieving ActivityThread object", e);
            return null;
        } catch (NoSuchMethodException e) {
            logger.e('e', "Failed retrieving method currentApplication from class ActivityThread", e);
            return null;
        } catch (InvocationTargetException e) {
            logger.e('e', "Failed invoke method currentApplication from class ActivityThread", e);
            return null;
        } catch (IllegalAccessException e) {
            logger.e('e', "Failed to invoke method currentApplication from class ActivityThread due to permission issues", e);
            return null;
        } catch (Exception e) {
            logger.e('e', "General exception when trying to obtain Application object", e);
            return null;
        }
        return app;
    }


    /**
     * An Application argument is returned unchanged. A null context falls back to
     * getCurrentApplication(). So does a ContextWrapper with no base context, whose
     * getApplicationContext() would have nothing to delegate to. A null getApplicationContext()
     * result also falls back. The returned value can still be null when the reflective lookup
     * fails.
     */
    public static Context getApplicationContext(Context context) {
        Context app = null;
        if (context == null) {
            logger.log('w', "Null provided as Context param, attempting to get Application context using reflection. ");
            app = getCurrentApplication();
        } else if (context instanceof Application) {
            logger.log('d', "param Context is already of type Application, return as is.");
            app = context;
        } else if (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() == null) {
            logger.log('w', "param Context is instance of ContextWrapper BUT baseContext is null, " + "Attempting to get Application context using reflection. ");
            app = getCurrentApplication();
        } else {
            // if not a Context wrapper or context wrapper's baseContext isn't null
            app = context.getApplicationContext();
            if (app == null) {
                logger.log('e', "Application instance retrieved from Context param is NULL! Attempting to get Application context using reflection. ");
                app = getCurrentApplication();
            }
        }
        return app;
    }
}
