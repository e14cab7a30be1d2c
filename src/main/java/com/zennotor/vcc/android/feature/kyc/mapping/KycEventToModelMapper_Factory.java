/*
 * Produces a KycEventToModelMapper built around a Gson instance taken from a Provider. get() asks
 * the provider once per call and constructs a new mapper each time, while newInstance accepts a
 * Gson directly.
 */
package com.zennotor.vcc.android.feature.kyc.mapping;

import app.di8.Factory;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class KycEventToModelMapper_Factory implements Factory<KycEventToModelMapper> {
  private final Provider<Gson> gsonProvider;

  public KycEventToModelMapper_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static KycEventToModelMapper_Factory create(Provider<Gson> gsonProvider) {
    return new KycEventToModelMapper_Factory(gsonProvider);
  }

  public static KycEventToModelMapper newInstance(Gson gson) {
    return new KycEventToModelMapper(gson);
  }

  @Override
  public KycEventToModelMapper get() {
    return newInstance(gsonProvider.get());
  }
}
