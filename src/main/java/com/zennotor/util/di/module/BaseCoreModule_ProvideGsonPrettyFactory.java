/*
 * Supplies a second Gson binding, taken from BaseCoreModule's provideGsonPretty() rather than
 * provideGson(). get() calls the static method, which applies Preconditions.ensureNotNull to the
 * module's result. Both Gson factories produce the same type, so the type alone does not tell them
 * apart.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;

public final class BaseCoreModule_ProvideGsonPrettyFactory implements d_2<Gson> {
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideGsonPrettyFactory(BaseCoreModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGsonPretty(module);
  }

  public static BaseCoreModule_ProvideGsonPrettyFactory create(BaseCoreModule module) {
    return new BaseCoreModule_ProvideGsonPrettyFactory(module);
  }

  public static Gson provideGsonPretty(BaseCoreModule instance) {
    return Preconditions.ensureNotNull(instance.provideGsonPretty());
  }
}
