/*
 * Supplies ElvoLorStarter objects for injection by taking a LoggerSink from its provider on each
 * get call and passing it to LoggerModule.provideLoggerService.
 */
package app.di.scan;

import app.di8.Factory;

import app.context2.LoggerSink;
import app.di8.Preconditions;
import app.elvolor.ElvoLorStarter;

import javax.inject.Provider;

/**
 * Builds a ElvoLorStarter by asking LoggerModule for one, with a LoggerSink from the provider.
 */
public final class ScanStateProvideFactory implements Factory<ElvoLorStarter> {
  private final LoggerModule module;

  private final Provider<LoggerSink> provideLoggerProvider;

  public ScanStateProvideFactory(
      LoggerModule module, Provider<LoggerSink> provideLoggerProvider) {
    this.module = module;
    this.provideLoggerProvider = provideLoggerProvider;
  }

  @Override
  public ElvoLorStarter get() {
    return proxyProvideScanState(
        module, provideLoggerProvider.get());
  }

  /**
   * Static creation entry point; it only wraps the constructor, so both paths behave the same.
   */
  public static ScanStateProvideFactory create(
      LoggerModule module, Provider<LoggerSink> provideLoggerProvider) {
    return new ScanStateProvideFactory(module, provideLoggerProvider);
  }

  /**
   * Callable without a factory instance; the module's result passes through checkNotNull with the
   * stated message, so null is rejected rather than returned.
   */
  public static ElvoLorStarter proxyProvideScanState(
      LoggerModule instance, LoggerSink offlineLogSinkService) {
    return Preconditions.checkNotNull(
        instance.provideLoggerService(offlineLogSinkService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
