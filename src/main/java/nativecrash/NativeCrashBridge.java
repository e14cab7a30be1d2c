package nativecrash;

import report.BaseFragmentInjector;

/**
 * Abstraction for native crash providers.
 */
public interface NativeCrashBridge {
  /** Returns the files of the native crash session with the given id. */
  CrashFiles getFiles(String sessionId);

  /** Returns {@code true} if the native component is available for use and {@code false} else. */
  boolean isAvailable();

  /** Tells this component to open a native crash session with the given id. */
  void openSession(
      String sessionId, String sessionGenerator, long startedAtSeconds, BaseFragmentInjector files);

  /** Determines whether a native crash session exists with the given id. */
  boolean hasSession(String sessionId);
}
