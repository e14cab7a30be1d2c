/*
 * Builds a new AppFlowLogger on every get() call, passing in the AppFlowPerfLogger the injected
 * provider returns at that moment. The static create() does the same as the constructor.
 */
package app.perflog.factory;

import app.di8.d_2;

import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import javax.inject.Provider;

public final class AppFlowPresenterFactory implements d_2<AppFlowLogger> {
  private final Provider<AppFlowPerfLogger> perfLoggerProvider;

  public AppFlowPresenterFactory(Provider<AppFlowPerfLogger> perfLoggerProvider) {
    this.perfLoggerProvider = perfLoggerProvider;
  }

  public static AppFlowPresenterFactory create(Provider<AppFlowPerfLogger> perfLoggerProvider) {
    return new AppFlowPresenterFactory(perfLoggerProvider);
  }

  @Override
  public AppFlowLogger get() {
    return new AppFlowLogger(perfLoggerProvider.get());
  }
}
