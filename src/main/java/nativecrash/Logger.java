package nativecrash;

import android.util.Log;

/**
 * The crash-reporting logger: one shared instance writing to logcat under one tag.
 */
public final class Logger {
  private static final Logger instance = new Logger();

  private static final String TAG = "FirebaseCrashlytics";

  public static Logger getInstance() {
    return instance;
  }

  public void debug(String text) {
    Log.d(TAG, text);
  }

  public void info(String text) {
    Log.i(TAG, text);
  }

  public void warning(String text) {
    Log.w(TAG, text);
  }
}
