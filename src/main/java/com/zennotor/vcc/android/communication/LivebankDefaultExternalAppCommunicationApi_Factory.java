/*
 * Supplies LivebankDefaultExternalAppCommunicationApi objects, each built around an
 * AndroidBroadcastManager taken from the stored provider when get() runs.
 */
package com.zennotor.vcc.android.communication;

import app.di8.d_2;

import javax.inject.Provider;

public final class LivebankDefaultExternalAppCommunicationApi_Factory
    implements d_2<LivebankDefaultExternalAppCommunicationApi> {
  private final Provider<AndroidBroadcastManager> broadcastManagerProvider;

  public LivebankDefaultExternalAppCommunicationApi_Factory(
      Provider<AndroidBroadcastManager> broadcastManagerProvider) {
    this.broadcastManagerProvider = broadcastManagerProvider;
  }

  public static LivebankDefaultExternalAppCommunicationApi_Factory create(
      Provider<AndroidBroadcastManager> broadcastManagerProvider) {
    return new LivebankDefaultExternalAppCommunicationApi_Factory(broadcastManagerProvider);
  }

  /**
   * Builds the API from a broadcast manager the caller has already resolved. get() routes through
   * here, so both paths build it identically.
   */
  public static LivebankDefaultExternalAppCommunicationApi newInstance(
      AndroidBroadcastManager broadcastManager) {
    return new LivebankDefaultExternalAppCommunicationApi(broadcastManager);
  }

  /**
   * Calls the provider on every invocation, so which manager is used depends on the provider's
   * binding at that moment.
   */
  @Override
  public LivebankDefaultExternalAppCommunicationApi get() {
    return newInstance(broadcastManagerProvider.get());
  }
}
