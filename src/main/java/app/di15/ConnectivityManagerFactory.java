/*
 * Yields the ConnectivityManager that the module's provideConnectivityManager makes from a Context
 * taken from the injected provider. The static method makes the module call when a Context is
 * already in hand, while get() resolves the Context first and stores no result.
 */
package app.di15;

import static app.di8.Preconditions.checkNotNull;

import android.content.Context;
import android.net.ConnectivityManager;

import app.di8.Factory;
import javax.inject.Provider;

public final class ConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final NetworkModule2 module;

  private final Provider<Context> contextProvider;

  public ConnectivityManagerFactory(NetworkModule2 module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ConnectivityManagerFactory create(
      NetworkModule2 module, Provider<Context> contextProvider) {
    return new ConnectivityManagerFactory(module, contextProvider);
  }

  public static ConnectivityManager provideConnectivityManager(NetworkModule2 instance, Context context) {
    return checkNotNull(instance.provideConnectivityManager(context),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ConnectivityManager get() {
    // The Context is fetched from its provider on every call, not once at construction.
    return provideConnectivityManager(
        module, contextProvider.get());
  }
}
