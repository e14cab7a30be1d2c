/*
 * Builds FileAdaptationStatisticsMonitor objects for dependency injection. The factory stores
 * providers for the interaction object, the client configuration provider and the Android context,
 * and on each get it takes one value from each provider and constructs a monitor. newInstance does
 * the same construction from values that are already resolved.
 */
package com.zennotor.vcc.shared.media.video.incoming;

import android.content.Context;

import app.di8.Factory;

import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.interaction.IInteractionObject;

import javax.inject.Provider;

public final class FileAdaptationStatisticsMonitor_Factory implements Factory<FileAdaptationStatisticsMonitor> {
  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

  private final Provider<Context> contextProvider;

  public FileAdaptationStatisticsMonitor_Factory(
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<Context> contextProvider) {
    this.interactionObjectProvider = interactionObjectProvider;
    this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
    this.contextProvider = contextProvider;
  }

  public static FileAdaptationStatisticsMonitor_Factory create(
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<Context> contextProvider) {
    return new FileAdaptationStatisticsMonitor_Factory(interactionObjectProvider, clientApplicationConfigurationProvider, contextProvider);
  }

  public static FileAdaptationStatisticsMonitor newInstance(IInteractionObject interactionObject,
      IClientApplicationConfigurationProvider adaptationConfiguration, Context context) {
    // The single configuration object becomes the monitor's adaptationConfiguration, so it
    // supplies both the header settings and the debug-options flag.
    return new FileAdaptationStatisticsMonitor(interactionObject, adaptationConfiguration, context);
  }

  @Override
  public FileAdaptationStatisticsMonitor get() {
    // Every call builds a new monitor and caches nothing, and each monitor registers its own
    // remote-settings callback in its constructor. The providers are queried in argument order.
    return newInstance(interactionObjectProvider.get(), clientApplicationConfigurationProvider.get(), contextProvider.get());
  }
}
