// Stand-in for the WebView-security SDK's exception reporter (the CYF monitor classes under app.monitor and
// com.lormeto.cyfsecurity call it; the SDK is not served by any registry). It reports nowhere: the exception
// goes to logcat.
package app.monitor;

import android.util.Log;

public final class ExceptionLogger {

    private static final String TAG = "ExceptionLogger";

    private ExceptionLogger() {
    }

    public static void logException(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
