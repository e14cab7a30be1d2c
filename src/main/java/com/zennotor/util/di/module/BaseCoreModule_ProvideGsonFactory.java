/*
 * Supplies a Gson from BaseCoreModule's provideGson(), routed through the static method and
 * Preconditions.ensureNotNull; the pretty variant in this package follows the same path through
 * provideGsonPretty().
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;

public final class BaseCoreModule_ProvideGsonFactory implements d_2<Gson> {
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideGsonFactory(BaseCoreModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static BaseCoreModule_ProvideGsonFactory create(BaseCoreModule module) {
    return new BaseCoreModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(BaseCoreModule instance) {
    return Preconditions.ensureNotNull(instance.provideGson());
  }
}
