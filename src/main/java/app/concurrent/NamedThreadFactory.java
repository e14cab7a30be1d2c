/*
 * Creates threads from the JDK default factory, each given the same fixed name and running its
 * task wrapped in PriorityRunnable.
 */
package app.concurrent;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {
  private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

  private final String threadName;

  public NamedThreadFactory(String name) {
    // Rejects a null name up front with a NullPointerException, so every thread created later gets
    // a non-null name.
    Preconditions.checkNotNull(name, "Name must not be null");
    threadName = name;
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    runnable =
        new PriorityRunnable(
            runnable, 0);

    Thread thread = defaultFactory.newThread(runnable);
    thread.setName(threadName);
    return thread;
  }
}
