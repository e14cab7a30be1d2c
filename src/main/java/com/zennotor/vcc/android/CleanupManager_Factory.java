/*
 * Creates CleanupManager objects from five Providers, implementing d_2<CleanupManager>. create
 * stores the providers in a new factory. get resolves each provider and hands the values to
 * newInstance, which calls the CleanupManager constructor, so every get returns a new manager.
 * newInstance can be used directly when the five dependencies are already at hand.
 */
package com.zennotor.vcc.android;

import app.di8.d_2;

import com.zennotor.util.nio.NioClientProvider;
import com.zennotor.vcc.android.business.VccMediaServicesController;
import com.zennotor.vcc.shared.communication.ICallbackEventsProvider;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator;

import javax.inject.Provider;

public final class CleanupManager_Factory implements d_2<CleanupManager> {
  /**
   * The field shares its name with the constructor parameter but holds a Provider of
   * NioClientProvider. Calling get on it yields the first constructor argument.
   */
  private final Provider<NioClientProvider> nioClientProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<IVccStatisticsAggregator> vccStatisticsAggregatorProvider;

  private final Provider<VccMediaServicesController> mediaServicesControllerProvider;

  /**
   * Despite its name, this field is a Provider of ICallbackEventsProvider. Its get result becomes
   * the fifth CleanupManager constructor argument.
   */
  private final Provider<ICallbackEventsProvider> interactionCallbackEventsProvider;

  public CleanupManager_Factory(
      Provider<NioClientProvider> nioClientProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<IVccStatisticsAggregator> vccStatisticsAggregatorProvider,
      Provider<VccMediaServicesController> mediaServicesControllerProvider,
      Provider<ICallbackEventsProvider> interactionCallbackEventsProvider) {
    this.nioClientProvider = nioClientProvider;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
    this.vccStatisticsAggregatorProvider = vccStatisticsAggregatorProvider;
    this.mediaServicesControllerProvider = mediaServicesControllerProvider;
    this.interactionCallbackEventsProvider = interactionCallbackEventsProvider;
  }

  /**
   * Providers are resolved left to right in argument order. Nothing is cached, so each call asks
   * every provider again.
   */
  @Override
  public CleanupManager get() {
    return newInstance(
        nioClientProvider.get(),
        interactionEventAggregatorProvider.get(),
        vccStatisticsAggregatorProvider.get(),
        mediaServicesControllerProvider.get(),
        interactionCallbackEventsProvider.get());
  }

  public static CleanupManager_Factory create(
      Provider<NioClientProvider> nioClientProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<IVccStatisticsAggregator> vccStatisticsAggregatorProvider,
      Provider<VccMediaServicesController> mediaServicesControllerProvider,
      Provider<ICallbackEventsProvider> interactionCallbackEventsProvider) {
    return new CleanupManager_Factory(
        nioClientProvider,
        interactionEventAggregatorProvider,
        vccStatisticsAggregatorProvider,
        mediaServicesControllerProvider,
        interactionCallbackEventsProvider);
  }

  /**
   * The parameter order must match the CleanupManager constructor exactly. The values are passed
   * through unchanged.
   */
  public static CleanupManager newInstance(
      NioClientProvider nioClientProvider,
      IInteractionEventAggregator interactionEventAggregator,
      IVccStatisticsAggregator vccStatisticsAggregator,
      VccMediaServicesController mediaServicesController,
      ICallbackEventsProvider interactionCallbackEventsProvider) {
    return new CleanupManager(
        nioClientProvider,
        interactionEventAggregator,
        vccStatisticsAggregator,
        mediaServicesController,
        interactionCallbackEventsProvider);
  }
}
