/*
 * Supplies an OkHttpClient by calling providerOkHttpClient on the NetModule instance held since
 * creation. Every get call invokes that method again, and a null result is stopped by
 * Preconditions.checkNotNull.
 */
package com.ralvirio.mobile.domain_common.common.utils.fileviewer.di;

import app.di8.Factory;
import app.di8.Preconditions;

import okhttp3.OkHttpClient;

public final class NetModule_ProviderOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  public NetModule_ProviderOkHttpClientFactory(NetModule module) {
    this.module = module;
  }

  public static NetModule_ProviderOkHttpClientFactory create(NetModule module) {
    return new NetModule_ProviderOkHttpClientFactory(module);
  }

  /**
   * Static form that can be used without a factory object, taking the module directly.
   */
  public static OkHttpClient proxyProviderOkHttpClient(NetModule instance) {
    return Preconditions.checkNotNull(instance.providerOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    return proxyProviderOkHttpClient(module);
  }
}
