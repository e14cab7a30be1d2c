/*
 * Handler that runs on the looper it is given, and also keeps the process main looper in a field
 * captured at construction.
 */
package app.compat;

import android.os.Handler;
import android.os.Looper;

public class MainLooperHandler extends Handler {
  private final Looper mainLooper = Looper.getMainLooper();

  public MainLooperHandler(Looper looper) {
    super(looper);
  }

  public MainLooperHandler(Looper looper, Handler.Callback callback) {
    super(looper, callback);
  }
}
