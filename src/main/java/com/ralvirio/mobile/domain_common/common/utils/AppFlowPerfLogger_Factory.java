/*
 * Dependency-injection factory that builds an AppFlowPerfLogger from a provided LoggerSink.
 */
package com.ralvirio.mobile.domain_common.common.utils;

import app.di8.Factory;
import app.context2.LoggerSink;

import javax.inject.Provider;

public final class AppFlowPerfLogger_Factory implements Factory<AppFlowPerfLogger> {
  private final Provider<LoggerSink> loggerManagerProvider;

  public AppFlowPerfLogger_Factory(Provider<LoggerSink> loggerManagerProvider) {
    this.loggerManagerProvider = loggerManagerProvider;
  }

  @Override
  public AppFlowPerfLogger get() {
    // Each call builds a new instance, separate from the static one; constructing it resets the
    // shared slot counter.
    return new AppFlowPerfLogger(loggerManagerProvider.get());
  }

  public static AppFlowPerfLogger_Factory create(Provider<LoggerSink> loggerManagerProvider) {
    return new AppFlowPerfLogger_Factory(loggerManagerProvider);
  }

  public static AppFlowPerfLogger newAppFlowPerfLogger(LoggerSink loggerManager) {
    return new AppFlowPerfLogger(loggerManager);
  }
}
