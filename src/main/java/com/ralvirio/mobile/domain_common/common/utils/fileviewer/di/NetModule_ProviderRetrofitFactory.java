/*
 * Supplies the Retrofit instance by handing an OkHttpClient and an InterdictionHandler to
 * NetModule.providerRetrofit. The module object is fixed at creation, while the client and the
 * handler come from providers that are queried anew on each get call. The Retrofit that is built
 * therefore depends on what those providers return at that moment. A null Retrofit is rejected by
 * Preconditions.checkNotNull with the given message.
 */
package com.ralvirio.mobile.domain_common.common.utils.fileviewer.di;

import app.di8.Factory;
import app.di8.Preconditions;
import app.network.InterdictionHandler;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetModule_ProviderRetrofitFactory implements Factory<Retrofit> {
  private final NetModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<InterdictionHandler> flowInterdictionActionProvider;

  public NetModule_ProviderRetrofitFactory(NetModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<InterdictionHandler> flowInterdictionActionProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.flowInterdictionActionProvider = flowInterdictionActionProvider;
  }

  public static NetModule_ProviderRetrofitFactory create(NetModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<InterdictionHandler> flowInterdictionActionProvider) {
    return new NetModule_ProviderRetrofitFactory(module, clientProvider, flowInterdictionActionProvider);
  }

  public static Retrofit proxyProviderRetrofit(NetModule instance, OkHttpClient client,
      InterdictionHandler interdictionHandler) {
    return Preconditions.checkNotNull(instance.providerRetrofit(client, interdictionHandler), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    // The client is requested before the handler, which matches the argument order of
    // providerRetrofit.
    return proxyProviderRetrofit(module, clientProvider.get(), flowInterdictionActionProvider.get());
  }
}
