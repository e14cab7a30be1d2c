/*
 * Provider-based factory for TcpChannelModifierFactory. It holds a javax.inject Provider for each
 * of the three constructor dependencies and resolves them whenever get is called. The static
 * create builds this factory from providers, while newInstance calls the constructor directly with
 * already resolved values. Because get delegates to newInstance, both paths construct the object
 * the same way.
 */
package com.zennotor.vcc.shared.communication;

import app.di8.Factory;

import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.configuration.IAdaptationConfiguration;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;

import javax.inject.Provider;

public final class TcpChannelModifierFactory_Factory implements Factory<TcpChannelModifierFactory> {
  /**
   * Providers are stored rather than values, so each dependency is obtained only when get runs.
   */
  private final Provider<IClientApplicationConfigurationProvider>
      applicationConfigurationProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<IAdaptationConfiguration> adaptationConfigurationProvider;

  public TcpChannelModifierFactory_Factory(
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<IAdaptationConfiguration> adaptationConfigurationProvider) {
    this.applicationConfigurationProvider = applicationConfigurationProvider;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
    this.adaptationConfigurationProvider = adaptationConfigurationProvider;
  }

  /**
   * Resolves all three providers on every call and constructs a new TcpChannelModifierFactory each
   * time; get itself keeps no instance.
   */
  @Override
  public TcpChannelModifierFactory get() {
    return newInstance(
        applicationConfigurationProvider.get(),
        interactionEventAggregatorProvider.get(),
        adaptationConfigurationProvider.get());
  }

  /**
   * Only wraps the given providers; no provider is called here.
   */
  public static TcpChannelModifierFactory_Factory create(
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<IAdaptationConfiguration> adaptationConfigurationProvider) {
    return new TcpChannelModifierFactory_Factory(
        applicationConfigurationProvider,
        interactionEventAggregatorProvider,
        adaptationConfigurationProvider);
  }

  /**
   * Argument order matches the TcpChannelModifierFactory constructor: configuration provider,
   * event aggregator, then adaptation configuration.
   */
  public static TcpChannelModifierFactory newInstance(
      IClientApplicationConfigurationProvider applicationConfigurationProvider,
      IInteractionEventAggregator interactionEventAggregator,
      IAdaptationConfiguration adaptationConfiguration) {
    return new TcpChannelModifierFactory(
        applicationConfigurationProvider,
        interactionEventAggregator,
        adaptationConfiguration);
  }
}
