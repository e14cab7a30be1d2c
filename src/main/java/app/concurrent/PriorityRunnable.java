/*
 * Wraps a task so that the thread running it is first reset to the default Android priority, 0,
 * before the task runs.
 */
package app.concurrent;

import android.os.Process;

final class PriorityRunnable implements Runnable {
  private final Runnable delegate;

  public PriorityRunnable(Runnable delegate, int priority) {
    this.delegate = delegate;
  }

  @Override
  public final void run() {
    Process.setThreadPriority(0);
    delegate.run();
  }
}
