/*
 * Injection factory that builds DeviceDetailsBuilder instances from a Context provider and a
 * LoggerSink provider. get asks both providers on every call and constructs a new builder, so each
 * call also registers a fresh battery receiver through that constructor. create wraps the two
 * providers, and newDeviceDetailsBuilder builds directly from ready values without providers.
 */
package com.renvetro.mobile.pt3.starter.common.utils;

import android.content.Context;

import app.di8.d_2;

import javax.inject.Provider;

import app.context2.LoggerSink;

public final class DeviceDetailsBuilder_Factory implements d_2<DeviceDetailsBuilder> {
  private final Provider<Context> contextProvider;

  private final Provider<LoggerSink> loggerManagerProvider;

  public DeviceDetailsBuilder_Factory(Provider<Context> contextProvider,
      Provider<LoggerSink> loggerManagerProvider) {
    this.contextProvider = contextProvider;
    this.loggerManagerProvider = loggerManagerProvider;
  }

  @Override
  public DeviceDetailsBuilder get() {
    return new DeviceDetailsBuilder(contextProvider.get(), loggerManagerProvider.get());
  }

  public static DeviceDetailsBuilder_Factory create(Provider<Context> contextProvider,
      Provider<LoggerSink> loggerManagerProvider) {
    return new DeviceDetailsBuilder_Factory(contextProvider, loggerManagerProvider);
  }

  public static DeviceDetailsBuilder newDeviceDetailsBuilder(Context context,
      LoggerSink loggerManager) {
    return new DeviceDetailsBuilder(context, loggerManager);
  }
}
