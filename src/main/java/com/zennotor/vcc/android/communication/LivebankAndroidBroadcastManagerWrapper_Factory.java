/*
 * Builds LivebankAndroidBroadcastManagerWrapper objects from two stored providers, one for an
 * Android Context and one for the client application configuration. get() pulls one value from
 * each provider when it runs and passes them to the constructor in that order.
 */
package com.zennotor.vcc.android.communication;

import android.content.Context;

import app.di8.d_2;

import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;

import javax.inject.Provider;

/**
 * Keeps the providers unresolved, so nothing is fetched until get() runs, and each get() call
 * constructs a new wrapper.
 */
public final class LivebankAndroidBroadcastManagerWrapper_Factory
    implements d_2<LivebankAndroidBroadcastManagerWrapper> {
  private final Provider<Context> contextProvider;

  private final Provider<IClientApplicationConfigurationProvider> clientConfigurationProvider;

  public LivebankAndroidBroadcastManagerWrapper_Factory(Provider<Context> contextProvider,
      Provider<IClientApplicationConfigurationProvider> clientConfigurationProvider) {
    this.contextProvider = contextProvider;
    this.clientConfigurationProvider = clientConfigurationProvider;
  }

  /**
   * Only wraps the given providers and does not call them.
   */
  public static LivebankAndroidBroadcastManagerWrapper_Factory create(
      Provider<Context> contextProvider,
      Provider<IClientApplicationConfigurationProvider> clientConfigurationProvider) {
    return new LivebankAndroidBroadcastManagerWrapper_Factory(contextProvider, clientConfigurationProvider);
  }

  /**
   * Builds the wrapper from values the caller has already resolved. get() goes through here, so
   * both paths construct it the same way.
   */
  public static LivebankAndroidBroadcastManagerWrapper newInstance(Context context,
      IClientApplicationConfigurationProvider clientConfiguration) {
    return new LivebankAndroidBroadcastManagerWrapper(context, clientConfiguration);
  }

  @Override
  public LivebankAndroidBroadcastManagerWrapper get() {
    return newInstance(contextProvider.get(), clientConfigurationProvider.get());
  }
}
