/*
 * Yields the java.util.concurrent ThreadFactory from BaseCoreModule.provideThreadFactory. That
 * method takes no inputs, so only the module is held. Each get() calls the module again and
 * returns its result through Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import java.util.concurrent.ThreadFactory;

public final class BaseCoreModule_ProvideThreadFactoryFactory implements d_2<ThreadFactory> {
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideThreadFactoryFactory(BaseCoreModule module) {
    this.module = module;
  }

  public static BaseCoreModule_ProvideThreadFactoryFactory create(BaseCoreModule module) {
    return new BaseCoreModule_ProvideThreadFactoryFactory(module);
  }

  public static ThreadFactory provideThreadFactory(BaseCoreModule instance) {
    return Preconditions.ensureNotNull(instance.provideThreadFactory());
  }

  @Override
  public ThreadFactory get() {
    return provideThreadFactory(module);
  }
}
