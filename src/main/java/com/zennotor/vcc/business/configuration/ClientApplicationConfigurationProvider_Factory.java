/*
 * Builds ClientApplicationConfigurationProvider objects for dependency injection. It holds one
 * Provider for each of the four constructor arguments. Every get() call asks each Provider for a
 * value and passes the four results to the constructor through newInstance, in context, config,
 * style, colour order. The static create and newInstance methods let callers build the factory, or
 * the object itself, directly without going through get().
 */
package com.zennotor.vcc.business.configuration;

import android.content.Context;

import app.di8.Factory;

import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.business.configuration.color.IColorProvider;
import com.zennotor.vcc.shared.configuration.IStyleProvider;

import javax.inject.Provider;

public final class ClientApplicationConfigurationProvider_Factory implements Factory<ClientApplicationConfigurationProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<InteractionConfig> configProvider;

  private final Provider<IStyleProvider> styleProvider;

  private final Provider<IColorProvider> colorProvider;

  public ClientApplicationConfigurationProvider_Factory(Provider<Context> contextProvider,
      Provider<InteractionConfig> configProvider, Provider<IStyleProvider> styleProvider,
      Provider<IColorProvider> colorProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.styleProvider = styleProvider;
    this.colorProvider = colorProvider;
  }

  @Override
  public ClientApplicationConfigurationProvider get() {
    // A new ClientApplicationConfigurationProvider is built on each call. Whether the four
    // arguments are shared between calls depends on how each Provider is bound.
    return newInstance(contextProvider.get(), configProvider.get(), styleProvider.get(), colorProvider.get());
  }

  public static ClientApplicationConfigurationProvider_Factory create(
      Provider<Context> contextProvider, Provider<InteractionConfig> configProvider,
      Provider<IStyleProvider> styleProvider, Provider<IColorProvider> colorProvider) {
    return new ClientApplicationConfigurationProvider_Factory(contextProvider, configProvider, styleProvider, colorProvider);
  }

  public static ClientApplicationConfigurationProvider newInstance(Context context,
      InteractionConfig config, IStyleProvider styleProvider, IColorProvider colorProvider) {
    return new ClientApplicationConfigurationProvider(context, config, styleProvider, colorProvider);
  }
}
