/*
 * Builds a LivebankNotificationSound from a Context and the client application configuration. get
 * resolves the two providers in that order and passes the results to newInstance, which calls the
 * constructor, so each call returns a new LivebankNotificationSound.
 */
package com.zennotor.vcc.android.components.sound;

import android.content.Context;

import app.di8.Factory;

import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;

import javax.inject.Provider;

public final class LivebankNotificationSound_Factory implements Factory<LivebankNotificationSound> {
  /**
   * Named for the application context, but this factory passes on whatever Context the provider
   * returns without checking its kind.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

  public LivebankNotificationSound_Factory(Provider<Context> applicationContextProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
  }

  public static LivebankNotificationSound_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider) {
    return new LivebankNotificationSound_Factory(applicationContextProvider, clientApplicationConfigurationProvider);
  }

  /**
   * Takes resolved values, so a caller that already holds a Context and a configuration can build
   * the sound without providers.
   */
  public static LivebankNotificationSound newInstance(Context applicationContext,
      IClientApplicationConfigurationProvider clientApplicationConfiguration) {
    return new LivebankNotificationSound(applicationContext, clientApplicationConfiguration);
  }

  @Override
  public LivebankNotificationSound get() {
    return newInstance(applicationContextProvider.get(), clientApplicationConfigurationProvider.get());
  }
}
