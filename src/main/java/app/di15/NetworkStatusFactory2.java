/*
 * Supplies a RemoteRequester that the module's provideConnectivityChecker builds from a
 * ConnectivityManager and an EventBus. get() takes both from their providers in that order and
 * passes them to the static provideNetworkStatus, which wraps the module call in checkNotNull. No
 * instance is kept, so each get() returns whatever the module produces for freshly resolved
 * inputs.
 */
package app.di15;

import static app.di8.Preconditions.checkNotNull;

import android.net.ConnectivityManager;

import events.EventBus;
import app.interdiction.RemoteRequester;
import app.di8.Factory;
import javax.inject.Provider;

public final class NetworkStatusFactory2 implements Factory<RemoteRequester> {
  private final NetworkModule2 module;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  /**
   * Supplies the EventBus that becomes the second argument of provideConnectivityChecker.
   */
  private final Provider<EventBus> contextProvider;

  public NetworkStatusFactory2(
      NetworkModule2 module,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<EventBus> contextProvider) {
    this.module = module;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.contextProvider = contextProvider;
  }

  public static NetworkStatusFactory2 create(
      NetworkModule2 module,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<EventBus> contextProvider) {
    return new NetworkStatusFactory2(module, connectivityManagerProvider, contextProvider);
  }

  public static RemoteRequester provideNetworkStatus(
      NetworkModule2 instance, ConnectivityManager manager, EventBus eventEventBus) {
    return checkNotNull(instance.provideConnectivityChecker(manager, eventEventBus),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RemoteRequester get() {
    // The ConnectivityManager provider is asked before the EventBus provider on every call.
    return provideNetworkStatus(
        module, connectivityManagerProvider.get(), contextProvider.get());
  }
}
