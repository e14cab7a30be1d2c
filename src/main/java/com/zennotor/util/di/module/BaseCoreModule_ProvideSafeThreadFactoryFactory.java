/*
 * Yields the ISafeThreadFactory from BaseCoreModule.provideSafeThreadFactory. That method needs no
 * inputs, so only the module is held. Each get() calls it again and passes the result through
 * Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.util.threading.ISafeThreadFactory;

public final class BaseCoreModule_ProvideSafeThreadFactoryFactory implements d_2<ISafeThreadFactory> {
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideSafeThreadFactoryFactory(BaseCoreModule module) {
    this.module = module;
  }

  public static BaseCoreModule_ProvideSafeThreadFactoryFactory create(BaseCoreModule module) {
    return new BaseCoreModule_ProvideSafeThreadFactoryFactory(module);
  }

  public static ISafeThreadFactory provideSafeThreadFactory(BaseCoreModule instance) {
    return Preconditions.ensureNotNull(instance.provideSafeThreadFactory());
  }

  @Override
  public ISafeThreadFactory get() {
    return provideSafeThreadFactory(module);
  }
}
