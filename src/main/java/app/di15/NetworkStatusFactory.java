/*
 * Produces an ApiService2 from NetworkModule2 and eight providers, checking the module's result
 * with Preconditions.checkNotNull. Most providers are resolved on each get() call. The
 * StorageSession provider is the exception: it is handed on unresolved, and the Boolean value is
 * unboxed into a primitive parameter.
 */
package app.di15;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.Gson;

import javax.inject.Provider;

import app.bridge.StorageSession;
import app.di8.DoubleCheck;
import app.di8.Factory;
import app.di8.Preconditions;
import app.interdiction.ApiService2;
import dagger.Lazy;
import events.EventBus;
import com.renvetro.mobile.framework.common.error.ServiceExceptionHandler;

public final class NetworkStatusFactory implements Factory<ApiService2> {
  private final NetworkModule2 module;

  private final Provider<ConnectivityManager> connectivityManager;

  private final Provider<ServiceExceptionHandler> errorHandler;

  private final Provider<EventBus> sessionProvider;

  private final Provider<StorageSession> keyProvider;

  private final Provider<Gson> gson;

  private final Provider<Context> context;

  /**
   * Auto-unboxing happens when get() passes this value to the boolean parameter. A null from this
   * provider therefore throws NullPointerException before the module is called, after the earlier
   * providers have already been queried.
   */
  private final Provider<Boolean> enabled;

  private final Provider<String> baseUrl;

  public NetworkStatusFactory(NetworkModule2 module,
      Provider<ConnectivityManager> connectivityManager,
      Provider<ServiceExceptionHandler> errorHandler, Provider<EventBus> sessionProvider,
      Provider<StorageSession> keyProvider, Provider<Gson> gson, Provider<Context> context,
      Provider<Boolean> enabled, Provider<String> baseUrl) {
    this.module = module;
    this.connectivityManager = connectivityManager;
    this.errorHandler = errorHandler;
    this.sessionProvider = sessionProvider;
    this.keyProvider = keyProvider;
    this.gson = gson;
    this.context = context;
    this.enabled = enabled;
    this.baseUrl = baseUrl;
  }

  public static NetworkStatusFactory create(NetworkModule2 module,
      Provider<ConnectivityManager> connectivityManager,
      Provider<ServiceExceptionHandler> errorHandler, Provider<EventBus> sessionProvider,
      Provider<StorageSession> keyProvider, Provider<Gson> gson, Provider<Context> context,
      Provider<Boolean> enabled, Provider<String> baseUrl) {
    return new NetworkStatusFactory(module, connectivityManager, errorHandler, sessionProvider, keyProvider, gson, context, enabled, baseUrl);
  }

  /**
   * Here keyProvider is typed Lazy<StorageSession>, so direct callers must pass a Lazy rather than
   * a resolved StorageSession. All other arguments are plain values.
   */
  public static ApiService2 provideNetworkMonitor(NetworkModule2 instance,
      ConnectivityManager connectivityManager, ServiceExceptionHandler errorHandler,
      EventBus sessionProvider, Lazy<StorageSession> keyProvider, Gson gson, Context context,
      boolean enabled, String baseUrl) {
    // Arguments go to the module method in the same order as this method's parameters. The module
    // method sees the Lazy and decides whether and when to resolve it.
    return Preconditions.checkNotNull(instance.provideNetworkMonitor(connectivityManager, errorHandler,
        sessionProvider, keyProvider, gson, context, enabled, baseUrl),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ApiService2 get() {
    // keyProvider.get is never called here. The provider is wrapped as a Lazy, so the receiver
    // decides when the StorageSession is obtained.
    return provideNetworkMonitor(module, connectivityManager.get(), errorHandler.get(),
        sessionProvider.get(), DoubleCheck.lazyFromProvider(keyProvider), gson.get(),
        context.get(), enabled.get(), baseUrl.get());
  }
}
