/*
 * Builds LivebankFlavorChecker objects from an InteractionConfig provider. The provider is stored
 * at construction, and each get() call reads one config from it and passes it to newInstance,
 * which calls the checker constructor. create wraps the constructor, and newInstance serves
 * callers that already hold a config.
 */
package com.zennotor.vcc.android.helpers;

import app.di8.d_2;

import com.zennotor.vcc.android.interaction.model.InteractionConfig;

import javax.inject.Provider;

public final class LivebankFlavorChecker_Factory implements d_2<LivebankFlavorChecker> {
  private final Provider<InteractionConfig> interactionConfigProvider;

  public LivebankFlavorChecker_Factory(Provider<InteractionConfig> interactionConfigProvider) {
    this.interactionConfigProvider = interactionConfigProvider;
  }

  public static LivebankFlavorChecker_Factory create(
      Provider<InteractionConfig> interactionConfigProvider) {
    return new LivebankFlavorChecker_Factory(interactionConfigProvider);
  }

  public static LivebankFlavorChecker newInstance(InteractionConfig interactionConfig) {
    return new LivebankFlavorChecker(interactionConfig);
  }

  @Override
  public LivebankFlavorChecker get() {
    return newInstance(interactionConfigProvider.get());
  }
}
