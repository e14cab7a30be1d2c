/*
 * Yields the OkHttpClient from BaseCoreModule.provideOkHttpClient. No dependencies are needed, so
 * only the module is stored. Every get() calls the module again and checks the result with
 * Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import okhttp3.OkHttpClient;

public final class BaseCoreModule_ProvideOkHttpClientFactory implements d_2<OkHttpClient> {
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideOkHttpClientFactory(BaseCoreModule module) {
    this.module = module;
  }

  public static BaseCoreModule_ProvideOkHttpClientFactory create(
      BaseCoreModule module) {
    return new BaseCoreModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(BaseCoreModule instance) {
    return Preconditions.ensureNotNull(instance.provideOkHttpClient());
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }
}
