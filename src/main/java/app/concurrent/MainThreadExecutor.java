/*
 * Runs each submitted task by posting it to a Handler bound to the Looper given at construction,
 * so tasks execute on that Looper's thread.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.common.zzi;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {

  private final Handler handler;

  public MainThreadExecutor(Looper looper) {
    this.handler = new zzi(looper);
  }

  @Override
  public final void execute(Runnable runnable) {
    this.handler.post(runnable);
  }
}
