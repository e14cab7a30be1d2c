/*
 * Stands in for the native crash component until it loads. Queries read a reference that the
 * deferred provider fills once it is available, and they answer with empty files or false before
 * that. openSession calls are queued on the deferred value, so each one reaches the real bridge
 * whenever it appears.
 */
package nativecrash;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import report.BaseFragmentInjector;
import report.DateFormatUtils;

public final class DeferredNativeCrashBridge implements NativeCrashBridge {

  /**
   * Shared by all instances; every getter returns null.
   */
  private static final CrashFiles emptyFiles = new NoOpCrashFiles();
  /**
   * Null until onBridgeAvailable stores the provider's bridge; each query reads it once, so the
   * check and the call use the same value.
   */
  private final AtomicReference<NativeCrashBridge> bridgeRef = new AtomicReference<>(null);
  private final Deferred<NativeCrashBridge> deferredBridge;

  public DeferredNativeCrashBridge(Deferred<NativeCrashBridge> deferredBridge) {
    this.deferredBridge = deferredBridge;

    // Registered in the constructor so the reference fills as soon as the deferred component is
    // provided.
    deferredBridge.whenAvailable(this::onBridgeAvailable);
  }

  private void onBridgeAvailable(Provider<NativeCrashBridge> nativeCrashProvider) {
    Logger.getInstance().debug("Crashlytics native component now available.");
    bridgeRef.set(nativeCrashProvider.get());
  }

  @Override
  public CrashFiles getFiles(String sessionId) {
    NativeCrashBridge bridge = bridgeRef.get();

    // Before the component arrives, callers get files whose getters all return null rather than a
    // null CrashFiles.
    return bridge == null ? emptyFiles : bridge.getFiles(sessionId);
  }

  @Override
  public boolean isAvailable() {
    NativeCrashBridge bridge = bridgeRef.get();

    return bridge != null && bridge.isAvailable();
  }

  @Override
  public void openSession(
      final String sessionId,
      final String sessionGenerator,
      final long startedAtSeconds,
      final BaseFragmentInjector files) {
    Logger.getInstance().info("Deferring native open session: " + sessionId);

    // Not gated on bridgeRef: each call registers its own callback, so a session opened before the
    // component loads is still forwarded once it is provided.
    deferredBridge.whenAvailable(
        nativeCrashProvider ->
            forwardOpenSession(
                sessionId, sessionGenerator, startedAtSeconds, files, nativeCrashProvider));
  }

  private static void forwardOpenSession(
      String sessionId,
      String sessionGenerator,
      long startedAtSeconds,
      BaseFragmentInjector files,
      Provider<NativeCrashBridge> nativeCrashProvider) {
    nativeCrashProvider
        .get()
        .openSession(sessionId, sessionGenerator, startedAtSeconds, files);
  }

  @Override
  public boolean hasSession(String sessionId) {
    NativeCrashBridge bridge = bridgeRef.get();

    // Answers false while the component is unavailable, even for sessions already queued through
    // openSession.
    return bridge != null && bridge.hasSession(sessionId);
  }

  /** Returned while the native component is not yet available; has no files. */
  private static final class NoOpCrashFiles implements CrashFiles {
    @Override
    public File getNativeReportDir() {
      return null;
    }

    @Override
    public DateFormatUtils.SessionFileProvider getSessionFileProvider() {
      return null;
    }

    @Override
    public File getMetadataFile() {
      return null;
    }

    @Override
    public File getBinaryImagesFile() {
      return null;
    }

    @Override
    public File getUserFile() {
      return null;
    }

    @Override
    public File getMinidumpFile() {
      return null;
    }

    @Override
    public File getMetadataDir() {
      return null;
    }
  }
}
