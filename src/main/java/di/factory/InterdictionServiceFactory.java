/*
 * Builds an app.network.ServiceFactory through NetworkModule.provideInterdictionService from an
 * OkHttpClient, an InterdictionHandler and a LoggerSink provider. Each get() resolves the client
 * and handler providers again and calls the module again, since this class caches nothing. The
 * result goes through Preconditions.checkNotNull with the non-@Nullable message.
 */
package di.factory;

import app.context2.LoggerSink;
import app.di8.Factory;
import app.di8.Preconditions;
import app.network.InterdictionHandler;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class InterdictionServiceFactory implements Factory<app.network.ServiceFactory> {
  private final NetworkModule module;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<InterdictionHandler> retrofitBuilderProvider;
  /**
   * Passed to the module as the Provider itself rather than a resolved LoggerSink, so the sink is
   * obtained only when the module asks for it.
   */
  private final Provider<LoggerSink> pluginProvider;

  public InterdictionServiceFactory(NetworkModule networkModule, Provider<OkHttpClient> clientProvider, Provider<InterdictionHandler> retrofitBuilderProvider, Provider<LoggerSink> pluginProvider) {
    this.module = networkModule;
    this.clientProvider = clientProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.pluginProvider = pluginProvider;
  }

  public static InterdictionServiceFactory create(NetworkModule networkModule, Provider<OkHttpClient> clientProvider, Provider<InterdictionHandler> retrofitBuilderProvider, Provider<LoggerSink> pluginProvider) {
    return new InterdictionServiceFactory(networkModule, clientProvider, retrofitBuilderProvider, pluginProvider);
  }

  public static app.network.ServiceFactory provideService(NetworkModule instance, OkHttpClient client, InterdictionHandler retrofitBuilder, Provider<LoggerSink> loggerPlugin) {
    return Preconditions.checkNotNull(instance.provideInterdictionService(client, retrofitBuilder, loggerPlugin), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public app.network.ServiceFactory get() {
    return provideService(this.module, this.clientProvider.get(), this.retrofitBuilderProvider.get(), this.pluginProvider);
  }
}
