/*
 * Creates LivebankInteractionCallsProvider objects whose only dependency, an
 * InteractionNetworking, is taken from an injected provider at the moment get() runs.
 */
package com.zennotor.vcc.android.components.interaction.networking;

import app.di8.d_2;

import javax.inject.Provider;

public final class LivebankInteractionCallsProvider_Factory implements d_2<LivebankInteractionCallsProvider> {
  private final Provider<InteractionNetworking> interactionNetworkingProvider;

  public LivebankInteractionCallsProvider_Factory(
      Provider<InteractionNetworking> interactionNetworkingProvider) {
    this.interactionNetworkingProvider = interactionNetworkingProvider;
  }

  @Override
  public LivebankInteractionCallsProvider get() {
    // A new LivebankInteractionCallsProvider is built on every call. Whether they share one
    // InteractionNetworking depends on what the provider returns.
    return newInstance(interactionNetworkingProvider.get());
  }

  public static LivebankInteractionCallsProvider_Factory create(
      Provider<InteractionNetworking> interactionNetworkingProvider) {
    return new LivebankInteractionCallsProvider_Factory(interactionNetworkingProvider);
  }

  public static LivebankInteractionCallsProvider newInstance(
      InteractionNetworking interactionNetworking) {
    return new LivebankInteractionCallsProvider(interactionNetworking);
  }
}
