/*
 * Produces LogbackLoggingManager instances from six dependencies: the Android Context, a client
 * application configuration provider, a log repository, a connectivity provider, the interaction
 * config and the interaction event aggregator. The constructor and the static create only store
 * the providers. get() resolves all six at call time and forwards the values, in declaration
 * order, through newInstance to the manager's constructor. Each get() returns a new manager.
 */
package com.zennotor.vcc.shared.logging;

import android.content.Context;

import app.di8.d_2;

import com.zennotor.vcc.android.feature.connectivity.ConnectivityProvider;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.LogRepository;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

import javax.inject.Provider;

public final class LogbackLoggingManager_Factory implements d_2<LogbackLoggingManager> {
  /**
   * Resolved again on every get(), so the manager receives whatever Context the binding yields at
   * that moment.
   */
  private final Provider<Context> contextProvider;

  /**
   * Holds a Provider of IClientApplicationConfigurationProvider. get() passes the resolved
   * configuration provider to the manager, not this field.
   */
  private final Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

  private final Provider<LogRepository> logRepositoryProvider;

  private final Provider<ConnectivityProvider> connectivityProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

  /**
   * Only stores references; no provider is called until get().
   */
  public LogbackLoggingManager_Factory(Provider<Context> contextProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<LogRepository> logRepositoryProvider,
      Provider<ConnectivityProvider> connectivityProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    this.contextProvider = contextProvider;
    this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
    this.logRepositoryProvider = logRepositoryProvider;
    this.connectivityProvider = connectivityProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
  }

  public static LogbackLoggingManager_Factory create(Provider<Context> contextProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<LogRepository> logRepositoryProvider,
      Provider<ConnectivityProvider> connectivityProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
    return new LogbackLoggingManager_Factory(contextProvider, clientApplicationConfigurationProvider, logRepositoryProvider, connectivityProvider, interactionConfigProvider, interactionEventAggregatorProvider);
  }

  /**
   * Here clientApplicationConfigurationProvider is the resolved configuration object, unlike the
   * factory field of the same name.
   */
  public static LogbackLoggingManager newInstance(Context context,
      IClientApplicationConfigurationProvider clientApplicationConfigurationProvider,
      LogRepository logRepository, ConnectivityProvider connectivityProvider,
      InteractionConfig interactionConfig,
      InteractionEventAggregator interactionEventAggregator) {
    return new LogbackLoggingManager(context, clientApplicationConfigurationProvider, logRepository, connectivityProvider, interactionConfig, interactionEventAggregator);
  }

  /**
   * Resolves the six providers from left to right. An exception from any of them stops
   * construction before a manager exists.
   */
  @Override
  public LogbackLoggingManager get() {
    return newInstance(contextProvider.get(), clientApplicationConfigurationProvider.get(), logRepositoryProvider.get(), connectivityProvider.get(), interactionConfigProvider.get(), interactionEventAggregatorProvider.get());
  }
}
