/*
 * Wraps the given metadata in an AppPermission subscriber and, once the deferred analytics
 * connector is provided, registers it with that connector.
 */
package nativecrash;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import analytics.AnalyticsConnector;

import config.ConfigModuleProviderImpl;

/**
 * Registers a rollouts subscriber once the deferred connector is available.
 */
public class RolloutsListenerRegistrar {
  private final Deferred<AnalyticsConnector> provider;

  public RolloutsListenerRegistrar(Deferred<AnalyticsConnector> provider) {
    this.provider = provider;
  }

  /** Registers a RolloutsState subscriber. */
  public void registerRolloutsListener(ConfigModuleProviderImpl userMetadata) {

    // Null metadata only logs a warning and returns, so nothing is queued.
    if (userMetadata == null) {
      Logger.getInstance().warning("Didn't successfully register with UserMetadata for rollouts listener");
      return;
    }

    AppPermission subscriber = new AppPermission(userMetadata);
    // The subscriber is built now, but registration waits for the connector; whenAvailable may
    // call back later.
    provider.whenAvailable(analyticsProvider -> registerSubscriber(subscriber, analyticsProvider));
  }

  private static void registerSubscriber(
      AppPermission subscriber, Provider<AnalyticsConnector> analyticsProvider) {

    AnalyticsConnector analytics = analyticsProvider.get();
    // Registers under the origin name "firebase".
    analytics.registerListener("firebase", subscriber);
    Logger.getInstance()
        .debug("Registering RemoteConfig Rollouts subscriber");
  }
}
